/*
 * Robolectric UI tests of the deposit screen. For a member who has not paid, the screen insists on
 * a payment method, and an Alipay attempt and a WeChat attempt, both cancelled, each leave an
 * unpaid bond charge on the server. For a member who has paid, a dialog says so and leads to the
 * check screen with the amount.
 */
package com.miletro.miletro.ui.deposit;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;
import com.miletro.wechat.WeChatApp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DepositActivityTest extends AppTesting {

    @Test
    public void theDepositWantsAMethodAndAlipayAndWeChatLeaveItUnpaid() {
        logIn("13800000003", "123456").tap("rl_mine").tap("ll_mine_deposit");
        assertEquals("DepositActivity", screenName());
        // Paying with no method chosen only shows a toast and creates no charge.
        driver.tap("tv_pay");
        assertEquals(string(R.string.pay_method), driver.lastToast());
        assertEquals(0, server.state().charges.size());

        driver.tap("ali_pay_area").tap("tv_pay");
        assertEquals(string(R.string.pay_cancel), driver.lastToast());
        driver.tap("wechat_pay_area").tap("tv_pay");
        // The WeChat request carries "wx" plus the trade number of charges.get(1), because the
        // Alipay attempt made charges.get(0).
        assertEquals("pay prepay id wx" + server.state().charges.get(1).out_trade_no + " for com.miletro.miletro:"
                + " cancelled by the payer (unpaid)", WeChatApp.requests.get(0));
        assertEquals(string(R.string.pay_cancel), driver.lastToast());
        assertEquals("DepositActivity", screenName());
        assertEquals(2, server.state().charges.size());
        // Both charges are unpaid (status 0) bonds of 500. Their type follows the order they were
        // made: 1 for Alipay, then 2 for WeChat.
        for (int i = 0; i < 2; i++) {
            ServerState.Charge charge = server.state().charges.get(i);
            assertEquals("bond", charge.kind);
            assertEquals(i + 1, charge.type);
            assertEquals(500.0, charge.money, 0);
            assertEquals(0, charge.status);
        }
        assertEquals(0, server.state().memberByName("13800000003").is_cash_deposit);
    }

    @Test
    public void aPaidDepositIsShownAsPaid() {
        logIn("13800000002", "123456").tap("rl_mine").tap("ll_mine_deposit");
        // Member 13800000002 has already paid, so a dialog opens at once, and its confirm leads to
        // the paid amount shown as 2,000.00.
        assertEquals(string(R.string.margin_paid), driver.text("tv_dialog_describe"));
        driver.tap("btn_dialog_confirm");
        assertEquals("CheckDepositActivity", screenName());
        assertEquals(String.format(string(R.string.money_format_str), "2,000.00"), driver.text("tv_used_deposit_money"));
    }
}
