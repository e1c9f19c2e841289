// Stand-in for the Facebook SDK's AccessToken (Facebook login is not served): the token the stand-in sign-in
// screen (FacebookActivity) issues for the account it reports, with that account's profile.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;
    final JSONObject profile;

    AccessToken(String token, String userId, JSONObject profile) {
        this.token = token;
        this.userId = userId;
        this.profile = profile;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /** The token a sign-in screen's result carries, or null when it carries none. */
    public static AccessToken fromResult(android.content.Intent data) {
        String token = data.getStringExtra(FacebookActivity.EXTRA_TOKEN);
        try {
            JSONObject profile = new JSONObject(data.getStringExtra(FacebookActivity.EXTRA_PROFILE));
            return token == null ? null : new AccessToken(token, profile.getString("id"), profile);
        } catch (Exception e) {
            return null;
        }
    }

    /** The token of the signed-in account, or null after a logout. */
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        // Held in memory only, so it is lost with the process; the SDK also stores the token and
        // broadcasts the change.
        current = token;
    }
}
