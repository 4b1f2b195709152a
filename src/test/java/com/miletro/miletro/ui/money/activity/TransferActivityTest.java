/*
 * Tests transfers of pre-store from member 1001 to member 1002. It checks the over-limit toast, a
 * wrong then a right safe password, the server amounts, and the transfer record screen.
 */
package com.miletro.miletro.ui.money.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TransferActivityTest extends AppTesting {

    /** From the pre-store tab of the money screen to the transfer screen for 李娜 (13800000002). */
    private void openTransferToLina() {
        logIn("13800000001", "123456").tap("ll_home_top_up").tap("预存款").tap("转账");
        driver.pick("rl_common", 1);
        assertEquals("李娜", driver.text("tv_name"));
    }

    @Test
    public void transferWithSafePasswordMovesThePrestore() {
        openTransferToLina();
        driver.type("cet_keyword", "30000").tap("btn_affirm_transfer");
        // 30000 exceeds the transferable amount, so the app shows a toast and stays put.
        assertEquals(string(R.string.yichaoguokezhuanzhangjine), driver.lastToast());

        driver.type("cet_keyword", "500").tap("btn_affirm_transfer").tap("btn_dialog_confirm");
        driver.type("gpv_normail_twice", "111111");
        // After one wrong password, the error text is formatted with the count 4.
        assertEquals(String.format(string(R.string.password_error_count), 4), driver.text("tv_error"));
        driver.type("gpv_normail_twice", "123456");
        assertEquals("TransferSuccessActivity", screenName());
        assertEquals(19500.0, server.state().member(1001).freezing_amount, 0);
        assertEquals(3500.0, server.state().member(1002).freezing_amount, 0);
        // 500 of pre-store moves from 20000 to 19500 for the sender and from 3000 to 3500 for the
        // receiver, and `money` is untouched.
        assertEquals(50000.0, server.state().member(1001).money, 0);
    }

    @Test
    public void transferRecordsListTheTransfersWithThatMember() {
        openTransferToLina();
        driver.tap("tv_transfer_record");
        assertEquals("TransferRecordActivity", screenName());
        // The record list is opened from the transfer screen of the same member.
        driver.find("转账给 李经理");
        driver.find("-500.00");
    }
}
