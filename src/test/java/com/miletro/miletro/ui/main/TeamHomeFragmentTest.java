/*
 * Opens the team tab for member 13800000002, checks the team name, and taps each team entry in
 * turn. For each entry it checks that the entry opens its screen and that going back returns to
 * `HomeActivity`.
 */
package com.miletro.miletro.ui.main;

import com.miletro.miletro.AppTesting;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TeamHomeFragmentTest extends AppTesting {

    @Test
    public void eachTeamTabEntryOpensItsScreen() {
        logIn("13800000002", "123456").tap("rl_team");
        assertEquals("李娜", driver.text("tv_team_name"));
        // Each pair is a view id and the simple name of the activity it must open.
        String[][] entries = {
                {"ll_team_member", "TeamMemberActivity"},
                {"ll_team_sum_stock", "TeamSumStockActivity"},
                {"ll_team_stock", "TeamStockDetailActivity"},
                {"ll_team_location", "TeamLocationActivity"},
                {"ll_team_achievement", "TeamAchievementActivity"},
                {"ll_team_stock_control", "StockControlActivity"},
                {"ll_team_agency", "AgencyListActivity"}};
        for (String[] entry : entries) {
            driver.tap(entry[0]);
            assertEquals(entry[1], screenName());
            // Going back after each entry keeps the loop on the team tab for the next tap.
            driver.back();
            assertEquals("HomeActivity", screenName());
        }
    }
}
