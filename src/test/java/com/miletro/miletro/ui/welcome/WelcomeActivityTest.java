package com.miletro.miletro.ui.welcome;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.miletro.console.ScreenDriver;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.dao.LoginDao;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WelcomeActivityTest extends AppTesting {

    @Test
    public void grantedStartShowsLoginAndKeepsTheChosenLanguage() {
        startApp("中文");
        assertEquals("LoginActivity", screenName());
        assertEquals("手机号登录", driver.text("btn_phone_login"));

        driver.start(WelcomeActivity.class);
        assertEquals("no language dialog the second time", "LoginActivity", screenName());
    }

    @Test
    public void englishIsShownOnTheNextScreens() {
        startApp("English");
        assertEquals("LoginActivity", screenName());
        assertTrue(driver.text("btn_phone_login").matches("[ -~]+"));
    }

    @Test
    public void deniedPermissionToastsAndCloses() {
        ScreenDriver denied = new ScreenDriver();
        denied.start(WelcomeActivity.class);
        assertEquals(string(R.string.permission_get), denied.lastToast());
        assertTrue(denied.top() == null || denied.top().isFinishing());
    }

    @Test
    public void aSavedLoginWhoseSessionTheServerDoesNotKnowIsSentToLogin() {
        LoginBean saved = new LoginBean();
        saved.setUid(1001L);
        saved.setIs_agent(1L);
        LoginDao.deleteAndInsert(saved);
        startApp("中文");
        assertEquals("LoginActivity", screenName());
        assertTrue(LoginDao.queryAll().isEmpty());
    }
}
