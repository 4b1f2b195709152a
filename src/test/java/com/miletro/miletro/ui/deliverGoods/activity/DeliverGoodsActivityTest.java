package com.miletro.miletro.ui.deliverGoods.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DeliverGoodsActivityTest extends AppTesting {

    @Test
    public void theStatusTabsShowTheirOrders() {
        logIn("13800000002", "123456").tap("ll_home_my_order");
        String waiting = driver.screen();
        assertTrue(waiting, waiting.contains("x10") && waiting.contains("共12件"));
        String part = driver.tap("部分发货").screen();
        assertTrue(part, part.contains("暂无数据"));
        String done = driver.tap("已完成").screen();
        assertTrue(done, done.contains("共5件") && !done.contains("共12件"));
        String closed = driver.tap("已关闭").screen();
        assertTrue(closed, closed.contains("赵敏"));
        assertFalse(closed, closed.contains("共5件"));
    }

    @Test
    public void aRefusedCancelShowsTheServersMessage() {
        logIn("13800000003", "123456").tap("ll_home_my_order");
        server.state().order("O202612010001").status = 9; // accepted upstream meanwhile
        driver.tap(string(R.string.hd_cancel_order)).tap("不想要了").tap("btn_dialog_confirm");
        assertEquals("该订单不能直接取消", driver.lastToast());
        assertEquals(9, server.state().order("O202612010001").status);
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void aTabLoadsTheNextPageWhenPulledUp() {
        for (int i = 1; i <= 10; i++) {
            ServerState.Order o = new ServerState.Order();
            o.id = 900 + i;
            o.uuid = "O20261216090" + i;
            o.uid = 1003;
            o.status = 2;
            o.name = "收货人" + i;
            ServerState.OrderItem item = new ServerState.OrderItem();
            item.goods_id = 1;
            item.num = i;
            o.items.add(item);
            server.state().orders.add(o);
        }
        logIn("13800000003", "123456").tap("ll_home_my_order").tap("已完成");
        String first = driver.screen();
        assertTrue(first, first.contains("收货人1\""));
        assertFalse(first, first.contains("王强"));
        assertTrue(driver.swipe("rl_common", "up").screen().contains("王强"));
    }
}
