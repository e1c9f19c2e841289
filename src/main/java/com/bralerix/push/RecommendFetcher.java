/*
 * Fetches two lists of recommendation items at most once per 24 hours, keeps them in
 * RecommendCache, and writes that cache as JSON under "sRecommFile". Failures move reqTime back so
 * a retry comes after two hours per consecutive error, up to 24 hours. getCachedRecommends serves
 * readers with copies of the cached lists. It drops entries whose package is installed and narrows
 * the first list to a single pick.
 */
package com.bralerix.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.util.Pair;

import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DebugLog;
import com.bralerix.account.HttpUtils;
import com.bralerix.utils.AppInfoUtils;
import com.bralerix.utils.CacheDirs;
import com.bralerix.utils.DeviceIdUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendFetcher implements Runnable {

    private static RecommendFetcher instance;

    private RecommendFetcher() {
    }

    public static RecommendFetcher getInstance() {
        if (instance == null)
            instance = new RecommendFetcher();
        return instance;
    }

    /**
     * Sends the same device fields as the push request, without the message id, inactivity or push
     * switch.
     */
    private static String buildRequestUrl() {

        String package_name, device_id, country, lang;
        int app_version_code;

        Context context = IMEApplication.getInstance();
        PackageManager pm = context.getPackageManager();
        package_name = context.getPackageName();
        app_version_code = 0;
        try {
            app_version_code = pm.getPackageInfo(package_name, 0)
                    .versionCode;
        } catch (Exception e) {
        }
        country = AppInfoUtils.getCountry(context);
        device_id = DeviceIdUtils.getDeviceId(context);
        lang = AppInfoUtils.getLanguage();

        return String.format(
                "http://recommend.service.example/Recommendtheme/v2recommend?" +
                        "package_name=%s&" +
                        "device_id=%s&" +
                        "country=%s&" +
                        "lang=%s&" +
                        "version=%d",
                package_name,
                device_id,
                country,
                lang,
                app_version_code
        );
    }

    @Override
    public void run() {
        RecommendCache cache = RecommendCache.getInstance();

        long now;

        try {

            // A reqTime later than now, as after a clock change, lets the request go ahead;
            // otherwise run returns without rewriting the cache file.
            now = System.currentTimeMillis();

            // limit: 1 request every 24 hours
            if (cache.reqTime < now && now - cache.reqTime < 1000 * 3600 * 24) {
                DebugLog.log("no need to get data");
                return;
            }

            String url = buildRequestUrl();
            // The body is decoded with the platform default charset.
            String response = new String(HttpUtils.fetch(url));

            DebugLog.log(url + " -> " + response);

            Pair<List<RecommendItem>, List<RecommendItem>> pair = parseResponse(response);
            // A null result, such as a nonzero error_code, is turned into a JSONException so it
            // adds to errCount like a parse failure.
            if (pair == null)
                throw new JSONException("");

            // The cached lists are replaced only after a successful parse, so a failed run keeps
            // the previous ones.
            cache.firstList = pair.first;
            cache.secondList = pair.second;

            cache.errCount = 0;
            cache.reqTime = System.currentTimeMillis();
        } catch (Exception e) {
            DebugLog.logException(e);
            if (e instanceof HttpException
                    || e instanceof IOException
                    || e instanceof JSONException
                    ) {
                cache.errCount++;
                if (cache.errCount > 20)
                    cache.errCount = 20;
            } else {
                cache.errCount = 1;
            }
        }

        // delay hours for error
        if (cache.errCount != 0) {
            // With errCount 1 the delay is 2 hours, so reqTime becomes now - 22 hours and the next
            // request is allowed after 2 hours.
            long delayTime = 1000 * 3600 * 2 * cache.errCount;
            if (delayTime > 24 * 1000 * 3600)
                delayTime = 24 * 1000 * 3600;

            DebugLog.log("delay hours for error: " + 24
                    * delayTime / (1000 * 3600 * 24));
            cache.reqTime = System.currentTimeMillis()
                    - (1000 * 3600 * 24 - delayTime);
        }

        // Missing lists are replaced with empty ones before the cache is written.
        if (cache.firstList == null)
            cache.firstList = new LinkedList<RecommendItem>();
        if (cache.secondList == null)
            cache.secondList = new LinkedList<RecommendItem>();

        // Reached on every run that passes the 24-hour limit, whether it succeeded or failed.
        CacheDirs.writeObject("sRecommFile", cache.toJson().toString());
    }

    /**
     * Expects error_code 0 and the arrays data.first and data.second. Any missing key, any
     * failure, or a type outside 1 to 3 makes the whole response null rather than a partial
     * result.
     */
    private static Pair<List<RecommendItem>, List<RecommendItem>> parseResponse(
            String response) {
        try {
            JSONObject root = new JSONObject(response);
            int err;
            if ((err = root.getInt("error_code")) != 0) {
                DebugLog.log("bad err code " + err);
                return null;
            }
            JSONObject data = root.getJSONObject("data");
            JSONArray jarr1 = data.getJSONArray("first");
            JSONArray jarr2 = data.getJSONArray("second");
            List[] lists = new List[2];
            {
                JSONArray[] jarrs = new JSONArray[]{jarr1, jarr2};
                int outIdx = 0;
                for (JSONArray arr : jarrs) {
                    lists[outIdx] = new LinkedList<RecommendItem>();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        RecommendItem rit = new RecommendItem();
                        lists[outIdx].add(rit);
                        rit.iconUrl = obj.getString("icon");
                        // type is one-based in declaration order: 1 is recomm, 2 is cata and 3 is
                        // theme; 4 throws and fails the parse.
                        rit.type = RecommendType.values()[obj.getInt("type") - 1];
                        // For cata items pkgName holds the category name; recomm items get an
                        // empty one.
                        if (rit.type == RecommendType.theme) {
                            rit.pkgName = obj.getString("themePkgName");
                        } else if (rit.type == RecommendType.cata) {
                            rit.pkgName = obj.getString("categoryName");
                        } else {
                            rit.pkgName = "";
                        }
                    }
                    outIdx++;
                }
            }
            return new Pair<List<RecommendItem>, List<RecommendItem>>(
                    lists[0], lists[1]);
        } catch (Exception e) {
            DebugLog.logException(e);
            return null;
        }
    }

    /**
     * Removes cata and theme items whose pkgName resolves to an installed package. A failed lookup
     * throws and is ignored, so unknown names are kept.
     */
    private static void filterInstalled(List<RecommendItem> list) {
        if (!list.isEmpty()) {
            PackageManager pm = IMEApplication.getInstance().getPackageManager();

            for (Iterator<RecommendItem> itr = list.iterator(); itr.hasNext(); ) {
                RecommendItem rit = itr.next();
                if (rit.pkgName != null) {
                    if (rit.type == RecommendType.cata
                            || rit.type == RecommendType.theme) {
                        try {
                            if (pm.getPackageInfo(
                                    rit.pkgName,
                                    PackageManager.GET_GIDS) != null)
                                itr.remove();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Works on copies, so the filtering does not change the cache. If firstList is null, addAll
     * throws before either copy is filled and both stay empty.
     */
    public static Pair<List<RecommendItem>, List<RecommendItem>> getCachedRecommends() {
        List<RecommendItem> list1 = new LinkedList<RecommendItem>();
        List<RecommendItem> list2 = new LinkedList<RecommendItem>();

        RecommendCache cache = RecommendCache.getInstance();

        try {
            list1.addAll(cache.firstList);
            list2.addAll(cache.secondList);
        } catch (Exception e) {
        }

        filterInstalled(list1);
        filterInstalled(list2);

        // Picks one item by current ms modulo size; with three items and a time ending in 7 this
        // gives index 1. If the list is empty, a placeholder recomm item with an empty pkgName and
        // no icon is used. The second list is returned whole.
        if (!list1.isEmpty()) {
            int size = list1.size();
            RecommendItem rit = list1.get((int) (System
                    .currentTimeMillis() % size));
            list1.clear();
            list1.add(rit);
        } else {
            RecommendItem rit = new RecommendItem();
            rit.type = RecommendType.recomm;
            list1.add(rit);
        }

        return new Pair<List<RecommendItem>, List<RecommendItem>>(
                list1, list2);
    }

}
