package com.bralerix.account;

import android.content.Context;

import com.bralerix.http.DownloadListener;
import com.bralerix.utils.CacheDirs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The app's plain HTTP calls: form posts to the account servers, GETs of JSON data and blocking
 * file downloads with progress.
 */
public final class HttpUtils {
    /**
     * Both are in milliseconds: 15 s to connect, 30 s for each read call.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private HttpUtils() {
    }

    /**
     * POSTs the params as a form and returns the response body. The values are sent as given:
     * the callers encode the ones that need it.
     */
    public static String post(Context context, String url, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        // params must not be null. Keys are sent as given, like the values.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // A null value is sent as "key=" with nothing after it.
            body.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        // The reply is always decoded as UTF-8, whatever charset the server names.
        return new String(request(url, "POST", body.toString()), "UTF-8");
    }

    /**
     * POSTs a ready form body; true when the server answers 200.
     */
    public static boolean postForm(Context context, String url, String formBody) throws IOException {
        HttpURLConnection conn = open(url);
        try {
            send(conn, "POST", formBody);
            int code = conn.getResponseCode();
            // The body is read only on a 200. Any other status returns false rather than throwing,
            // but I/O failures still throw.
            if (code == HttpURLConnection.HTTP_OK) {
                readAll(conn.getInputStream());
            }
            return code == HttpURLConnection.HTTP_OK;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * GETs url with the params (URL-encoded) in its query and returns the body as text.
     */
    public static String requestData(Context context, String url, Map<String, String> params) throws IOException {
        StringBuilder full = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            // If url already has a query, the params are joined with '&'. "a?x=1" with {y:"2"}
            // gives "a?x=1&y=2".
            char sep = url.indexOf('?') < 0 ? '?' : '&';
            for (Map.Entry<String, String> entry : params.entrySet()) {
                full.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                // A null value still sends its key, as "key=".
                if (entry.getValue() != null) {
                    full.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                sep = '&';
            }
        }
        return new String(request(full.toString(), "GET", null), "UTF-8");
    }

    /**
     * GETs url and returns the body; any answer but 200 is an IOException.
     */
    public static byte[] get(String url) throws IOException {
        return request(url, "GET", null);
    }

    public static byte[] fetch(String url) throws IOException {
        return get(url);
    }

    /**
     * Downloads url to savePath, blocking. The body goes to savePath + ".tmp" first and is renamed
     * when complete, so savePath exists only as a whole file. Progress is reported in percent
     * when the server sends a length.
     */
    public static void download(String savePath, String url, DownloadListener listener) {
        File target = new File(savePath);
        File temp = new File(savePath + ".tmp");
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            File dir = target.getParentFile();
            // The mkdirs result is not checked; a folder that cannot be made fails later, when
            // temp is opened.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            conn = open(url);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // This is -1 when the length is unknown, and no progress is reported then.
            long total = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0 && listener != null) {
                    // Computed in long so done * 100 cannot overflow. For example, 4096 of 8192
                    // bytes gives 50.
                    int percent = (int) (done * 100 / total);
                    // Each percent is sent once, and 100 is never sent; onComplete marks the end.
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        listener.onProgress(percent);
                    }
                }
            }
            // Closed before the rename so every byte is on disk first. Setting out to null keeps
            // finally from closing it again.
            out.close();
            out = null;
            // How File.renameTo treats an existing target depends on the platform, so the target
            // is deleted first.
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
            if (listener != null) {
                listener.onComplete();
            }
        } catch (Exception e) {
            temp.delete();
            if (listener != null) {
                listener.onError(e);
            }
        } finally {
            // After a success out is already null, so this closes it only on a failed path.
            CacheDirs.close(out);
            CacheDirs.close(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static void downloadToFile(String savePath, String url, DownloadListener listener) {
        download(savePath, url, listener);
    }

    private static byte[] request(String url, String method, String body) throws IOException {
        HttpURLConnection conn = open(url);
        try {
            send(conn, method, body);
            int code = conn.getResponseCode();
            // Any other status is an error, even a 204 with no body.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            return readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        // A non-HTTP URL such as file: fails here with a ClassCastException.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        return conn;
    }

    private static void send(HttpURLConnection conn, String method, String body) throws IOException {
        // The method must be set before the output stream is opened.
        conn.setRequestMethod(method);
        // A null body sends no request body and no Content-Type.
        if (body != null) {
            byte[] bytes = body.getBytes("UTF-8");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The length counts UTF-8 bytes, not chars: "é" counts as 2.
            conn.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
        }
    }

    /**
     * The stream is closed on every path, even when a read fails.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
