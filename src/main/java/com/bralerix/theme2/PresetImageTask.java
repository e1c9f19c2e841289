/*
 * Writes two bundled preset wallpapers as JPEG files into ThemeImagePicker's image directory on a
 * background thread. ThemeBackgroundPicker later points the theme's backgroundPhotoPath at these
 * same file names for slots 7 and 8. Each file is written only if it does not already exist, and
 * the whole write runs under a class-wide lock.
 */
package com.bralerix.theme2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PresetImageTask extends AsyncTask<Object, Object, Object> {
    final ThemeBackgroundPicker owner;

    public PresetImageTask(ThemeBackgroundPicker picker) {
        super();
        this.owner = picker;
    }

    private Object writePresetImages() {
        // Locking on the class object keeps two tasks from writing the same files at once. The
        // later task then finds the files present and skips them.
        synchronized (PresetImageTask.class) {
            String strWallOne = com.android.inputmethod.latin.d.ThemeImagePicker
                    .getImageDir()
                    + "temp_WPRESNAME_ONE_NEW.jpg";
            String strWallTwo = com.android.inputmethod.latin.d.ThemeImagePicker
                    .getImageDir()
                    + "temp_WPRESNAME_TWO_NEW.jpg";

            Bitmap bmpBgOne = BitmapFactory.decodeResource(
                    owner.activity.getResources(),
                    R.drawable.wall_preset_one);
            File fileBgOne = new File(strWallOne);
            if (!fileBgOne.exists()) {
                try {
                    FileOutputStream thumbnailOne = new FileOutputStream(
                            fileBgOne);
                    // Quality 100 is the highest JPEG setting. A FileNotFoundException or
                    // IOException only prints a stack trace, and the method goes on to the second
                    // image.
                    bmpBgOne.compress(Bitmap.CompressFormat.JPEG, 100, thumbnailOne);
                    thumbnailOne.flush();
                    thumbnailOne.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Recycling frees the bitmap's pixel memory once the file has been written.
                if (bmpBgOne != null && !bmpBgOne.isRecycled()) {
                    bmpBgOne.recycle();
                }
            }

            Bitmap bmpBgTwo = BitmapFactory.decodeResource(
                    owner.activity.getResources(),
                    R.drawable.wall_preset_two);
            File fileBgTwo = new File(strWallTwo);
            if (!fileBgTwo.exists()) {
                try {
                    FileOutputStream thumbnailTwo = new FileOutputStream(
                            fileBgTwo);
                    bmpBgTwo.compress(Bitmap.CompressFormat.JPEG, 100, thumbnailTwo);
                    thumbnailTwo.flush();
                    thumbnailTwo.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (bmpBgTwo != null && !bmpBgTwo.isRecycled()) {
                    bmpBgTwo.recycle();
                }
            }
            return null;
        }
    }

    /**
     * Runs on whatever executor the caller picks, which is THREAD_POOL_EXECUTOR in
     * ThemeBackgroundPicker; the null result is not used.
     */
    @Override
    protected Object doInBackground(Object[] info) {
        return writePresetImages();
    }
}
