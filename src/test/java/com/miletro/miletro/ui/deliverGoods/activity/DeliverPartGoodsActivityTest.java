/*
 * Robolectric UI test that follows a split order from the order search to its logistics screen. It
 * checks the count still waiting to ship and both parcel numbers, then copies one parcel's number
 * to the clipboard. It then taps the other parcel to open its tracking entries. The driver, server
 * and login helpers come from AppTesting.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.content.ClipboardManager;
import android.content.Context;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Sets the screen height to 2000dp so that rows lower down the lists are laid out and can be found
 * by their text.
 */
@Config(qualifiers = "h2000dp")
public class DeliverPartGoodsActivityTest extends AppTesting {

    @Test
    public void aSplitOrderShowsWhatWaitsAndEachParcelWithItsLogistics() {
        logIn("13800000006", "123456").tap("ll_home_my_order").menu("menu_add")
                .type("et_keyword", "林芳").tap("tv_search").tap(string(R.string.hd_see_logistics));
        assertEquals("DeliverPartGoodsActivity", screenName());
        String parcels = driver.screen();
        // The closing quote and newline in the screen dump make this match a text that ends in
        // 待发货, not one that only contains it.
        assertTrue(parcels, parcels.contains("待发货\"\n") && parcels.contains("共3件"));
        assertTrue(parcels, parcels.contains("SF2000000001") && parcels.contains("YT2000000002"));

        driver.tap("复制");
        assertEquals(string(R.string.copy_ok), driver.lastToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip holds the carrier code and the tracking number on two lines, here "SF"
        // and "SF2000000001".
        assertEquals("SF\nSF2000000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Tapping the second parcel's number, not the copy button, opens the tracking list for
        // that parcel only.
        driver.tap("YT2000000002");
        assertEquals("ExpressListActivity", screenName());
        assertTrue(driver.screen().contains("圆通速递已揽收"));
    }
}
