/*
 * Tests the message list, reached from Mine. It checks the unread badges on each tab, the messages
 * listed, sharing a brand message through `WeChatApp`, and marking a message read when it is
 * opened.
 */
package com.miletro.miletro.ui.message;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.wechat.WeChatApp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageListActivityTest extends AppTesting {

    /**
     * Reads the unread count text from the custom view of the tab at the given index.
     */
    private String badge(int tab) {
        TabLayout tabs = (TabLayout) driver.find("tl_tab_layout");
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.tv_message_size)).getText().toString();
    }

    @Test
    public void tabsShowTheUnreadCountsAndTheirLists() {
        logIn("13800000002", "123456").tap("rl_mine").tap("ll_mine_message");
        // Both tabs start with two unread messages for this member.
        assertEquals("2", badge(0));
        assertEquals("2", badge(1));
        driver.find("推荐奖励待处理");
        driver.find("系统升级通知");
        driver.tap("品牌消息");
        // a brand message is shared to WeChat with its share picture
        driver.tap("年终代理大会").tap("iv_right");
        assertEquals("shared to a chat: web page https://www.example.com/news/2.html \"年终代理大会\""
                + " \"年终代理大会将于12月28日举行。\"", WeChatApp.requests.get(0));
    }

    @Test
    public void openingAMessageMarksItRead() {
        logIn("13800000003", "123456").tap("rl_mine").tap("ll_mine_message");
        assertEquals("2", badge(0));
        driver.tap("获得推荐奖励");
        assertEquals("MessageEventChoicenessActivity", screenName());
        // Opening message 3 records it as read for member 1003 on the server.
        assertTrue(server.state().readMessages.get(1003L).contains(3L));
        driver.back();
        // After going back, the first tab's badge drops from 2 to 1.
        assertEquals("1", badge(0));
    }
}
