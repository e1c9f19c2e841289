// Stand-in for Audience Network's report task (obfuscated internal.e.t); the SDK is not served. It sends a GET to
// each URL, with its parameters added to the query.
package com.facebook.ads.internal.e;

import android.net.Uri;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class t extends AsyncTask<String, Void, Void> {
    private final Map<String, String> params;

    public t() {
        this(null);
    }

    public t(Map<String, String> params) {
        this.params = params;
    }

    @Override
    protected Void doInBackground(String... urls) {
        for (String url : urls) {
            if (url == null) {
                continue;
            }
            Uri.Builder builder = Uri.parse(url).buildUpon();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    builder.appendQueryParameter(e.getKey(), e.getValue());
                }
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
                conn.getResponseCode();
                conn.disconnect();
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
