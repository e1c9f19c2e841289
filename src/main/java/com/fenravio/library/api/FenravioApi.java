/*
 * Client for the sticker server that builds a Retrofit service over OkHttp and exposes
 * asynchronous calls reporting through Callback. A single instance is kept statically, and init
 * must run before get. Read methods first answer from a JSON copy in SharedPreferences when one
 * exists, then fetch from the server, save the reply, and pass it on only if nothing was cached.
 * Write methods send the change and, once the server accepts it, patch the cached copy under the
 * same key so later reads see it. The domain and user for every request and cache key come from
 * Fenravio.get().
 */
package com.fenravio.library.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.fenravio.library.Fenravio;
import com.fenravio.library.api.model.AddUserPack;
import com.fenravio.library.api.model.AddUserRecent;
import com.fenravio.library.api.model.Pack;
import com.fenravio.library.api.model.Sticker;
import com.fenravio.library.api.model.StickerPacks;
import com.fenravio.library.api.model.Stickers;
import com.fenravio.library.api.model.UserPack;
import com.fenravio.library.api.model.UserStickerPack;
import com.fenravio.library.api.model.UserStickerPacks;
import com.fenravio.library.recommendation.RecommendationListener;
import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class FenravioApi {


    /**
     * Base for every request and also the prefix of every cache key, so the keys mirror the
     * request paths.
     */
    private static final String endpoint = "http://stickers.example/api";

    /**
     * Shared with PrefsCache, which uses it to turn response objects into JSON for storage.
     */
    final Gson gson = new Gson();
    /**
     * Wraps the same Gson; PrefsCache uses it to parse stored JSON back into response classes.
     */
    GsonConverter gsonConverter = new GsonConverter(gson);
    /**
     * The app's default SharedPreferences, which hold the cached responses as JSON strings.
     */
    final SharedPreferences prefs;
    private final FenravioService service;
    private static FenravioApi sInstance;

    /**
     * Creates the singleton API client.
     *
     * @param context Any context used to access the Android infrastructure.
     */
    public static void init(Context context) {
        // Each call builds a new client and replaces any previous instance.
        sInstance = new FenravioApi(context);
    }

    /**
     * Gets the singleton instance of the API client.
     *
     * @return The FenravioApi object.
     */
    public static FenravioApi get() {
        // Fails fast with NullPointerException when init has not run yet.
        if (sInstance == null) {
            throw new NullPointerException("Did you call Fenravio.init before ?");
        }
        return sInstance;
    }

    /**
     * Loads the prefs first, then builds the OkHttp client with its disk cache and a Retrofit
     * adapter on the fixed endpoint.
     */
    private FenravioApi(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        OkHttpClient okHttpClient = new OkHttpClient();

        try {
            // 10 * 1024 * 1024 = 10485760 bytes of HTTP cache in the app cache directory; if
            // creating it throws, the client runs without one.
            okHttpClient.setCache(new Cache(context.getCacheDir(),10 * 1024 * 1024));
        } catch (Exception e) {
        }

        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setEndpoint(endpoint);
        builder.setClient(new OkClient(okHttpClient));
        builder.setLogLevel(RestAdapter.LogLevel.NONE);

        RestAdapter adapter = builder.build();
        // Retrofit generates the FenravioService implementation, and every network call goes
        // through it.
        service = adapter.create(FenravioService.class);
    }

    /**
     * Cache-then-network: when the recent list is cached, callback.success fires with it before
     * this method returns, and the server reply only refreshes the cache; when nothing is cached,
     * only the server reply is delivered. For example, the first call on empty prefs delivers the
     * server list, and a second call delivers that stored list at once.
     */
    public void getRecent(final Callback<List<Sticker>> callback) {
        final PrefsCache<Stickers> prefsCache = new PrefsCache<>(this);
        // For domain d and user u the key is the endpoint followed by /d/users/u/stickers/recent,
        // the same path the request uses.
        final String key = endpoint + "/" + Fenravio.get().getDomain() + "/users/" + Fenravio.get().getUser() + "/stickers/recent";
        final Stickers cached = prefsCache.getFromCache(key, Stickers.class);
        // A null callback is allowed; results are then only cached.
        if (cached != null && callback != null) {
            callback.success(cached.stickers);
        }

        service.getRecent(Fenravio.get().getDomain(),Fenravio.get().getUser(), new retrofit.Callback<Stickers>() {
            @Override
            public void failure(RetrofitError error) {
                if (callback != null) {
                    // Wraps the Retrofit error so callers see a RuntimeException; when cached data
                    // existed, this can follow an earlier success.
                    callback.failure(new RuntimeException(error.getMessage(), error));
                }
            }

            @Override
            public void success(Stickers serverStickers, Response response) {
                // Saved even when not delivered, so the next call answers with this newer data.
                prefsCache.save(key, serverStickers);
                if (cached == null && callback != null) {
                    callback.success(serverStickers.stickers);
                }
            }
        });
    }

    /**
     * Posts the sticker to the user's recent list; on success it updates the cached recent list
     * rather than fetching a fresh copy.
     */
    public void addStickerToRecent(Sticker sticker, final Callback<List<Sticker>> callback) {
        AddUserRecent addUserRecent = new AddUserRecent();
        addUserRecent.sticker = sticker;
        service.addStickerInRecent(Fenravio.get().getDomain(),Fenravio.get().getUser(), addUserRecent, new retrofit.Callback<AddUserRecent>() {
            @Override
            public void failure(RetrofitError error) {
                if ( callback != null ) callback.failure(new RuntimeException(error.getMessage(), error));
            }
            @Override
            public void success(AddUserRecent s, Response response) {
                // The cache is read here, when the server replies, not before the request.
                PrefsCache<Stickers> prefsCache = new PrefsCache<Stickers>(FenravioApi.this);
                String key = endpoint + "/" + Fenravio.get().getDomain() + "/users/" + Fenravio.get().getUser() + "/stickers/recent";
                Stickers stickers = prefsCache.getFromCache(key, Stickers.class);
                if ( stickers != null ) {
                    // The sticker from the server reply goes to index 0, so the newest one comes
                    // first.
                    stickers.stickers.add(0, s.sticker);
                    prefsCache.save(key, stickers);
                }
                if ( callback != null ) {
                    // Null when no recent list was cached, since nothing is fetched here.
                    callback.success(stickers != null ? stickers.stickers : null);
                }
            }
        });
    }

    /**
     * Same cache-then-network flow as getRecent for the domain's popular stickers; the key has no
     * user part.
     */
    public void getPopular(final Callback<List<Sticker>> callback) {
        final PrefsCache<Stickers> prefsCache = new PrefsCache<>(this);
        final String key = endpoint + "/" + Fenravio.get().getDomain() + "/stickers/popular";
        final Stickers cached = prefsCache.getFromCache(key, Stickers.class);
        if (cached != null && callback != null) {
            callback.success(cached.stickers);
        }

        service.getPopular(Fenravio.get().getDomain(), new retrofit.Callback<Stickers>() {
            @Override
            public void failure(RetrofitError error) {
                if (callback != null) {
                    callback.failure(new RuntimeException(error.getMessage(), error));
                }
            }

            @Override
            public void success(Stickers serverStickers, Response response) {
                prefsCache.save(key, serverStickers);
                if (cached == null && callback != null) {
                    callback.success(serverStickers.stickers);
                }
            }
        });
    }

    /**
     * Requests stickers matching the text s and, on success, hands the listener the EditText, the
     * text and the result list. Nothing is cached, and a failed request reaches no one.
     */
    public void stickerRecommendation(final EditText editText, final CharSequence s, final RecommendationListener listener) {
        // The text is placed in the URL path, not in a query.
        service.getRecommendations(Fenravio.get().getDomain(),s.toString(), new retrofit.Callback<Stickers>() {
            @Override
            public void failure(RetrofitError error) {

            }

            @Override
            public void success(Stickers s2, Response response) {
                if ( listener != null ) {
                    listener.onStickerRecommended(editText, s.toString(), s2.stickers);
                }
            }
        });
    }


    /**
     * Same cache-then-network flow for all packs of the domain; delivers the packs list.
     */
    public void getPacks(final Callback<List<Pack>> callback) {
        final PrefsCache<StickerPacks> prefsCache = new PrefsCache<>(this);
        final String key = endpoint + "/" + Fenravio.get().getDomain() + "/sticker_packs";
        final StickerPacks cached = prefsCache.getFromCache(key, StickerPacks.class);
        if (cached != null && callback != null) {
            callback.success(cached.packs);
        }

        service.getPacks(Fenravio.get().getDomain(), new retrofit.Callback<StickerPacks>() {
            @Override
            public void failure(RetrofitError error) {
                if (callback != null) {
                    callback.failure(new RuntimeException(error.getMessage(), error));
                }
            }

            @Override
            public void success(StickerPacks serverStickers, Response response) {
                prefsCache.save(key, serverStickers);
                if (cached == null && callback != null) {
                    callback.success(serverStickers.packs);
                }
            }
        });
    }

    /**
     * Same flow for the user's own packs, but it delivers the whole UserStickerPacks object.
     */
    public void getUserPacks(final Callback<UserStickerPacks> callback) {
        final PrefsCache<UserStickerPacks> prefsCache = new PrefsCache<>(this);
        // Same key that addPackForUser and deleteUserPack patch after their requests succeed.
        final String key = endpoint + "/" + Fenravio.get().getDomain() + "/users/" + Fenravio.get().getUser() + "/user_sticker_packs";
        final UserStickerPacks cached = prefsCache.getFromCache(key, UserStickerPacks.class);
        if (cached != null && callback != null) {
            callback.success(cached);
        }

        service.getUserPacks(Fenravio.get().getDomain(), Fenravio.get().getUser(),
                new retrofit.Callback<UserStickerPacks>() {
            @Override
            public void failure(RetrofitError error) {
                if (callback != null) {
                    callback.failure(new RuntimeException(error.getMessage(), error));
                }
            }

            @Override
            public void success(UserStickerPacks serverStickers, Response response) {
                prefsCache.save(key, serverStickers);
                if (cached == null && callback != null) {
                    callback.success(serverStickers);
                }
            }
        });
    }

    /**
     * Asks the server to add the pack for the user; only pack.id goes into the request body.
     */
    public void addPackForUser(Pack pack, final Callback<UserStickerPacks> callback) {
        AddUserPack addUserPack = new AddUserPack();
        addUserPack.user_sticker_pack.sticker_pack_id = pack.id;
        service.addUserPack(Fenravio.get().getDomain(),Fenravio.get().getUser(), addUserPack, new retrofit.Callback<UserStickerPack>() {
            @Override
            public void failure(RetrofitError error) {
                if ( callback != null ) callback.failure(new RuntimeException(error.getMessage(), error));
            }
            @Override
            public void success(UserStickerPack s, Response response) {
                PrefsCache<UserStickerPacks> prefsCache = new PrefsCache<UserStickerPacks>(FenravioApi.this);
                String key = endpoint + "/" + Fenravio.get().getDomain() + "/users/" + Fenravio.get().getUser() + "/user_sticker_packs";
                UserStickerPacks packs = prefsCache.getFromCache(key, UserStickerPacks.class);
                if ( packs != null ) {
                    // The pack returned by the server is appended to the end of the cached list.
                    packs.userPacks.add(s.userPack);
                    prefsCache.save(key, packs);
                }
                if ( callback != null ) {
                    // Null when the user's packs were never cached.
                    callback.success(packs);
                }
            }
        });
    }

    /**
     * Deletes by userPack.id; on success it removes that entry from the cached packs through
     * removeUserPack and saves the result.
     */
    public void deleteUserPack(final UserPack userPack, final Callback<UserStickerPacks> callback) {
        service.deleteUserPack(Fenravio.get().getDomain(), Fenravio.get().getUser(), userPack.id, new retrofit.Callback<Response>() {
            @Override
            public void failure(RetrofitError error) {
                if ( callback != null ) callback.failure(new RuntimeException(error.getMessage(), error));
            }
            @Override
            public void success(Response s, Response response) {
                PrefsCache<UserStickerPacks> prefsCache = new PrefsCache<UserStickerPacks>(FenravioApi.this);
                String key = endpoint + "/" + Fenravio.get().getDomain() + "/users/" + Fenravio.get().getUser() + "/user_sticker_packs";
                UserStickerPacks packs = prefsCache.getFromCache(key, UserStickerPacks.class);
                if ( packs != null ) {
                    packs.removeUserPack(userPack);
                    prefsCache.save(key, packs);
                }
                if ( callback != null ) {
                    callback.success(packs);
                }
            }
        });
    }

}
