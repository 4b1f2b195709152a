package com.miletro.miletro.console;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.ui.agency.activity.AgentAuditListActivity;
import com.miletro.server.ServerState;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The console's finger: a pager turns, a list pulled down reloads and pulled up loads its next page. */
public class ScreenDriverTest extends AppTesting {

    private int rows() {
        return ((RecyclerView) driver.find("rv_agent_audit_list")).getAdapter().getItemCount();
    }

    @Test
    public void swipesTurnAPageRefreshAListAndLoadItsNextPage() {
        logIn("13800000002", "123456");
        int page = ((ViewPager) driver.find("top_viewpager")).getCurrentItem();
        driver.swipe("top_viewpager", "left");
        assertEquals(page + 1, ((ViewPager) driver.find("top_viewpager")).getCurrentItem());

        driver.start(AgentAuditListActivity.class);
        assertEquals(1, rows());
        for (int i = 0; i < 12; i++) {
            ServerState.Application a = new ServerState.Application();
            a.id = 200 + i;
            a.name = "申请" + i;
            a.mobile = "1390000" + (2000 + i);
            a.parent_uid = 1002;
            a.group_id = "3";
            a.status = 1;
            a.is_repeat = "N";
            server.state().applications.add(a);
        }
        driver.swipe("rv_agent_audit_list", "down");
        assertEquals(10, rows());
        for (int i = 0; i < 5 && rows() < 13; i++) {
            driver.swipe("rv_agent_audit_list", "up");
        }
        assertEquals(13, rows());
    }
}
