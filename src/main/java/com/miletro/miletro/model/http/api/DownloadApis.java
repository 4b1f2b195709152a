package com.miletro.miletro.model.http.api;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * File downloads from a full url. The url is also registered with RetrofitUrlManager under
 * "download_video", so the header keeps the global domain from moving it to the app's server.
 */
public interface DownloadApis {

    @Streaming
    @Headers("Domain-Name: download_video")
    @GET
    Flowable<ResponseBody> downloadFile(@Url String url);
}
