// Stand-in for the Facebook SDK's FacebookCallback under the obfuscated name the app calls (com.facebook.q; the
// SDK is not served): a(result) success, a() cancel, b() error.
package com.facebook;

public interface q {
    void a(Object result);

    void a();

    void b();
}
