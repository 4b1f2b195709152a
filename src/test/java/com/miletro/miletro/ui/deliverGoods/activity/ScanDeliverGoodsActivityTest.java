/*
 * Robolectric UI tests of delivering goods by barcode, with codes typed by hand instead of
 * scanned. The first test runs blank, unknown and repeated codes, clears the list and hands the
 * goods to an agent. It then checks that one unit of stock moved on the server and that the
 * delivery shows in the records. The second test seeds eleven offline deliveries and checks that
 * the records list loads the rest when pulled up.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.Manifest;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class ScanDeliverGoodsActivityTest extends AppTesting {

    /**
     * Enters a code in the manual field and confirms it, the path the screen offers when the
     * camera is not used.
     */
    private void typeCode(String code) {
        driver.type("et_code", code).tap("tv_confirm");
    }

    @Test
    public void typedCodesGoToAnAgentAndShowInTheRecords() {
        logIn("13800000006", "123456").tap("ll_home_deliver").grantAll(Manifest.permission.CAMERA)
                .tap("tv_scan_deliver_goods").tap("tv_input_code");
        assertEquals("ScanDeliverGoodsActivity", screenName());
        // A blank code is refused with a hint toast before any goods lookup.
        typeCode(" ");
        assertEquals(string(R.string.input_scan_goods_hint), driver.lastToast());
        typeCode("123");
        assertEquals("未找到该条码的商品", driver.text("tv_dialog_title"));
        driver.tap("btn_dialog_confirm");
        typeCode("6900000000011");
        typeCode("6900000000028");
        // Entering 6900000000011 a second time adds nothing: a toast says it was already scanned
        // and the sum stays at 2.
        typeCode("6900000000011");
        assertEquals(string(R.string.qrcode_scanned), driver.lastToast());
        assertEquals(String.format(string(R.string.goods_sum), "2"), driver.text("tv_goods_sum"));

        // After the list is cleared, only the second code is entered again, so the sum is 1 and
        // the other product is gone from the screen.
        driver.tap("iv_scan_bottom_mark").tap("tv_goods_clear").tap("rl_scan_goods_list_all");
        typeCode("6900000000028");
        driver.tap("btn_dialog_confirm");
        assertEquals(String.format(string(R.string.goods_sum), "1"), driver.text("tv_goods_sum"));
        assertFalse(driver.screen().contains("米乐拓胶原蛋白肽"));

        // The sender's stock of goods 1 is read first, so the later check can show a drop of
        // exactly one unit.
        int before = server.state().stock(1006, 1).num;
        driver.tap("btn_confirm").tap("btn_confirm");
        assertEquals("DeliverGoodsChooseAgentActivity", screenName());
        driver.tap("ll_confirm_area");
        // Confirming before choosing an agent is refused with a toast, and the screen stays put.
        assertEquals(string(R.string.select_agent), driver.lastToast());
        driver.tap("周婷").tap("ll_confirm_area");
        assertEquals("OfflineDeliverGoodsSuccessActivity", screenName());
        assertEquals(before - 1, server.state().stock(1006, 1).num);
        // The chosen agent, member 1007, now holds 1 unit of goods 1.
        assertEquals(1, server.state().stock(1007, 1).num);

        driver.tap("btnCheckOrder");
        assertEquals("OfflineDeliverGoodsListActivity", screenName());
        String records = driver.screen();
        assertTrue(records, records.contains("陈店长") && records.contains("米乐拓益生菌固体饮料"));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void theOfflineRecordsLoadTheNextPageWhenPulledUp() {
        // Eleven orders from member 1006 to 1008, each with one line of goods 2 and a quantity of
        // 80 + i, so the records read x81 up to x91.
        for (int i = 1; i <= 11; i++) {
            ServerState.OfflineOrder o = new ServerState.OfflineOrder();
            o.batch_no = "B" + i;
            o.uid = 1006;
            o.agent_uid = 1008;
            ServerState.OrderItem item = new ServerState.OrderItem();
            item.goods_id = 2;
            item.num = 80 + i;
            o.items.add(item);
            server.state().offline_orders.add(o);
        }
        logIn("13800000006", "123456").tap("ll_home_deliver").grantAll(Manifest.permission.CAMERA)
                .tap("tv_scan_deliver_goods").tap("iv_scan_history");
        String first = driver.screen();
        // With eleven records the one holding x81 is not on the first page, while x83 is. A swipe
        // up loads the next page, which brings x81 in.
        assertTrue(first, first.contains("x83"));
        assertFalse(first, first.contains("x81"));
        assertTrue(driver.swipe("rl_common", "up").screen().contains("x81"));
    }
}
