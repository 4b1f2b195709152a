/*
 * Builds the app's network objects for AppComponent: one OkHttpClient, one Retrofit on top of it,
 * and three API objects created from that Retrofit. The client starts from the builder
 * RetrofitUrlManager returns and adds two cookie interceptors. Retrofit parses bodies with Gson
 * and returns RxJava 2 types. Because each method is @Singleton, DaggerComponentBuilder calls it
 * once per component and shares the result.
 */
package com.miletro.miletro.di.module;

import android.content.Context;

import com.miletro.miletro.R;
import com.miletro.miletro.model.http.RetrofitHelper;
import com.miletro.miletro.model.http.api.ApiService;
import com.miletro.miletro.model.http.api.DownloadApis;
import com.miletro.miletro.model.http.api.WxApis;
import com.miletro.miletro.model.http.interceptor.AddCookiesInterceptor;
import com.miletro.miletro.model.http.interceptor.ReceivedCookiesInterceptor;
import com.miletro.miletro.model.http.retrofiturlmanager.RetrofitUrlManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network stack: one OkHttpClient (url switching, session cookie, User-Agent) and one Retrofit
 * whose base url is the first server address, R.string.base_url.
 */
@Module
public class HttpModule {

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        // The url manager's interceptor goes first, so the cookie interceptors see the final url.
        OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder());
        // OkHttp runs application interceptors in the order they are added, so
        // AddCookiesInterceptor sees a request before ReceivedCookiesInterceptor does.
        builder.addInterceptor(new AddCookiesInterceptor());
        builder.addInterceptor(new ReceivedCookiesInterceptor());
        return builder.build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(Context context, OkHttpClient client) {
        // Retrofit rejects a base url whose path does not end in '/', so R.string.base_url must
        // end with one. Otherwise the first get() of Retrofit throws.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @Provides
    @Singleton
    public DownloadApis provideDownloadApis(Retrofit retrofit) {
        return retrofit.create(DownloadApis.class);
    }

    @Provides
    @Singleton
    public RetrofitHelper provideRetrofitHelper(Retrofit retrofit) {
        // The WxApis object shares this Retrofit's base url and client. The helper receives only
        // the API object, not the Retrofit.
        return new RetrofitHelper(retrofit.create(WxApis.class));
    }
}
