/*
 * Drives the discover feed of a logged-in member through its driver and checks the screen against
 * the shared server state. Each test may add a post to `server.state().matters`, pull the list
 * down to reload it, and remove that post again.
 */
package com.miletro.miletro.ui.main;

import android.view.ViewGroup;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;
import com.miletro.wechat.WeChatApp;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MatterFragmentTest extends AppTesting {

    /**
     * Each test starts on the feed tab of member 13800000002, reached through the `rl_discover`
     * tab.
     */
    @Before
    public void openFeed() {
        logIn("13800000002", "123456").tap("rl_discover");
    }

    @Test
    public void feedShowsTheNewestFirstAndAPullBringsNewPosts() {
        // Before any post is added, the first visible content is the newest post already in the
        // server state.
        assertEquals("新品到货，欢迎订购。", driver.text("tv_content"));
        ServerState.Matter m = new ServerState.Matter();
        m.id = 99;
        m.uid = 1003;
        m.type = "1";
        m.content = "刚刚发布";
        // The create time is in seconds, so the added post is the newest one and sorts to the top.
        m.create_time = System.currentTimeMillis() / 1000;
        server.state().matters.add(m);

        // Swiping the list down reloads the feed from the server, so the added post becomes the
        // first item.
        driver.swipe("rv_matter", "down");
        assertEquals("刚刚发布", driver.text("tv_content"));
        assertEquals("王代理", driver.text("tv_name"));
        // The added post is removed so later tests see the starting feed.
        server.state().matters.remove(m);
    }

    @Test
    public void aPictureOfAPostOpensThePreviewWhichSavesAndSharesIt() {
        ((ViewGroup) driver.find("nine_grid")).getChildAt(1).performClick();
        // The click starts a new activity, so the driver settles before the screen is checked.
        driver.settle();
        assertEquals("MatterCenterImagePreviewActivity", screenName());
        // Tapping child 1 of the grid opens the preview at the second of two pictures, shown as
        // "2/2".
        assertEquals("2/2", driver.text("tv_pager"));

        int downloads = server.state().matter(3).downloads;
        driver.tap("iv_preview_image").menu("menu_add").tap(string(R.string.save_local));
        assertTrue(driver.lastToast().startsWith(string(R.string.save_pic_tips)));
        // Saving locally also reports a download, so the server count for post 3 rises by exactly
        // one.
        assertEquals(downloads + 1, server.state().matter(3).downloads);

        driver.menu("menu_add").tap(string(R.string.common_share));
        assertEquals("shared 1 pictures to Moments: \"\"", WeChatApp.requests.get(0));
    }

    @Test
    public void aVideoPostsCoverOpensThePreviewWhichPlaysIt() {
        ServerState.Matter m = new ServerState.Matter();
        m.id = 98;
        m.uid = 1003;
        // Type "4" is a video post, with its cover in `photo_url` and its clip in `video_url`.
        m.type = "4";
        m.content = "视频预览";
        m.photo_url.add("matter/1001/1.png");
        m.video_url = "matter/1001/v.mp4";
        m.create_time = System.currentTimeMillis() / 1000;
        server.state().matters.add(m);
        // The try/finally removes the post even when an assertion fails.
        try {
            driver.swipe("rv_matter", "down");
            driver.tap("iv_cover");
            assertEquals("MatterCenterImagePreviewActivity", screenName());
            assertEquals("1/1", driver.text("tv_pager"));
            driver.tap("iv_video_mark");
            assertEquals("PlayVideoActivity", screenName());
        } finally {
            server.state().matters.remove(m);
        }
    }
}
