/*
 * Tests changing the login password with an SMS code. The screen checks its inputs in order: the
 * code first, then the new password, then the code against the server. Only a correct code saves
 * the password and sends the user back to login.
 */
package com.miletro.miletro.ui.userdata;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ChangePwdActivityTest extends AppTesting {

    @Test
    public void changeTheLoginPasswordWithTheSmsCode() {
        logIn("13800000003", "123456").tap("rl_mine").tap("ll_mine_setting").tap("ll_change_pwd");
        assertEquals("13800000003", driver.text("tv_phone_num"));
        // With nothing typed, the missing code is reported first.
        driver.tap("btn_confirm");
        assertEquals(string(R.string.activity_input_verify_code), driver.lastToast());
        driver.tap("tv_get_code").type("ed_login_code", "1");
        driver.tap("btn_confirm");
        // With a code but no new password, the password prompt comes next.
        assertEquals(string(R.string.input_new_pwd_tips), driver.lastToast());

        String code = server.lastSmsCode("13800000003");
        // The wrong code is built as elsewhere: "111111" when the real code is "000000", otherwise
        // "000000". The wrong code keeps the user on this screen.
        driver.type("ed_login_code", code.equals("000000") ? "111111" : "000000")
                .type("ed_login_pwd", "abc12345").tap("btn_confirm");
        assertEquals("验证码错误", driver.lastToast());
        assertEquals("ChangePwdActivity", screenName());

        driver.type("ed_login_code", code).tap("btn_confirm");
        // Success logs out to the login screen, and the server holds the new password.
        assertEquals("LoginActivity", screenName());
        assertEquals("abc12345", server.state().member(1003).password);
    }
}
