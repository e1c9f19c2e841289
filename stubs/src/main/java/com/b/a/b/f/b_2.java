// Stand-in for the app's obfuscated copy of Universal-Image-Loader's ImageLoadingProgressListener
// (com.b.a.b.f.b_2). The app's implementers define no progress method, so it has none here and
// com.b.a.b.f_2 reports no progress to it.
package com.b.a.b.f;

public interface b_2 {
}
