/*
 * Shows a sticker image with an editable caption over it, then shares a snapshot of both. onCreate
 * reads the sticker name, caption, color and padding from the launching intent and wires the
 * close, edit, clear and share buttons to small listener classes. Those listeners read and write
 * this activity's package-private fields directly. Sharing renders captureView to a bitmap, saves
 * it, and sends it either to the requested package or through a chooser. The activity finishes
 * after a share attempt and whenever it pauses.
 */
package com.bralerix.sticker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlefen.ikeyboard.R;
import com.bralerix.utils.DensityUtils;
import com.bralerix.utils.AppInfoUtils;
import com.bralerix.utils.ResourceType;
import com.bralerix.utils.ShareUtils;

import java.io.File;

public class StickerImageCustomActivity extends Activity {

    private ImageView stickerImage;
    TextView textView;
    private Button editButton;
    private Button clearButton;
    private Button shareButton;
    View captureView;
    private ImageView closeButtonImage;

    private String targetPackage;
    private String stickerName;
    private int paddingLeftDp;
    private int paddingTopDp;
    /**
     * Current caption. It is null when the intent carries no text extra, and the save and clear
     * listeners replace it.
     */
    String text;
    private int textColor;
    private String defaultText;
    /**
     * Assigned at the end of onCreate. The listeners' dialogs and toasts read it, and those run
     * only on clicks after onCreate returns.
     */
    Resources resources;
    /**
     * Limits the over-length toast to once per edit dialog. TextLengthWatcher sets it and the
     * dialog's dismiss listener clears it.
     */
    boolean lengthWarningShown = false;

    /**
     * Limit applied when a caption is saved; TextLengthWatcher checks the same value, 15,
     * directly.
     */
    static int maxTextLength = 15;
    /**
     * Replaced in onCreate by a timestamp-based name, so this initial value applies only before
     * the first onCreate.
     */
    static String shareFileName = "sticker_share.jpg";

    public static Bitmap drawViewToBitmap(View view) {
        // Size 0 with mode 0, which is MeasureSpec.UNSPECIFIED, lets the view report its own
        // preferred size instead of a fixed one.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,0);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,0);
        view.measure(widthSpec, heightSpec);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public final void shareImage(String saveFilePath){
        // An empty path means saving failed. The activity reports it and closes without trying to
        // share.
        if (TextUtils.isEmpty(saveFilePath)) {
            Toast.makeText(this, getString(R.string.share_image_fail), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File sharePicFile = new File(saveFilePath);
        if (sharePicFile.exists() && sharePicFile.isFile()) {
            shareIntent.setType("image/jpg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sharePicFile));
            try {
                // If the target package is installed, the intent goes straight to it; otherwise
                // the user picks an app from a chooser.
                boolean hasTargetApp = AppInfoUtils.isAppInstalled(StickerImageCustomActivity.this, targetPackage);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (hasTargetApp) {
                    shareIntent.setPackage(targetPackage);
                    startActivity(shareIntent);
                } else {
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
                }
            } catch (Exception shareEx) {
                // Any exception from the lookup or from starting the activity shows the
                // not-installed tip instead.
                Toast.makeText(this, getString(R.string.share_not_installed_app_tip), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.share_image_fail), Toast.LENGTH_SHORT).show();
        }
        // Reached on every path except the empty-path return, which finishes on its own, so each
        // share attempt ends the activity.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sticker_custom);
        stickerImage = ((ImageView) findViewById(R.id.s_sticker_img));
        editButton = ((Button) findViewById(R.id.s_sticker_normal_txt));
        clearButton = ((Button) findViewById(R.id.s_sticker_clear_txt));
        shareButton = ((Button) findViewById(R.id.share_button));
        closeButtonImage = ((ImageView) findViewById(R.id.close_button_image));
        closeButtonImage.setOnClickListener(new FinishClickListener(this));
        Intent intent = getIntent();
        targetPackage = intent.getStringExtra(ShareUtils.KEY_PACKAGE_NAME);
        stickerName = intent.getStringExtra(ShareUtils.KEY_STICKER_NAME);
        // Left and top padding arrive in dp with a default of 10 and are converted to pixels
        // below. The right padding is fixed at 15 dp and the bottom padding at 0.
        paddingLeftDp = intent.getIntExtra(ShareUtils.KEY_PADDING_LEFT,10);
        paddingTopDp = intent.getIntExtra(ShareUtils.KEY_PADDING_TOP,10);
        text = intent.getStringExtra(ShareUtils.KEY_TEXT);
        // A missing color extra falls back to opaque black.
        textColor = intent.getIntExtra(ShareUtils.KEY_TEXT_COLOR, Color.parseColor("#000000"));
        defaultText = intent.getStringExtra(ShareUtils.KEY_DEFAULT_TEXT);
        if (defaultText == null) {
            defaultText = "";
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // deleteFile removes the name saved by the previous launch from the app's private files;
        // any failure is ignored.
        String pref_share_file_name = sp.getString("PREF_SHARE_FILE_NAME", null);
        if (pref_share_file_name != null) {
            try {
                deleteFile(pref_share_file_name);
            } catch (Exception e) {

            }
        }
        // A fresh name of the form "<millis>.jpg" is stored at once, so the next launch can delete
        // this file.
        shareFileName = Long.toString(System.currentTimeMillis()) + ".jpg";
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("PREF_SHARE_FILE_NAME", shareFileName).apply();
        shareButton.setOnClickListener(new ShareClickListener(this));
        captureView = findViewById(R.id.capture_view);
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        textView = (TextView) findViewById(R.id.custom_text_view);
        textView.setText(text);
        int left = DensityUtils.dpToPx(this,paddingLeftDp);
        int top = DensityUtils.dpToPx(this,paddingTopDp);
        int right = DensityUtils.dpToPx(this,15.0F);
        textView.setPadding(left,top,right,0);
        textView.setTextColor(textColor);
        ResourceType type;
        type = ResourceType.DRAWABLE;
        // The sticker drawable is looked up by name at run time: sticker "cat" loads the drawable
        // "cat_l" from this package. getIdentifier returns 0 when no such resource exists.
        String name = stickerName + "_l";
        String defType = type.getTypeName();
        String packageName = getPackageName();
        int stickerResId = getResources().getIdentifier(name, defType, packageName);
        stickerImage.setImageResource(stickerResId);
        editButton.setOnClickListener(new EditTextClickListener(this));
        resources = getResources();
    }

    @Override
    protected void onPause() {
        // Leaving the screen for any reason, including opening a share target, ends this activity
        // instead of letting it resume.
        super.onPause();
        finish();
    }
}
