package com.miletro.miletro.ui.message.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity2;
import com.miletro.miletro.event.MessageTabNumChangeEvent;
import com.miletro.miletro.ui.message.fragment.BrandMessageFragment;
import com.miletro.miletro.ui.message.fragment.SystemMessageFragment;
import com.miletro.miletro.ui.stockcontrol.adapter.FinancePagerAdapter;
import com.miletro.miletro.util.ACache;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.aop.trace.TraceTime;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListActivity extends BaseActivity2 implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tl_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view_pager)
    ViewPager mViewPager;
    Fragment systemFragment = null;
    Fragment brandFragment = null;
    TextView systemMessageCountView;
    TextView brandMessageCountView;
    ACache cacheManager = null;

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
        View customView = tab.getCustomView().findViewById(R.id.tv_message_tab_name);
        customView.setSelected(true);
    }

    @Override
    protected void initData() {
        EventBusUtils.register(this);
        cacheManager = ACache.get(activity);

        String[] titlleArr = getResources().getStringArray(R.array.message_tab);
        List<Fragment> fragments = new ArrayList<Fragment>();
        Bundle bundle = new Bundle();
        systemFragment = SystemMessageFragment.newInstance(bundle);
        brandFragment = BrandMessageFragment.newInstance(bundle);
        fragments.add(systemFragment);
        fragments.add(brandFragment);
        FinancePagerAdapter financePagerAdapter = new FinancePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(financePagerAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(this);
        for (int i = 0; i < financePagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_message_circle_size);
            TextView tabName = (TextView) tab.getCustomView().findViewById(R.id.tv_message_tab_name);
            if (i == 0) {
                systemMessageCountView = (TextView) tab.getCustomView().findViewById(R.id.tv_message_size);
                String systemMessageSize = cacheManager.getAsString("message_list_tab_sys");
                if (systemMessageSize != null && Integer.valueOf(systemMessageSize) > 0) {
                    systemMessageCountView.setText(systemMessageSize);
                } else {
                    systemMessageCountView.setVisibility(View.INVISIBLE);
                }
            } else {
                brandMessageCountView = (TextView) tab.getCustomView().findViewById(R.id.tv_message_size);
                String brandMessageSize = cacheManager.getAsString("message_list_tab_cus");
                if (brandMessageSize != null && Integer.valueOf(brandMessageSize) > 0) {
                    brandMessageCountView.setText(brandMessageSize);
                } else {
                    brandMessageCountView.setVisibility(View.INVISIBLE);
                }
            }
            tabName.setText(titlleArr[i]);
            tabName.setTextColor(DrawableUtils.createColorStateList(getResources().getColor(R.color.white), DrawableUtils.getPressedColor(getResources().getColor(R.color.white))));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageTabNumChangeEvent(MessageTabNumChangeEvent event) {
        String systemMessageSize;
        String brandMessageSize;
        if (systemMessageCountView != null) {
            systemMessageSize = cacheManager.getAsString("message_list_tab_sys");
            if (systemMessageSize != null && Integer.valueOf(systemMessageSize) > 0) {
                systemMessageCountView.setText(systemMessageSize);
                systemMessageCountView.setVisibility(View.VISIBLE);
            } else {
                systemMessageCountView.setVisibility(View.GONE);
            }
        }
        if (brandMessageCountView != null) {
            brandMessageSize = cacheManager.getAsString("message_list_tab_cus");
            if (brandMessageSize != null && Integer.valueOf(brandMessageSize) > 0) {
                brandMessageCountView.setText(brandMessageSize);
                brandMessageCountView.setVisibility(View.VISIBLE);
            } else {
                brandMessageCountView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @TraceTime
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
