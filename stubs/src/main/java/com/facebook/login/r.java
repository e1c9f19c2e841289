// Stand-in for the Facebook SDK's LoginManager under the obfuscated name the app calls (com.facebook.login.r; the
// SDK is not served). a(activity, permissions) starts the stand-in sign-in screen (FacebookActivity) for a result
// with the SDK's login request code; the activity hands the result to the callback manager registered with
// a(manager, callback), which reports success (a LoginResult, x), cancel or error (no token) to the callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.m;
import com.facebook.q;

import java.util.ArrayList;
import java.util.Collection;

public final class r {
    /** The SDK's request code of a login. */
    public static final int REQUEST_CODE = 64206;

    private static r instance;

    public static synchronized r a() {
        if (instance == null) {
            instance = new r();
        }
        return instance;
    }

    /** logInWithReadPermissions. */
    public void a(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(activity, FacebookActivity.class);
        intent.putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** logOut. */
    public void b() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** registerCallback. */
    public void a(m manager, final q callback) {
        ((com.facebook.internal.q) manager).register(REQUEST_CODE, new com.facebook.internal.q.Handler() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) {
                    callback.a();
                    return;
                }
                AccessToken token = data == null ? null : AccessToken.fromResult(data);
                if (token == null) {
                    callback.b();
                } else {
                    AccessToken.setCurrentAccessToken(token);
                    callback.a(new x(token));
                }
            }
        });
    }
}
