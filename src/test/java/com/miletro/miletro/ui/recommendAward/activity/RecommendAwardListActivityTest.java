package com.miletro.miletro.ui.recommendAward.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The award screens are opened directly: their entry on Mine is not part of this. */
public class RecommendAwardListActivityTest extends AppTesting {

    @Test
    public void awardTotalsFollowTheTab() {
        logIn("13800000005", "123456");
        driver.start(RecommendAwardListActivity.class);
        assertEquals("¥80.00", driver.text("tv_award_sum"));
        driver.tap("发放奖励");
        assertEquals(string(R.string.activity_rebate_award_give_sum), driver.text("tv_money_title"));
        assertEquals("¥0.00", driver.text("tv_award_sum"));
    }

    @Test
    public void ruleOpensItsPageWithTitleOrAsksAgainWithoutUrl() {
        logIn("13800000003", "123456");
        driver.start(RecommendAwardListActivity.class);
        driver.menu("menu_setting");
        assertEquals("WebViewActivity", screenName());
        assertEquals(string(R.string.rule_description), driver.text("tv_title"));
        driver.back();
        server.state().settings.addProperty("recommend_rule_url", "");
        driver.start(RecommendAwardListActivity.class);
        driver.menu("menu_setting");
        assertEquals(string(R.string.data_error_again), driver.lastToast());
        assertEquals("RecommendAwardListActivity", screenName());
    }

    @Test
    public void monthlyAwardIsProcessedAllAtOnce() {
        logIn("13800000002", "123456");
        double giver = server.state().member(1002).money;
        double obtainer = server.state().member(1003).money;
        driver.start(RecommendAwardListActivity.class);
        driver.pick("rl_common", 1);
        assertEquals("RecommendAwardMonthlyActivity", screenName());
        driver.tap("tv_edit").tap("btn_dialog_confirm");
        assertEquals(string(R.string.successful_processing), driver.lastToast());
        assertEquals(2, server.state().reward(1).status);
        assertEquals(giver - 150, server.state().member(1002).money, 0.001);
        assertEquals(obtainer + 150, server.state().member(1003).money, 0.001);
    }

    @Test
    public void singleAwardIsProcessedFromItsDetailAndNoIdIsAnError() {
        logIn("13800000002", "123456");
        double obtainer = server.state().member(1005).money;
        driver.start(RecommendAwardListActivity.class);
        driver.pick("rl_common", 0);
        assertEquals("RecommendAwardDetailActivity", screenName());
        driver.tap("btn_label").tap("btn_dialog_confirm");
        assertEquals(string(R.string.successful_processing), driver.lastToast());
        assertEquals(2, server.state().reward(5).status);
        assertEquals(obtainer + 80, server.state().member(1005).money, 0.001);

        driver.start(RecommendAwardDetailActivity.class);
        assertEquals(string(R.string.data_error), driver.lastToast());
    }
}
