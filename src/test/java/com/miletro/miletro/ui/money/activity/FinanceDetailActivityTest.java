/*
 * Turns off the account-deposit switch before login, which puts the money screen in cash mode.
 * Then checks that the outgoing filter of the detail list hides incoming records.
 */
package com.miletro.miletro.ui.money.activity;

import com.google.gson.JsonObject;
import com.miletro.miletro.AppTesting;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FinanceDetailActivityTest extends AppTesting {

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
    public void cashModeDetailsFilterOutgoingRecords() {
        JsonObject off = new JsonObject();
        off.addProperty("disable", true);
        // The switch object with `disable` true is stored under `account_deposit` in the server
        // switches.
        server.state().switches.add("account_deposit", off);
        logIn("13800000001", "123456").tap("ll_home_top_up");
        assertEquals("50,000.00", driver.text("tv_cash_money"));
        driver.tap("ll_detail");
        assertTrue(shows("+50000.00") && shows("-500.00"));
        driver.tap("title_view_area").tap("出账");
        assertTrue(shows("-500.00"));
        // After filtering to outgoing records, only the -500.00 record stays.
        assertFalse(shows("+50000.00"));
    }
}
