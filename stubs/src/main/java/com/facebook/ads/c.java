// Stand-in for the Audience Network ad listener (AdListener) under the obfuscated names the app calls:
// a = loaded, b = clicked, f = error.
package com.facebook.ads;

public interface c {
    void a(a_2 ad);

    void b(a_2 ad);

    void f();
}
