package com.miletro.miletro.model.http;

import com.google.gson.JsonObject;
import com.miletro.miletro.model.http.api.WxApis;

import io.reactivex.Flowable;

/**
 * Calls to servers other than the app's own.
 */
public class RetrofitHelper {

    private final WxApis wxApis;

    public RetrofitHelper(WxApis wxApis) {
        this.wxApis = wxApis;
    }

    /**
     * @param fullUrl the complete WeChat access_token url, query included
     */
    public Flowable<JsonObject> getAccessToken(String fullUrl) {
        return wxApis.getAccessToken(fullUrl);
    }
}
