package com.bralerix.utils;

import android.content.Context;
import android.os.Handler;

import com.bralerix.account.HttpUtils;
import com.bralerix.download.log.DebugLog;
import com.bralerix.model.gif.GifData;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a GIF list for a grid: GETs url with the params in its query on a worker thread, parses the JSON answer
 * into the model class and hands it to the grid on the handler's thread.
 */
public final class GifLoader {
    private static GifLoader instance;

    /**
     * Up to three requests run at once, so answers can arrive out of order; url and key tell the
     * grid which request an answer belongs to.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    private GifLoader() {
    }

    public static synchronized GifLoader getInstance() {
        if (instance == null) {
            instance = new GifLoader();
        }
        return instance;
    }

    /**
     * key names the request to the grid (the search word, or "Hot" for trending). An answer whose data list is
     * missing or empty, and a failed request, reset the grid.
     */
    public void load(final Handler handler, final Context context, final GridLoadListener listener,
            final Class<?> model, final String url, final String key, final Map<String, String> params) {
        // Runs on the calling thread, so load must be called on the main thread to keep the
        // listener's main-thread contract.
        listener.showLoading(key);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object data = null;
                try {
                    String json = HttpUtils.requestData(context, url, params);
                    // Gson returns null for an empty answer; a parse or network error is caught
                    // below, so both cases end with a reset.
                    data = new Gson().fromJson(json, model);
                } catch (Exception e) {
                    DebugLog.error(e);
                }
                final Object result = hasItems(data) ? data : null;
                // The result is posted back so that the listener runs on the handler's thread, not
                // the worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            listener.onDataReset();
                        } else {
                            listener.onGifsLoaded(url, key, result, null);
                        }
                    }
                });
            }
        });
    }

    /** True when there is something to show: a GifData answer needs entries in its data list. */
    private static boolean hasItems(Object data) {
        // Other model classes count as having items whenever they parsed to a non-null value.
        if (data instanceof GifData) {
            List<GifData.DataEntity> list = ((GifData) data).getData();
            return list != null && !list.isEmpty();
        }
        return data != null;
    }
}
