package com.alnedex.network.http;

import android.content.Context;

import com.alnedex.network.AlnedexUserManager;
import com.alnedex.network.resp.AlnedexUser;
import com.alnedex.network.uilts.GsonUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit API. init must run once, with the server's base URL, before any
 * AlnedexHttpHelper call.
 */
public class AlnedexHttp {
    /**
     * The context given to init; AlnedexHttpHelper reads the package name and version from it.
     */
    public static Context context;
    private static AlnedexApi api;

    /**
     * baseUrl is the server's address, ending in "/", for example "http://127.0.0.1:8080/".
     */
    public static void init(Context context, String baseUrl) {
        AlnedexHttp.context = context;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Every request carries the stored user's jwt, so the server knows whose it is.
                        Request request = chain.request();
                        AlnedexUser.User user = AlnedexUserManager.getUser();
                        if (user != null && user.getJwt() != null) {
                            request = request.newBuilder().header("Authorization", user.getJwt()).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getDefault()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AlnedexApi.class);
    }

    public static AlnedexApi getApi() {
        return api;
    }
}
