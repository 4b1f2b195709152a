/*
 * Makes two transfers of 100 from member 1003. The safe-password reminder must appear after the
 * first and not after the second, and the server balance is checked at the end.
 */
package com.miletro.miletro.ui.money.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TransferSuccessActivityTest extends AppTesting {

    /** From the money screen, 100 of the pre-store to 李娜, sent at once by a member with no safe password. */
    private void transferToLina() {
        driver.tap("预存款").tap("转账").tap("李娜")
                .type("cet_keyword", "100").tap("btn_affirm_transfer").tap("btn_dialog_confirm");
        assertEquals("TransferSuccessActivity", screenName());
    }

    @Test
    public void safePasswordReminderShowsOncePerMember() {
        // The member's pre-store is set to 500, so two transfers of 100 leave 300.
        server.state().member(1003).freezing_amount = 500;
        logIn("13800000003", "123456").tap("ll_home_top_up");
        transferToLina();
        assertTrue(driver.screen().contains(string(R.string.dialog_to_safe)));
        // The reminder is declined, then completing returns to the screen from which
        // `transferToLina` can run again.
        driver.tap("btn_dialog_cancel").tap("btn_complete_transfer");

        transferToLina();
        assertFalse(driver.screen().contains(string(R.string.dialog_to_safe)));
        assertEquals(300.0, server.state().member(1003).freezing_amount, 0);
    }
}
