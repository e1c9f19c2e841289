package com.bralerix.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.bralerix.theme2.ThemePackageReceiver;
import com.torberio.fontsdk.FontCenter;

/**
 * The app's Application: holds the process-wide instance, its context and a main-thread Handler, and tells
 * ThemeManager of theme packages installed or removed while it runs.
 */
public class IMEApplication extends Application {
    private static IMEApplication instance;

    private Handler handler;

    public static IMEApplication getInstance() {
        return instance;
    }

    /**
     * This is null until onCreate has run.
     */
    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any library init, so init code that calls getAppContext gets this instance.
        instance = this;
        com.orm.SugarContext.init(this);
        // Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
        handler = new Handler(Looper.getMainLooper());
        com.fenravio.library.Fenravio.init(this);
        FontCenter.init(this);
        IntentFilter packages = new IntentFilter();
        packages.addAction(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, and a filter with no data scheme would not
        // match them.
        packages.addDataScheme("package");
        // Never unregistered, so it lives as long as the process.
        registerReceiver(new ThemePackageReceiver(), packages);
    }

    /** The app's files folder, ending with "/". */
    public static String getFilesPath() {
        // This throws if it is called before onCreate.
        return instance.getFilesDir().getAbsolutePath() + "/";
    }

    public Handler getHandler() {
        return handler;
    }
}
