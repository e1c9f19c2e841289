/*
 * Fetches the GIF category list on a background thread and hands the result to the main thread.
 * The request carries the device id and the catalog's last server timestamp. On success a
 * CategoryUpdateRunnable is posted to the application handler. On any failure the error count in
 * the stored catalog is raised and saveTime is moved back, so the next fetch is delayed, and a
 * FailureRunnable is posted instead.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.os.Handler;

import com.bralerix.account.HttpUtils;
import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DebugLog;
import com.bralerix.model.gif.Data;
import com.bralerix.utils.DeviceIdUtils;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

final class CategoryFetchThread extends Thread {

    final EmojiGifView view;
    final EmojiCatalog cache;

    CategoryFetchThread(EmojiGifView categoryFetcher, EmojiCatalog emojiCatalog) {
        view = categoryFetcher;
        cache = emojiCatalog;
    }

    @Override
    public final void run() {
        try {
            // The stored serverTime is sent as the timestamp parameter; CategoryUpdateRunnable
            // replaces it with the response's timeStamp after each success.
            String query = "https://search.anim-service.example/gifword/word?deviceid=" + DeviceIdUtils.getDeviceId(IMEApplication.getInstance()) + "&timestamp=" + cache.serverTime;
            String data = new String(HttpUtils.get(query));
            DebugLog.info(query + " -> " + data);
            JSONObject root = new JSONObject(data);
            // A missing errCode defaults to -1, so a response without one takes the failure path
            // like any nonzero code.
            int errCode = root.optInt("errCode", -1);
            if (errCode != 0) {
                throw new IOException(" -> " + errCode);
            }
            JSONObject jsonData = root.getJSONObject("data");
            long timeStamp = jsonData.getLong("timeStamp");
            List<Data> categories = EmojiCatalog.parseCategories(jsonData.getJSONArray("gifCategoryList").toString());
            if (categories != null) {
                IMEApplication imeApplication = IMEApplication.getInstance();
                Handler handler = imeApplication.getHandler();
                handler.post(new CategoryUpdateRunnable(this, timeStamp, categories));
            } else {
                // A null parse result is turned into a JSONException so it is counted as an
                // ordinary data error below.
                throw new JSONException("");
            }
        } catch (Exception e) {
            DebugLog.error(e);

            // The catalog is loaded again here rather than taken from the cache field, and this
            // copy is the one saved.
            EmojiCatalog emojicatalog1 = EmojiCatalog.loadCatalog();
            if ((e instanceof HttpException) || (e instanceof IOException) || (e instanceof JSONException)) {
                // Network and data errors add one per failure, capped at 20; any other exception
                // resets the count to 1.
                emojicatalog1.errorCount++;
                if (emojicatalog1.errorCount > 20) {
                    emojicatalog1.errorCount = 20;
                }
            } else {
                emojicatalog1.errorCount = 1;
            }
            if (emojicatalog1.errorCount != 0) {
                // two hours of delay per error, at most one day
                long timeout = 86400000L * (long)(emojicatalog1.errorCount * 2) / 24L;
                if (timeout > 86400000L) {
                    timeout = 86400000L;
                }
                DebugLog.info("delay hours for error: " + (timeout * 24L) / 86400000L);
                // Backdating saveTime by (day - timeout) makes fetchCategories' 24-hour test pass
                // once the timeout has run: a six-hour timeout stores now minus 18 hours.
                emojicatalog1.saveTime = System.currentTimeMillis() - (86400000L - timeout);
            }
            emojicatalog1.saveCatalog();
            IMEApplication imeApplication = IMEApplication.getInstance();
            Handler handler = imeApplication.getHandler();
            // Posted even after saving so isFetching is cleared and the progress view hidden on
            // the main thread.
            handler.post(new FailureRunnable(this));
        }
    }
}
