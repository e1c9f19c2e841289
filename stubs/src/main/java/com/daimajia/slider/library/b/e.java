// Stand-in for the slide click listener (OnSliderClickListener) of the obfuscated AndroidImageSlider fork.
package com.daimajia.slider.library.b;

public interface e {
    void a();
}
