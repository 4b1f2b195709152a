/*
 * Stand-in for OnePush's cache helper: the Xiaomi app id/key set at run time and the push token.
 * Push service: the values are only kept in memory, and no token is ever issued.
 */
package com.peng.one.push.cache;

import android.content.Context;

public class OnePushCache {

    private static String xiaomiAppId;
    private static String xiaomiAppKey;

    public static void putXiaomiAppId(Context context, String appId) {
        xiaomiAppId = appId;
    }

    public static void putXiaomiAppKey(Context context, String appKey) {
        xiaomiAppKey = appKey;
    }

    /**
     * The push token of the registered platform; null, as nothing registers here.
     */
    public static String getToken(Context context) {
        return null;
    }
}
