/*
 * Checks the order list reached from Home: each status tab shows only its own orders. A cancel
 * that the server refuses shows the server's message and leaves the order's status.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DeliverGoodsActivityTest extends AppTesting {

    @Test
    public void theStatusTabsShowTheirOrders() {
        logIn("13800000002", "123456").tap("ll_home_my_order");
        String waiting = driver.screen();
        // The list opens on the waiting tab, where the 12-piece order shows.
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
        // The status changes after the list has loaded, so the app still offers cancel while the
        // server refuses it, and status 9 stays.
        server.state().order("O202612010001").status = 9; // accepted upstream meanwhile
        driver.tap(string(R.string.hd_cancel_order)).tap("不想要了").tap("btn_dialog_confirm");
        assertEquals("该订单不能直接取消", driver.lastToast());
        assertEquals(9, server.state().order("O202612010001").status);
    }
}
