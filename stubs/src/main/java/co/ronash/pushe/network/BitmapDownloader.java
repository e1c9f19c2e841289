// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): downloads and decodes an image; null on any failure.
package co.ronash.pushe.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import co.ronash.pushe.log.Logger;

public class BitmapDownloader {
    public Bitmap download(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != 200) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger.warn("Downloading image failed: " + url, e);
            return null;
        }
    }
}
