// Stand-in for the Facebook SDK's GraphRequest under the obfuscated member names the app calls (the Graph API is
// not served). a(token, callback) is newMeRequest: executed (h(), executeAsync) off the main thread, it answers
// the token's account profile cut to the requested "fields" (all when none are given) on the main thread, or null
// when the token is no longer the signed-in one (after a logout).
package com.facebook;

import android.os.AsyncTask;
import android.os.Bundle;

import org.json.JSONObject;

public final class GraphRequest {
    private final AccessToken token;
    private final aj callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, aj callback) {
        this.token = token;
        this.callback = callback;
    }

    /** newMeRequest. */
    public static GraphRequest a(AccessToken token, aj callback) {
        return new GraphRequest(token, callback);
    }

    /** setParameters. */
    public void a(Bundle parameters) {
        this.parameters = parameters;
    }

    /** executeAsync. */
    public void h() {
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... params) {
                return me();
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                if (callback != null) {
                    callback.a(result);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private JSONObject me() {
        if (token == null || token != AccessToken.getCurrentAccessToken()) {
            return null;
        }
        String fields = parameters.getString("fields");
        if (fields == null) {
            // The token's own profile is returned, so a callback's edits reach later answers,
            // unlike the SDK's new object per call.
            return token.profile;
        }
        JSONObject answer = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                if (token.profile.has(field.trim())) {
                    answer.put(field.trim(), token.profile.get(field.trim()));
                }
            }
        } catch (Exception e) {
            return null;
        }
        return answer;
    }
}
