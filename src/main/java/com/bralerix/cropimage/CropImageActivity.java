package com.bralerix.cropimage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.android.inputmethod.latin.d.KeyboardSize;
import com.ixlefen.ikeyboard.R;

import java.io.FileOutputStream;

/**
 * Crops a picture to the keyboard's shape. Extras: "image-path", the picture; "save-path", where the
 * cropped JPEG goes. The picture is turned upright by its EXIF orientation and its middle part with
 * the keyboard's width-to-height ratio is kept. Save returns RESULT_OK once the file is written;
 * cancel, or a picture that cannot be read, returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity implements View.OnClickListener {
    /**
     * Neither side of the decoded picture is larger than this.
     */
    private static final int MAX_SIDE = 2048;

    private String savePath;
    private BitmapRotation image;
    /**
     * Bound to the main looper, since fields are set while the activity is built on the main
     * thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imagePath = getIntent().getStringExtra("image-path");
        savePath = getIntent().getStringExtra("save-path");
        Bitmap bitmap = imagePath == null ? null : decode(imagePath);
        if (bitmap == null || savePath == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        image = new BitmapRotation(bitmap);
        // Mirrored EXIF orientations count as upright.
        image.setRotation(readRotation(imagePath));
        setContentView(R.layout.crop_image);
        ImageView view = (ImageView) findViewById(R.id.crop_image_view);
        view.setImageBitmap(bitmap);
        // Only the preview is turned. The bitmap itself is not, and save applies the rotation
        // through a matrix.
        view.setRotation(image.getRotation());
        findViewById(R.id.crop_save).setOnClickListener(this);
        findViewById(R.id.crop_discard).setOnClickListener(this);
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the size, with no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until both sides fit. 5000x3000 gives 4, decoding 1250x750. A file
        // that cannot be read leaves the size at -1 and the sample at 1.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int readRotation(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Flip and transpose values fall through to 0.
            return o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crop_discard) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Not cancelable, so Back cannot leave while the file is being written.
        ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.crop_save), true, false);
        new Thread(new CropDialog(dialog, new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; the result is posted back because setResult and
                // finish belong on the main thread.
                final boolean saved = save();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setResult(saved ? RESULT_OK : RESULT_CANCELED);
                        finish();
                    }
                });
            }
        }, handler)).start();
    }

    /** Writes the middle part of the upright picture, in the keyboard's ratio, to savePath. */
    boolean save() {
        int width = image.getRotatedWidth();
        int height = image.getRotatedHeight();
        // Keyboard width over height, in float.
        float ratio = (float) KeyboardSize.getWidth(getResources(), this) / KeyboardSize.getHeight(this);
        int cropWidth = width;
        // With an upright 1000x2000 and a ratio of 3, the crop is 1000x333. For 1200x300 it
        // becomes 900x300.
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        // max(1) keeps a rounded-down side from reaching 0, which createBitmap rejects.
        Bitmap out = Bitmap.createBitmap(Math.max(1, cropWidth), Math.max(1, cropHeight), Bitmap.Config.RGB_565);
        Matrix matrix = image.createRotationMatrix();
        // Centres the crop: for 1000x333 out of 1000x2000, the shift is (0, -833.5).
        matrix.postTranslate(-(width - cropWidth) / 2f, -(height - cropHeight) / 2f);
        new Canvas(out).drawBitmap(image.getBitmap(), matrix, null);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(savePath);
            return out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (Exception e) {
            return false;
        } finally {
            // Recycled on every path, so out must not be used after this.
            out.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
}
