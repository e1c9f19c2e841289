/*
 * Takes an open response body and its length; before a redirect it gets null and -1.
 */
package com.torberio.fontsdk.http;

import java.io.InputStream;

public interface StreamCallback {
    void onStream(InputStream is, long size);
}
