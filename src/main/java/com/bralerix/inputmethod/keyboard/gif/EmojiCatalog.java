/*
 * Holds the list of GIF categories, cached as JSON in the "emoji_cata" shared preferences along
 * with a save time, server time and error count. loadCatalog builds one shared instance from
 * preferences on its first call and reuses it afterwards. getCatalog wraps loadCatalog and
 * substitutes six built-in categories when the list is empty. saveCatalog writes the fields back
 * in the same key/url/text JSON shape that parseCategories reads.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DebugLog;
import com.bralerix.model.gif.Data;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class EmojiCatalog {
    /**
     * Process-wide cached instance, created once by loadCatalog.
     */
    static EmojiCatalog instance;
    List<Data> categories;
    long saveTime;
    long serverTime;
    /**
     * Stored under "errCnt"; this class only restores and saves it.
     */
    int errorCount;
    private EmojiCatalog()
    {
    }

    /**
     * Turns a JSON array of {key, url, text} objects into Data entries. An entry missing a field
     * is logged and skipped, while input that is not a JSON array makes the result null. For
     * example, [{"key":"Hi","url":"u","text":"Hi"},{"key":"Bye"}] yields one entry.
     */
    public static List<Data> parseCategories(String json)
    {
        List<Data> list;
        try
        {
            list = new LinkedList<Data>();
            JSONArray jSONArray = new JSONArray(json);
            for (int i = 0; i < jSONArray.length(); ++i)
            {
                try
                {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String key = jSONObject.getString("key");
                    Data data = new Data(key);
                    data.gifUrl = jSONObject.getString("url");
                    data.displayString = jSONObject.getString("text");
                    list.add(data);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    DebugLog.logError(e);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            DebugLog.logError(e);
            list = null;
        }
        return list;
    }

    public static EmojiCatalog getCatalog()
    {
        EmojiCatalog catalog = EmojiCatalog.loadCatalog();
        // Nothing stored yet: fall back to a built-in set of categories
        if (catalog.categories == null || catalog.categories.size() == 0)
        {
            // The fallback is a new, unshared object, and the cached instance keeps its empty
            // list, so the defaults are rebuilt on every call until categories are stored.
            catalog = new EmojiCatalog();
            catalog.categories = new LinkedList<>();
            Data category = new Data("Hi");
            category.gifUrl = "https://media.giphy.com/media/4VlbCwmZlV2U0/200.gif";
            catalog.categories.add(category);
            category = new Data("Love You");
            category.gifUrl = "https://media.giphy.com/media/ZOln4JxCoZay4/200.gif";
            catalog.categories.add(category);
            category = new Data("Yeah");
            category.gifUrl = "https://media.giphy.com/media/cWW49jyU0RzO0/200.gif";
            catalog.categories.add(category);
            category = new Data("Why");
            category.gifUrl = "https://media.giphy.com/media/NWHbIGeXhaeVq/200.gif";
            catalog.categories.add(category);
            category = new Data("Kisses");
            category.gifUrl = "https://media.giphy.com/media/3o85xGo2aZrNCDAYbm/200.gif";
            catalog.categories.add(category);
            category = new Data("Excited");
            category.gifUrl = "https://media.giphy.com/media/12UlfHpF05ielO/200.gif";
            catalog.categories.add(category);
        }

        return catalog;
    }

    /**
     * Reads preferences only while instance is null, so later calls return the same object without
     * reading again.
     */
    public static EmojiCatalog loadCatalog()
    {
        if (EmojiCatalog.instance == null) {
            SharedPreferences sharedPreferences = IMEApplication.getInstance().getSharedPreferences("emoji_cata", 0);
            EmojiCatalog.instance = new EmojiCatalog();
            EmojiCatalog.instance.serverTime = sharedPreferences.getLong("serverTime", 0L);
            EmojiCatalog.instance.errorCount = sharedPreferences.getInt("errCnt", 0);
            EmojiCatalog.instance.saveTime = sharedPreferences.getLong("saveTime", 0L);
            String json = sharedPreferences.getString("json", null);
            // Missing or empty JSON leaves categories null until ensureCategories replaces it with
            // an empty list.
            if (!TextUtils.isEmpty(json)) {
                try {
                    EmojiCatalog.instance.categories = EmojiCatalog.parseCategories(json);
                } catch(Exception e) {
                    DebugLog.logError(e);
                }
            }
        }
        // Runs on every call, so the returned instance has a non-null list even when the stored
        // JSON was missing or unparsable.
        EmojiCatalog.instance.ensureCategories();
        DebugLog.log("Get Emoji Cata: " + EmojiCatalog.instance.categories.size());
        return EmojiCatalog.instance;
    }

    /**
     * Serializes the categories in the shape parseCategories reads.
     */
    final void saveCatalog() {
        this.ensureCategories();
        try {
            SharedPreferences httpCache = IMEApplication.getInstance().getSharedPreferences("emoji_cata", 0);
            JSONArray catas = new JSONArray();
            if (this.categories != null) {
                for (Data obj : this.categories) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("key", obj.categoryKeyword);
                    jsonObject.put("url", obj.gifUrl);
                    // Writes the keyword as the text when displayString is empty, so
                    // parseCategories finds a "text" value on reload.
                    jsonObject.put("text", TextUtils.isEmpty(obj.displayString) ? obj.categoryKeyword : obj.displayString);
                    catas.put(jsonObject);
                }
            }

            SharedPreferences.Editor editor = httpCache.edit();
            editor.putLong("saveTime", saveTime);
            editor.putLong("serverTime", serverTime);
            editor.putString("json", catas.toString());
            editor.putInt("errCnt", errorCount);
            // apply() commits the edit in the background without blocking the caller.
            editor.apply();
        } catch(Exception e) {
            DebugLog.logError(e);
        }
    }

    /**
     * Replaces a null list with an empty one, so callers can call size() and iterate without null
     * checks.
     */
    final void ensureCategories()
    {
        if (this.categories == null) {
            this.categories = new LinkedList<>();
        }
    }
}
