// Stand-in for the app's obfuscated copy of the slider's BaseSliderView
// (com.daimajia.slider.library.b.a_2): the members the app calls, handed on to the slider 1.1.5
// BaseSliderView, so a subclass can be added to the library's SliderLayout. The subclass loads its
// own image; the library's own image loading is not used.
package com.daimajia.slider.library.b;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public abstract class a_2 extends BaseSliderView {
    protected a_2(Context context) {
        super(context);
    }

    /** getView: the slide's view */
    public abstract View a();

    @Override
    public View getView() {
        return a();
    }

    /** getContext */
    public Context d() {
        return getContext();
    }

    /** The slide's image view: it gets the slide's scale type. */
    protected void a(ImageView imageView) {
        switch (getScaleType()) {
            case Fit:
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case CenterCrop:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case CenterInside:
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            default:
                break;
        }
    }

    /** bindEventAndShow without an image: a tap on the view goes to the click listener. */
    protected void a(View view) {
        bindEventAndShow(view, null);
    }

    /** setOnSliderClickListener */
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
