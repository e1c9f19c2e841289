package com.bralerix.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Checks on app packages named by the theme store.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name counts as not installed, without asking the package manager.
        return !TextUtils.isEmpty(packageName) && AppInfoUtils.isAppInstalled(context, packageName);
    }

    /** Whether the text is a plain package name (a.b.c) that a store can install, not a link or marker. */
    public static boolean isInstallablePackage(String packageName) {
        // Two or more dot-separated parts, each starting with a letter: "a.b" matches, while "a",
        // "url:x" and "1a.b" do not.
        return packageName != null && packageName.matches("[a-zA-Z]\\w*(\\.[a-zA-Z]\\w*)+");
    }
}
