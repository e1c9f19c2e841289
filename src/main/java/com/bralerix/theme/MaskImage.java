/*
 * Draws a mask image as the view's content. The constructor reads two required resource ids from
 * the MaskImage styleable, throws if either is missing, and prepares a paint with a lighting color
 * filter. On the first draw, onDraw decodes the mask resource and paints it through that filter
 * onto a new ARGB_8888 bitmap of the same size. It then installs the result as the image, so the
 * filtered bitmap is built once and reused on later draws.
 */
package com.bralerix.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixlefen.ikeyboard.R;

/**
 * 通过设置 mask 图片作为 image 的 bitmap
 */
public class MaskImage extends ImageView {
    private int contentResId = 0;
    private int maskResId = 0;
    private int tintColor;
    private RuntimeException configError;
    private Paint paint;
    private Bitmap maskBitmap;

    public MaskImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MaskImage, 0, 0);
        // Indices 0 and 1 follow the order of attributes in the MaskImage styleable; a missing
        // attribute yields 0.
        this.contentResId = a.getResourceId(0, 0);
        this.maskResId = a.getResourceId(1, 0);
        if (this.contentResId == 0 || this.maskResId == 0) {
            configError = new IllegalArgumentException(a.getPositionDescription()
                    + ": The content attribute is required and must refer to a valid image.");
        }

        if (this.configError == null) {
            // CENTER draws the bitmap at its own size in the middle of the view, without scaling.
            setScaleType(ScaleType.CENTER);
            tintColor = 0xFFFFFFFF;

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            paint.setColorFilter(new LightingColorFilter(tintColor, 0x01));
        } else {
            throw configError;
        }
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 生成 mask bitmap
        if (maskBitmap == null) {
            Bitmap maskSource = BitmapFactory.decodeResource(getResources(), maskResId);
            Bitmap retBitmap = Bitmap.createBitmap(maskSource.getWidth(), maskSource.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(retBitmap);
            maskCanvas.drawBitmap(maskSource, 0.0F, 0.0F, paint);
            maskBitmap = retBitmap;
            // setImageBitmap 内部会触发 invalidate()
            setImageBitmap(retBitmap);
        }

        super.onDraw(canvas);
    }
}
