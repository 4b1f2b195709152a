/*
 * With the business setting agent_auditing at 2, agent 13800000003 opens an agent of level 一级代理.
 * The app then lands on the wait screen naming the superior 13800000002, and the server holds an
 * application with status 1. The application's detail shows its mobile but no pass button.
 */
package com.miletro.miletro.ui.agency.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@Config(qualifiers = "h2000dp")
public class AgentAuditWaitActivityTest extends AppTesting {

    @Test
    public void aSameLevelAgentWaitsForTheSuperiorsAudit() {
        server.state().business.addProperty("agent_auditing", 2);
        logIn("13800000003", "123456").tap("ll_home_dredge_agency");
        driver.type("et_name", "何平").type("et_mobile", "13833330001").tap("tv_level").tap("一级代理")
                .tap("ll_confirm_area");
        assertEquals("AgentAuditWaitActivity", screenName());
        assertEquals("何平", driver.text("tv_agency_name"));
        assertEquals(String.format(string(R.string.agent_wait_super_audit), "13800000002"), driver.text("tv_wait_super_audit"));
        assertEquals(1, server.state().applications.get(server.state().applications.size() - 1).status);

        driver.tap("tv_select_audit_detail");
        assertEquals("AgentAuditDetailActivity", screenName());
        assertEquals("13833330001", driver.text("tv_mobile"));
        // screen() text contains view ids, since other tests match ids such as tv_car_goods_num in
        // it; the missing btn_pass means this agent gets no approval action.
        assertFalse(driver.screen().contains("btn_pass"));
    }
}
