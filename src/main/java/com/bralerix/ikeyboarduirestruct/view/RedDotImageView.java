/*
 * Shows an image resource, marked with a small red dot at its top-right corner while the
 * preference red_dot_ plus the app version code is true or absent. The resource comes from the
 * first attribute of its styleable; when none is set, the view keeps default ImageView behaviour.
 * Because the key includes the version code, a stored false covers only that version.
 */
package com.bralerix.ikeyboarduirestruct.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixlefen.ikeyboard.R;
import com.bralerix.utils.AppInfoUtils;

public class RedDotImageView extends ImageView {
    private int resourceId;
    private SharedPreferences prefs;
    private boolean hasRedDot;
    private int versionCode;

    public RedDotImageView(Context context) {
        super(context);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // versionCode still holds its default 0 here, and this constructor draws nothing with
        // hasRedDot.
        hasRedDot = prefs.getBoolean("red_dot_" + versionCode, true);
    }

    public RedDotImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ad, 0, 0);
        resourceId = a.getResourceId(0, 0);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (resourceId == 0 || prefs == null) {
            a.recycle();
        } else {
            versionCode = AppInfoUtils.getVersionCode(context);
            hasRedDot = prefs.getBoolean("red_dot_" + versionCode, true);
            if (hasRedDot) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
                // Copies the image into a new ARGB_8888 bitmap of the same size so the dot can be
                // drawn on top.
                Bitmap image = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(image);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(getResources().getColor(R.color.red_overall));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawBitmap(bitmap, 0, 0, paint);
                // A circle of radius 4 centred 4 pixels in from the top and right edges touches
                // both: at a width of 48 it spans x 40 to 48.
                canvas.drawCircle(bitmap.getWidth() - 4, 4.0F, 4.0F, paint);
                setImageBitmap(image);
            } else {
                setImageResource(resourceId);
            }
            setScaleType(ImageView.ScaleType.CENTER);
            a.recycle();
        }
    }
}
