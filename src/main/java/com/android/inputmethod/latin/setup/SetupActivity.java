/*
 * Answers whether this app's package is an enabled input method and whether it is the system
 * default input method, keeping each answer for one second. The two checks share static fields.
 * Each uncached call stores its result and a timestamp, and the Cached variant returns the stored
 * value while that timestamp is under a second old. On creation the activity calls into
 * PushManager. onResume zeroes both timestamps and closes the activity, so the next cached query
 * after it resumes reads the system state again.
 */
package com.android.inputmethod.latin.setup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.bralerix.push.PushManager;

import java.util.List;

public final class SetupActivity extends Activity {
    /**
     * Epoch milliseconds of the last uncached check. A value of 0 makes the cached variants
     * recompute, because the current time minus 0 always exceeds one second.
     */
    static long enabledCheckTime = 0;
    static long defaultCheckTime = 0;
    static boolean cachedEnabled = false;
    static boolean cachedDefault = false;

    public static boolean isInputMethodEnabled(Context context, InputMethodManager imm) {
        // Without a context or input method manager the status cannot be checked; report not enabled.
        if (null == context || null == imm) return false;

        // Matches on package name rather than input method id, so any input method service
        // declared in this package counts as enabled.
        boolean enabled = false;
        String packageName = context.getPackageName();
        List<InputMethodInfo> enabledImis = imm.getEnabledInputMethodList();
        for (InputMethodInfo ime : enabledImis) {
            String id = ime.getPackageName();
            if (packageName.equals(id)) {
                enabled = true;
                break;
            }
        }
        // A false result is cached too. The early null return above leaves both the cache and its
        // timestamp untouched.
        cachedEnabled = enabled;
        enabledCheckTime = System.currentTimeMillis();
        return enabled;
    }

    // Reuses the last result when it is less than a second old.
    public static boolean isInputMethodEnabledCached(Context context, InputMethodManager imm) {
        // Example: a check at t=10,000 and a query at t=10,700 gives 700 < 1000, so the cached
        // value is returned. At t=11,000 the difference is 1000, so the check runs again. Null
        // arguments inside the window still get the cached value.
        if (System.currentTimeMillis() - enabledCheckTime < DateUtils.SECOND_IN_MILLIS) {
            return cachedEnabled;
        }
        return isInputMethodEnabled(context, imm);
    }

    public static boolean isDefaultInputMethod(Context context, InputMethodManager imm) {
        boolean dflt = false;
        if (context != null && imm != null) {
            String packageName = context.getPackageName();

            InputMethodInfo myIme = null;
            if (packageName != null && imm != null) {
                List<InputMethodInfo> allImis = imm.getInputMethodList();
                for (InputMethodInfo ime : allImis) {
                    String id = ime.getPackageName();
                    if (packageName.equals(id)) {
                        myIme = ime;
                        break;
                    }
                }
            }
            // The secure setting holds a full input method id, not a package name, so it is
            // compared with myIme.getId(). When no input method from this package is installed,
            // myIme stays null and the result is false.
            String dfltId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.DEFAULT_INPUT_METHOD);
                        if (myIme != null && myIme.getId().equals(dfltId)) {
                        dflt = true;
                        }

            // The cache is updated only when both arguments are non-null. Otherwise false is
            // returned and the previous cached value stays.
            cachedDefault = dflt;
            defaultCheckTime = System.currentTimeMillis();
        }
        return dflt;
    }

    // Reuses the last result when it is less than a second old.
    public static boolean isDefaultInputMethodCached(Context context, InputMethodManager imm) {
        // The null check comes before the time window, so null arguments always give false and
        // never return a cached true.
        if (context == null || imm == null) {
            return false;
        }

        if (System.currentTimeMillis() - defaultCheckTime < DateUtils.SECOND_IN_MILLIS) {
            return cachedDefault;
        }

        return isDefaultInputMethod(context, imm);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushManager.getInstance().ensureCheckThread();
        PushManager.reportActive();
    }

    @Override
    protected final void onResume() {
        super.onResume();

        // Zeroing the timestamps forces both cached queries to recompute on their next call.
        enabledCheckTime = 0;
        defaultCheckTime = 0;
        // no layout of its own: close, so the screen that started it stays in front
        finish();
    }
}
