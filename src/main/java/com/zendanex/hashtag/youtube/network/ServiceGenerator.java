/*
 * Builds a Retrofit implementation of a service interface for one base URL and a caller-chosen
 * converter. It runs on an OkHttp client with 5-second connect and read timeouts.
 */
package com.zendanex.hashtag.youtube.network;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.Converter;

public class ServiceGenerator {

    /**
     * Static helper only, so the constructor is private.
     */
    private ServiceGenerator() {
    }

    public static <S> S createService(Class<S> serviceClass, Converter converter, String baseUrl) {
        // Each call builds its own client and adapter, so every service gets its own timeouts.
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(5L, TimeUnit.SECONDS);
        client.setReadTimeout(5L, TimeUnit.SECONDS);
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setConverter(converter)
                .setClient(new OkClient(client));
        RestAdapter adapter = builder.build();
        // The returned object turns each annotated interface method into a request against
        // baseUrl, decoding the body with the converter.
        return adapter.create(serviceClass);
    }

}
