package com.miletro.miletro.util;

import android.app.Activity;
import android.content.Intent;

import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.ui.login.LoginActivity;
import com.miletro.miletro.ui.login.PhoneLoginActivity;

/**
 * Ends the signed-in session and opens the login screen.
 */
public class LoginUtils {

    /**
     * Drops the stored login and the session cookie and starts, in a cleared task, the
     * login screen that AppSettings names (phone login for "1", else WeChat login). Also used when
     * the server answers that the login has expired (codes 1000/1001).
     */
    public static void logout(Activity activity) {
        LoginDao.deleteAll();
        LoginBean.setLoginBean(null);
        SpUtils.putStringSet(activity, "cookie", null);
        Class<?> loginClass = "1".equals(AppSettings.getLoginType(activity))
                ? PhoneLoginActivity.class : LoginActivity.class;
        Intent intent = new Intent(activity, loginClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
