// Stand-in for the Facebook SDK's sign-in screen (Facebook login is not served; this is never a real login). It
// signs in the account a test set with signInNext (its Graph profile, at least an "id"), else the user cancels.
// It answers at once: RESULT_OK with the account's token and profile as extras, or RESULT_CANCELED.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.UUID;

public class FacebookActivity extends Activity {
    public static final String EXTRA_TOKEN = "com.facebook.token";
    public static final String EXTRA_PROFILE = "com.facebook.profile";

    private static JSONObject next;

    /** The account the next sign-in reports; null means the user cancels it. Used once. */
    public static void signInNext(JSONObject profile) {
        next = profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject profile = next;
        next = null;
        if (profile == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, UUID.randomUUID().toString())
                    .putExtra(EXTRA_PROFILE, profile.toString()));
        }
        finish();
    }
}
