/*
 * Walks the three application steps from the phone-login screen. Step one takes a phone and SMS
 * code, step two takes an upline phone, and step three takes the name, password, sex and city. The
 * tests check toasts, screens and the stored `ServerState.Application`. `stepOneScreen` and
 * `stepTwoScreen` chain to set up each step. `application` finds the stored record by mobile.
 */
package com.miletro.miletro.ui.register;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegistrationTest extends AppTesting {

    private void stepOneScreen() {
        // Starts the app in the Chinese language choice, then goes from phone login to register.
        startApp("中文").tap("btn_phone_login").tap("tv_register");
        assertEquals("ApplyStepOneActivity", screenName());
    }

    /** Step one with the right code, on to the upline step. */
    private void stepTwoScreen(String mobile) {
        stepOneScreen();
        // The code typed is the last one the server stored for this phone, so step one always
        // passes.
        driver.type("ed_login_phone_by_code", mobile).tap("tv_get_code")
                .type("ed_login_code", server.lastSmsCode(mobile)).tap("btn_phone_next");
        assertEquals("ApplyStepTwoActivity", screenName());
    }

    /**
     * Scans every application and keeps the last whose mobile matches, or returns null when none
     * does.
     */
    private ServerState.Application application(String mobile) {
        ServerState.Application found = null;
        for (ServerState.Application a : server.state().applications) {
            // `mobile.equals` is called on the argument, so a null mobile in a stored record only
            // fails to match.
            found = mobile.equals(a.mobile) ? a : found;
        }
        return found;
    }

    @Test
    public void stepOneWantsThePhoneAndTheRightCode() {
        stepOneScreen();
        driver.tap("tv_get_code");
        // Asking for a code with no phone is refused with the input-mobile toast.
        assertEquals(string(R.string.activity_input_mobile), driver.lastToast());

        driver.type("ed_login_phone_by_code", "13900000011").tap("tv_get_code");
        assertEquals(string(R.string.activity_login_code_send), driver.lastToast());
        String right = server.lastSmsCode("13900000011");
        // Picks a wrong code that never equals the right one: 111111 if the right code is 000000,
        // and 000000 otherwise.
        driver.type("ed_login_code", right.equals("000000") ? "111111" : "000000").tap("btn_phone_next");
        assertEquals("验证码错误", driver.lastToast());
        assertEquals("ApplyStepOneActivity", screenName());

        driver.type("ed_login_code", right).tap("btn_phone_next");
        assertEquals("ApplyStepTwoActivity", screenName());
    }

    @Test
    public void aMembersPhoneGoesHomeLoggedInWithoutACode() {
        stepOneScreen();
        // A phone that already belongs to a member offers going home, which logs in without a
        // code.
        driver.type("ed_login_phone_by_code", "13800000002").tap("tv_get_code").tap("tv_to_home");
        assertEquals("HomeActivity", screenName());
    }

    @Test
    public void aPendingApplicationShowsItIsWaiting() {
        ServerState.Application a = new ServerState.Application();
        a.id = 900;
        a.mobile = "13900000013";
        a.name = "待审";
        a.parent_uid = 1002;
        a.group_id = "3";
        // Status 1 makes this a pending application, the same status a new submission gets below.
        a.status = 1;
        server.state().applications.add(a);

        stepOneScreen();
        driver.type("ed_login_phone_by_code", "13900000013").tap("tv_get_code").tap("tv_see");
        assertEquals("ApplyCompleteActivity", screenName());
        assertTrue(driver.text("tv_apply_mobile").contains("13900000013"));
        // The pending path sends no SMS, so the server stores no code for this phone.
        assertNull(server.lastSmsCode("13900000013"));
    }

    @Test
    public void thePickedAreaCodeGoesWithTheApplication() {
        // Turning on `txsms_enable` makes the area code choice available on step one.
        server.state().business.addProperty("txsms_enable", 1);
        stepOneScreen();
        driver.tap("ll_choose_area");
        assertEquals("AreaNumActivity", screenName());
        driver.pick("rv_area_num", 1);
        String number = driver.text("tv_area_num");
        assertEquals("ApplyStepOneActivity", screenName());
        // Row 1 must set a code other than +86 and return to step one.
        assertTrue(number.startsWith("+") && !number.equals("+86"));

        driver.type("ed_login_phone_by_code", "13900000014").tap("tv_get_code")
                .type("ed_login_code", server.lastSmsCode("13900000014")).tap("btn_phone_next")
                .type("etUpLevelPhone", "13800000002").tap("btn_phone_next")
                .type("etRealName", "周申请").type("ed_user_pwd", "abc123").tap("btn_next");
        assertEquals("ApplyCompleteActivity", screenName());
        // The stored `telcode` is the picked number with its leading '+' dropped.
        assertEquals(number.substring(1), application("13900000014").telcode);
    }

    @Test
    public void stepTwoChecksTheUpline() {
        stepTwoScreen("13900000015");
        // An empty upline phone is refused first.
        driver.tap("btn_phone_next");
        assertEquals(string(R.string.input_up_level_phone), driver.lastToast());
        // Member 13800000004's phone is refused as a non-existent superior agent.
        driver.type("etUpLevelPhone", "13800000004").tap("btn_phone_next");
        assertEquals(string(R.string.superior_agent_not_exist), driver.lastToast());
        // Member 13800000003's phone exists but is refused for lacking open permission. Only
        // 13800000002 passes.
        driver.type("etUpLevelPhone", "13800000003").tap("btn_phone_next");
        assertEquals(string(R.string.no_open_permission), driver.lastToast());
        driver.type("etUpLevelPhone", "13800000002").tap("btn_phone_next");
        assertEquals("ApplyStepThreeActivity", screenName());
    }

    @Test
    public void stepThreeSubmitsTheApplication() {
        stepTwoScreen("13900000016");
        // Submitting with no real name gives the name toast.
        driver.type("etUpLevelPhone", "13800000002").tap("btn_phone_next").tap("btn_next");
        assertEquals(string(R.string.input_real_name), driver.lastToast());
        driver.type("etRealName", "吴新人").type("ed_user_pwd", "abc").tap("btn_next");
        // The three-character password is refused by the format check.
        assertEquals(string(R.string.pwd_format), driver.lastToast());
        // Picks the woman sex, then the province at index 1 and the city at index 0 of the picker,
        // before submitting with a valid password.
        driver.tap("ll_select_sex_woman").tap("ll_select_city").pick("options1", 1).pick("options2", 0).tap("btnSubmit")
                .type("ed_user_pwd", "abc123").tap("btn_next");
        assertEquals("ApplyCompleteActivity", screenName());
        ServerState.Application a = application("13900000016");
        assertEquals(1, a.status);
        assertEquals(1002, a.parent_uid);
        // The stored record has sex 2 and the picked province and city names, and the upline is
        // member 1002.
        assertEquals("2 湖南省 长沙市", a.sex + " " + a.province + " " + a.city);
    }
}
