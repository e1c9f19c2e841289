package com.bralerix.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.bralerix.application.IMEApplication;

/**
 * Whether this device runs the app's heavier effects (the full-screen rain animation).
 */
public final class FeatureUtils {
    private FeatureUtils() {
    }

    /** False on low-memory devices. */
    public static boolean isSupported() {
        ActivityManager am = (ActivityManager) IMEApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // When there is no ActivityManager the device counts as supported. isLowRamDevice needs
        // API 19.
        return am == null || !am.isLowRamDevice();
    }
}
