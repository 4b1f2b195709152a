package com.miletro.miletro.widget.cameraview.util;

import android.os.Build;

/**
 * 设备信息：name, system version and type, as sent in the request User-Agent.
 */
public class DeviceInfoUtils {

    /**
     * Maker and model, e.g. "Xiaomi MI 8".
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * e.g. "Android 9".
     */
    public static String getSystemVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceType() {
        return "android";
    }
}
