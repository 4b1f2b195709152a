/*
 * Checks the Mine tab: its header, the screen each entry opens, and the red dots and entries that
 * depend on server flags. Tests that change `server.state()` do so inside `synchronized` blocks on
 * that object. The bonus test restores its switch in a finally block.
 */
package com.miletro.miletro.ui.main;

import android.view.View;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MineFragmentTest extends AppTesting {

    @Test
    public void headerShowsTheNicknameAndEachEntryOpensItsScreen() {
        logIn("13800000002", "123456").tap("rl_mine");
        assertEquals("李经理", driver.text("tv_mine_name"));
        assertEquals("13800000002", driver.text("tv_mine_mobile"));
        // Each pair holds a view id to tap and the simple name of the activity it must open.
        String[][] entries = {{"ll_mine_user", "UserDataActivity"}, {"ll_mine_finance", "FinanceActivity"},
                {"ll_mine_recommend_award", "RecommendAwardListActivity"},
                {"ll_mine_goods_price", "GoodsListPriceActivity"},
                {"ll_mine_approve", "ApproveNumberDataActivity"},
                {"ll_mine_message", "MessageListActivity"}, {"ll_mine_setting", "SettingActivity"},
                {"ll_mine_about", "AboutUsActivity"}};
        // Each pass must return to `HomeActivity`, so one entry that fails to close shows up as a
        // failure on the next one.
        for (String[] entry : entries) {
            driver.tap(entry[0]);
            assertEquals(entry[1], screenName());
            // a certified member is told so and then shown the record
            if (entry[0].equals("ll_mine_approve")) {
                driver.tap("btn_dialog_confirm");
            }
            driver.back();
            assertEquals("HomeActivity", screenName());
        }
    }

    @Test
    public void recommendAwardsFollowTheBonusSwitch() {
        // The state is changed while holding its monitor, so the change does not interleave with
        // other code synchronizing on the same object.
        synchronized (server.state()) {
            server.state().business.addProperty("bonus_enable", 0);
        }
        try {
            logIn("13800000001", "123456").tap("rl_mine");
            // `driver.top()` is the foreground activity. The entry is looked up on it by resource
            // id so that its visibility can be read while it is hidden.
            assertEquals(View.GONE, driver.top().findViewById(
                    R.id.ll_mine_recommend_award).getVisibility());
        } finally {
            // The switch is set back to 1 even when the assertion fails, so other tests still see
            // the award entry.
            synchronized (server.state()) {
                server.state().business.addProperty("bonus_enable", 1);
            }
        }
    }

    @Test
    public void depositRedDotClearsOnceTheDepositPageIsOpened() {
        synchronized (server.state()) {
            // a certified member (not an agent) who owes a deposit that is not compelled
            server.state().switches.getAsJsonObject("compel_cash_deposit").addProperty("disable", true);
            // Member 1004 is set up with a changed password, a reviewed ID number, and a deposit
            // of 500 against 500 needed.
            ServerState.Member m = server.state().member(1004);
            m.is_change_pwd = 1;
            m.id_number = "440100199505050044";
            m.id_review = 1;
            m.cash_deposit = 500;
            m.need_cash_deposit = 500;
        }
        logIn("13800000004", "888888").tap("rl_mine");
        // The dot must show before the deposit page is opened, so the later check proves that
        // opening the page cleared it.
        assertEquals(View.VISIBLE, driver.find("iv_mine_deposit_red").getVisibility());
        // The page is opened and left at once, and the dot is then read from the Mine screen
        // again.
        driver.tap("ll_mine_deposit").back();
        assertEquals(View.GONE, driver.top().findViewById(
                R.id.iv_mine_deposit_red).getVisibility());
    }

    @Test
    public void idNumberRedDotClearsOnceTheRealNamePageIsOpened() {
        synchronized (server.state()) {
            // an agent who has not given an ID number yet
            server.state().member(1003).id_number = null;
        }
        logIn("13800000003", "123456").tap("rl_mine");
        assertEquals(View.VISIBLE, driver.find("iv_mine_approve_red").getVisibility());
        driver.tap("ll_mine_approve");
        driver.back();
        // The dot is looked up by id on the top activity, because it is now gone.
        assertEquals(View.GONE, driver.top().findViewById(R.id.iv_mine_approve_red).getVisibility());
    }
}
