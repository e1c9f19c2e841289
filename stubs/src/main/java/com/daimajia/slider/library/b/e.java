// Stand-in for the slide click listener of the slider library as the app's shrunk build names it
// (BaseSliderView.OnSliderClickListener of com.daimajia.slider 1.1.5, without the slide argument).
package com.daimajia.slider.library.b;

public interface e {
    void a();
}
