/*
 * Hosts the delivery records screen as four tabbed fragment pages and reloads them when order
 * state changes. initData registers on the event bus, builds the fragment list in tab order, gives
 * it and the titles to the pager adapter, and links the tab bar to the pager. OrderStateEvents
 * arrive on the main thread and trigger the refresh. onDestroy unregisters from the bus. The
 * toolbar item opens the delivery search screen.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity2;
import com.miletro.miletro.component.DeliverFragmentAdapter;
import com.miletro.miletro.event.OrderStateEvent;
import com.miletro.miletro.ui.deliverGoods.fragment.CloseDeliverFragment;
import com.miletro.miletro.ui.deliverGoods.fragment.CompleteDeliverFragment;
import com.miletro.miletro.ui.deliverGoods.fragment.PortionShipmentsFragment;
import com.miletro.miletro.ui.deliverGoods.fragment.WaitForDeliverFragment;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliverGoodsActivity extends BaseActivity2 implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tl_tabLayout)
    TabLayout tlTabLayout;
    @BindView(R.id.vp_viewPager)
    ViewPager vpViewPager;

    /**
     * Null until initData fills it; the same list feeds the adapter and the refresh loop, so both
     * see the same fragment instances.
     */
    List<Fragment> fragments = null;
    WaitForDeliverFragment waitDeliverFragment = new WaitForDeliverFragment();
    PortionShipmentsFragment portionShipmentsFragment = new PortionShipmentsFragment();
    CompleteDeliverFragment completeDeliverFragment = new CompleteDeliverFragment();
    CloseDeliverFragment closeDeliverFragment = new CloseDeliverFragment();
    MenuItem searchMenuItem;

    @Override
    protected void initData() {
        EventBusUtils.register(activity);
        initToolbar(toolBar, getString(R.string.deliver_recode), true);
        // Titles are matched to pages by position, so the array order must follow the add order
        // below.
        String[] titles = getResources().getStringArray(R.array.deliver_status);
        fragments = new ArrayList<>();
        fragments.add(waitDeliverFragment);
        fragments.add(portionShipmentsFragment);
        fragments.add(completeDeliverFragment);
        fragments.add(closeDeliverFragment);
        vpViewPager.setAdapter(new DeliverFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // With a limit of 2, while the first tab is shown the pager keeps pages 0 to 2 created;
        // the fourth page is built once the current page is within two of it.
        vpViewPager.setOffscreenPageLimit(2);
        tlTabLayout.setupWithViewPager(vpViewPager);
        // setupWithViewPager already links tabs and pages; this listener also sets the pager item
        // whenever a tab is selected.
        tlTabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_with_tab;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        vpViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBusUtils.unregister(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStateChange(OrderStateEvent event) {
        // The waiting, partial-shipment and complete pages get refresh(); CloseDeliverFragment
        // matches no branch and is not reloaded.
        for (Fragment fragment : fragments) {
            if (fragment instanceof WaitForDeliverFragment) {
                ((WaitForDeliverFragment) fragment).refresh();
            } else if (fragment instanceof CompleteDeliverFragment) {
                ((CompleteDeliverFragment) fragment).refresh();
            } else if (fragment instanceof PortionShipmentsFragment) {
                ((PortionShipmentsFragment) fragment).refresh();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        searchMenuItem = menu.findItem(R.id.menu_add);
        // The shared add menu is reused, and its item's icon is swapped for a search icon.
        searchMenuItem.setIcon(getResources().getDrawable(R.drawable.icon_white_search));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true. Only menu_add logs a tracking event and opens the search
        // screen.
        if (item.getItemId() == R.id.menu_add) {
            EventTracker.trackEvent(this, EventTracker.teamOverallClickSearch);
            startActivity(new Intent(this, DeliverGoodsListSearchActivity.class));
        }
        return true;
    }
}
