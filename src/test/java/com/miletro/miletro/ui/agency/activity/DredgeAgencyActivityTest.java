package com.miletro.miletro.ui.agency.activity;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;
import com.miletro.wechat.WeChatApp;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class DredgeAgencyActivityTest extends AppTesting {

    @Test
    public void openAnAgentAfterTheChecksWithTheSafePassword() {
        logIn("13800000002", "123456").tap("ll_home_dredge_agency");
        assertEquals("DredgeAgencyActivity", screenName());
        // Each confirm stops at the first failed check, so the fields are filled one at a time to
        // reach each toast in turn.
        driver.tap("ll_confirm_area");
        assertEquals(string(R.string.dredge_agency_input_user_name), driver.lastToast());
        driver.type("et_name", "郑新").tap("ll_confirm_area");
        assertEquals(string(R.string.activity_input_mobile), driver.lastToast());
        driver.tap("tv_level").tap("一级代理");
        // 13811110001 is the mobile of a waiting application (the one the audit list test
        // approves), and 13800000003 is an existing member.
        driver.type("et_mobile", "13811110001").tap("ll_confirm_area");
        assertEquals(string(R.string.agent_user_is_audit), driver.lastToast());
        driver.type("et_mobile", "13800000003").tap("ll_confirm_area");
        assertEquals("该手机号已注册", driver.lastToast());

        // The balance is read before the opening, so the cost shows as the difference: 100 is
        // taken from 1002.
        double money = server.state().member(1002).money;
        driver.type("et_mobile", "13911112222").tap("ll_confirm_area").type("gpv_normail_twice", "000000");
        // A wrong password keeps the password page open and shows the tries left, 4 here.
        assertEquals(String.format(string(R.string.password_error_count), 4), driver.text("tv_error"));
        driver.type("gpv_normail_twice", "654321");
        ServerState.Member opened = server.state().memberByName("13911112222");
        assertNotNull(opened);
        assertEquals(1002, opened.pid);
        assertEquals(money - 100, server.state().member(1002).money, 0.001);
        assertEquals("HomeActivity", screenName());
    }

    @Test
    public void theInvitationIsSharedToWeChat() {
        logIn("13800000002", "123456").tap("ll_home_dredge_agency").menu("menu_setting").tap("微信好友");
        // WeChatApp.requests records each request as text. The first holds the invite link with
        // the inviter's uid 1002, the title and the description.
        assertEquals("shared to a chat: web page https://www.example.com/share?invite=1002 \"李经理邀请您成为代理\""
                + " \"米乐拓是一个代理商管理平台。\"", WeChatApp.requests.get(0));
    }
}
