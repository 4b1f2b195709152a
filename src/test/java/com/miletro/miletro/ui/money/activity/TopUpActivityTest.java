/*
 * Tests top-up for member 1003. Empty or zero amounts send nothing. Alipay and WeChat payments
 * that are cancelled leave unpaid charge records on the server.
 */
package com.miletro.miletro.ui.money.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;
import com.miletro.wechat.WeChatApp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TopUpActivityTest extends AppTesting {

    @Test
    public void topUpChecksTheAmountAndLeavesAlipayAndWeChatOrdersUnpaid() {
        logIn("13800000003", "123456").tap("ll_home_top_up").tap("ll_recharge_area");
        int toasts = driver.toasts().size();
        // Neither the empty tap nor the tap after typing 0 may add a toast or a charge.
        driver.tap("btn_top_up").type("et_money", "0").tap("btn_top_up"); // no amount, or under the least: the button takes no tap
        assertEquals(toasts, driver.toasts().size());
        assertEquals(0, server.state().charges.size());

        driver.type("et_money", "100").tap("alipay_area").tap("btn_top_up");
        // The Alipay payment is cancelled, which shows the cancel toast.
        assertEquals(string(R.string.pay_cancel), driver.lastToast());
        driver.tap("wechat_pay_area").tap("btn_top_up");
        // The WeChat request carries the prepay id built from the second charge's trade number.
        assertEquals("pay prepay id wx" + server.state().charges.get(1).out_trade_no + " for com.miletro.miletro:"
                + " cancelled by the payer (unpaid)", WeChatApp.requests.get(0));
        assertEquals(string(R.string.pay_cancel), driver.lastToast());
        assertEquals("TopUpActivity", screenName());
        assertEquals(2, server.state().charges.size());
        for (int i = 0; i < 2; i++) {
            ServerState.Charge charge = server.state().charges.get(i);
            // Charge 0 is type 1 from Alipay and charge 1 is type 2 from WeChat. Both are for 100
            // and still at status 0.
            assertEquals(i + 1, charge.type);
            assertEquals(100.0, charge.money, 0);
            assertEquals(0, charge.status);
        }
    }
}
