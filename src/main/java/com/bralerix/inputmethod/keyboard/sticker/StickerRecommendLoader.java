/*
 * Builds the list of sticker packs on a background thread and hands it to one of two targets.
 * Entries come from the local collection plus the recommended packs from JSON, which is read from
 * the cache file first and from the bundled asset if the cache is empty. With an
 * OnlineStickerView, it shows a loading panel first, then fills the view's grid and appends a
 * placeholder cell with id -1. With a StickerOnlineAdapter, it only passes the list to that
 * adapter. doInBackground must finish before onPostExecute reads entries; AsyncTask guarantees
 * this order.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.bralerix.download.DownloadManager;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.bralerix.utils.CacheDirs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the sticker grid from cached or bundled JSON, off the UI thread; or fills the main screen's sticker page
 * with the same packs.
 */
final class StickerRecommendLoader extends AsyncTask {
    /**
     * Written on the background thread in doInBackground and read on the UI thread in
     * onPostExecute.
     */
    List<StickerOnLineEntry> entries;
    final OnlineStickerView stickerView;
    private final Context context;
    private final StickerOnlineAdapter adapter;

    private StickerRecommendLoader(final OnlineStickerView onlineStickerView) {
        this.stickerView = onlineStickerView;
        this.context = onlineStickerView.context;
        this.adapter = null;
    }

    StickerRecommendLoader(StickerOnlineAdapter adapter) {
        this.stickerView = null;
        this.context = adapter.context;
        this.adapter = adapter;
    }

    /**
     * Only delegates to the private constructor; the byte argument is ignored.
     */
    StickerRecommendLoader(OnlineStickerView onlineStickerView, byte b) {
        this(onlineStickerView);
    }

    /**
     * Copies the asset in 10240-byte chunks into memory and decodes it with the platform default
     * charset. An IOException yields null, which parseStickers turns into an empty list.
     */
    private String readAssetJson() {
        try {
            final InputStream open = context.getAssets().open("sticker_recommend_json");
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final byte[] b = new byte[10240];
            while (true) {
                final int read = open.read(b);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(b, 0, read);
            }
            return byteArrayOutputStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Local stickers come first, followed by JSON entries whose is_recommend is 1 and which are
     * not already in the list according to StickerOnLineEntry.equals. If the string is empty or
     * null, the result is empty and contains no local stickers either. A JSONException, for
     * example from an item without previewImgs, ends the loop: the list keeps the local stickers
     * and the items added before the bad one.
     */
    private static List<StickerOnLineEntry> parseStickers(final String s) {
        final LinkedList<StickerOnLineEntry> list = new LinkedList<StickerOnLineEntry>();
        List<StickerOnLineEntry> localStickerList = StickerCollection.getInstance().loadStickers();
        if (!TextUtils.isEmpty(s)) {
            try {
                final JSONArray jsonArray = new JSONObject(s).getJSONObject("data").getJSONArray("stickerList");
                list.addAll(localStickerList);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final StickerOnLineEntry e = new StickerOnLineEntry();
                    final JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    e.id = jsonObject.optInt("id", 0);
                    e.stickerName = jsonObject.optString("name", "");
                    e.stickerAuthor = jsonObject.optString("author", "");
                    e.stickerSize = jsonObject.optString("size", "");
                    e.stickerDesc = jsonObject.optString("desc", "");
                    e.stickerIcon = jsonObject.optString("icon", "");
                    e.stickerDownloadUrl = jsonObject.optString("package", "");
                    final int optInt = jsonObject.optInt("is_recommend", 0);
                    final JSONArray jsonArray2 = jsonObject.getJSONArray("previewImgs");
                    e.preImgs = new ArrayList<String>();
                    for (int j = 0; j < jsonArray2.length(); ++j) {
                        e.preImgs.add(jsonArray2.getString(j));
                    }
                    if (!list.contains(e) && optInt == 1) {
                        list.add(e);
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        return list;
    }

    @Override
    protected final Object doInBackground(final Object[] array) {
        String jsonString = CacheDirs.readCachedFile(context, "sticker_recommend_json");
        if (TextUtils.isEmpty(jsonString)) {
            jsonString = readAssetJson();
        }
        entries = parseStickers(jsonString);
        for (StickerOnLineEntry stickerOnLineEntry : entries) {
            // Any entry whose URL already has a download task gets status 2, so a tap on it
            // cancels instead of starting a second download.
            if (null != stickerOnLineEntry && null != DownloadManager.getInstance().findByUrl(stickerOnLineEntry.stickerDownloadUrl)) {
                stickerOnLineEntry.status = 2;
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(final Object o) {
        // In adapter mode the result goes straight to the adapter; no placeholder is added and no
        // view is touched.
        if (adapter != null) {
            adapter.setStickers(entries);
            adapter.notifyDataSetChanged();
            return;
        }
        // This id -1 entry is the cell StickerClickListener treats as "open the sticker page".
        // Because it is added last, it always appears after the packs.
        final StickerOnLineEntry stickerOnLineEntry = new StickerOnLineEntry();
        stickerOnLineEntry.id = -1;
        entries.add(stickerOnLineEntry);
        final OnlineStickerAdapter onlineStickerAdapter = new OnlineStickerAdapter(stickerView);
        onlineStickerAdapter.setClickListener(new StickerClickListener(stickerView));
        onlineStickerAdapter.setEntries(entries);
        stickerView.gridView.setAdapter(onlineStickerAdapter);
        stickerView.gridView.setVisibility(View.VISIBLE);
        stickerView.loadingContainer.setVisibility(View.GONE);
    }

    @Override
    protected final void onPreExecute() {
        // In adapter mode stickerView is null, so the view setup must be skipped.
        if (adapter != null) {
            return;
        }
        stickerView.gridView.setVisibility(View.GONE);
        stickerView.loadingContainer.setVisibility(View.VISIBLE);
        stickerView.bottomLayout.setVisibility(View.VISIBLE);
        stickerView.emptyImage.setVisibility(View.GONE);
    }
}
