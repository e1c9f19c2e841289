/*
 * Base for asynchronous requests that keep a per-request file cache under AppConfig.cacheDir.
 * execute starts a RequestThread, which tries loadCache first, fetches from the network on a miss,
 * stores fresh bytes with saveCache, and then calls dispatchSuccess or dispatchError. Subclasses
 * parse the bytes in onSuccess and set result, and a null result turns a success into a failure.
 * The outcome reaches the IHttpCallBack through CallbackHandler messages: 0 means success and 1
 * means failure.
 */
package com.torberio.fontsdk.request;

import android.content.Context;
import android.os.Handler;

import com.torberio.download.FontDownloadTask;
import com.torberio.fontsdk.AppConfig;
import com.torberio.fontsdk.callback.IHttpCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

abstract class BaseRequest {
    protected String cacheFileName;
    /**
     * Lifetime in milliseconds; 86400000 is 24 hours. Subclasses may overwrite it in their
     * constructors.
     */
    protected long cacheExpiry;
    /**
     * Only execute clears this, and nothing sets it back to true, so once cleared it stays false
     * for this request object.
     */
    private boolean cacheEnabled;
    private Handler handler;
    /**
     * Set by the subclass's onSuccess on the worker thread, then read by CallbackHandler after the
     * message is posted.
     */
    Object result;
    Context context;
    String url;
    IHttpCallBack callback;
    String errorMessage;

    BaseRequest() {
        super();
        this.cacheFileName = "catch.dat";
        this.cacheExpiry = 86400000;
        this.cacheEnabled = true;
        // A Handler built with the no-argument constructor binds to the Looper of the thread that
        // creates the request, so callbacks run on that thread, and that thread must already have
        // a Looper.
        this.handler = new CallbackHandler(this);
    }

    public void setCallback(IHttpCallBack callback) {
        this.callback = callback;
    }

    public abstract void onError(String message);

    public abstract void onSuccess(byte[] bytes);

    // Cache file layout: 8-byte little-endian save time followed by the response body
    public byte[] loadCache() {
        File file = new File(AppConfig.cacheDir + this.cacheFileName);
        byte[] bytes = null;
        if (!file.exists()) {
            return null;
        }

        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            byte[] header = new byte[8];
            stream.read(header);
            long savedTime = header[0] & 255 | ((long)((header[1] & 255))) << 8 | ((long)((header[2] & 255))) << 16 | ((long)((header[3] & 255))) << 24 | ((long)((header[4] & 255))) << 32 | ((long)((header[5] & 255))) << 40 | ((long)((header[6] & 255))) << 48 | ((long)((header[7] & 255))) << 56;
            // With the default expiry, a file saved at time T is used until T plus 24 hours; after
            // that bytes stays null and null is returned, so RequestThread fetches from the
            // network instead.
            if (!this.cacheEnabled || savedTime + this.cacheExpiry > System.currentTimeMillis()) {
                // Sized to the file minus the eight header bytes that were already read.
                bytes = new byte[((int)file.length()) - 8];
                int offset = 0;
                while (offset < bytes.length) {
                    int read = stream.read(bytes, offset, bytes.length - offset);
                    if (read < 0) {
                        break;
                    }

                    offset += read;
                }

                // Succeeds only when the whole body after the 8-byte header was read.
                if (offset != bytes.length) {
                    throw new IOException("Could not completely read file ");
                }
            }
        }
        catch(Exception e) {
            // Any failure, including a file shorter than the 8-byte header, which gives a negative
            // array size, marks the cache for deletion.
            this.deleteCache();
            e.printStackTrace();
        }
        finally {
            FontDownloadTask.closeQuietly(stream);
        }

        return bytes;
    }

    public Context getContext() {
        return this.context;
    }

    final void dispatchSuccess(byte[] bytes) {
        // onSuccess runs first so that result is already set when the message is queued, and the
        // handler then reads it.
        this.onSuccess(bytes);
        if (this.callback != null) {
            if (this.result == null) {
                this.handler.sendEmptyMessage(1);
            }
            else {
                this.handler.sendEmptyMessage(0);
            }
        }
    }

    public void execute() {
        // Without a network connection an expired cache is still used
        if (FontDownloadTask.getNetworkType(this.context) == -1) {
            this.cacheEnabled = false;
        }

        new RequestThread(this).start();
    }

    final void dispatchError(String message) {
        this.onError(message);
        if (this.callback != null) {
            // Failure goes out as message 1, the same code dispatchSuccess uses when result is
            // null.
            this.handler.sendEmptyMessage(1);
        }
    }

    final void saveCache(byte[] bytes) {
        if (bytes == null) {
            this.deleteCache();
        }
        else if (bytes.length <= 30) {
            // Bodies of 30 bytes or fewer are not cached: a 30-byte body deletes the cache, while
            // a 31-byte body produces a 39-byte file.
            this.deleteCache();
        }
        else {
            File dir = new File(AppConfig.cacheDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(AppConfig.cacheDir + this.cacheFileName);
            // Removing the old file matters because the stream below opens in append mode, which
            // would otherwise add a second record after the first.
            file.delete();
            FileOutputStream stream = null;
            try {
                file.createNewFile();
                stream = new FileOutputStream(file, true);
                long now = System.currentTimeMillis();
                // This matches the layout loadCache expects: 8 header bytes holding the save time,
                // followed by the body.
                ByteBuffer buffer = ByteBuffer.allocate(bytes.length + 8);
                buffer.put(FontDownloadTask.longToBytes(now));
                buffer.put(bytes);
                stream.write(buffer.array());
                stream.flush();
            }
            catch(Exception e) {
                this.deleteCache();
                e.printStackTrace();
            }
            finally {
                FontDownloadTask.closeQuietly(stream);
            }
        }
    }

    final void deleteCache() {
        // deleteOnExit only schedules removal for when the JVM exits, so loadCache can still find
        // and read the file until then.
        new File(AppConfig.cacheDir + this.cacheFileName).deleteOnExit();
    }
}
