// Stand-in for the slide base class (BaseSliderView) of the obfuscated AndroidImageSlider fork the app was
// built with. Own code: holds the context, the target image and the click listener of one slide.
package com.daimajia.slider.library.b;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class a_2 {
    private final Context context;
    private e clickListener;
    private ImageView target;

    protected a_2(Context context) {
        this.context = context;
    }

    /** Builds the slide's view. */
    public abstract View a();

    public Context d() {
        return context;
    }

    /** The image view the slide's picture is loaded into. */
    public void a(ImageView imageView) {
        target = imageView;
    }

    /** Binds a tap on the slide's view to the click listener. */
    public void a(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.a();
                }
            }
        });
    }

    public void a(e listener) {
        clickListener = listener;
    }
}
