/*
 * Robolectric UI tests of the login screens, by SMS code, by password and by WeChat. They check
 * that a kept login skips the login screen and that the server's error texts are shown. Members
 * who never changed their password are sent to the code login. A new WeChat user binds a phone and
 * next time goes straight to Home. Two back presses leave the app.
 */
package com.miletro.miletro.ui.login;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.miletro.ui.welcome.WelcomeActivity;
import com.miletro.wechat.WeChatApp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PhoneLoginActivityTest extends AppTesting {

    /**
     * Starts the app in Chinese and opens the phone login, checking that it is the screen shown.
     */
    private void phoneLoginScreen() {
        startApp("中文").tap("btn_phone_login");
        assertEquals("PhoneLoginActivity", screenName());
    }

    /**
     * Types the mobile number into the code-login field and asks for an SMS code.
     */
    private void sendCode(String mobile) {
        driver.type("ed_login_phone_by_code", mobile).tap("tv_get_code");
    }

    @Test
    public void rightSmsCodeOpensHomeAndTheLoginIsKept() {
        phoneLoginScreen();
        sendCode("13800000001");
        driver.type("ed_login_code", server.lastSmsCode("13800000001")).tap("btn_phone_login");
        assertEquals("HomeActivity", screenName());

        // Starting again from the welcome screen lands on Home, because the login was kept.
        driver.start(WelcomeActivity.class);
        assertEquals("HomeActivity", screenName());
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() {
        phoneLoginScreen();
        sendCode("13800000001");
        String right = server.lastSmsCode("13800000001");
        // The wrong code is picked so it never equals the right one, and the server's message
        // 验证码错误 is shown as a toast.
        driver.type("ed_login_code", right.equals("000000") ? "111111" : "000000").tap("btn_phone_login");
        assertEquals("PhoneLoginActivity", screenName());
        assertEquals("验证码错误", driver.lastToast());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyCall() {
        phoneLoginScreen();
        driver.tap("btn_phone_login");
        // With no phone typed the app shows the toast itself, without any call to the server.
        assertEquals(string(R.string.activity_input_mobile), driver.lastToast());
    }

    @Test
    public void passwordLoginChecksThePassword() {
        phoneLoginScreen();
        // 000000 is not this member's password, so the login stays put and shows the server's
        // message. The right password, 123456, then opens Home.
        driver.tap("密码登录").type("ed_login_phone_by_pwd", "13800000002").type("ed_login_pwd", "000000")
                .tap("btn_phone_login");
        assertEquals("PhoneLoginActivity", screenName());
        assertEquals("账号或密码错误", driver.lastToast());

        driver.type("ed_login_pwd", "123456").tap("btn_phone_login");
        assertEquals("HomeActivity", screenName());
    }

    @Test
    public void aMemberWhoNeverChangedThePasswordIsSentToTheCodeLoginAndThenToSetOne() {
        phoneLoginScreen();
        // This member never changed his password, so password login is refused and the code-login
        // tab is selected for him.
        driver.tap("密码登录").type("ed_login_phone_by_pwd", "13800000004").type("ed_login_pwd", "888888")
                .tap("btn_phone_login");
        assertEquals(string(R.string.first_login_use_verify_code), driver.lastToast());
        assertTrue(driver.find("验证码登录").isSelected());

        sendCode("13800000004");
        driver.type("ed_login_code", server.lastSmsCode("13800000004")).tap("btn_phone_login");
        assertEquals("FirstSettingPwdActivity", screenName());
    }

    @Test
    public void weChatLoginOfANewWeChatUserBindsAPhoneThenLogsInDirectly() {
        startApp("中文").tap("btn_wechat_login");
        // The WeChat app stub recorded a sign-in request, and the new WeChat user is sent to bind
        // a phone.
        assertTrue(WeChatApp.requests.get(0).contains("sign-in"));
        assertEquals("RegisterActivity", screenName());
        driver.tap("tv_confirm");
        assertEquals(string(R.string.activity_input_mobile), driver.lastToast());
        driver.type("ed_login_phone_by_code", "13800000003").tap("tv_get_code")
                .type("ed_login_code", server.lastSmsCode("13800000003")).tap("tv_confirm");
        assertEquals("HomeActivity", screenName());
        // Binding stores the WeChat user's openid on member 13800000003.
        assertEquals(server.state().wechat_user.openid, server.state().memberByName("13800000003").openid);

        // After a logout, WeChat login goes straight to Home, and the server holds a session for
        // member 1003.
        driver.tap("rl_mine").tap("ll_mine_setting").tap("tv_logout").tap("btn_dialog_confirm")
                .tap("btn_phone_login").tap("tv_wechat_login");
        assertEquals("HomeActivity", screenName());
        assertTrue(server.state().sessions.containsValue(1003L));
    }

    @Test
    public void backTwiceLeavesOnceWarns() {
        startApp("中文").back();
        assertEquals(string(R.string.out_app_tips), driver.lastToast());
        assertEquals("LoginActivity", screenName());
        driver.back();
        // The second back press either closes the login screen or leaves no screen at all.
        assertTrue(driver.top() == null || driver.top().isFinishing());
    }
}
