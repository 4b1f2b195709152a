/*
 * Drives the settings screen end to end through the shared test harness. Each test logs a seeded
 * account in, walks from the Mine tab into settings, and checks both what is shown and the fake
 * server's state. The shadow named in the Config replaces the application's exitApp, so a language
 * switch finishes every activity but leaves the test process running. The version test edits the
 * server's version code under the state's lock and puts it back in a finally block, so later tests
 * see the seeded value.
 */
package com.miletro.miletro.ui.setting;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ImageView;

import com.finddreams.languagelib.MultiLanguageUtil;
import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.model.dao.LoginDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = SettingActivityTest.ExitWithoutKilling.class)
public class SettingActivityTest extends AppTesting {

    /** exitApp as written, short of killing the test's process. */
    @Implements(MileTroApplication.class)
    public static class ExitWithoutKilling extends ShadowApplication {
        @RealObject
        MileTroApplication app;

        @Implementation
        protected void exitApp() {
            // Finishing iterates over a copy of the application's private activities set, so the
            // loop does not depend on whether finishing an activity changes that set.
            for (Activity activity : new ArrayList<>(ReflectionHelpers.<Set<Activity>>getField(app, "activities"))) {
                activity.finish();
            }
        }
    }

    private void openSettings(String phone) {
        // Every account here logs in with the same test password, then opens the Mine tab and its
        // settings row.
        logIn(phone, "123456").tap("rl_mine").tap("ll_mine_setting");
        assertEquals("SettingActivity", screenName());
    }

    @Test
    public void updateCheckPromptsForANewerVersionOnly() {
        openSettings("13800000002");
        driver.tap("ll_version");
        // At the seeded version code the check finds nothing newer and only shows the
        // newest-version toast.
        assertEquals(string(R.string.common_best_new_version), driver.lastToast());
        // The edit is made while holding the server state's lock, so it is not interleaved with
        // the server reading the settings.
        synchronized (server.state()) {
            // Raising the code to 300 makes the server report a newer build, so the same tap now
            // opens the update prompt.
            server.state().settings.getAsJsonObject("version").addProperty("code", 300);
        }
        try {
            driver.tap("ll_version");
            driver.find(string(R.string.update_found_new_version));
        } finally {
            // This runs even when the prompt is not found, and restores 100 so the next test again
            // sees no newer version.
            synchronized (server.state()) {
                server.state().settings.getAsJsonObject("version").addProperty("code", 100);
            }
        }
    }

    @Test
    public void logoutAfterTheConfirmForgetsTheLogin() {
        openSettings("13800000001");
        // Cancel must leave the user on settings; only the confirm button logs out.
        driver.tap("tv_logout").tap("btn_dialog_cancel");
        assertEquals("SettingActivity", screenName());
        driver.tap("tv_logout").tap("btn_dialog_confirm");
        assertEquals("LoginActivity", screenName());
        // The logout clears both sides: the local login table is empty, and the server no longer
        // maps any session to 1001, the uid of this phone.
        assertTrue(LoginDao.queryAll().isEmpty());
        assertFalse(server.state().sessions.containsValue(1001L));
    }

    @Test
    public void languageIsSavedAndTheNextStartShowsIt() {
        openSettings("13800000003");
        driver.tap("ll_to_language_setting").tap("English");
        assertEquals(string(R.string.common_restart), driver.lastToast());
        // No top activity means the shadowed exitApp finished them all after the restart toast.
        assertNull(driver.top());
        // Choosing English stores language type 1.
        assertEquals(1, MultiLanguageUtil.getInstance().getLanguageType());

        // After a simulated restart, the welcome screen must find the saved login and the saved
        // language, and go straight to home with the English label.
        freshProcess();
        driver().start(com.miletro.miletro.ui.welcome.WelcomeActivity.class);
        driver.settle();
        assertEquals("HomeActivity", screenName());
        assertEquals("Me", driver.text("tv_mine"));
    }

    @Test
    public void newMessageSwitchShowsTheSystemSetting() {
        openSettings("13800000002");
        driver.tap("ll_to_new_message");
        assertEquals(R.drawable.icon_switch_open, switchIcon());
        // The switch only opens the system setting. Notifications are then turned off through the
        // NotificationManager shadow, and reopening the screen must show the closed icon, so the
        // icon follows the system state.
        driver.tap("iv_setting_new_message").back();
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        driver.tap("ll_to_new_message");
        assertEquals(R.drawable.icon_switch_close, switchIcon());
    }

    private int switchIcon() {
        // Returns the resource id the switch's drawable was created from, so tests compare it with
        // drawable ids rather than with bitmaps.
        return shadowOf(((ImageView) driver.find("iv_setting_new_message")).getDrawable()).getCreatedFromResId();
    }
}
