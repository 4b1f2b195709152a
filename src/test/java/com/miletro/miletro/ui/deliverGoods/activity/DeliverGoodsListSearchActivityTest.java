package com.miletro.miletro.ui.deliverGoods.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class DeliverGoodsListSearchActivityTest extends AppTesting {

    private void searchScreen(String phone) {
        logIn(phone, "123456").tap("ll_home_my_order").menu("menu_add");
        assertEquals("DeliverGoodsListSearchActivity", screenName());
    }

    private String search(String keyword) {
        return driver.type("et_keyword", keyword).tap("tv_search").screen();
    }

    @Test
    public void searchRefusesAnEmptyKeywordClearsOnNoMatchAndFindsByName() {
        searchScreen("13800000002");
        driver.tap("tv_search");
        assertEquals(string(R.string.keyword_empty), driver.lastToast());

        String found = search("O202611200003");
        assertTrue(found, found.contains("李娜") && found.contains("x5"));
        String none = search("没有这个人");
        assertFalse(none, none.contains("李娜"));
        assertTrue(none, none.contains("暂无数据"));
    }

    @Test
    public void cancelAWaitingOrderWithAReason() {
        searchScreen("13800000003");
        search("O202612010001");
        driver.tap(string(R.string.hd_cancel_order)).tap("btn_dialog_confirm");
        assertEquals(string(R.string.option_dialog_choose_tips), driver.lastToast());
        driver.tap("不想要了").tap("btn_dialog_confirm");

        assertEquals(4, server.state().order("O202612010001").status);
        assertEquals("不想要了", server.state().order("O202612010001").reason);
        assertTrue(driver.screen().contains("已关闭"));
    }

    @Test
    public void applyToCancelAnAcceptedOrderThenWithdrawIt() {
        searchScreen("13800000002");
        search("O202612100002");
        driver.tap(string(R.string.hd_cancel_order)).tap("重复下单").tap("btn_dialog_confirm");
        assertEquals(10, server.state().order("O202612100002").status);

        driver.tap(string(R.string.cancel_revoke_str)).tap("btn_dialog_confirm");
        assertEquals(9, server.state().order("O202612100002").status);
        assertTrue(driver.screen().contains(string(R.string.hd_cancel_order)));
    }

    @Test
    public void aRowOpensTheOrderDetail() {
        searchScreen("13800000002");
        search("O202611200003");
        driver.pick("rl_common", 0);
        assertEquals("OrderDetailActivity", screenName());
        assertEquals("O202611200003", driver.text("tv_order_uuid"));
    }

    @Test
    public void logisticsShowTheParcelsTraces() {
        searchScreen("13800000002");
        search("O202611200003");
        driver.tap(string(R.string.hd_see_logistics));
        assertEquals("ExpressListActivity", screenName());
        assertTrue(driver.screen().contains("快件已签收，签收人：李娜"));
    }
}
