/*
 * Stores and reads JSON snapshots of server responses in FenravioApi's SharedPreferences under a
 * key the caller builds. save serializes with the shared Gson, and getFromCache parses with the
 * shared converter, returning null for a missing, empty or unparseable entry.
 */
package com.fenravio.library.api;

import android.text.TextUtils;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedString;

class PrefsCache<T> {

    final FenravioApi api;

    PrefsCache(FenravioApi api) {
        this.api = api;
    }

    final T getFromCache(String key, Class<T> serverResponseClass) {
        T result = null;
        String value = api.prefs.getString(key, null);
        if (!TextUtils.isEmpty(value)) {
            TypedString typedString = new TypedString(value);
            try {
                result = (T) api.gsonConverter.fromBody(typedString, serverResponseClass);
            } catch (ConversionException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    final void save(String key, T obj) {
        String value = api.gson.toJson(obj);
        // An empty key or empty JSON skips the write and leaves any older entry in place.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            api.prefs.edit().putString(key, value).apply();
        }
    }
}
