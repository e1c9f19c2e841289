/*
 * Fetches a font list from a given URL and parses the response's data field into Font objects.
 * Each font is tagged with language "cn" and with the language field as its category, and the list
 * is then stored in result. Each instance names its cache file from its URL and keeps the 24-hour
 * expiry.
 */
package com.torberio.fontsdk.request;

import android.content.Context;

import com.torberio.download.FontDownloadTask;
import com.torberio.fontsdk.FontStatLogger;
import com.torberio.fontsdk.bean.Font;

import java.util.List;

import org.json.JSONObject;

public final class FontListRequest extends BaseRequest {
    private String language;

    public FontListRequest(Context context, String url) {
        super();
        this.language = "";
        this.context = context;
        this.url = url;
        // The cache file is named from FontDownloadTask.md5 of the URL plus a fixed suffix,
        // replacing the base default of catch.dat.
        this.cacheFileName = FontDownloadTask.md5(url) + "fontlist.dat";
        this.cacheExpiry = 86400000;
    }

    @Override
    public final void onError(String message) {
        FontStatLogger.logFontList(this.context, "2");
        this.errorMessage = message;
    }

    @Override
    public final void onSuccess(byte[] bytes) {
        try {
            List fonts = FontDownloadTask.parseFontList(new JSONObject(new String(bytes, "UTF-8")).getString("data"));
            FontStatLogger.logFontList(this.context, "1");
            if (fonts.size() != 0) {
                int i = 0;
                while (i < fonts.size()) {
                    ((Font)fonts.get(i)).setLanguage("cn");
                    ((Font)fonts.get(i)).setCategory(this.language);
                    ++i;
                }
            }
            else {
                this.result = null;
                this.deleteCache();
            }

            // result ends as the parsed list even when that list is empty, so an empty list still
            // reaches the callback as a success.
            this.result = fonts;
        }
        catch(Exception e) {
            // On a parse failure result stays unset and the cache is marked for deletion, so the
            // callback receives onFailure.
            this.deleteCache();
            this.onError(e.toString());
            e.printStackTrace();
        }
    }

    public final void setLanguage(String language) {
        this.language = language;
    }
}
