/*
 * Exchanges stock from the goods payment for member 1005. It checks the over-limit refusal, the
 * total price and the resulting server amounts.
 */
package com.miletro.miletro.ui.money.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ExchangeStockActivityTest extends AppTesting {

    @Test
    public void exchangeStockWithinTheGoodsPaymentIsPaidFromItAndMovesTheStock() {
        logIn("13800000005", "123456").tap("ll_home_top_up").tap("预存款").tap("兑换库存");
        assertEquals("可用货款：￥2000.00", driver.text("tv_available_balance"));
        driver.tap("tv_goods_num").type("et_input_num", "20").tap("btn_dialog_confirm");
        // 20 units cost more than the 2000.00 available, so the count is refused with the
        // over-money toast.
        assertEquals(string(R.string.over_money), driver.lastToast());
        // Confirming with no valid count leaves the app on the exchange screen.
        driver.tap("btn_confirm");
        assertEquals("ExchangeStockActivity", screenName());
        driver.tap("tv_goods_num").type("et_input_num", "2").tap("btn_dialog_confirm");
        // Two units total 316.00, which is 158.00 each.
        assertEquals("￥316.00", driver.text("tv_total_price"));
        driver.tap("btn_confirm").tap("btn_confirm").tap("btn_dialog_confirm");
        assertEquals(string(R.string.hm_exchange_success), driver.lastToast());
        assertEquals("ExchangeStockSuccessActivity", screenName());
        // The goods payment drops from 2000 by 316 to 1684, while `money` stays at 600.
        assertEquals(1684.0, server.state().member(1005).freezing_amount, 0);
        assertEquals(600.0, server.state().member(1005).money, 0);
        assertEquals(2, server.state().stock(1005, 1).num);
        // Member 1005 gains 2 units of goods 1, whose stock falls from 500 to 498.
        assertEquals(498, server.state().goods(1).stock);
    }
}
