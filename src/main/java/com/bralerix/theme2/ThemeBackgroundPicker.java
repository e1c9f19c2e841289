/*
 * Drives the background grid: it builds the GridView with BackgroundGridAdapter and makes sure the
 * two preset JPEGs exist by starting PresetImageTask. It turns each cell tap into changes on the
 * shared CustomTheme, which it then passes to ThemeSelectListener with ApplyMode.BACKGROUND. The
 * ready flag, set from outside through setReady, decides whether slots 7 to 9 apply at once or
 * lead to a download. The adapter is refreshed after every tap.
 */
package com.bralerix.theme2;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.android.inputmethod.latin.d.ThemeImagePicker;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.ikeyboarduirestruct.utils.UiFeedback;
import com.bralerix.utils.LinkUtils;

import java.io.File;

final class ThemeBackgroundPicker implements View.OnClickListener {
    /**
     * True while the wallpaper app is installed; it decides whether slots 7 to 9 apply at once or
     * offer a download.
     */
    boolean ready = false;
    /**
     * The view is cast to GridView, so the picker layout's root must be a GridView.
     */
    View gridView;
    /**
     * Field initialisers run before the constructor body, so the adapter already exists when it is
     * attached to the grid.
     */
    private BaseAdapter adapter = new BackgroundGridAdapter(this);
    final Activity activity;
    final ThemeSelectListener setter;
    /**
     * The same instance is changed in place here and by PreviewDismissListener before being handed
     * to setter.
     */
    final CustomTheme config;//用于记录当前状态（背景图片 等）

