package com.bralerix.theme2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps ThemeManager's theme packages in step with the installed ones: a theme package installed
 * while the app runs is added, an uninstalled one removed (the removal that is part of an update is
 * not). IMEApplication registers it for the package broadcasts.
 */
public class ThemePackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A package broadcast's data is "package:<name>"; the scheme-specific part is the name.
        String packageName = intent.getData().getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            ThemeManager.getInstance().addPackageTheme(packageName);
        } else if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            ThemeManager.getInstance().removeThemeByName(packageName);
        }
    }
}
