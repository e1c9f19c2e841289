/*
 * Callback interface reporting a file download's success or its failure cause.
 */
package com.torberio.fontsdk.callback;

public interface FileDownloadCallBack {

    void onDownloadSuccess();

    void onDownloadError(Throwable throwable);
}
