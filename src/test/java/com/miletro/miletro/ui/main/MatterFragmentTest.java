package com.miletro.miletro.ui.main;

import android.view.ViewGroup;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MatterFragmentTest extends AppTesting {

    @Before
    public void openFeed() {
        logIn("13800000002", "123456").tap("rl_discover");
    }

    @Test
    public void aPictureOfAPostOpensThePreviewWhichSavesIt() {
        ((ViewGroup) driver.find("nine_grid")).getChildAt(1).performClick();
        driver.settle();
        assertEquals("MatterCenterImagePreviewActivity", screenName());
        assertEquals("2/2", driver.text("tv_pager"));

        int downloads = server.state().matter(3).downloads;
        driver.menu("menu_add").tap(string(R.string.save_local));
        assertTrue(driver.lastToast().startsWith(string(R.string.save_pic_tips)));
        assertEquals(downloads + 1, server.state().matter(3).downloads);
    }
}
