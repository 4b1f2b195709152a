package com.miletro.miletro.util;

import android.content.Context;

import com.miletro.miletro.R;

/**
 * Build-time switches of this app, kept as string resources ("0" off, "1" on): which login screen
 * comes first, the skin and theme of the login and home screens.
 */
public class AppSettings {

    /**
     * "1": the phone login screen comes first; otherwise the WeChat login screen.
     */
    public static String getLoginType(Context context) {
        return context.getString(R.string.setting_login_type);
    }

    /**
     * "1": the login screen uses the custom skin.
     */
    public static String getSkinFlag(Context context) {
        return context.getString(R.string.setting_skin_flag);
    }

    /**
     * "1": the custom skin of the login screen has a background picture.
     */
    public static String getSkinBgFlag(Context context) {
        return context.getString(R.string.setting_skin_bg_flag);
    }

    /**
     * "1": the home screen uses the light theme.
     */
    public static String getThemeType(Context context) {
        return context.getString(R.string.setting_theme_type);
    }

    /**
     * "1": the second home page style; "0": the first.
     */
    public static String getHomeStyle(Context context) {
        return context.getString(R.string.setting_home_style);
    }
}
