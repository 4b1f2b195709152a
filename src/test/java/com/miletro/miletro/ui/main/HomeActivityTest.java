/*
 * Robolectric UI tests of the Home screen for a logged-in member. They check that the four bottom
 * tabs switch the fragment shown and that two back presses leave the app. They also check that a
 * login which has lapsed on the server sends the member back to login. The visible tab is told by
 * the fragment that is added and not hidden.
 */
package com.miletro.miletro.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends AppTesting {

    /**
     * Runs before each test, so every test starts on Home as member 13800000002.
     */
    @Before
    public void logIn() {
        logIn("13800000002", "123456");
        assertEquals("HomeActivity", screenName());
    }

    /**
     * Returns the simple class name of the first fragment that is added and not hidden, or null
     * when there is none. This relies on tabs being hidden rather than removed.
     */
    private String shownTab() {
        for (Fragment f : ((FragmentActivity) driver.top()).getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f.getClass().getSimpleName();
            }
        }
        return null;
    }

    @Test
    public void theFourTabsSwitchByTap() {
        assertEquals("MainFragment", shownTab());
        driver.tap("rl_discover");
        assertEquals("MatterFragment", shownTab());
        driver.tap("rl_team");
        assertEquals("TeamHomeFragment", shownTab());
        driver.tap("rl_mine");
        assertEquals("MineFragment", shownTab());
        driver.tap("rl_home");
        assertEquals("MainFragment", shownTab());
    }

    @Test
    public void backTwiceLeavesHome() {
        driver.back();
        assertEquals(string(R.string.out_app_tips), driver.lastToast());
        assertEquals("HomeActivity", screenName());
        driver.back();
        assertTrue(driver.top() == null || driver.top().isFinishing());
    }

    @Test
    public void anExpiredLoginOnMineGoesBackToLogin() {
        // Clearing the server's sessions makes the member's next request fail, which sends the app
        // back to login.
        server.state().sessions.clear();
        driver.tap("rl_mine");
        assertEquals("LoginActivity", screenName());
    }
}
