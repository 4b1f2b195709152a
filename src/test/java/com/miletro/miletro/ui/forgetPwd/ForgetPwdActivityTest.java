/*
 * Robolectric UI test of resetting a forgotten password by SMS code. It checks the phone prompt
 * first. A wrong code must leave the stored password as it was, and the right code must set the
 * new password and return to phone login.
 */
package com.miletro.miletro.ui.forgetPwd;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ForgetPwdActivityTest extends AppTesting {

    @Test
    public void aForgottenPasswordIsResetByCode() {
        startApp("中文").tap("btn_phone_login").tap("密码登录").tap("tv_forget_pwd");
        assertEquals("ForgetPwdActivity", screenName());
        driver.tap("tv_get_code");
        // Asking for a code with no phone typed is refused with a toast.
        assertEquals(string(R.string.activity_input_mobile), driver.lastToast());

        driver.type("ed_login_phone_by_code", "13800000003").tap("tv_get_code");
        assertEquals(string(R.string.activity_login_code_send), driver.lastToast());
        String right = server.lastSmsCode("13800000003");
        // Picks a code that can't be the right one: 111111 when the sent code is 000000, otherwise
        // 000000.
        driver.type("ed_login_code", right.equals("000000") ? "111111" : "000000").type("ed_login_pwd", "reset3")
                .tap("tv_confirm");
        assertEquals("验证码错误", driver.lastToast());
        // After the wrong code the server still holds the seeded password 123456.
        assertEquals("123456", server.state().memberByName("13800000003").password);

        driver.type("ed_login_code", right).tap("tv_confirm");
        assertEquals(string(R.string.reset_pwd_success), driver.lastToast());
        assertEquals("PhoneLoginActivity", screenName());
        assertEquals("reset3", server.state().memberByName("13800000003").password);
    }
}
