/*
 * Checks the money overview for member 1002: 11,000.00 in total, made up of 8,000.00 and 3,000.00.
 * The withdrawable line shows 8000.00.
 */
package com.miletro.miletro.ui.money.activity;

import com.miletro.miletro.AppTesting;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FinanceActivityTest extends AppTesting {

    @Test
    public void overviewShowsBalancePrestoreTotalAndWithdrawable() {
        logIn("13800000002", "123456").tap("ll_home_top_up");
        assertEquals("FinanceActivity", screenName());
        assertEquals("11,000.00", driver.text("tv_account_money"));
        assertEquals("可提现金额：￥8000.00", driver.text("mCanTakeMoney"));
        driver.find("8,000.00");
        driver.find("3,000.00");
    }
}
