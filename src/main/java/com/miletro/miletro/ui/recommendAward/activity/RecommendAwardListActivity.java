/*
 * Main recommendation-award screen: a total-amount header over a pager of RecommendAwardFragment
 * pages. Agent accounts (is_agent equal to 1) get only the give page with tabs hidden. Everyone
 * else gets obtain and give tabs with custom views that are restyled on each selection change. The
 * total comes from presenter.loadRewardSum, with empty params for obtain and kind=give for give,
 * and arrives in showRewardSum. The rule loaded at startup is kept in ruleBean for the menu item
 * that opens its web page, and an AwardSumRefreshEvent from the event bus reloads the give total.
 */
package com.miletro.miletro.ui.recommendAward.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.AwardSumRefreshEvent;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.RecommendRuleBean;
import com.miletro.miletro.ui.common.WebViewActivity;
import com.miletro.miletro.ui.recommendAward.contract.rule.RecommendRuleView;
import com.miletro.miletro.ui.recommendAward.presenter.RecommendRulePresenter;
import com.miletro.miletro.ui.recommendAward.fragment.RecommendAwardFragment;
import com.miletro.miletro.ui.stockcontrol.adapter.FinancePagerAdapter;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.dialog.CommonDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐奖励主页面
 */

public class RecommendAwardListActivity extends BaseActivity<RecommendRulePresenter> implements TabLayout.OnTabSelectedListener, RecommendRuleView {

