/*
 * Tests withdrawing for member 1001. It checks the over-limit hint, the minimum amount, and a
 * wrong then a right safe password, and that 1000 leaves 49000 of `money` out of 50000.
 */
package com.miletro.miletro.ui.money.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WithDrawDepositActivityTest extends AppTesting {

    @Test
    public void withdrawWithSafePasswordLowersBalance() {
        logIn("13800000001", "123456").tap("ll_home_top_up").tap("ll_withdraw_area");
        driver.type("et_money", "60000");
        // Typing more than the withdrawable amount changes the balance line to the over-limit
        // text, with no tap needed.
        assertEquals(string(R.string.yichaoguoketixianjine), driver.text("tv_balance"));
        driver.type("et_money", "50").tap("btn_top_up");
        // 50 is below the minimum, and the toast names the minimum as 100.00.
        assertEquals(String.format(string(R.string.limit_money_tips), "100.00"), driver.lastToast());

        driver.type("et_money", "1000").tap("btn_top_up").tap("btn_dialog_confirm");
        driver.type("gpv_normail_twice", "111111");
        // After one wrong password, the error text is formatted with the count 4.
        assertEquals(String.format(string(R.string.password_error_count), 4), driver.text("tv_error"));
        driver.type("gpv_normail_twice", "123456");
        assertEquals("WithDrawDepositSuccessActivity", screenName());
        assertEquals(49000.0, server.state().member(1001).money, 0);
    }
}
