/*
 * Checks the list of agent applications that agent 13800000002 reaches from the team screen.
 * Approving needs a level chosen first and then the safe password, after which the server holds a
 * new member under 1002. Rejecting goes through a confirm dialog and leaves the application at
 * status -1.
 */
package com.miletro.miletro.ui.agency.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class AgentAuditListActivityTest extends AppTesting {

    /** From the team's first agent level, where the applications waiting are shown. */
    private void openAuditList() {
        // The application entry sits on the team view pager's next page, hence the left swipe
        // before tapping it.
        logIn("13800000002", "123456").tap("rl_team").tap("ll_team_member").swipe("view_pager", "left")
                .tap("ll_agent_apply");
        assertEquals("AgentAuditListActivity", screenName());
    }

    @Test
    public void approveWithALevelAndTheSafePassword() {
        openAuditList();
        driver.tap("周敏").tap("btn_pass");
        // Passing without a chosen level only brings this toast.
        assertEquals(string(R.string.choose_agency_level_tips), driver.lastToast());
        driver.tap("tv_level").tap("一级代理").tap("btn_pass").type("gpv_normail_twice", "654321");

        assertEquals("AgentAuditListActivity", screenName());
        assertTrue(driver.screen().contains("已通过"));
        // The approved applicant is found on the server under the mobile as name, with the
        // group_id expected after choosing 一级代理 and the approver 1002 as pid.
        ServerState.Member agent = server.state().memberByName("13811110001");
        assertNotNull(agent);
        assertEquals("3", agent.group_id);
        assertEquals(1002, agent.pid);
    }

    @Test
    public void rejectAnApplication() {
        // The application is built with status 1 and parent_uid 1002, so it shows in 1002's list.
        // The test keeps the object to read its status after the reject.
        ServerState.Application a = new ServerState.Application();
        a.id = 90;
        a.name = "冯可";
        a.mobile = "13822220090";
        a.parent_uid = 1002;
        a.group_id = "3";
        a.status = 1;
        a.is_repeat = "N";
        a.create_time = System.currentTimeMillis() / 1000;
        server.state().applications.add(a);
        openAuditList();
        driver.tap("冯可").tap("btn_reject").tap("btn_dialog_confirm");

        assertEquals("AgentAuditListActivity", screenName());
        assertTrue(driver.screen().contains("已拒绝"));
        // The server changes the very object the test added, so its status is read from it
        // directly.
        assertEquals(-1, a.status);
    }
}
