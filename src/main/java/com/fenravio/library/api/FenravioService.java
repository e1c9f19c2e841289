/*
 * Declares the REST calls of the sticker server for Retrofit, which builds the implementation in
 * FenravioApi. Each method returns void and takes a retrofit.Callback last, so the request runs
 * asynchronously and its result arrives in that callback. Path values such as domain, user and
 * pack id are placed into the relative path, which is appended to the adapter's endpoint. The two
 * POST methods send their body object as JSON and set the content type header explicitly.
 */
package com.fenravio.library.api;

import com.fenravio.library.api.model.AddUserPack;
import com.fenravio.library.api.model.AddUserRecent;
import com.fenravio.library.api.model.StickerPacks;
import com.fenravio.library.api.model.Stickers;
import com.fenravio.library.api.model.UserStickerPack;
import com.fenravio.library.api.model.UserStickerPacks;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

interface FenravioService {

    @GET("/{domain}/stickers/popular")
    public void getPopular(@Path("domain") String domain, retrofit.Callback<Stickers> cb);

    @GET("/{domain}/stickers/recommend/{text}")
    public void getRecommendations(@Path("domain") String domain, @Path("text") String text, retrofit.Callback<Stickers> cb);

    @GET("/{domain}/users/{user}/stickers/recent")
    public void getRecent(@Path("domain") String domain, @Path("user") String user, retrofit.Callback<Stickers> cb);

    @GET("/{domain}/users/{user}/user_sticker_packs")
    public void getUserPacks(@Path("domain") String domain, @Path("user") String user, retrofit.Callback<UserStickerPacks> cb);

    @POST("/{domain}/users/{user}/user_sticker_packs")
    @Headers("Content-Type: application/json; charset=utf-8")
    public void addUserPack(@Path("domain") String domain, @Path("user") String user, @Body AddUserPack addUserPack, retrofit.Callback<UserStickerPack> cb);

    @GET("/{domain}/sticker_packs")
    public void getPacks(@Path("domain") String domain, retrofit.Callback<StickerPacks> cb);

    /**
     * With Response as the result type, the raw reply comes back with no body conversion; callers
     * only act on success.
     */
    @DELETE("/{domain}/users/{user}/user_sticker_packs/{pack_id}")
    public void deleteUserPack(@Path("domain") String domain, @Path("user") String user, @Path("pack_id") int userPackId, retrofit.Callback<Response> cb);

    @POST("/{domain}/users/{user}/stickers/recent")
    @Headers("Content-Type: application/json; charset=utf-8")
    public void addStickerInRecent(@Path("domain") String domain, @Path("user") String user, @Body AddUserRecent addUserRecent, retrofit.Callback<AddUserRecent> cb);

}
