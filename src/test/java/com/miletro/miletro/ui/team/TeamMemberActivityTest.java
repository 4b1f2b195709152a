/*
 * Tests the team-member pages. The helper seeds a fresh agent with one sub-agent and one plain
 * member under him, by setting their pid to his uid, and then logs him in on the team list. The
 * tests check the level tabs, keyword search with its history, the pages a member's detail opens,
 * and how home draws a frozen nearby member.
 */
package com.miletro.miletro.ui.team;

import android.view.View;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class TeamMemberActivityTest extends AppTesting {

    /** A new agent whose team is an agent 马代理 and a member 牛会员; logs him in on his team list. */
    private void openTeam(long uid) {
        // newMember seeds the accounts. The login phone is "1380000" plus the uid, so uid 1100
        // logs in as 13800001100.
        newMember(uid);
        ServerState.Member agent = newMember(uid + 1);
        agent.pid = uid;
        agent.nickname = agent.name = "马代理";
        ServerState.Member member = newMember(uid + 2);
        member.pid = uid;
        member.nickname = member.name = "牛会员";
        // group_id "4" with is_agent 0 makes this one a plain member. The other keeps newMember's
        // defaults and is listed as a first-level agent.
        member.group_id = "4";
        member.is_agent = 0;
        logIn("1380000" + uid, "123456").tap("rl_team").tap("ll_team_member");
        assertEquals("TeamMemberActivity", screenName());
    }

    @Test
    public void teamMembersByLevelAndSearchWithHistory() {
        openTeam(1100);
        driver.find("马代理");
        driver.find("牛会员");
        // the level tabs count the team by level
        driver.find("2\n全部");
        driver.find("1\n一级代理");
        driver.tap("1\n会员");
        assertFalse(driver.screen().contains("马代理"));
        driver.find("牛会员");

        // Searching with an empty box must only toast that the keyword is empty.
        driver.menu("menu_add").tap("tv_search");
        assertEquals(string(R.string.keyword_empty), driver.lastToast());
        driver.type("et_keyword", "马").tap("tv_search");
        assertEquals("马代理", driver.text("tv_name"));
        assertEquals("一级代理", driver.text("tv_level"));
        assertFalse(driver.screen().contains("牛会员"));
        // Clearing the box brings back the search history. Its entry reruns the earlier search
        // when tapped.
        driver.type("et_keyword", "");
        assertEquals("马", driver.text("tv_keyword"));
        driver.tap("tv_keyword");
        assertEquals("马代理", driver.text("tv_name"));
    }

    @Test
    public void aMembersDetailOpensHisPages() {
        // A separate uid range from the first test keeps the seeded accounts apart.
        openTeam(1110);
        driver.tap("马代理");
        assertEquals("TeamAchievementDetailActivity", screenName());
        assertEquals("马代理", driver.text("tv_name"));
        String[][] entries = {
                {"ll_member_team", "TeamMemberActivity"},
                {"ll_member_achievement", "TeamAchievementActivity"},
                {"ll_member_sum_stock", "TeamSumStockActivity"},
                {"ll_member_stock_detail", "TeamStockDetailActivity"},
                {"ll_member_location", "TeamLocationActivity"}};
        // Each row must open its page, and back returns to the detail screen so the next row can
        // be tapped.
        for (String[] entry : entries) {
            driver.tap(entry[0]);
            assertEquals(entry[1], screenName());
            driver.back();
        }
        driver.tap("ll_member_achievement");
        assertEquals(string(R.string.ta_team_achievement), driver.text("tv_title"));
        // his stock screens carry his titles, not the member's own
        driver.back().tap("ll_member_stock_detail").find(string(R.string.ta_stock_detail_title));
        driver.back().tap("ll_member_sum_stock").find(string(R.string.team_achievement_detail_sum_stock_other_str));
    }

    /** Home's near members: the frozen one drawn so. */
    @Test
    public void aFrozenNearMemberIsDrawnSo() {
        logIn("13800000003", "123456");
        // The name label's parent is the row, and the row's forbidden label must be visible.
        View frozen = (View) driver.find("郑会员").getParent();
        assertEquals(View.VISIBLE, frozen.findViewById(R.id.tv_forbidden).getVisibility());
    }
}
