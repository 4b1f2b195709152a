package com.miletro.miletro.model.http.retrofiturlmanager.parser;

import okhttp3.HttpUrl;

/**
 * 解析 BaseUrl 和原始 url 拼接成一个新的 url
 */
public interface UrlParser {

    /**
     * @param domainUrl   作为 BaseUrl
     * @param url         接口地址
     * @return 新的 BaseUrl 和 接口地址 组合成一个全新的 url
     */
    HttpUrl parseUrl(HttpUrl domainUrl, HttpUrl url);
}
