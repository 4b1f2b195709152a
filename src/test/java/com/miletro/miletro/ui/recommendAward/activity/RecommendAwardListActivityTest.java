/*
 * Tests the recommend award list from Mine. It checks the totals per tab, the rule page, and
 * processing a monthly award and a single award, each checked against server reward status and
 * member balances.
 */
package com.miletro.miletro.ui.recommendAward.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RecommendAwardListActivityTest extends AppTesting {

    /** Logs in and opens the awards from Mine. */
    private void openAwards(String phone) {
        logIn(phone, "123456").tap("rl_mine").tap("ll_mine_recommend_award");
    }

    @Test
    public void awardTotalsFollowTheTab() {
        openAwards("13800000005");
        // Member 1005's received total is 80.00, and the given tab shows 0.00.
        assertEquals("¥80.00", driver.text("tv_award_sum"));
        driver.tap("发放奖励");
        assertEquals(string(R.string.activity_rebate_award_give_sum), driver.text("tv_money_title"));
        assertEquals("¥0.00", driver.text("tv_award_sum"));
    }

    @Test
    public void ruleOpensItsPageWithTitleOrAsksAgainWithoutUrl() {
        openAwards("13800000003");
        driver.menu("menu_setting");
        assertEquals("WebViewActivity", screenName());
        assertEquals(string(R.string.rule_description), driver.text("tv_title"));
        driver.back().back();
        // An empty rule URL makes the rule menu fail with the retry toast. The app stays on the
        // list.
        server.state().settings.addProperty("recommend_rule_url", "");
        driver.tap("ll_mine_recommend_award");
        driver.menu("menu_setting");
        assertEquals(string(R.string.data_error_again), driver.lastToast());
        assertEquals("RecommendAwardListActivity", screenName());
    }

    @Test
    public void monthlyAwardIsProcessedAllAtOnce() {
        double giver = server.state().member(1002).money;
        double obtainer = server.state().member(1003).money;
        openAwards("13800000002");
        // Row 1 opens the monthly view, where one confirm processes all of its awards.
        driver.pick("rl_common", 1);
        assertEquals("RecommendAwardMonthlyActivity", screenName());
        driver.tap("tv_edit").tap("btn_dialog_confirm");
        assertEquals(string(R.string.successful_processing), driver.lastToast());
        assertEquals(2, server.state().reward(1).status);
        // Processing sets reward 1 to status 2 and moves 150 from member 1002 to member 1003. The
        // 0.001 tolerance absorbs floating-point error.
        assertEquals(giver - 150, server.state().member(1002).money, 0.001);
        assertEquals(obtainer + 150, server.state().member(1003).money, 0.001);
    }

    @Test
    public void singleAwardIsProcessedFromItsDetail() {
        double obtainer = server.state().member(1005).money;
        openAwards("13800000002");
        driver.pick("rl_common", 0);
        assertEquals("RecommendAwardDetailActivity", screenName());
        driver.tap("btn_label").tap("btn_dialog_confirm");
        assertEquals(string(R.string.successful_processing), driver.lastToast());
        // Row 0 is reward 5. Processing it sets status 2 and pays 80 to member 1005.
        assertEquals(2, server.state().reward(5).status);
        assertEquals(obtainer + 80, server.state().member(1005).money, 0.001);
    }
}
