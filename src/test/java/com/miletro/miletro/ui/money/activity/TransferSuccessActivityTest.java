package com.miletro.miletro.ui.money.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TransferSuccessActivityTest extends AppTesting {

    @Test
    public void safePasswordReminderShowsOncePerMember() {
        logIn("13800000003", "123456");
        TransferSuccessActivity.start(driver.top(), "李娜", "100");
        driver.settle();
        assertTrue(driver.screen().contains(string(R.string.dialog_to_safe)));
        driver.tap("btn_dialog_cancel").tap("btn_complete_transfer");

        TransferSuccessActivity.start(driver.top(), "李娜", "100");
        driver.settle();
        assertFalse(driver.screen().contains(string(R.string.dialog_to_safe)));
    }
}
