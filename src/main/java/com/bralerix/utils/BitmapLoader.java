package com.bralerix.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers: icons tinted in the theme colour, image-loader options, decoding, saving and
 * copying image files.
 */
public final class BitmapLoader {
    /** Width of the white edge addEdge draws around a sticker, in pixels. */
    private static final int EDGE = 4;

    private BitmapLoader() {
    }

    /**
     * The drawable resource as a bitmap drawn in color: each pixel keeps its alpha and takes the
     * colour's RGB.
     */
    public static Bitmap loadTintedBitmap(Resources res, int resId, int color) {
        // Throws Resources.NotFoundException for an unknown resId.
        Drawable drawable = res.getDrawable(resId);
        // Drawables without an intrinsic size report -1; the minimum of 1 keeps createBitmap from
        // failing on 0 or a negative size.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // mutate gives this drawable its own state, so the colour filter does not tint other users
        // of the same resource.
        drawable = drawable.mutate();
        drawable.setBounds(0, 0, w, h);
        // SRC_IN keeps the drawable's alpha and replaces its RGB with color.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        drawable.draw(canvas);
        return out;
    }

    /**
     * loadTinted, getTintedBitmap, createTintedBitmap and load all return loadTintedBitmap's
     * result; a change there changes all five.
     */
    public static Bitmap loadTinted(Resources res, int resId, int color) {
        return loadTintedBitmap(res, resId, color);
    }

    public static Bitmap getTintedBitmap(Resources res, int resId, int color) {
        return loadTintedBitmap(res, resId, color);
    }

    public static Bitmap createTintedBitmap(Resources res, int resId, int color) {
        return loadTintedBitmap(res, resId, color);
    }

    public static Bitmap load(Resources res, int resId, int color) {
        return loadTintedBitmap(res, resId, color);
    }

    /** Shows the drawable in the image view drawn in color. */
    public static void setTintedDrawable(ImageView view, Drawable drawable, int color) {
        // mutate returns the same object, so the caller's drawable itself carries the filter
        // afterwards.
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        view.setImageDrawable(tinted);
    }

    /**
     * Options for the sticker and GIF cells: cached in memory and on disk (the disk file is what
     * the GIF cells play), and the cell is cleared before a new image loads into it.
     */
    public static d_2 getDisplayOptions() {
        // Differs from getDefaultDisplayOptions only in the a(true) call.
        return new e_2().e().c().a(true).f();
    }

    /** Options cached in memory and on disk. */
    public static d_2 getDefaultDisplayOptions() {
        return new e_2().e().c().f();
    }

    /** The image file decoded, or null. */
    public static Bitmap decodeFile(String path) {
        // BitmapFactory also returns null when the file is missing or not an image.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /**
     * decodeBitmap and loadBitmap are the same as decodeFile.
     */
    public static Bitmap decodeBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeFile(path);
    }

    /** A copy of the sticker with a white edge around its shape, EDGE pixels wide. */
    public static Bitmap addEdge(Bitmap bitmap) {
        // Grows by EDGE on every side: a 100x80 sticker gives 108x88.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth() + 2 * EDGE, bitmap.getHeight() + 2 * EDGE,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // An alpha-only bitmap; drawn with a paint, it takes the paint's colour, here white.
        Bitmap shape = bitmap.extractAlpha();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        // Offsets -4, 0 and 4 on each axis draw the white shape at nine positions, spreading it
        // EDGE pixels outward.
        for (int dx = -EDGE; dx <= EDGE; dx += EDGE) {
            for (int dy = -EDGE; dy <= EDGE; dy += EDGE) {
                canvas.drawBitmap(shape, EDGE + dx, EDGE + dy, paint);
            }
        }
        // The sticker is drawn last, centred, so only the spread-out rim stays white.
        canvas.drawBitmap(bitmap, EDGE, EDGE, null);
        return out;
    }

    /** Saves the bitmap as a PNG at path. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        write(bitmap, new File(path), Bitmap.CompressFormat.PNG);
    }

    /**
     * Saves the bitmap as a JPEG named fileName in the cache folder; returns its path, or null if
     * there is no bitmap or it could not be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        // fileName is appended to the cache folder text as is, so the file lands inside that
        // folder only if the text ends with a separator.
        File file = new File(CacheDirs.getCacheDir(context) + fileName);
        // The path is returned only when compress reports success.
        return write(bitmap, file, Bitmap.CompressFormat.JPEG) ? file.getAbsolutePath() : null;
    }

    /** Copies the image file src to dst. */
    public static void copyImage(String src, String dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // On failure dst may be left partly written; the error is printed and not passed on.
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CacheDirs.close(in);
            CacheDirs.close(out);
        }
    }

    public static boolean fileExists(String path) {
        // Null or empty paths give false without touching the disk.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isValidPath(String path) {
        // The same check as fileExists.
        return fileExists(path);
    }

    private static boolean write(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        OutputStream out = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                // If mkdirs fails, opening the stream throws and the write returns false.
                dir.mkdirs();
            }
            out = new FileOutputStream(file);
            // Quality 100; PNG is lossless and ignores it.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            CacheDirs.close(out);
        }
    }
}
