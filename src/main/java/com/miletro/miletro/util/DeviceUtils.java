package com.miletro.miletro.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    private final Context context;

    public DeviceUtils(Context context) {
        this.context = context;
    }

    /**
     * A device id derived from ANDROID_ID; a random one when the device reports none.
     */
    public UUID getUuid() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.length() == 0 || "9774d56d682e549c".equals(androidId)) {
            return UUID.randomUUID();
        }
        return UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * The vendor system: "sys_miui", "sys_emui", "sys_flyme", or null for any other.
     */
    public static String getRomType() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return "sys_miui";
        }
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return "sys_emui";
        }
        if (manufacturer.contains("meizu")) {
            return "sys_flyme";
        }
        return null;
    }
}
