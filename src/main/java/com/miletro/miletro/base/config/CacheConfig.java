/*
 * Static cache settings: a data folder under the app cache directory, a NetCache subfolder, and
 * mutable process-wide flags and counters.
 */
package com.miletro.miletro.base.config;

import com.miletro.miletro.base.app.MileTroApplication;

import java.io.File;

/**
 * Loading this class calls MileTroApplication.getInstance(), so the first use must come after that
 * instance exists.
 */
public class CacheConfig {
    /**
     * 磁盘缓存配置
     */
    public static final String cacheDirPath = MileTroApplication.getInstance().getCacheDir().getAbsolutePath() +
            File.separator +
            "data";
    public static final String netCachePath = cacheDirPath+"/NetCache";
    public static float ratioFull = 1F;
    public static float ratioLow = 0.6F;
    public static boolean enabled = false;

    public static int STATUS_NORMAL = 1;

    public static int statusA = 1;
    public static int statusB = 2;
    public static int statusC = 1;
    public static int counter = 0;
}
