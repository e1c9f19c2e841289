// Stand-in for the slide base class of the slider library as the app's shrunk build names it
// (BaseSliderView of com.daimajia.slider 1.1.5); it hands the work on to that class.
package com.daimajia.slider.library.b;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public abstract class a_2 extends BaseSliderView {

    protected a_2(Context context) {
        super(context);
    }

    /** The slide's view (getView). */
    public abstract View a();

    @Override
    public View getView() {
        return a();
    }

    /** getContext. */
    public Context d() {
        return getContext();
    }

    /** Shows the slide's picture with the slide's scale type. */
    protected void a(ImageView target) {
        switch (getScaleType()) {
            case CenterCrop:
                target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case CenterInside:
                target.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            case FitCenterCrop:
            case Fit:
                target.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            default:
                target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
        }
    }

    /** A tap on the slide's view goes to its click listener. */
    protected void a(View view) {
        final BaseSliderView slide = this;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(slide);
                }
            }
        });
    }

    /** setOnSliderClickListener. */
    public a_2 a(final e listener) {
        setOnSliderClickListener(new OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                listener.a();
            }
        });
        return this;
    }
}
