/*
 * Moves one unit of stock from a logged-in agent to a subordinate, paying with the payment
 * password. Tapping the rows walks the flow: stock list, choose agent by keyword, add goods,
 * confirm, enter password. The test then checks the server's stock rows before and after a wrong
 * and a right password, and follows the success screen to the stock history.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import android.support.v7.widget.RecyclerView;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tall 2000dp screen lets every list row be laid out, so both stock counts appear in the
 * screen dump and the view holder at position 1 exists.
 */
@Config(qualifiers = "h2000dp")
public class StockControlActivityTest extends AppTesting {

    @Test
    public void moveStockFromMyStockToAnAgentWithTheSafePassword() {
        logIn("13800000002", "123456").tap("rl_team").tap("ll_team_stock_control");
        String stock = driver.screen();
        // The screen dump is passed as the failure message, so a failing run shows what was on
        // screen.
        assertTrue(stock, stock.contains("tv_goods_stock \"60\"") && stock.contains("tv_goods_stock \"15\""));
        driver.tap("btn_confirm").type("et_keyword", "王");
        // The keyword filter must hide the agents whose names do not match.
        assertFalse(driver.screen().contains("赵会员"));
        driver.tap("王强");
        String goods = driver.screen();
        assertTrue(goods, goods.contains("库存：60") && goods.contains("库存：15"));

        RecyclerView list = (RecyclerView) driver.find("rl_goods");
        // Position 1 is the goods with 15 in stock. Its plus button adds one unit, and settle lets
        // the UI update before the confirms.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add).performClick();
        driver.settle();
        driver.tap("btn_confirm").tap("btn_confirm").tap("btn_dialog_confirm").type("gpv_normail_twice", "000000");
        assertEquals(String.format(string(R.string.password_error_count), 4), driver.text("tv_error"));
        // A wrong password moves nothing, so the count stays at 15.
        assertEquals(15, server.state().stock(1002, 2).num);
        driver.type("gpv_normail_twice", "654321");
        assertEquals("ChooseMoveGoodsSuccessActivity", screenName());
        // The right password moves one unit of goods 2 from 1002 to 1003: 15 becomes 14 and 0
        // becomes 1.
        assertEquals(14, server.state().stock(1002, 2).num);
        assertEquals(1, server.state().stock(1003, 2).num);

        driver.tap("btn_check_order");
        assertEquals("StockHistoryActivity", screenName());
        String history = driver.screen();
        assertTrue(history, history.contains("米乐拓胶原蛋白肽") && history.contains("x1\""));
    }
}
