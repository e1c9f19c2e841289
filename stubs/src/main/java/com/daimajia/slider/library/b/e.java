// Stand-in for the app's obfuscated copy of the slider's OnSliderClickListener
// (com.daimajia.slider.library.b.e); in the app's copy the callback takes no slider.
package com.daimajia.slider.library.b;

public interface e {
    void a();
}
