package com.squareup.loader;

import java.io.IOException;

public final class DownloadException extends IOException {
    final int responseCode;
    final boolean retryable;

    public DownloadException(String s, int networkPolicy, int code) {
        super(s);
        this.retryable = NetworkPolicy.checkPolicy(networkPolicy);
        this.responseCode = code;
    }
}
