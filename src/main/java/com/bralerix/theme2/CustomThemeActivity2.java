/*
 * Runs the custom keyboard theme editor: a live keyboard preview above three bottom tabs for the
 * background, button style and font panels. Edits arrive through onThemeSelected with an ApplyMode
 * value naming which preview parts to refresh. Each edit sets hasChanges, which decides whether
 * leaving asks for confirmation. The theme comes from an edit id in the intent, from saved
 * instance state, or is created new, with an optional first crop of a passed wallpaper. Picked or
 * photographed images go through the crop activity and return through onActivityResult. Saving
 * switches the preview to capture mode and then posts a save runnable.
 */
package com.bralerix.theme2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.latin.d.FlatDialogViews;
import com.android.inputmethod.latin.d.ThemeImagePicker;
import com.android.inputmethod.latin.settings.ThemePreviewKeyboard;
import com.ixlefen.ikeyboard.R;
import com.bralerix.cropimage.CropImageActivity;
import com.bralerix.cropimage.SnapshotUtils;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.utils.AppInfoUtils;

import org.json.JSONObject;

/**
 * 自定义主题
 */
public class CustomThemeActivity2 extends Activity implements View.OnClickListener,
        ThemeSelectListener {
    /**
     * Index into sectionViews of the open tab; it is -1 until the first selectSection call.
     */
    private int selectedSection = -1;
    /**
     * One entry per tab: background 0, button 1, font 2, matching the tab ids handled in onClick.
     */
    private PreviewViews[] sectionViews;
    private ViewGroup contentContainer;
    private ThemeBackgroundPicker themeController;
    private ButtonStylePanel pickerController;
    private FontStylePanel presetController;
    /**
     * The theme being edited. It is passed to all three panels created in onCreate and saved to
     * instance state as JSON.
     */
    CustomTheme customTheme;
    /**
     * 取消弹出框 Dialog
     */
    Dialog exitDialog;
    /**
     * Created on the first showSharePopup call and reused after that; onDestroy dismisses it if it
     * is still showing.
     */
    Dialog sharePopup;
    private FlatDialogViews exitDialogView;
    ThemePreviewKeyboard previewHolder;
    /**
     * Every onThemeSelected call sets this. onCreate then resets it to true for a new theme and to
     * false when editing, so only a new theme or a real edit makes leaving ask first.
     */
    private boolean hasChanges = false;
    /**
     * True when the intent names an existing custom theme. Confirming exit then keeps its files
     * instead of deleting them.
     */
    private boolean isEditing = false;

    /**
     * Shows the panel for tab index inside contentContainer. The first call, while selectedSection
     * is still -1, puts every tab into its message-only state. Later calls reset only the
     * previously selected tab. Selecting the tab that is already open does nothing.
     */
    private void selectSection(int index) {
        // First-time initialization, hide everything else
        if (selectedSection < 0) {
            for (PreviewViews sectionView : sectionViews) {
                sectionView.showMessageOnly();
            }
        }

        // If this is different from the last, hide the last and show the new one
        if (index != selectedSection) {
            // Emptied before adding, so only the chosen panel sits in the container.
            contentContainer.removeAllViews();
            if (selectedSection >= 0) {
                sectionViews[selectedSection].showMessageOnly();
            }
            selectedSection = index;
            PreviewViews selected = sectionViews[selectedSection];
            // For example, moving from tab 0 to tab 2 resets tab 0 to message-only, then shows tab
            // 2's placeholder, spinner and icon and hides its message.
            selected.placeholderView.setVisibility(View.VISIBLE);
            selected.spinnerView.setVisibility(View.VISIBLE);
            selected.messageView.setVisibility(View.GONE);
            selected.iconView.setVisibility(View.VISIBLE);
            View view = sectionViews[selectedSection].placeholderView;
            if (view != null) {
                contentContainer.addView(view);
            }
        }
    }

    /**
     * Static helper that acts only for a non-null view. The dialog is created once and kept in
     * sharePopup. Each call sets the share button's look by whether a specific package is
     * installed, copies a snapshot of view into the popup's image, and attaches the dismiss, share
     * and OK listeners.
     */
    static void showSharePopup(CustomThemeActivity2 activity, View view) {
        if (view != null) {
            View popupLayout = LayoutInflater.from(activity).inflate(R.layout.theme_share_popup, null);
            if (activity.sharePopup == null) {
                activity.sharePopup = new Dialog(activity, R.style.theme_share_dialog);
                activity.sharePopup.setContentView(popupLayout);
            }
            boolean hasFacebook = AppInfoUtils.isAppInstalled(activity, "com.facebook.katana");
            Button shareButton = (Button) popupLayout.findViewById(R.id.theme_share_button);
            // With that package present, the button shows only its background image and no text.
            // Otherwise it gets the generic background and the share label.
            if (hasFacebook) {
                shareButton.setBackgroundResource(R.drawable.theme_share_facebook_bg);
                shareButton.setText("");
            } else {
                shareButton.setBackgroundResource(R.drawable.theme_share_button_bg);
                shareButton.setText(activity.getString(R.string.share));
            }
            Button secondaryButton = (Button) popupLayout.findViewById(R.id.theme_share_ok);
            ImageView snapshotImage = (ImageView) popupLayout.findViewById(R.id.theme_share_snapshot);
            View snapshotContainer = popupLayout.findViewById(R.id.theme_share_snapshot_layout);
            SnapshotUtils.setSnapshot(view, snapshotImage);
            activity.sharePopup.setOnDismissListener(new FinishOnDismissListener(activity));
            shareButton.setOnClickListener(new ShareClickListener(activity, snapshotContainer, hasFacebook));
            secondaryButton.setOnClickListener(new PopupOkListener(activity));
            // Logging and showing happen only when the dialog is not already visible, so repeated
            // calls do not log twice for one appearance.
            if (!activity.sharePopup.isShowing()) {
                AnalyticsLogger.logEvent(activity, "theme_cstm_popup", "show", "page");
                activity.sharePopup.show();
            }
        }
    }

    /**
     * Chooses the preview background in priority order: an existing photo file at
     * theme.backgroundPhotoPath, then the resource id in defaultIndex when it is not -1, then the
     * gradient at backgroundIndex when that index lies inside gradientDrawables. Exceptions while
     * loading are caught and ignored.
     */
    private void setPreviewImage(CustomTheme theme) {
        String previewImage = theme.backgroundPhotoPath;
        if (com.bralerix.utils.BitmapLoader.fileExists(previewImage)) {
            try {
                ImageView previewPanel = (ImageView) previewHolder.getRoot().findViewById(R.id.sticker_fragment_layout);
                Drawable background = Drawable.createFromPath(previewImage);
                previewPanel.setImageDrawable(background);
            } catch (Exception e) {
                // fail
            }
        } else if (customTheme.defaultIndex != -1) {
            try {
                ImageView previewPanel = (ImageView) previewHolder.getRoot().findViewById(R.id.sticker_fragment_layout);
                previewPanel.setImageResource(customTheme.defaultIndex);
            } catch (Exception e) {
                // fail
            }
        } else {
            int backgroundIndex = customTheme.backgroundIndex;
            // For example, a backgroundIndex of -1, or one equal to the array length, leaves the
            // preview image unchanged.
            if (backgroundIndex >= 0 && backgroundIndex < CustomTheme.gradientDrawables.length) {
                try {
                    ImageView previewPanel = (ImageView) previewHolder.getRoot().findViewById(R.id.sticker_fragment_layout);
                    previewPanel.setImageDrawable(CustomTheme.gradientDrawables[backgroundIndex]);
                } catch (Exception e) {
                    // fail
                }
            }
        }
    }

    /**
     * Only the first drawable from buildKeyDrawables is used, and the old key backgrounds are
     * cleared before it is set.
     */
    private void applyGradientBackground(CustomTheme customTheme) {
        GradientDrawable bgDrawable = customTheme.buildKeyDrawables()[0];
        previewHolder.clearKeyBackgrounds();
        previewHolder.setKeyBackground(bgDrawable);
    }

    /**
     * Refreshes only the preview parts named by changeFlags. The value is compared for equality,
     * so each call handles exactly one ApplyMode. Every handled mode also reapplies the key
     * background. An unknown value only marks the theme as changed.
     */
    @Override
    public final void onThemeSelected(CustomTheme customTheme, int changeFlags) {
        hasChanges = true;
        // onCreate passes ALL to draw the whole preview from the loaded theme.
        if (changeFlags == ApplyMode.ALL) {
            // apply to all
            setPreviewImage(customTheme);
            previewHolder.setSpaceTextColor(customTheme.textColor);
            previewHolder.setSuggestionColor(customTheme.textColor);
            previewHolder.setKeyTextColor(customTheme.textColor);
            applyGradientBackground(customTheme);
            previewHolder.setButtonSize(customTheme.buttonSize);
            previewHolder.setFont(customTheme.font);
        } else if (changeFlags == ApplyMode.GRADIENT) {
            // gradient background only
            applyGradientBackground(customTheme);
        } else if (changeFlags == ApplyMode.PHOTO) {
            // photo background only
            setPreviewImage(customTheme);
            applyGradientBackground(customTheme);
        } else if (changeFlags == ApplyMode.BUTTON_SIZE) {
            previewHolder.setButtonSize(customTheme.buttonSize);
            applyGradientBackground(customTheme);
        } else if (changeFlags == ApplyMode.TEXT_COLOR) {
            previewHolder.setSpaceTextColor(customTheme.textColor);
            previewHolder.setSuggestionColor(customTheme.textColor);
            previewHolder.setKeyTextColor(customTheme.textColor);
            applyGradientBackground(customTheme);
        } else if (changeFlags == ApplyMode.FONT) {
            previewHolder.setFont(customTheme.font);
            applyGradientBackground(customTheme);
        }
    }

    /**
     * Handles two groups of results. Request 5541322 is the crop started from onCreate for a
     * passed wallpaper. Other codes belong to the picker flow and are handled only on RESULT_OK:
     * 1001 and 1003 start a crop with request code 1000, and 1000 applies the cropped file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5541322) {
            if (resultCode == RESULT_OK) {
                // Crop complete
                String path = ThemeImagePicker.getImageDir() + "temp_" + customTheme.timeStamp + ".jpg";
                // onCreate gave the crop activity this same save path. If no file exists there,
                // the new theme's files are deleted and the editor closes.
                if (!com.bralerix.utils.BitmapLoader.fileExists(path)) {
                    // Failure.
                    customTheme.deleteFiles();
                    finish();
                    return;
                }
                customTheme.backgroundPhotoPath = path;
                setPreviewImage(customTheme);
            } else {
                // need crop but user quit
                if (getIntent().getBooleanExtra("need_crop", false)) {
                    // A cancelled crop closes the editor only when the intent asked for cropping;
                    // otherwise editing continues with the background set in onCreate.
                    finish();
                }
            }
        } else {
            ThemeBackgroundPicker picker = themeController;
            if (resultCode == RESULT_OK) {
                if (requestCode == 1001) {
                    if (data != null) {
                        // The URI from the returned intent is turned into a file path for the crop
                        // activity.
                        Uri uri = data.getData();
                        Intent startCrop = new Intent(picker.activity, CropImageActivity.class);
                        // Uses the resolved path when ThemeImagePicker.getPath returns one, otherwise the URI's raw
                        // path.
                        if (ThemeImagePicker.getPath(picker.activity, uri) != null) {
                            startCrop.putExtra("image-path", ThemeImagePicker.getPath(picker.activity, uri));
                        } else {
                            startCrop.putExtra("image-path", uri.getPath());
                        }
                        // The photo path is set to the crop's output path before cropping starts.
                        // Request 1000 confirms it once the file exists.
                        picker.config.backgroundPhotoPath = ThemeImagePicker.getImageDir() + "temp_" + picker.config.timeStamp + ".jpg";
                        startCrop.putExtra("save-path", picker.config.backgroundPhotoPath);
                        picker.activity.startActivityForResult(startCrop, 1000);
                    }
                } else if (requestCode == 1003) {
                    // This branch ignores data and reads the photo from
                    // ThemeImagePicker.getCameraFile().
                    Uri uri = Uri.fromFile(ThemeImagePicker.getCameraFile());
                    Intent startCrop = new Intent(picker.activity, CropImageActivity.class);
                    startCrop.putExtra("image-path", uri.getPath());
                    startCrop.putExtra("save-path", ThemeImagePicker.getImageDir() + "temp_" + picker.config.timeStamp + ".jpg");
                    picker.activity.startActivityForResult(startCrop, 1000);
                } else if (requestCode == 1000) {
                    // The path is rebuilt from the theme's timeStamp, so it matches the save path
                    // given when the crop started.
                    String path = ThemeImagePicker.getImageDir() + "temp_" + picker.config.timeStamp + ".jpg";
                    if (com.bralerix.utils.BitmapLoader.fileExists(path)) {
                        picker.config.backgroundPhotoPath = path;
                        // Notifies picker.setter with ApplyMode.PHOTO; a missing file changes
                        // nothing.
                        picker.setter.onThemeSelected(picker.config, ApplyMode.PHOTO);
                    }
                }
            }
        }
    }

    /**
     * Leaves at once when nothing has changed. Otherwise it shows a confirmation dialog that is
     * built on first use and reused afterwards.
     */
    @Override
    public void onBackPressed() {
        if (!hasChanges) {
            finish();
        } else {
            if (exitDialog == null) {
                exitDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
                LayoutInflater inflater = LayoutInflater.from(this);
                View exitLayout = inflater.inflate(R.layout.dialog_flat, null);
                exitLayout.setOnTouchListener(new PopupTouchListener(this));
                // setPadding takes pixels, so this is 10 pixels on each side.
                final int padding = 10;
                exitLayout.setPadding(padding, padding, padding, padding);
                View dialogContainer = exitLayout.findViewById(R.id.rl_trans_layer);
                final int buttonHeight = (int) getResources().getDimension(R.dimen.common_dialog_confirm_bt_height);
                dialogContainer.setBackgroundResource(R.drawable.shape_background_round);
                // Wrap-content height sizes the rounded container to its content.
                dialogContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                exitDialog.setContentView(exitLayout);
                exitDialogView = new FlatDialogViews(exitLayout);
                exitDialogView.setTitle("Exit");
                TextView btnPos = (TextView) exitLayout.findViewById(R.id.tv_pos_bt);
                TextView btnNeg = (TextView) exitLayout.findViewById(R.id.tv_neg_bt);
                btnPos.setText(android.R.string.ok);
                btnNeg.setText(android.R.string.no);
                btnPos.getLayoutParams().height = buttonHeight;
                btnNeg.getLayoutParams().height = buttonHeight;
                btnPos.setBackgroundResource(R.drawable.common_dialog_right_bt_selector);
                btnNeg.setBackgroundResource(R.drawable.common_dialog_right_bt_selector);
            }
            AnalyticsLogger.logEvent(this, "theme_cstm_popup", "pop", "page");
            // Set on every show with this activity as the listener; onClick handles the tv_pos_bt
            // and tv_neg_bt buttons.
            exitDialogView.setMessageAndListener(R.string.exit_custom_tip, this);
            exitDialog.show();
        }
    }

    /**
     * Dispatches by view id for the exit dialog buttons, the exit control, the three tabs and the
     * save control.
     */
    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (R.id.tv_neg_bt == vId) {
            if (exitDialog != null) {
                exitDialog.dismiss();
                AnalyticsLogger.logEvent(view.getContext(), "theme_cstm_popup", "cancel", "item");
            }
        } else if (R.id.tv_pos_bt == vId) {
            // Confirming exit deletes a new theme's files, while an existing theme that is being
            // edited keeps its files.
            if (!isEditing) {
                AnalyticsLogger.logEvent(view.getContext(), "theme_cstm_popup", "ok", "item");
                customTheme.deleteFiles();
            }
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            finish();
        } else if (R.id.exit == vId) {
            // The exit control behaves like the back key, including the confirmation when there
            // are changes.
            onBackPressed();
        } else if (R.id.tab_picture == vId) {
            // Tab ids map to sectionViews indices: picture 0, picker 1, presets 2.
            selectSection(0);
            AnalyticsLogger.logEvent(view.getContext(), "theme_customized", "bg", "item");
        } else if (R.id.tab_presets == vId) {
            selectSection(2);
            AnalyticsLogger.logEvent(view.getContext(), "theme_customized", "font", "item");
        } else if (R.id.tab_picker == vId) {
            selectSection(1);
            AnalyticsLogger.logEvent(view.getContext(), "theme_customized", "btn", "item");
        } else if (R.id.set_as_theme == vId) {
            if (hasChanges) {
                // Capture mode is switched on first. The save runnable is posted to the preview
                // root, so it runs on the UI thread after this click handler returns.
                previewHolder.setCaptureMode(true);
                previewHolder.getRoot().post(new SaveThemeRunnable(this, view));
                if (customTheme != null) {
                    // The theme's JSON is logged as an extra with the save event.
                    JSONObject object = customTheme.toJson();
                    AnalyticsLogger.logEventWithExtra(view.getContext(), "theme_customized", "save", "item", "n", object.toString());
                }
            } else {
                //  save without changing
                finish();
            }
        }
    }

    /**
     * Chooses the theme source in order: an edit id in the intent, then a JSON copy in saved
     * state, then a new theme stamped with the current time. It then builds the preview, wires the
     * tabs, creates the three panels with the theme, opens tab 0 and draws the full preview.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent receivedIntent = getIntent();
        isEditing = receivedIntent.hasExtra("sKeyEditCustomThemeId");
        if (isEditing) {
            final String name = receivedIntent.getStringExtra("sKeyEditCustomThemeId");
            // 检查 name 是否存在
            Theme theme = ThemeManager.getInstance().getThemeByName(name);
            // An unknown name or a non-custom theme closes the editor before any view is set up,
            // which leaves themeController null for onStart and onStop.
            if (theme == null || theme.getType() != ThemeType.CUSTOM) {
                finish();
                return;
            }
            customTheme = (CustomTheme) theme;
        } else if (savedInstanceState != null && savedInstanceState.containsKey("outitem")) {
            // 重启恢复
            try {
                String temp = savedInstanceState.getString("outitem");
                // Saved JSON that fails to parse ends the activity instead of starting with an
                // empty theme.
                customTheme = CustomTheme.fromJson(new JSONObject(temp));
            } catch (Exception ignored) {
                finish();
                return;
            }
        } else {
            // 新建主题
            long timeStamp = System.currentTimeMillis();
            customTheme = new CustomTheme(timeStamp);
            boolean needCrop = receivedIntent.hasExtra("need_crop");
            if (receivedIntent.hasExtra("wallpaper_path")) {
                customTheme.backgroundPhotoPath = receivedIntent.getStringExtra("wallpaper_path");
                // A wallpaper path with no existing file is dropped, so the preview falls back to
                // the default or gradient background.
                if (com.bralerix.utils.BitmapLoader.fileExists(customTheme.backgroundPhotoPath)) {
                    if (needCrop) {
                        // Start crop activity
                        Intent startCrop = new Intent();
                        startCrop.setClass(this, CropImageActivity.class);
                        startCrop.putExtra("image-path", customTheme.backgroundPhotoPath);
                        startCrop.putExtra("save-path", ThemeImagePicker.getImageDir() + "temp_" + customTheme.timeStamp + ".jpg");
                        // startActivityForResult returns at once. The rest of onCreate still
                        // builds the preview with the uncropped wallpaper until onActivityResult
                        // replaces it.
                        startActivityForResult(startCrop, 5541322);
                    }
                } else {
                    customTheme.backgroundPhotoPath = null;
                }
            }
        }
        setContentView(R.layout.layout_custom_theme_2);
        previewHolder = new ThemePreviewKeyboard(findViewById(R.id.theme_previewFragment));
        // Capture mode starts off; the save action turns it on just before posting the save
        // runnable.
        previewHolder.setCaptureMode(false);

        contentContainer = (ViewGroup) findViewById(R.id.theme_section_content);
        // Each listed control sends its clicks to onClick.
        for (int id : new int[]{R.id.tab_picture, R.id.tab_picker,
                R.id.tab_presets, R.id.set_as_theme, R.id.exit}) {
            findViewById(id).setOnClickListener(CustomThemeActivity2.this);
        }
        themeController = new ThemeBackgroundPicker(this, customTheme, this);
        pickerController = new ButtonStylePanel(this, customTheme, this);
        presetController = new FontStylePanel(this, customTheme, this);
        // Each entry pairs a tab's bottom-bar container, label and arrow with its controller's
        // panel view.
        sectionViews = new PreviewViews[]{
                new PreviewViews(findViewById(R.id.theme_bottombar_0_image_container),
                        themeController.gridView, (TextView) findViewById(R.id.theme_bottombar_0_image),
                        (ImageView) findViewById(R.id.theme_bottombar_0_image_arrow)),
                new PreviewViews(findViewById(R.id.theme_bottombar_1_button_container),
                        pickerController.panelView, (TextView) findViewById(R.id.theme_bottombar_1_button),
                        (ImageView) findViewById(R.id.theme_bottombar_1_button_arrow)),
                new PreviewViews(findViewById(R.id.theme_bottombar_2_font_container),
                        presetController.panelView, (TextView) findViewById(R.id.theme_bottombar_2_font),
                        (ImageView) findViewById(R.id.theme_bottombar_2_font_arrow))
        };
        // Tab 0 opens first, then the whole preview is drawn from the theme with ApplyMode.ALL.
        selectSection(0);
        onThemeSelected(customTheme, ApplyMode.ALL);
        // onThemeSelected has just set hasChanges to true. This resets it, so a new theme counts
        // as changed, while an edited theme starts unchanged and back leaves without asking.
        hasChanges = !isEditing;
    }

    /**
     * Dismisses the share popup if it is still showing when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent(this, "theme_customized", "show", "page");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "outitem", the key onCreate reads to restore a theme that is not being
        // edited.
        outState.putString("outitem", customTheme.toJson().toString());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // themeController is null when onCreate ended early. The panel is told whether the
        // wallpaper package is installed.
        if (themeController != null) {
            boolean installed = AppInfoUtils.isAppInstalled(this, ThemeImagePicker.WALLPAPER_PACKAGE);
            themeController.setReady(installed);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A running preset task is cancelled, with interruption allowed, and dropped when the
        // activity stops; the exit dialog is dismissed as well.
        if (themeController != null && themeController.presetTask != null
                && !themeController.presetTask.isCancelled()) {
            themeController.presetTask.cancel(true);
            themeController.presetTask = null;
        }

        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }
}
