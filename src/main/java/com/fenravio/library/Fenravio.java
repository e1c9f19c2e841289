package com.fenravio.library;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenravio.library.api.FenravioApi;

import java.util.UUID;

/**
 * Entry point of the sticker SDK: the app's domain on the sticker server and this install's user
 * id. init also sets up the API client.
 */
public final class Fenravio {
    private static Fenravio sInstance;
    private final String domain;
    private final String user;

    private Fenravio(String domain, String user) {
        this.domain = domain;
        this.user = user;
    }

    /**
     * The domain is the app's package name; the user id is made once per install and kept in the
     * SDK's own preferences.
     */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("fenravio", Context.MODE_PRIVATE);
        String user = prefs.getString("user", null);
        if (user == null) {
            user = UUID.randomUUID().toString();
            // apply writes in the background; the id is used from memory right away.
            prefs.edit().putString("user", user).apply();
        }
        // Calling init again replaces the instance but keeps the stored user id.
        sInstance = new Fenravio(context.getPackageName(), user);
        FenravioApi.init(context);
    }

    public static Fenravio get() {
        if (sInstance == null) {
            // Any use before init fails here instead of later with a missing domain or user.
            throw new NullPointerException("Did you call Fenravio.init before ?");
        }
        return sInstance;
    }

    public String getDomain() {
        return domain;
    }

    public String getUser() {
        return user;
    }
}
