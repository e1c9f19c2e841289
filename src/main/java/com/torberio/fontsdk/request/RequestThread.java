/*
 * Runs one request off the calling thread. It uses the bytes from loadCache when there are any;
 * otherwise it fetches the URL and caches the reply. Afterwards it hands either the bytes or the
 * error message to the request's dispatch methods.
 */
package com.torberio.fontsdk.request;

import com.torberio.fontsdk.http.HttpRequester;

import java.util.HashMap;

import org.apache.http.HttpException;

final class RequestThread extends Thread {
    private BaseRequest request;

    RequestThread(BaseRequest request) {
        super();
        this.request = request;
    }

    @Override
    public final void run() {
        byte[] bytes = this.request.loadCache();
        String error = "";
        if (bytes == null) {
            HttpRequester requester = new HttpRequester(this.request.getContext());
            try {
                bytes = requester.requestBytes(this.request.url, ((HashMap)null));
            }
            catch(HttpException e) {
                this.request.deleteCache();
                e.printStackTrace();
                error = e.getMessage();
            }

            // This runs even when the fetch failed, and null bytes make saveCache delete the
            // cache. Bytes served from the cache are never re-saved, so their original save time
            // stays.
            this.request.saveCache(bytes);
        }

        if (bytes == null) {
            this.request.dispatchError(error);
        }
        else {
            this.request.dispatchSuccess(bytes);
        }
    }
}
