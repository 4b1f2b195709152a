/*
 * Keeps the path, query and fragment of the request url and swaps in the base url's endpoint.
 */
package com.miletro.miletro.model.http.retrofiturlmanager.parser;

import okhttp3.HttpUrl;

/**
 * 用 baseUrl 的 scheme、host 和端口号替换 url 中对应的部分,其余部分保持不变
 */
public class DefaultUrlParser implements UrlParser {
    @Override
    public HttpUrl parseUrl(HttpUrl baseUrl, HttpUrl url) {
        // With no base url, the request url is returned unchanged.
        if (baseUrl == null) {
            return url;
        }
        // port() gives the effective port, the scheme default when none is written, so the result
        // always carries the base url's port.
        return url.newBuilder()
                .scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .build();
    }
}
