/*
 * Binds an account for member 1002 from the withdraw screen, then changes it from Settings. The
 * test checks the server field and the masked text that Settings shows.
 */
package com.miletro.miletro.ui.money.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ChangeAccountActivityTest extends AppTesting {

    @Test
    public void bindTheAlipayAccountFromWithdrawAndChangeItFromSettings() {
        logIn("13800000002", "123456").tap("ll_home_top_up").tap("ll_withdraw_area").tap("tv_account");
        assertEquals("ChangeAccountActivity", screenName());
        driver.tap("tv_operation_type");
        // Confirming with an empty account field is refused with the input hint.
        assertEquals(string(R.string.input_account_tips), driver.lastToast());
        driver.type("et_input_account", "lina@example.com").tap("tv_operation_type").tap("btn_dialog_confirm");
        assertEquals(string(R.string.account_change_success), driver.lastToast());
        // After the confirm dialog, the server holds the typed account unchanged.
        assertEquals("lina@example.com", server.state().member(1002).alipay);

        // changed from Settings, whose row then shows the new one
        driver.back().back().back().tap("rl_mine").tap("ll_mine_setting");
        // Settings masks the account to its first three and last four characters with four stars
        // between.
        assertEquals("lin****.com", driver.text("tv_account_name"));
        driver.tap("ll_to_alipay").tap("tv_operation_type").type("et_input_account", "13912345678")
                .tap("tv_operation_type").tap("btn_dialog_confirm");
        assertEquals("13912345678", server.state().member(1002).alipay);
        driver.back();
        assertEquals("SettingActivity", screenName());
        // Back on Settings, the row shows the new 11-digit account masked the same way.
        assertEquals("139****5678", driver.text("tv_account_name"));
    }
}
