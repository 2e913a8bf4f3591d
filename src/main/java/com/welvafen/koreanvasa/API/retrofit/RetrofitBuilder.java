/*
 * Lazily builds one Retrofit client for the exam API, and Gson parses its JSON replies.
 */
package com.welvafen.koreanvasa.API.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilder {
    /**
     * Retrofit resolves relative endpoint paths against this URL and requires the trailing slash.
     */
    private static final String BASE_URL = "https://exam-portal.example/api/";
    private static Retrofit retrofit;

    /**
     * Callbacks run on the main thread, where the callers set LiveData values.
     */
    public static Retrofit getClient() {
        // Built on the first call and reused after that, so later calls return the same client.
        if (retrofit == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
