// Stand-in for the Facebook SDK's CallbackManager under the obfuscated name the app calls (com.facebook.m; the
// SDK is not served): an Activity hands it its results; true when one was for a registered callback.
package com.facebook;

import android.content.Intent;

public interface m {
    boolean a(int requestCode, int resultCode, Intent data);
}
