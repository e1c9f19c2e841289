package com.zendanex.adsdk.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public final class HttpPoster {
    /**
     * Posts raw bytes and returns the HTTP status, or -1 for bad input or any I/O failure.
     */
    public static int post(String url, String duid, String query, byte[] data) {
        if ((url == null) || (data == null)) {
            return -1;
        }

        if (url.isEmpty()) {
            return -1;
        }

        // An array length always fits in an int, so this check never rejects anything.
        if ((data.length > 2147483647L) || (data.length < -2147483648L)) {
            return -1;
        }


        DataOutputStream httpOutputStream = null;
        BufferedReader bufferedReader = null;

        // query and duid are appended as they are, without URL encoding.
        String reportUrl = url + "?" + query + "&" + "duid" + "=" + duid;

        int responseCode = -1;

        try {
            URL URL = new URL(reportUrl);

            HttpURLConnection conn = (HttpURLConnection) URL.openConnection();
            // Only a read timeout is set; connecting uses the platform default.
            conn.setReadTimeout(15000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Charsert", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/octet-stream");

            httpOutputStream = new DataOutputStream(conn.getOutputStream());
            httpOutputStream.write(data);
            httpOutputStream.flush();

            // The status is read before the body, so a non-2xx response makes getInputStream throw
            // and the method returns -1 rather than that status.
            responseCode = conn.getResponseCode();

            bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String response = "";

            String line;
            // The response text is read to the end but not used.
            while ((line = bufferedReader.readLine()) != null) {
                response += line;
            }

            httpOutputStream.close();
            // disconnect is skipped when an exception is thrown earlier.
            conn.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            responseCode = -1;
        } catch (ProtocolException e) {
            e.printStackTrace();
            responseCode = -1;
        } catch (IOException e) {
            e.printStackTrace();
            responseCode = -1;
        } finally {
            try {
                if (httpOutputStream != null) {
                    httpOutputStream.close();
                }
                if (bufferedReader != null)
                    bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return responseCode;
    }
}
