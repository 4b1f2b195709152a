package com.miletro.miletro.util;

/**
 * The values the server sends encoded (the WeChat app id and partner id of BusinessBean). Their
 * encoding is not part of this code, so the values are handed on as the server sends them.
 */
public class StringEncodeUtils {

    public static String decode(String encoded) {
        if (StringUtils.isNull(encoded)) {
            return "";
        }
        return encoded;
    }
}
