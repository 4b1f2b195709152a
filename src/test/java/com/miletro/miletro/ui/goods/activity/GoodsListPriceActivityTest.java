/*
 * Robolectric UI test of the goods price table. It checks that a product row shows its two
 * agent-level prices. Typing a keyword must filter the rows by name. Sharing from the menu with no
 * level chosen only shows a toast.
 */
package com.miletro.miletro.ui.goods.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class GoodsListPriceActivityTest extends AppTesting {

    @Test
    public void thePriceTableFiltersByNameAndSharesOneLevel() {
        logIn("13800000002", "123456").tap("rl_mine").tap("ll_mine_goods_price");
        String table = driver.screen();
        // Each row shows the product with the 总代理 and 一级代理 prices, here 208.00 and 248.00.
        assertTrue(table, table.contains("米乐拓益生菌固体饮料") && table.contains("总代理: ￥208.00 一级代理: ￥248.00"));
        assertFalse(table, table.contains("米乐拓代餐奶昔"));
        // The keyword 胶原 hides the probiotic drink, whose name doesn't contain it.
        driver.type("et_keyword", "胶原");
        assertFalse(driver.screen().contains("米乐拓益生菌固体饮料"));

        driver.menu("menu_add").tap("ll_share_wechat");
        // Sharing to WeChat with no agent level chosen only shows a toast.
        assertEquals(string(R.string.select_agent_price_list), driver.lastToast());
    }
}
