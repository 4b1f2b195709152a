/*
 * Robolectric UI tests of the Home dashboard fragment. They cover location filling the member's
 * area and the stock, connection and operations panels with pull-to-refresh. They also cover the
 * business counts, each quick entry, the banner pages, the update prompt and the share-then-safety
 * prompts after an agent is opened. Helpers find the banner page in view by its scroll position
 * and read views only within it, while the tests change the server state directly.
 */
package com.miletro.miletro.ui.main;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainFragmentTest extends AppTesting {

    /** Shows banner page n: 0 team, 1 goods, 2 business. */
    private void bannerPage(int n) {
        ((ViewPager) driver.find("top_viewpager")).setCurrentItem(n, false);
        // setCurrentItem with smooth set to false jumps without an animation, and settle then runs
        // the pending layout and work.
        driver.settle();
    }

    /**
     * Resolves the id name to a resource id at run time and looks for it only under the given
     * page. The result is null when the page has no such view.
     */
    private View shownIn(View page, String name) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        return page.findViewById(id);
    }

    /**
     * A ViewPager keeps neighbouring pages as children in no fixed order, so the page in view is
     * the child whose left edge equals the pager's scroll. For example, with a 1080px wide pager
     * on page 1, the scroll is 1080 and the child at left 1080 is taken.
     */
    private View currentPage() {
        ViewPager pager = (ViewPager) driver.find("top_viewpager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new IllegalStateException("no current page");
    }

    /**
     * Adds up the quantity of every stock row of this member, over all goods.
     */
    private int stockOf(long uid) {
        int n = 0;
        for (ServerState.Stock s : server.state().stocks) {
            n += s.uid == uid ? s.num : 0;
        }
        return n;
    }

    /**
     * Reads a text only from the page in view, so a view with the same id on a neighbouring page,
     * if any, is not read.
     */
    private String pageText(String name) {
        return ((TextView) shownIn(currentPage(), name)).getText().toString();
    }

    @Test
    public void locationFillsTheAreaAndADeniedPermissionSaysSo() {
        // Clearing the member's province and city makes Home try to locate him. Without the
        // location permission it shows the permission toast.
        ServerState.Member me = server.state().memberByName("13800000007");
        me.province = null;
        me.city = null;
        logIn("13800000007", "123456");
        assertEquals(string(R.string.permission_get), driver.lastToast());

        // the app again, with the saved login, allowed to locate
        closeScreens();
        // Closing the screens and starting a fresh process with the permissions granted acts as a
        // relaunch that keeps the saved login.
        freshProcess();
        driver().grantAll(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .start(com.miletro.miletro.ui.welcome.WelcomeActivity.class);
        assertEquals("HomeActivity", screenName());
        driver.location(39.90, 116.40); // far from every known city: the area stays unset
        assertNull(me.province);
        // A fix in Guangzhou fills in the province and city on the member's server record.
        driver.location(23.13, 113.26);
        assertEquals("广东省", me.province);
        assertEquals("广州市", me.city);
    }

    @Test
    public void dashboardShowsStockNearConnectionsAndOperationsAndRefreshes() {
        // Member 1003 is written an operation log before the login, and it then shows among this
        // member's operations.
        server.state().userLog(server.state().member(1003), "移库 1 盒给下级");
        logIn("13800000002", "123456");
        bannerPage(1);
        assertEquals(String.valueOf(stockOf(1002)), pageText("tv_sum_count"));
        assertEquals("张总", driver.text("tv_home_near_name"));
        assertEquals("上级", driver.text("tv_home_near_relationship"));
        assertEquals("移库 1 盒给下级", driver.text("tv_operation_content"));

        // Raising every stock row of 1002 by 5 changes the total only on the server. The pull-down
        // refresh must fetch it again.
        for (ServerState.Stock s : server.state().stocks) {
            if (s.uid == 1002) {
                s.num += 5;
            }
        }
        driver.swipe("easy_refresh", "down");
        assertEquals(String.valueOf(stockOf(1002)), pageText("tv_sum_count"));
    }

    @Test
    public void businessPeriodShowsItsCountsAndOpensTheAchievement() {
        newMember(1091);
        // Two stock entries of 7 and 3 for a new member. With the default period the count is 7,
        // and with all periods chosen it is 10 = 7 + 3.
        stockLog(1091, 7, "进货", 1);
        stockLog(1091, 3, "进货", 40);
        logIn("13800001091", "123456");
        bannerPage(2);
        assertEquals("7", pageText("tv_get_stock_count"));
        driver.tap("tv_all_select");
        assertEquals("10", pageText("tv_get_stock_count"));

        // The click goes to the view on the page in view, and settle lets the new screen open.
        shownIn(currentPage(), "ll_stock_count_area").performClick();
        driver.settle();
        assertEquals("TeamAchievementActivity", screenName());
        assertEquals(string(R.string.main_top_view_page_business_all), driver.text("tv_day_select"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.team_achievement_total, "10"), driver.text("tv_content"));
    }

    @Test
    public void eachQuickEntryOpensItsScreen() {
        logIn("13800000002", "123456");
        // Each pair is a quick-entry view id and the screen it must open. Going back after each
        // one must return to Home.
        String[][] entries = {
                {"ll_home_my_lower", "TeamMemberActivity"},
                {"ll_home_my_stock", "TeamSumStockActivity"},
                {"ll_home_my_order", "DeliverGoodsActivity"},
                {"ll_home_move_recode", "StockHistoryActivity"},
                {"ll_home_to_move", "ChooseAgencyActivity"},
                {"ll_home_deliver", "DeliverChooseGoodsActivity"},
                {"ll_home_dredge_agency", "DredgeAgencyActivity"},
                {"ll_home_top_up", "FinanceActivity"}};
        for (String[] entry : entries) {
            driver.tap(entry[0]);
            assertEquals(entry[1], screenName());
            driver.back();
            assertEquals("HomeActivity", screenName());
        }
    }

    @Test
    public void nearConnectionBannerPagesAndOperationsOpenTheirScreens() {
        logIn("13800000002", "123456");
        // Tapping the nearest connection's name opens that person's detail.
        driver.tap("张总");
        assertEquals("TeamOtherDataDetailActivity", screenName());
        assertEquals("张总", driver.text("tv_name"));
        driver.back();
        bannerPage(1);
        currentPage().performClick();
        driver.settle();
        assertEquals("TeamSumStockActivity", screenName());
        driver.back();
        // Home's text is kept before opening the log, so that each operation can be checked on
        // both screens.
        String home = driver.screen();
        driver.tap("tv_home_near_operation");
        assertEquals("UserOperationLogActivity", screenName());
        // what Home's list holds: the member's operations and his team's
        String log = driver.screen();
        for (String operation : new String[]{"移库 10 盒 米乐拓益生菌固体饮料 给 王代理", "注册成为会员"}) {
            assertTrue(operation, home.contains(operation) && log.contains(operation));
        }
        driver.back();
        // The team banner page opens no new screen. Home stays in front with its team member area
        // present.
        bannerPage(0);
        currentPage().performClick();
        driver.settle();
        assertEquals("HomeActivity", screenName());
        driver.find("ll_team_member");
    }

    @Test
    public void aMemberWithNoTeamSeesTheBannerPictureWhichOpensItsLink() {
        // Member 13800000008 has no team, so the team page shows a picture, and tapping it opens a
        // web view.
        logIn("13800000008", "123456");
        bannerPage(0);
        shownIn(currentPage(), "im_empty").performClick();
        driver.settle();
        assertEquals("WebViewActivity", screenName());
    }

    @Test
    public void aNewerVersionPromptsAndTheSameOneDoesNot() {
        logIn("13800000003", "123456");
        assertFalse(driver.screen().contains(string(R.string.update_found_new_version)));

        // The seeded version settings are copied and put back in finally, whether the test passes
        // or fails. A code of 244 brings an optional prompt that "later" dismisses. Raising
        // min_code to 244 as well brings a prompt with no "later" button.
        JsonObject version = server.state().settings.getAsJsonObject("version");
        JsonObject seeded = version.deepCopy();
        try {
            version.addProperty("code", 244);
            closeScreens();
            freshProcess();
            driver().start(com.miletro.miletro.ui.welcome.WelcomeActivity.class);
            driver.find(string(R.string.update_found_new_version));
            driver.tap(string(R.string.update_later));
            assertFalse(driver.screen().contains(string(R.string.update_found_new_version)));

            version.addProperty("min_code", 244);
            closeScreens();
            freshProcess();
            driver().start(com.miletro.miletro.ui.welcome.WelcomeActivity.class);
            driver.find(string(R.string.update_now));
            assertFalse(driver.screen().contains(string(R.string.update_later)));
        } finally {
            // the other tests' Home has no update dialog over it
            server.state().settings.add("version", seeded);
        }
    }

    @Test
    public void afterOpeningAnAgentTheShareAndThenOnceTheSafetyPromptShow() {
        ServerState.Member me = newMember(1092);
        // The member has just opened agent 1007. After login he is asked to share, and yes sends a
        // text share with agent=1007, followed by the safety prompt.
        me.share_pending = 1007;
        logIn("13800001092", "123456");
        driver.find(string(R.string.agent_share_message));
        driver.tap("tv_yes_share");
        String shared = driver.screen();
        assertTrue(shared, shared.contains("system showed: android.intent.action.SEND text/plain") && shared.contains("agent=1007"));
        assertEquals(string(R.string.dialog_to_safe), driver.text("tv_dialog_describe"));
        driver.tap("btn_dialog_confirm");
        assertEquals("SettingSafeActivity", screenName());
        driver.back();

        // A second pending share, 1008, refused with no, doesn't bring the safety prompt again,
        // and the server clears share_pending to 0.
        me.share_pending = 1008;
        driver.swipe("easy_refresh", "down");
        driver.tap("tv_no_share");
        assertFalse(driver.screen().contains(string(R.string.dialog_to_safe)));
        assertEquals(0, me.share_pending);
    }
}
