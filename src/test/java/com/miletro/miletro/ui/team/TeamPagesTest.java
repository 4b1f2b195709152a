/*
 * Tests the logged-in member's own team pages. Each test seeds its own member and the server-side
 * stock rows or stock logs it needs, then opens one page from the Team tab. The pages covered are
 * the stock summary with its keyword filter, stock records by direction, the team count by level
 * under the headquarters, and achievement totals by period and type.
 */
package com.miletro.miletro.ui.team;

import android.view.ViewGroup;
import android.widget.TextView;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The member's own team pages, opened from the Team tab. */
public class TeamPagesTest extends AppTesting {

    /**
     * Appends a stock row of num units of one goods for one uid directly to the server state.
     */
    private void stock(long uid, long goods, int num) {
        ServerState.Stock s = new ServerState.Stock();
        s.uid = uid;
        s.goods_id = goods;
        s.num = num;
        server.state().stocks.add(s);
    }

    @Test
    public void stockSummaryListsEachGoodsAndFilters() {
        newMember(1120);
        stock(1120, 1, 12);
        stock(1120, 2, 3);
        logIn("13800001120", "123456").tap("rl_team").tap("ll_team_sum_stock");
        // Goods 1, with 12 in stock, is the first row before filtering.
        assertEquals("米乐拓益生菌固体饮料", driver.text("tv_goods_title"));
        assertEquals("12", driver.text("tv_goods_stock"));
        driver.type("et_key", "胶原");
        // The keyword leaves only goods 2, shown with its 3 units.
        assertEquals("米乐拓胶原蛋白肽", driver.text("tv_goods_title"));
        assertEquals("3", driver.text("tv_goods_stock"));
    }

    @Test
    public void stockRecordsByType() {
        newMember(1121);
        stockLog(1121, -2, "发货订单 O1", 1);
        stockLog(1121, 7, "进货", 2);
        logIn("13800001121", "123456").tap("rl_team").tap("ll_team_stock");
        assertEquals("发货订单 O1", driver.text("tv_title"));
        // The inbound filter shows only the positive log, with an explicit plus sign.
        driver.menu("menu_add").tap("入库");
        assertEquals("进货", driver.text("tv_title"));
        assertEquals("+7", driver.text("tv_goods_num"));
        driver.menu("menu_add").tap("出库");
        // The outbound filter shows the negative log and hides the inbound one.
        assertEquals("-2", driver.text("tv_goods_num"));
        assertFalse(driver.screen().contains("+7"));
    }

    @Test
    public void teamLocationCountsTheTeamByLevel() {
        newMember(1122);
        ServerState.Member agent = newMember(1123);
        agent.pid = 1122;
        logIn("13800001122", "123456").tap("rl_team").tap("ll_team_location");
        // The headquarters header takes its name from the server's business title and shows the
        // member's own level.
        assertEquals(server.state().business.get("title").getAsString(), driver.text("headquarters_name"));
        assertEquals("一级代理", driver.text("headquarters_title"));
        ViewGroup levels = (ViewGroup) driver.find("recycler_view");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < levels.getChildCount(); i++) {
            TextView title = levels.getChildAt(i).findViewById(R.id.tv_level_title);
            TextView num = levels.getChildAt(i).findViewById(R.id.tv_level_num);
            rows.add(title.getText() + " " + num.getText());
        }
        // Rows come in this fixed level order. The one subordinate created with pid 1122 is
        // counted in the third level, and the others count 0.
        assertEquals(Arrays.asList("联合创始人 0", "总代理 0", "一级代理 1", "会员 0"), rows);
    }

    @Test
    public void achievementByPeriodAndType() {
        newMember(1124);
        stockLog(1124, 7, "进货", 1);
        stockLog(1124, 3, "进货", 40);
        // The batch id and the other uid make this log a stock move, which the move filter counts.
        ServerState.StockLog move = stockLog(1124, -4, "移库", 1);
        move.batch_id = "M1124";
        move.other_uid = 1007;
        logIn("13800001124", "123456").tap("rl_team").tap("ll_team_achievement");
        assertEquals(string(R.string.qtiannei), driver.text("tv_day_select"));
        // In the default period only the 7 counts, so the log whose last argument is 40 is left
        // out. All periods give 7 + 3 = 10, and the move filter gives 4, without the minus sign.
        assertEquals(total(7), driver.text("tv_content"));
        driver.tap("tv_day_select").tap(string(R.string.main_top_view_page_business_all));
        assertEquals(total(10), driver.text("tv_content"));
        driver.tap(string(R.string.achievement_move));
        assertEquals(total(4), driver.text("tv_content"));
    }

    /**
     * Formats the team total string with n passed as text.
     */
    private static String total(int n) {
        return RuntimeEnvironment.getApplication().getString(R.string.team_achievement_total, String.valueOf(n));
    }
}
