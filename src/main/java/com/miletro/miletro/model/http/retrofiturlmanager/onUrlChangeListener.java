package com.miletro.miletro.model.http.retrofiturlmanager;

import okhttp3.HttpUrl;

/**
 * BaseUrl 切换时的监听器
 */
public interface onUrlChangeListener {

    /**
     * 切换 BaseUrl 之前调用
     *
     * @param newUrl       切换的新 BaseUrl
     * @param domainName   新 BaseUrl 对应的名称
     */
    void onUrlChangeBefore(HttpUrl newUrl, String domainName);

    /**
     * 切换 BaseUrl 之后调用
     *
     * @param oldUrl        旧的 BaseUrl
     * @param newUrl        新的 BaseUrl
     */
    void onUrlChanged(HttpUrl oldUrl, HttpUrl newUrl);

}