    @BindView(R.id.tl_tab_layout)
    TabLayout tlTabLayout;
    @BindView(R.id.vp_view_pager)
    ViewPager vpViewPager;
    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.tv_award_sum)
    TextView tvAwardSum;
    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;

    /**
     * Bundle key that tells RecommendAwardFragment which page it is: 1 for obtain, 2 for give, as
     * set in initData.
     */
    public static String SHOW_AWARD_KEY="is_show_award";

    /**
     * Page fragments; obtainFragment stays null for agent accounts.
     */
    Fragment obtainFragment, giveFragment;
    @BindView(R.id.tv_recommend_time_explain)
    TextView tvRecommendTimeExplain;

    /**
     * Built on the first tap of the time explanation and reused after that.
     */
    CommonDialog timeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_award_list;
    }

    @Override
    protected void initData() {

        EventBusUtils.register(this);
        initToolbar(mToolBar, getString(R.string.activity_recommend_award_title), true);

        String[] pageTitle = getResources().getStringArray(R.array.recommend_award);
        List<Fragment> fragmentList = new ArrayList<>();

        // With no LoginBean instance the list stays empty, the adapter gets no pages, and no tab
        // setup or sum request follows.
        if(LoginBean.getInstance()!=null){
            // Only an is_agent of exactly 1 takes the single-page branch; null or any other value
            // gets both pages, obtain first.
            if(LoginBean.getInstance().getIs_agent()!=null&&LoginBean.getInstance().getIs_agent()==1){
                tlTabLayout.setVisibility(View.GONE);
                Bundle argument=new Bundle();
                argument.putInt(SHOW_AWARD_KEY,2);
                giveFragment = RecommendAwardFragment.newInstance(argument);
                fragmentList=new ArrayList<>();
                fragmentList.add(giveFragment);
            }else {
                tlTabLayout.setVisibility(View.VISIBLE);
                Bundle argument=new Bundle();
                argument.putInt(SHOW_AWARD_KEY,1);
                obtainFragment = RecommendAwardFragment.newInstance(argument);
                argument=new Bundle();
                argument.putInt(SHOW_AWARD_KEY,2);
                giveFragment = RecommendAwardFragment.newInstance(argument);
                fragmentList=new ArrayList<>();
                fragmentList.add(obtainFragment);
                fragmentList.add(giveFragment);
            }
        }
        FinancePagerAdapter adapter = new FinancePagerAdapter(getSupportFragmentManager(), fragmentList);
        vpViewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither fragment is destroyed when switching tabs.
        vpViewPager.setOffscreenPageLimit(2);

        // Same test as the two-page branch above, so tab customization runs only when two tabs
        // exist.
        if(LoginBean.getInstance()!=null&&(LoginBean.getInstance().getIs_agent()==null||LoginBean.getInstance().getIs_agent()!=1)){
            tlTabLayout.setupWithViewPager(vpViewPager);
            tlTabLayout.addOnTabSelectedListener(this);
            // pageTitle must have at least as many entries as the adapter has pages. Tab 0 starts
            // with selected styling (blue text, left box, 7dp right padding), and the other tab
            // starts with white text.
            for (int i = 0; i < adapter.getCount(); i++) {
                TabLayout.Tab tab = tlTabLayout.getTabAt(i);
                tab.setCustomView(R.layout.item_award_title);
                TextView tvAwardHis = (TextView) tab.getCustomView().findViewById(R.id.tv_award_his);
                tvAwardHis.setText(pageTitle[i]);

                if (i == 0) {
                    tab.getCustomView().findViewById(R.id.rl_content).setPadding(0, 0, DensityUtils.dp2px(this,7), 0);
                    tvAwardHis.setTextColor(getResources().getColor(R.color.theme_bg_blue));
                    tab.getCustomView().findViewById(R.id.ll_award_his_bg).setBackgroundResource(R.drawable.icon_account_icon_box_left);
                } else {
                    tvAwardHis.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
        if (LoginBean.getInstance() != null) {
            // The first total matches the first visible page: agents get the give total and its
            // title, everyone else the obtain total requested with empty params.
            if (LoginBean.getInstance().getIs_agent()!=null&&LoginBean.getInstance().getIs_agent()==1) {

                tvMoneyTitle.setText(getResources().getText(R.string.activity_rebate_award_give_sum));
                Map<String, Object> params = new HashMap<>();
                params.put("kind", "give");

                presenter.loadRewardSum(params);
            }else {
                presenter.loadRewardSum(new HashMap<String, Object>());
            }
        }

        tvRecommendTimeExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(timeDialog==null) {
                    timeDialog = new CommonDialog(activity, R.layout.dialog_img_success);
                    timeDialog.setCancelable(true);
                    ImageView iv_my_know = (ImageView) timeDialog.findViewById(R.id.iv_my_know);
                    iv_my_know.setImageDrawable(getResources().getDrawable(R.drawable.icon_popbox_rewardtime));
                    timeDialog.setOnClickListener(R.id.iv_my_know, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timeDialog.dismiss();
                        }
                    });
                }
                // The check keeps a second tap from showing a dialog that is already open.
                if(timeDialog!=null&&!timeDialog.isShowing()){
                    timeDialog.show();
                }
            }
        });
        // Loads the rule at startup; the result is kept by showRecommendRule for the menu.
        presenter.loadRecommendRule(new HashMap<String, Object>());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        vpViewPager.setCurrentItem(tab.getPosition());
        TextView tvAwardHis = (TextView) tab.getCustomView().findViewById(R.id.tv_award_his);
        tvAwardHis.setTextColor(getResources().getColor(R.color.theme_bg_blue));
        tab.getCustomView().findViewById(R.id.rl_content).setPadding(0,0,0,0);
        if (tab.getPosition() == 0) {
            tab.getCustomView().findViewById(R.id.ll_award_his_bg).setBackgroundResource(R.drawable.icon_account_icon_box_left);

            tvMoneyTitle.setText(getResources().getText(R.string.activity_rebate_award_get_sum));
            presenter.loadRewardSum(new HashMap<String, Object>());
        } else {
            tab.getCustomView().findViewById(R.id.ll_award_his_bg).setBackgroundResource(R.drawable.icon_account_icon_box_right);

            tvMoneyTitle.setText(getResources().getText(R.string.activity_rebate_award_give_sum));
            Map<String, Object> params = new HashMap<>();
            params.put("kind", "give");
            presenter.loadRewardSum(params);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tvOnholdHisUnselect = (TextView) tab.getCustomView().findViewById(R.id.tv_award_his);
        tvOnholdHisUnselect.setTextColor(getResources().getColor(R.color.white));
        tab.getCustomView().findViewById(R.id.ll_award_his_bg).setBackgroundResource(R.drawable.icon_account_icon_box);
        if(tab.getPosition()==0) {
            tab.getCustomView().findViewById(R.id.rl_content).setPadding(0, 0, DensityUtils.dp2px(this,7), 0);
        }else {
            tab.getCustomView().findViewById(R.id.rl_content).setPadding(DensityUtils.dp2px(this,7), 0, 0, 0);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    public void showRewardSum(Double money) {
        if (money != null) {
            DecimalFormat decimalFormat = new DecimalFormat(",##0.00");
            tvAwardSum.setText(String.valueOf('\u00A5') + decimalFormat.format(money));
        }
    }

    @Override
    public void showRecommendRule(RecommendRuleBean bean) {
        if (bean != null) {
            ruleBean=bean;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RecommendAwardSumEvent(AwardSumRefreshEvent event) {
        Map<String, Object> params = new HashMap<>();
        params.put("kind", "give");
        presenter.loadRewardSum(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the settings menu resource and renames its single item to the rule title.
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        menu.findItem(R.id.menu_setting).setTitle(R.string.recommend_award_rule);
        return true;
    }

    /**
     * Last rule received by showRecommendRule; it is null until one arrives.
     */
    RecommendRuleBean ruleBean;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With a rule URL this opens the web page with its title. Otherwise
        // it asks for the rule again and shows a toast. Every item returns true.
        if(item.getItemId() == R.id.menu_setting){
            if(ruleBean!=null&&!StringUtils.isNull(ruleBean.getUrl())){
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", ruleBean.getUrl());
                intent.putExtra("title", getString(R.string.rule_description));
                startActivity(intent);
            }else {
                presenter.loadRecommendRule(new HashMap<String, Object>());
                ToastUtils.showToast(R.string.data_error_again);
            }
        }
        return true;
    }

}
