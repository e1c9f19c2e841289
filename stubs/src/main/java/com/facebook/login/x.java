// Stand-in for the Facebook SDK's LoginResult under the obfuscated name the app calls (com.facebook.login.x; the
// SDK is not served): a() is the access token of the sign-in.
package com.facebook.login;

import com.facebook.AccessToken;

public final class x {
    private final AccessToken token;

    x(AccessToken token) {
        this.token = token;
    }

    public AccessToken a() {
        return token;
    }
}
