/*
 * Handles the action button on the theme detail screen, using the package name, install state and
 * theme name kept on ThemeOnlineDetailActivity. An empty package name does nothing. A local theme
 * that is already applied only shows a toast. Otherwise the click closes the screen, applies an
 * installed theme, opens a "url:" target in a browser, or opens the store page for the package.
 * Each of these last paths also reports the click to the RecommendItem passed in the launching
 * intent, if there is one.
 */
package com.android.inputmethod.online;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.latin.settings.FontSettings;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.push.RecommendItem;
import com.bralerix.theme2.ThemeManager;
import com.bralerix.utils.LinkUtils;
import com.bralerix.utils.ThemeUtils;

final class ApplyDownloadClickListener
        implements View.OnClickListener
{
    final ThemeOnlineDetailActivity activity;

    ApplyDownloadClickListener(ThemeOnlineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(activity.packageName)) {
            return;
        } else {
            if (ThemeUtils.isLocalTheme(activity.packageName) && FontSettings.isApplied(activity.packageName)) {
                String tip = activity.getResources().getString(R.string.applied_theme);
                Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
            } else if (activity.packageName.contains("themeactivity")) {
                // A package name containing "themeactivity" just closes the detail screen, but it
                // still reaches the click report below.
                activity.finish();
            } else {
                if (activity.isInstalled) {
                    // Applying an installed theme saves the package as the selected theme and
                    // commits it. It then switches ThemeManager to the theme registered under that
                    // name and raises the shared themeChanged flag.
                    FontSettings.saveTheme(activity.packageName, activity.packageName);
                    FontSettings.commitChanges();
                    ThemeManager.getInstance().setCurrentTheme(ThemeManager.getInstance().getThemeByName(activity.packageName));
                    FontSettings.themeChanged = true;
                    String tip = activity.getResources().getString(R.string.theme_applied);

                    Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
                    // The button is relabelled and disabled so the same theme cannot be applied
                    // again from it.
                    activity.actionButton.setText(R.string.applied);
                    activity.actionButton.setEnabled(false);
                    AnalyticsLogger.logEvent(activity.getApplicationContext(), "theme_details", "apply", "item", "n", activity.themeName);
                } else {
                    if (activity.packageName.contains("url:")) {
                        // Every "url:" marker is removed, so "url:abc" becomes "abc" before
                        // parsing.
                        String url = activity.packageName.replace("url:", "");
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            // The explicit browser component is tried first. If startActivity
                            // throws, the catch retries with an implicit VIEW intent in a new
                            // task, and shows a toast if that fails too.
                            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            try {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            } catch (Exception ex) {
                                Toast.makeText(activity, activity.getString(R.string.open_browser_failed), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        LinkUtils.openLink(activity, "market://details?id=" + activity.packageName);
                        AnalyticsLogger.logEvent(activity.getApplicationContext(), "theme_details", "download", "item", "n", activity.themeName);
                    }
                }
                // The report reads the RecommendItem serialized under "from" and the "position"
                // extra, which defaults to -1. Any exception here, such as a failed cast, is
                // swallowed, so the button action is unaffected.
                try {
                    if (activity.getIntent().hasExtra("from")) {
                        RecommendItem item = (RecommendItem) activity.getIntent().getSerializableExtra("from");
                        item.reportClick("download", activity.getIntent().getIntExtra("position", -1), activity.themeName);
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
