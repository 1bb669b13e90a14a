package com.renredor.urdujokesdpstatus.utilData;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for WebImageApiInterface on the stored API base URL. Callbacks run on
 * the main thread, so they may touch views.
 */
public class WebImageApiClient {

    public static Retrofit getClient(Context context) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(Prefrence.getMainApiWebService(context))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainThread.post(command);
                    }
                })
                .build();
    }
}
