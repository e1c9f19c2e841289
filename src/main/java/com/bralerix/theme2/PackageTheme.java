/*
 * Theme whose resources come from another installed package, opened through createPackageContext
 * with the package name held in apkPath. isValid checks that the package is still installed, and
 * getDisplayName reads that package's app_name string, falling back to getDefaultName.
 */
package com.bralerix.theme2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DebugLog;

class PackageTheme extends ApkThemeResources {

    PackageTheme(String internalName, String apk, int themeIconResource) {
        // When apk is null, the internal name becomes the first argument to ApkThemeResources.
        super((apk != null ? apk : internalName), themeIconResource, internalName);
    }

    @Override
    protected final Resources createResources() {
        // Returns null when apkPath is null or the package context cannot be created, for example
        // after the package is uninstalled; any failure is logged.
        Resources r = null;
        try {
            if (apkPath != null) {
                Context c = IMEApplication.getInstance();
                Context packageCtx = c.createPackageContext(apkPath, Context.CONTEXT_IGNORE_SECURITY);
                r = packageCtx.getResources();
            }
        } catch (Exception e) {
            DebugLog.log(e);
        }
        return r;
    }

    @Override
    public int getType() {
        return ThemeType.PACKAGE;
    }

    @Override
    public boolean isValid() {
        // Stays false when the package manager throws, which it does for a package name it does
        // not know.
        boolean result = false;
        try {
            PackageManager manager = IMEApplication.getInstance().getPackageManager();
            ApplicationInfo i = manager.getApplicationInfo(apkPath, 0);
            result = (i != null);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected final String getResourcePackage() {
        return apkPath;
    }

    @Override
    public String getDisplayName() {
        // Reuses the resources already held if there are any; otherwise it builds fresh ones for
        // this lookup without storing them.
        Resources r = resources;
        boolean resourcesExist = (r != null);
        if (!resourcesExist) {
            r = createResources();
        }
        if (r != null) {
            try {
                // The fully qualified "package:string/app_name" name makes the lookup use the
                // theme package's own string; an id of 0 means it has none.
                int strId = r.getIdentifier(apkPath + ":string/app_name", null, null);
                if (strId != 0) {
                    return r.getString(strId);
                }
            } catch (Exception e) {
                DebugLog.log(e);
            }
        }
        return getDefaultName();
    }
}
