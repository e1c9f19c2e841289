/*
 * Loads the calling app's own icon through the PackageManager, returning null when the package
 * lookup fails.
 */
package com.bralerix.ikeyboarduirestruct.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public final class AppIconUtils {

    public static Drawable getAppIcon(Context context) {
        PackageManager pm = context.getPackageManager();
        Drawable icon = null;
        try {
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            icon = info.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return icon;
    }

}
