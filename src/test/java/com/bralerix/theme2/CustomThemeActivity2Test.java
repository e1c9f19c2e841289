package com.bralerix.theme2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.android.inputmethod.latin.d.ThemeImagePicker;
import com.bralerix.cropimage.CropImageActivity;
import com.bralerix.utils.CacheDirs;
import com.ixlefen.ikeyboard.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CustomThemeActivity2Test {

    @Before
    public void setUp() throws Exception {
        // ThemeManager is a singleton; resetting it stops an earlier test's current theme from
        // leaking in.
        ThemeManagerTest.resetThemeManager();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buildsSavesAppliesAndSharesACustomTheme() throws Exception {
        CustomThemeActivity2 activity = Robolectric.buildActivity(CustomThemeActivity2.class).setup().get();
        idle();
        // background: the third gradient (grid cell 4)
        GridView grid = (GridView) ((ViewGroup) activity.findViewById(R.id.theme_section_content)).getChildAt(0);
        grid.getChildAt(4).performClick();
        // keys: square shape
        activity.findViewById(R.id.tab_picker).performClick();
        activity.findViewById(R.id.btn_shape_2).performClick();
        // font: largest size
        activity.findViewById(R.id.tab_presets).performClick();
        ((SeekBar) activity.findViewById(R.id.font_size_seekbar)).setProgress(4);

        // Setting the theme writes the preview file, the JSON list and the current-theme
        // preference, then shows the share dialog.
        activity.findViewById(R.id.set_as_theme).performClick();
        idle();

        Theme current = ThemeManager.getInstance().getCurrentTheme();
        assertEquals(ThemeType.CUSTOM, current.getType());
        CustomTheme saved = (CustomTheme) current;
        // Grid cell 4 is saved as backgroundIndex 2, so the gradients start at cell 2. Cell 0
        // opens the camera.
        assertEquals(2, saved.backgroundIndex);
        assertEquals(EdgeStyle.SQUARE, saved.edgeStyle);
        assertEquals(ButtonSizes.EXTRA_LARGE, saved.buttonSize);
        assertTrue(new File(saved.previewPath).isFile());
        JSONArray stored = new JSONArray((String) CacheDirs.getPreference("custom_theme_json_new", String.class));
        // The timeStamp ties the first stored JSON entry to the saved theme.
        assertEquals(saved.timeStamp, stored.getJSONObject(0).getLong("timeStamp"));
        // The current-theme preference holds the theme's default name.
        assertEquals(saved.getDefaultName(), CacheDirs.getPreference("sCurThemFile", String.class));

        // the share dialog shares the snapshot through the chooser and closes the editor
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.theme_share_button).performClick();
        // Idles so the share steps posted to the main looper run before the chooser is read.
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(share.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCameraPictureEndsCroppedAsTheBackgroundShownInThePreview() throws Exception {
        CustomThemeActivity2 activity = Robolectric.buildActivity(CustomThemeActivity2.class).setup().get();
        idle();
        GridView grid = (GridView) ((ViewGroup) activity.findViewById(R.id.theme_section_content)).getChildAt(0);
        grid.getChildAt(0).performClick();
        // Cell 0 starts the camera for a result.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // the camera app writes its picture where it was asked to
        FileOutputStream out = new FileOutputStream(ThemeImagePicker.getCameraFile());
        // A small 60x40 JPEG at quality 90, just enough for the crop to load.
        Bitmap.createBitmap(60, 40, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The result carries no data; the picture is read from the camera file.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.crop_save).performClick();
        // The crop saves off the main thread. This allows up to 500 x 20 ms = 10 s, idling so its
        // finish is delivered.
        for (int i = 0; i < 500 && !cropper.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Hands the cropper's own result code and intent back to the editor.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The editor picks the save-path; the cropped file there becomes the background photo.
        String cropped = crop.intent.getStringExtra("save-path");
        assertEquals(cropped, activity.customTheme.backgroundPhotoPath);
        ImageView preview = (ImageView) activity.findViewById(R.id.sticker_fragment_layout);
        assertTrue(preview.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void leavingANewThemeAsksAndDeletesItsFilesButEditingKeepsThem() throws Exception {
        ActivityController<CustomThemeActivity2> controller = Robolectric.buildActivity(CustomThemeActivity2.class).setup();
        CustomThemeActivity2 activity = controller.get();
        // A file owned by the new, unsaved theme, so deleting on exit can be checked.
        String photo = ThemeManagerTest.writePreview(activity, "photo.jpg");
        activity.customTheme.backgroundPhotoPath = photo;
        // Backing out of a new theme asks first; confirming deletes its files and finishes.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.tv_pos_bt).performClick();
        assertFalse(new File(photo).exists());
        assertTrue(activity.isFinishing());

        // an existing custom theme opened for editing: back closes at once and keeps its files
        CustomTheme existing = new CustomTheme(42L);
        existing.previewPath = ThemeManagerTest.writePreview(activity, "42_prev.jpg");
        ThemeManager.getInstance().saveCustomTheme(existing);
        // The id is passed as a String; "42" is the name of CustomTheme(42L).
        Intent edit = new Intent().putExtra("sKeyEditCustomThemeId", "42");
        CustomThemeActivity2 editor = Robolectric.buildActivity(CustomThemeActivity2.class, edit).setup().get();
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertTrue(new File(existing.previewPath).isFile());
        // a theme that is not a custom one cannot be edited
        Intent builtin = new Intent().putExtra("sKeyEditCustomThemeId", "AndroidBlack");
        // Only create() runs, so the activity finishes inside onCreate.
        assertTrue(Robolectric.buildActivity(CustomThemeActivity2.class, builtin).create().get().isFinishing());
    }
}
