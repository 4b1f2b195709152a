/*
 * Retrofit interface that fetches the district list as an AreaResponse Flowable from the host
 * named in HOST.
 */
package com.miletro.miletro.model.http.api;

import com.miletro.miletro.model.http.response.AreaResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;

public interface AreaApis {
    String HOST = "http://shop.example/";
    @GET("/index.php?m=Socketv2&a=getDistricts")
    Flowable<AreaResponse> getArea();
}
