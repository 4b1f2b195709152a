/*
 * Tests the screen that changes the payment password. One path enters the old password, then the
 * new one twice. The other uses up the wrong tries, takes the forgot-password link, proves the
 * account with an SMS code and sets a new password. Both paths end on the safety screen with the
 * server's stored password replaced.
 */
package com.miletro.miletro.ui.setting;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SettingSafePasswordActivityTest extends AppTesting {

    private void openChange(String phone) {
        logIn(phone, "123456").tap("rl_mine").tap("ll_mine_setting").tap("ll_to_safe")
                .tap("rl_setting_safe_password");
        assertEquals("SettingSafePasswordActivity", screenName());
    }

    @Test
    public void changeAfterTheOldPassword() {
        openChange("13800000002");
        // The first wrong old password shows the error count formatted with 4. The correct one
        // moves on to the two new entries.
        driver.type("gpv_normail_twice", "111111").tap("btn_next");
        assertEquals(String.format(string(R.string.password_error_count), 4), driver.text("tv_error"));
        driver.type("gpv_normail_twice", "654321").tap("btn_next");
        driver.type("gpv_normail_twice", "246810").type("gpv_normail_twice", "246810").tap("btn_next");
        assertEquals(string(R.string.modified_completed), driver.lastToast());
        assertEquals("SettingSafeActivity", screenName());
        // A change, unlike a first setup, shows the modified toast, and the server stores the new
        // password.
        assertEquals("246810", server.state().member(1002).payment_pwd);
    }

    @Test
    public void forgotAfterTheLastTrySetsANewOne() {
        openChange("13800000001");
        synchronized (server.state()) {
            // Presetting four server-side errors for uid 1001 makes the next wrong try the last
            // one, so the forgot-password link is offered.
            server.state().paymentPwdErrors.put(1001L, 4);
        }
        driver.type("gpv_normail_twice", "111111").tap("btn_next");
        driver.tap(string(R.string.forget_password));
        assertEquals("ForgetSafePasswordActivity", screenName());
        // A correct SMS code hands back to the password screen, which now takes a new password
        // without the old one.
        driver.type("gpv_normail_twice", server.lastSmsCode("13800000001"));
        assertEquals("SettingSafePasswordActivity", screenName());
        driver.type("gpv_normail_twice", "975310").type("gpv_normail_twice", "975310").tap("btn_next");
        // This path ends with the setup toast, not the modified one.
        assertEquals(string(R.string.setup_completed), driver.lastToast());
        assertEquals("SettingSafeActivity", screenName());
        assertEquals("975310", server.state().member(1001).payment_pwd);
    }
}
