/*
 * Holds a URL check that parses the string with OkHttp and throws InvalidUrlException instead of
 * returning null.
 */
package com.miletro.miletro.model.http.retrofiturlmanager;

import okhttp3.HttpUrl;

class Utils {
    private Utils() {
        throw new IllegalStateException("do not instantiation me");
    }

    static HttpUrl checkUrl(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new InvalidUrlException(url);
        } else {
            return parsed;
        }
    }
}
