// Stand-in for the Facebook SDK's GraphRequest.GraphJSONObjectCallback under the obfuscated name the app calls
// (com.facebook.aj; the SDK is not served): the /me answer, or null when the request failed.
package com.facebook;

import org.json.JSONObject;

public interface aj {
    void a(JSONObject object);
}
