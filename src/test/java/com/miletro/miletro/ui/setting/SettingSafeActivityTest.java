/*
 * Tests the payment-safety screen. It turns the payment password on with an SMS code and then sets
 * the password. It turns the password off by entering the current one, and it pays by password
 * when fingerprint was chosen on a phone without the hardware. Each test reads the server's member
 * record afterwards, so the assertions cover what was stored as well as what is shown.
 */
package com.miletro.miletro.ui.setting;

import android.view.View;
import android.widget.ImageView;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.miletro.util.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingSafeActivityTest extends AppTesting {

    private void openSafety(String phone) {
        logIn(phone, "123456").tap("rl_mine").tap("ll_mine_setting").tap("ll_to_safe");
        assertEquals("SettingSafeActivity", screenName());
    }

    private int switchIcon() {
        return shadowOf(((ImageView) driver.find("iv_setting_safe")).getDrawable()).getCreatedFromResId();
    }

    private String wrong(String right) {
        // Returns a six-digit code that never equals the real one. For "000000" it gives "111111",
        // and for any other code it gives "000000".
        return right.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void turnOnWithACodeThenSetThePasswordTwice() {
        openSafety("13800000003");
        assertEquals(R.drawable.icon_switch_close, switchIcon());
        driver.tap("iv_setting_safe");
        // The code the server last sent by SMS to this number is the one the pad accepts.
        String code = server.lastSmsCode("13800000003");
        // A wrong code must show the literal wrong-code toast and leave the switch closed.
        driver.type("gpv_normail_twice", wrong(code));
        assertEquals("验证码错误", driver.lastToast());
        driver.type("gpv_normail_twice", code);
        // The correct code opens the switch, but no password exists yet, so the row reads not-set.
        assertEquals(R.drawable.icon_switch_open, switchIcon());
        assertEquals(string(R.string.not_setting), driver.text("tv_is_setting_safe_password"));

        driver.tap("rl_setting_safe_password");
        assertEquals("SettingSafePasswordActivity", screenName());
        // Two different entries must be rejected with the re-enter toast.
        driver.type("gpv_normail_twice", "135790").type("gpv_normail_twice", "135791").tap("btn_next");
        assertEquals(string(R.string.password_input_error_reenter), driver.lastToast());
        // After the mismatch, one more entry that matches the first is enough, so the test expects
        // the first entry to be kept.
        driver.type("gpv_normail_twice", "135790").tap("btn_next");
        assertEquals(string(R.string.setup_completed), driver.lastToast());
        assertEquals("SettingSafeActivity", screenName());
        // The server must store the new password and set the switch to 1 for member 1003.
        assertEquals("135790", server.state().member(1003).payment_pwd);
        assertEquals(1, server.state().member(1003).payment_switch);
    }

    @Test
    public void turnOffAfterThePassword() {
        openSafety("13800000002");
        assertEquals(R.drawable.icon_switch_open, switchIcon());
        driver.tap("iv_setting_safe").type("gpv_normail_twice", "111111");
        // One wrong try against 1002's password shows the error-count line formatted with 4.
        assertEquals(String.format(string(R.string.password_error_count), 4), driver.text("tv_error"));
        driver.type("gpv_normail_twice", "654321");
        // The correct password closes the switch, and the server's switch flag drops to 0.
        assertEquals(R.drawable.icon_switch_close, switchIcon());
        assertEquals(0, server.state().member(1002).payment_switch);
    }

    @Test
    public void fingerprintPaymentWithoutHardwareAsksThePassword() {
        openSafety("13800000001");
        // Without fingerprint hardware in the test device, the fingerprint row stays hidden.
        assertEquals(View.GONE, driver.top().findViewById(R.id.ll_setting_fingerprint).getVisibility());
        // fingerprint payment was chosen (on a phone that had the hardware)
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "SAFE_AUTH_PRIORITY", 1);
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "IS_OPEN_FINGERPRINT", 1);
        // Two backs return to the Mine tab. The test then transfers 100 from the prepaid balance
        // to a listed payee and confirms the dialog.
        driver.back().back().tap("ll_mine_finance").tap("预存款").tap("转账").tap("李娜")
                .type("cet_keyword", "100").tap("btn_affirm_transfer").tap("btn_dialog_confirm");
        // The password pad must appear even though the preferences say fingerprint, and 123456
        // completes the payment.
        driver.find("gpv_normail_twice");
        driver.type("gpv_normail_twice", "123456");
        assertEquals("TransferSuccessActivity", screenName());
    }
}
