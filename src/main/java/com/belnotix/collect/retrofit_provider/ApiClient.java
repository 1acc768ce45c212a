/*
 * Builds one shared Retrofit instance on first use and returns it on every later call, with Gson
 * turning JSON answers into model objects.
 */
package com.belnotix.collect.retrofit_provider;

import android.os.Handler;
import android.os.Looper;

import com.belnotix.collect.constants.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;

    // The system property collect.baseUrl may name another server. Callbacks run on the main thread, as on a device.
    public static Retrofit getClient() {
        if (retrofit==null) {
            // The base URL is read only here, so setting the system property after the first call
            // has no effect.
            retrofit=new Retrofit.Builder()
                    .baseUrl(System.getProperty("collect.baseUrl",Constant.BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
