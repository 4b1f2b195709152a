/*
 * Walks agent 13800000001's agency structure. The list names 李娜, and tapping her opens her team
 * (王强 and 赵会员) under her name as title. Back returns to the structure title.
 */
package com.miletro.miletro.ui.agency.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tall screen lays out more rows at once, so names further down the lists exist as views to
 * find and tap.
 */
@Config(qualifiers = "h2000dp")
public class AgencyListActivityTest extends AppTesting {

    @Test
    public void theStructureDrillsDownAgentByAgent() {
        logIn("13800000001", "123456").tap("rl_team").tap("ll_team_agency");
        assertEquals(string(R.string.team_agency_structure), driver.text("tv_title"));
        assertTrue(driver.screen().contains("李娜"));
        driver.tap("李娜");
        assertEquals("李娜", driver.text("tv_title"));
        String team = driver.screen();
        assertTrue(team, team.contains("王强") && team.contains("赵会员"));
        driver.back();
        assertEquals(string(R.string.team_agency_structure), driver.text("tv_title"));
    }
}
