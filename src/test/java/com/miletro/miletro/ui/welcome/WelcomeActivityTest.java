/*
 * Tests the welcome screen's start-up paths. A first start with permissions asks for the language
 * and hands over to login. Login must be resumed only once, and English must carry over to the
 * next screens. Denied permission must toast and close. A saved login that the server does not
 * recognise must be cleared and sent to login. Most tests go through startApp, but the denied case
 * uses a bare ScreenDriver.
 */
package com.miletro.miletro.ui.welcome;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.miletro.console.ScreenDriver;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.dao.LoginDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WelcomeActivityTest extends AppTesting {

    @Test
    public void grantedStartShowsLoginAndKeepsTheChosenLanguage() {
        // Starts the app and chooses the given entry in the language dialog.
        startApp("中文");
        assertEquals("LoginActivity", screenName());
        assertEquals("手机号登录", driver.text("btn_phone_login"));

        // A second start must skip the language dialog, since the choice was saved.
        driver.start(WelcomeActivity.class);
        assertEquals("no language dialog the second time", "LoginActivity", screenName());
    }

    @Test
    public void theLoginScreenThatWelcomeHandsOverToIsResumedOnce() {
        final List<String> resumed = new ArrayList<>();
        // Every resumed activity's simple name is recorded, so a double hand-over would show
        // LoginActivity twice.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            public void onActivityStarted(Activity activity) {}
            public void onActivityResumed(Activity activity) {
                resumed.add(activity.getClass().getSimpleName());
            }
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            public void onActivityDestroyed(Activity activity) {}
        });
        startApp("中文");
        assertEquals("LoginActivity", screenName());
        assertEquals(1, Collections.frequency(resumed, "LoginActivity"));
    }

    @Test
    public void englishIsShownOnTheNextScreens() {
        startApp("English");
        assertEquals("LoginActivity", screenName());
        // The pattern allows only printable ASCII from space to tilde, so any Chinese character in
        // the label fails.
        assertTrue(driver.text("btn_phone_login").matches("[ -~]+"));
    }

    @Test
    public void deniedPermissionToastsAndCloses() {
        // A separate driver, apart from the harness's own, starts welcome, and this test expects
        // the permissions to be denied there.
        ScreenDriver denied = new ScreenDriver();
        denied.start(WelcomeActivity.class);
        assertEquals(string(R.string.permission_get), denied.lastToast());
        // Either nothing is left on top or the welcome screen is already finishing.
        assertTrue(denied.top() == null || denied.top().isFinishing());
    }

    @Test
    public void aSavedLoginWhoseSessionTheServerDoesNotKnowIsSentToLogin() {
        LoginBean saved = new LoginBean();
        saved.setUid(1001L);
        saved.setIs_agent(1L);
        // Saves a local login for uid 1001 that no server session belongs to. Welcome must notice,
        // delete it and show login.
        LoginDao.deleteAndInsert(saved);
        startApp("中文");
        assertEquals("LoginActivity", screenName());
        assertTrue(LoginDao.queryAll().isEmpty());
    }
}
