/*
 * Reads this app's version name and code from the PackageManager, using the context from
 * MileTroApplication. When the lookup fails, the name falls back to "" and the code to 0.
 */
package com.miletro.miletro.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.miletro.miletro.base.app.MileTroApplication;

/**
 * 应用版本信息
 */
public class AppInfoUtils {

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Flag 0 asks for the basic package info only.
     */
    private static PackageInfo packageInfo() {
        Context context = MileTroApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
