/*
 * Converts objects to and from JSON through one shared Gson instance, so every call uses the same
 * default Gson settings.
 */
package com.miletro.miletro.util;

import com.google.gson.Gson;

/**
 * Json 与对象互转
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
