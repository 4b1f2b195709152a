/*
 * Tests the account detail list: the filters on the balance and pre-store tabs, and loading the
 * next page when the list is scrolled to its end.
 */
package com.miletro.miletro.ui.money.activity;

import android.support.v7.widget.RecyclerView;

import com.miletro.miletro.AppTesting;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FinanceAccountDepositActivityTest extends AppTesting {

    /**
     * Treats an `IllegalArgumentException` from `driver.find` as the text not being on screen.
     */
    private boolean shows(String text) {
        try {
            driver.find(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Test
    public void accountDetailsByTabAndFilter() {
        logIn("13800000001", "123456").tap("ll_home_top_up").tap("ll_detail");
        assertTrue(shows("账户充值"));
        driver.tap("ll_deal_type").tap("提现");
        // The withdraw filter hides the top-up record.
        assertFalse(shows("账户充值"));

        driver.tap("预存款");
        assertTrue(shows("预存款转账") && shows("后台充值"));
        driver.tap("ll_order_type").tap("入账");
        assertTrue(shows("后台充值"));
        // The incoming filter on the pre-store tab keeps the admin top-up and hides the outgoing
        // transfer.
        assertFalse(shows("预存款转账"));
    }

    @Test
    public void accountDetailsLoadTheNextPageAtTheEnd() {
        // Adds 20 records for member 1002 before login, so the list has more than one page.
        for (int i = 0; i < 20; i++) {
            server.state().log(server.state().member(1002), 1, 2, 9, 10, "后台充值");
        }
        logIn("13800000002", "123456").tap("ll_home_top_up").tap("ll_detail");
        RecyclerView list = (RecyclerView) driver.find("rl_common");
        int first = list.getAdapter().getItemCount();
        // Scrolling far past the end reaches the bottom. After settling, exactly 6 more rows must
        // be loaded.
        list.scrollBy(0, 100000);
        driver.settle();
        assertEquals(first + 6, list.getAdapter().getItemCount());
    }
}
