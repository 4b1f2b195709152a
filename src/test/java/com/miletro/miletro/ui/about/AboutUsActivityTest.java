package com.miletro.miletro.ui.about;

import com.miletro.miletro.AppTesting;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AboutUsActivityTest extends AppTesting {

    @Test
    public void aboutShowsTheBusinessAndTheVersion() {
        synchronized (server.state()) {
            // seller_info is set before login, so the About screen's content shows this text.
            server.state().business.addProperty("seller_info", "米乐拓，代理商的好帮手。");
        }
        logIn("13800000002", "123456").tap("rl_mine").tap("ll_mine_about");
        assertEquals("米乐拓", driver.text("tv_app_name"));
        assertEquals("2.4.3", driver.text("tv_version"));
        assertEquals("米乐拓，代理商的好帮手。", driver.text("tv_content"));
        assertEquals("Copyright © 2026 米乐拓", driver.text("tv_copyright"));
    }
}
