/*
 * Robolectric UI test of setting the first password after a code login by a member who never
 * changed his password. An empty entry and a four-character entry are refused. A six-character one
 * is stored, the changed-password flag is set, and the app moves on to account activation.
 */
package com.miletro.miletro.ui.login;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FirstSettingPwdActivityTest extends AppTesting {

    @Test
    public void theFirstPasswordIsSetAndTheMemberGoesOn() {
        // Member 13800000004 logs in by SMS code, and because he never changed his password the
        // code login leads to the first-password screen.
        startApp("中文").tap("btn_phone_login").type("ed_login_phone_by_code", "13800000004").tap("tv_get_code")
                .type("ed_login_code", server.lastSmsCode("13800000004")).tap("btn_phone_login");
        assertEquals("FirstSettingPwdActivity", screenName());
        driver.tap("tv_confirm");
        assertEquals(string(R.string.input_pwd), driver.lastToast());
        driver.type("ed_login_pwd", "new4").tap("tv_confirm");
        // "new4" has four characters, fewer than the six required.
        assertEquals("密码不能少于6位", driver.lastToast());

        driver.type("ed_login_pwd", "new444").tap("tv_confirm");
        // Home then asks this member, who has no province yet, for the location
        assertTrue(driver.toasts().contains(string(R.string.setting_pwd_success)));
        assertEquals("new444", server.state().memberByName("13800000004").password);
        // The server marks the password as changed by setting is_change_pwd to 1.
        assertEquals(1, server.state().memberByName("13800000004").is_change_pwd);
        // Home, and over it the activation this member still owes
        assertEquals("ActivateAccountActivity", screenName());
    }
}
