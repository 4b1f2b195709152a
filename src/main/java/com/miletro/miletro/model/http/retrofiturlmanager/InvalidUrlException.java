/*
 * Unchecked exception for an unusable URL; a null or empty url is reported with a fixed
 * placeholder.
 */
package com.miletro.miletro.model.http.retrofiturlmanager;

import android.text.TextUtils;

/**
 * 自定义异常,抛出不合法的url
 */
public class InvalidUrlException extends RuntimeException {

    public InvalidUrlException(String url) {
        super("You've configured an invalid url : " + (TextUtils.isEmpty(url) ? "EMPTY_OR_NULL_URL" : url));
    }
}
