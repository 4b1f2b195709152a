package com.miletro.miletro.ui.money.activity;

import android.support.v7.widget.RecyclerView;

import com.miletro.miletro.AppTesting;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FinanceAccountDepositActivityTest extends AppTesting {

    @Test
    public void accountDetailsLoadTheNextPageAtTheEnd() {
        for (int i = 0; i < 20; i++) {
            server.state().log(server.state().member(1002), 1, 2, 9, 10, "后台充值");
        }
        logIn("13800000002", "123456").tap("ll_home_top_up").tap("ll_detail");
        RecyclerView list = (RecyclerView) driver.find("rl_common");
        int first = list.getAdapter().getItemCount();
        list.scrollBy(0, 100000);
        driver.settle();
        assertEquals(first + 6, list.getAdapter().getItemCount());
    }
}
