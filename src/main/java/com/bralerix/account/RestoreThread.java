package com.bralerix.account;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.inputmethod.latin.DictionaryUtils;
import com.android.inputmethod.latin.LatinIME;
import com.bralerix.utils.UrlEncoder;

import java.util.Collections;

/**
 * 恢复线程.
 */
final class RestoreThread extends Thread {
    /** context. */
    final Context context;
    /** Handler. */
    final Handler handler;

    /**
     * Restore Task.
     * @param name Thread name
     * @param context context
     * @param handler handler
     */
    RestoreThread(String name, Context context, Handler handler) {
        super(name);
        this.context = context;
        this.handler = handler;
    }

    /**
     * 处理.
     */
    @Override
    public void run() {
        // Both the success and failure paths call the handler, so it must not be null here.
        try {
            // The answer is the account's backup, in the form BackUpThread sent; any answer but 200 throws.
            String words = HttpUtils.post(context,
                            "http://pre.vendor-server.example/dictionaryStr.kb.php",
                            Collections.singletonMap("a", UrlEncoder
                                            .encode(LoginHelper.getEncodedAccountKey(context))));
            // Words are merged into the dictionary for the current IME locale. If
            // LatinIME.instance is null, the exception lands in the catch and is reported as 6.
            DictionaryUtils.addDictionaryData(context, LatinIME.instance.getLocale(), words);
            // Restore uses 5 and 6, apart from backup's 3 and 4 and login's 1 and 2.
            Message msg = new Message();
            // 成功.
            msg.what = 5;
            // 通知主线程更新UI.
            handler.sendMessage(msg);
        } catch (Exception e) {
            new StringBuilder("###HttpRequestService back up failed ").append(e);
            Message msg = new Message();
            // 失败.
            msg.what = 6;
            // 通知主线程更新UI，恢复失败.
            handler.sendMessage(msg);
        }
    }
}
