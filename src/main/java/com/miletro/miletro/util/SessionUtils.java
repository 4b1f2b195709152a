package com.miletro.miletro.util;

import com.miletro.miletro.R;
import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.model.dao.LoginDao;

/**
 * The signed-in state and the push channel this build uses.
 */
public class SessionUtils {

    /**
     * True when a login is stored (as WelcomePresenter checks before opening the home screen).
     */
    public static boolean isLoggedIn() {
        return LoginDao.queryFirstBean() != null;
    }

    /**
     * True when the build uses the default push channel (Xiaomi, platform code 101); the setting
     * string setting_push_type is "0".
     */
    public static boolean usesDefaultPush() {
        return "0".equals(pushType());
    }

    /**
     * True when the build uses the alternate push channel (platform code 107); setting_push_type
     * is "1".
     */
    public static boolean usesAlternatePush() {
        return "1".equals(pushType());
    }

    private static String pushType() {
        return MileTroApplication.getContext().getString(R.string.setting_push_type);
    }
}
