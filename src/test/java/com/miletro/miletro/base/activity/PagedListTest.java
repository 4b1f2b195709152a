package com.miletro.miletro.base.activity;

import android.support.v7.widget.RecyclerView;

import com.miletro.miletro.AppTesting;
import com.miletro.server.ServerState;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Scrolling a pager list (BasePagerListActivity) to its end loads the next page. */
public class PagedListTest extends AppTesting {

    /**
     * Scrolls the named RecyclerView far past any content height and lets the driver settle, so
     * the next page's request and reply are handled. It then returns the adapter's item count.
     */
    private int scrollToEnd(String list) {
        RecyclerView rv = (RecyclerView) driver.find(list);
        rv.scrollBy(0, 100000);
        driver.settle();
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void moveHistoryLoadsItsSecondPage() {
        // Twenty records with distinct batch ids and create times fill more than one page: the
        // first page holds 15, and the second brings in the other 5.
        for (int i = 0; i < 20; i++) {
            ServerState.StockLog log = new ServerState.StockLog();
            log.uid = 1003;
            log.goods_id = server.state().goods.get(0).id;
            log.num = -1;
            log.title = "移库";
            log.batch_id = "P" + i;
            log.other_uid = 1001;
            log.create_time = 1797246000L + i;
            server.state().stocklogs.add(log);
        }
        logIn("13800000003", "123456").tap("ll_home_move_recode");
        int first = ((RecyclerView) driver.find("recyclerview")).getAdapter().getItemCount();
        assertEquals(15, first);
        assertEquals(first + 5, scrollToEnd("recyclerview"));
    }
}
