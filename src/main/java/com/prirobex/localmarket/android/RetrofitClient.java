/*
 * Each caller gets a new Retrofit with a Gson converter and a main-thread callback executor, so a
 * reply handler may touch views directly.
 */
package com.prirobex.localmarket.android;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client behind ApiService. The base URL is the system property
 * "localmarket.api.url", by default the site that the app's WebViews load; it must end in a slash.
 */
public class RetrofitClient {
    public static final String BASE_URL = "https://shopwise.example/app/";

    /**
     * Builds a new client on each call, so a changed property takes effect for the next request;
     * the network-failure test relies on this when it swaps the URL during a run.
     */
    public static Retrofit getRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("localmarket.api.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks update views, so they run on the main thread, as on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
