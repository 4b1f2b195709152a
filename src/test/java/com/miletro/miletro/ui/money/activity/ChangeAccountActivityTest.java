package com.miletro.miletro.ui.money.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ChangeAccountActivityTest extends AppTesting {

    @Test
    public void bindAndThenChangeTheAlipayAccountFromWithdraw() {
        logIn("13800000002", "123456").tap("ll_home_top_up").tap("ll_withdraw_area").tap("tv_account");
        assertEquals("ChangeAccountActivity", screenName());
        driver.tap("tv_operation_type");
        assertEquals(string(R.string.input_account_tips), driver.lastToast());
        driver.type("et_input_account", "lina@example.com").tap("tv_operation_type").tap("btn_dialog_confirm");
        assertEquals(string(R.string.account_change_success), driver.lastToast());
        assertEquals("lina@example.com", server.state().member(1002).alipay);

        // with an account bound the screen opens showing it
        driver.back().tap("tv_account");
        driver.tap("tv_operation_type").type("et_input_account", "lina2@example.com")
                .tap("tv_operation_type").tap("btn_dialog_confirm");
        assertEquals("lina2@example.com", server.state().member(1002).alipay);
    }
}
