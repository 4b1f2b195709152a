/*
 * Tests moving balance into the goods payment for member 1005, confirmed with an SMS code. It
 * checks the server amounts, the record list after the app is restarted, and that "deposit all"
 * fills the field with a dot decimal. The locale test restores the default locale in a finally
 * block.
 */
package com.miletro.miletro.ui.money.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.ui.welcome.WelcomeActivity;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class ChangePaymentGoodsActivityTest extends AppTesting {

    @Test
    public void balanceMovesIntoTheGoodsPaymentWithAnSmsCodeAndShowsInItsRecords() {
        logIn("13800000005", "123456").tap("ll_home_top_up").tap("ll_to_turn_payment_money");
        driver.type("et_money", "100").tap("btn_top_up").tap("btn_dialog_confirm");
        // The code typed into the password view is the one the server last stored for this phone.
        driver.type("gpv_normail_twice", server.state().smsCodes.get("13800000005").code);
        assertEquals("ChangePanmentGoodsSuccessActivity", screenName());
        assertEquals(500.0, server.state().member(1005).money, 0);
        // 100 moves from `money` into `freezing_amount`, leaving 500 and 2100, so the amounts were
        // 600 and 2000 before.
        assertEquals(2100.0, server.state().member(1005).freezing_amount, 0);

        // the safe-setting reminder put aside, done: every screen closes; the app opened again
        // goes to Home with the saved login
        driver.tap("btn_dialog_cancel").tap("tv_complete").start(WelcomeActivity.class);
        driver.tap("ll_home_top_up").tap("ll_to_turn_payment_money").tap("tv_change_goods_money_record");
        assertEquals("ChangeGoodsMoneyRecordActivity", screenName());
        driver.find("余额转入");
        // The record shows the transfer out of the balance as -100.00.
        driver.find("-100.00");
    }

    @Test
    public void depositAllInACommaDecimalLocaleFillsTheBalance() {
        Locale given = Locale.getDefault();
        // In the German locale the default decimal separator is a comma.
        Locale.setDefault(Locale.GERMANY);
        try {
            logIn("13800000005", "123456").tap("ll_home_top_up").tap("ll_to_turn_payment_money").tap("tv_deposit_all");
            // The field must use a dot decimal with two places, matching `Locale.US` formatting of
            // the balance.
            assertEquals(String.format(Locale.US, "%.2f", server.state().member(1005).money), driver.text("et_money"));
        } finally {
            Locale.setDefault(given);
        }
    }
}