    ThemeBackgroundPicker(Activity activity, CustomTheme config, ThemeSelectListener setter) {
        super();
        this.activity = activity;
        this.setter = setter;
        this.config = config;

        gridView = LayoutInflater.from(activity).inflate(R.layout.vt_theme_background_picker, null);
        ((GridView) gridView).setAdapter(this.adapter);

        // These paths must match the names used in PresetImageTask and in onClick's cases 7 and 8.
        String strWallOne = com.android.inputmethod.latin.d.ThemeImagePicker.getImageDir()
                + "temp_WPRESNAME_ONE_NEW.jpg";
        String strWallTwo = com.android.inputmethod.latin.d.ThemeImagePicker.getImageDir()
                + "temp_WPRESNAME_TWO_NEW.jpg";
        File fileOne = new File(strWallOne);
        File fileTwo = new File(strWallTwo);
        // The task starts when either file is missing, and it checks each file again itself before
        // writing.
        boolean hasExist = fileOne.exists() && fileTwo.exists();
        if (!hasExist) {
            presetTask = new PresetImageTask(ThemeBackgroundPicker.this);
            presetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * This stays null when both preset files already existed at construction.
     */
    public PresetImageTask presetTask;

    //显示下载dialog
    private void showDownloadDialog() {
        View rootView = LayoutInflater.from(activity).inflate(
                R.layout.vt_theme_preset_overlay, null);
        PreviewDialog alert = new PreviewDialog(this, activity, rootView);
        alert.setContentView(rootView);
        View cancelView = rootView.findViewById(R.id.btn_cancel);
        View confirmView = rootView.findViewById(R.id.btn_ok);
        if (cancelView != null) {
            cancelView.setOnClickListener(
                    new DismissDialogListener(this, alert)
            );
        }
        if (confirmView != null) {
            confirmView.setOnClickListener(
                    new DownloadClickListener(this, alert)
            );
        }
        alert.show();
    }

    /**
     * The grid is refreshed only on a real change, so slots 7 to 9 switch between their plain and
     * _bg artwork. getView reads this.ready when the grid redraws.
     */
    final public void setReady(boolean ready) {
        if (this.ready != ready) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        this.ready = ready;
    }

    /**
     * Only grid cells carry a SwatchHolder tag, and holder.index is the adapter position from the
     * cell's latest bind.
     */
    @Override
    final public void onClick(View view) {
        Object object = view.getTag();
        if (object == null || !(object instanceof SwatchHolder)) return;
        UiFeedback.playCombined(view);
        SwatchHolder holder = (SwatchHolder) object;
        switch (holder.index) {
            case 0: {
                ThemeImagePicker.openCamera(activity);
                AnalyticsLogger.logEvent(activity, "theme_cstm_bg", "camera", "item");
                break;
            }
            case 1: {
                ThemeImagePicker.openGallery(activity);
                AnalyticsLogger.logEvent(activity, "theme_cstm_bg", "album", "item");
                break;
            }

            // When ready, the theme points at the first preset file and stores its drawable id in
            // defaultIndex. Otherwise the path is cleared but defaultIndex is still set, the theme
            // is reapplied and the download dialog opens; closing that dialog later resets the
            // background to gradient 3.
            case 7: {
                if (ready) {
                    this.config.backgroundPhotoPath = ThemeImagePicker
                            .getImageDir() + "temp_WPRESNAME_ONE_NEW.jpg";
                    this.config.defaultIndex = R.drawable.wall_preset_one;
                    this.setter.onThemeSelected(this.config, ApplyMode.BACKGROUND);
                    AnalyticsLogger.logEventWithExtra(activity, "theme_cstm_bg",
                            "wallpaper_apply", "item", "n", "1");
                } else {
                    this.config.backgroundPhotoPath = null;
                    this.config.defaultIndex = R.drawable.wall_preset_one;
                    this.setter.onThemeSelected(this.config, ApplyMode.BACKGROUND);
                    showDownloadDialog();
                    AnalyticsLogger.logEventWithExtra(activity, "theme_cstm_bg",
                            "wallpaper_download", "item", "n", "1");
                }
                break;
            }
            // Same as slot 7, but with the second preset file and drawable.
            case 8: {
                if (ready) {
                    this.config.backgroundPhotoPath = ThemeImagePicker
                            .getImageDir() + "temp_WPRESNAME_TWO_NEW.jpg";
                    this.config.defaultIndex = R.drawable.wall_preset_two;
                    this.setter.onThemeSelected(this.config, ApplyMode.BACKGROUND);
                    AnalyticsLogger.logEventWithExtra(activity, "theme_cstm_bg",
                            "wallpaper_apply", "item", "n", "2");
                } else {
                    this.config.backgroundPhotoPath = null;
                    this.config.defaultIndex = R.drawable.wall_preset_two;
                    this.setter.onThemeSelected(this.config, ApplyMode.BACKGROUND);
                    showDownloadDialog();
                    AnalyticsLogger.logEventWithExtra(activity, "theme_cstm_bg",
                            "wallpaper_download", "item", "n", "2");
                }
                break;
            }
            // Leaves config unchanged and either calls ThemeImagePicker.openWallpaperApp or opens
            // the store URL.
            case 9:
                if (ready) {
                    ThemeImagePicker.openWallpaperApp(activity);
                    AnalyticsLogger.logEventWithExtra(activity, "theme_cstm_bg",
                            "wallpaper_icon_apply", "item", "n", "0");
                } else {
                    AnalyticsLogger.logEventWithExtra(activity, "theme_cstm_bg",
                            "wallpaper_icon_download", "item", "n", "0");
                    String url = "https://play.google.com/store/apps/details?id=com.example.wallpaper"
                            + "&referrer=utm_source%3Dsample%2520keyboard";
                    LinkUtils.openUrl(activity, url);
                }
                break;
            default: {
                // When backgroundIndex is negative and a photo path is set, the file at that path
                // is deleted before the path is cleared.
                if ((this.config.backgroundIndex < 0) && TextUtils
                        .isEmpty(this.config.backgroundPhotoPath) == false) {
                    File file = new File(this.config.backgroundPhotoPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                this.config.backgroundPhotoPath = null;
                this.config.defaultIndex = -1;
                // Position p selects gradient p minus 2, so tapping position 4 stores 2.
                this.config.backgroundIndex = (holder.index - 2);
                this.setter.onThemeSelected(this.config, ApplyMode.BACKGROUND);
                AnalyticsLogger.logEventWithExtra(
                        activity,
                        "theme_cstm_bg",
                        "color",
                        "item",
                        "i",
                        this.config.backgroundIndex + 1 + "");
                break;
            }
        }
        // Every tap redraws the grid, including camera, gallery and slot 9, so the selected frame
        // follows config.
        this.adapter.notifyDataSetChanged();
    }

}
