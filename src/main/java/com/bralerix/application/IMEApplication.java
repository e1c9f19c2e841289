package com.bralerix.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torberio.fontsdk.FontCenter;

/**
 * The app's Application: holds the process-wide instance, its context and a main-thread Handler.
 */
public class IMEApplication extends Application {
    private static IMEApplication instance;

    private Handler handler;

    public static IMEApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.orm.SugarContext.init(this);
        handler = new Handler(Looper.getMainLooper());
        com.fenravio.library.Fenravio.init(this);
        FontCenter.init(this);
    }

    /** The app's files folder, ending with "/". */
    public static String getFilesPath() {
        return instance.getFilesDir().getAbsolutePath() + "/";
    }

    public Handler getHandler() {
        return handler;
    }
}
