package com.bralerix.flake;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.util.HashMap;

/**
 * A single snowflake: holds its bitmap reference, position, rotation and speeds.
 * Flakes of the same size share a cached bitmap.
 */
public final class Flake {
    /**
     * Keyed by width and never cleared. Width is always 100, so this holds one bitmap scaled from
     * the first source; later sources still get that cached bitmap.
     */
    static HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    float x, y, fallSpeed, rotation, spinSpeed;
    int width, height;
    Bitmap bitmap;


    /**
     * Static method sets random timing and location for snowflake, adds bitmap reference.
     *
     * @param parentWidth parent width, used to make sure snowflakes don't travel to the side
     * @param source      bitmap from which a scaled copy is made
     * @param ctx         context from caller, used to look up display metrics
     * @return the new instance of Flake
     */
    static Flake create(float parentWidth, Bitmap source, Context ctx) {
        Flake flake = new Flake();

        DisplayMetrics dm = DisplayMetricsUtils.getDisplayMetrics2(ctx);
        int widthPixels = dm.widthPixels;

        // Flake size.
        flake.width = 100;
        // Flakes are square. With size 100, x falls in [0, parentWidth - 100) and y between -1100
        // and -100, so flakes enter from above at staggered times.
        flake.height = flake.width;

        // Random horizontal position within the parent width.
        flake.x = (float) Math.random() * (parentWidth - flake.width);

        // Negative value makes it animate in
        flake.y = 0 - (flake.height + (float) Math.random() * flake.height * 10);

        // Just basic gravity, more or less.
        flake.fallSpeed = 20 + (float) Math.random() * 80;

        // Randomizing the starting rotation looks better for falling objects.
        flake.rotation = (float) Math.random() * 180 - 90;
        // FlakeUpdater applies both speeds per 100 ms: fall 20 to 100 px, spin -45 to 45 degrees.
        flake.spinSpeed = (float) Math.random() * 90 - 45; // range from -45 to + 45

        // Every flake of one width shares this bitmap, so it must not be recycled while any flake
        // uses it.
        Bitmap flakeBitmap = bitmapCache.get(flake.width);
        if (flakeBitmap == null) {
            flakeBitmap = Bitmap.createScaledBitmap(source, flake.width, flake.height, true);
            bitmapCache.put(flake.width, flakeBitmap);
        }
        flake.bitmap = flakeBitmap;

        return flake;
    }


}
