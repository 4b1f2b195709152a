package com.miletro.miletro.model.http.api;

import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

/**
 * WeChat's own server, reached by a full url that is also registered under "wx_get_token".
 */
public interface WxApis {

    /** sns/oauth2/access_token: exchanges the login code for the access token and openid. */
    @Headers("Domain-Name: wx_get_token")
    @GET
    Flowable<JsonObject> getAccessToken(@Url String url);
}
