/*
 * Lists a user's team members on tabs. The tab list is fetched from the presenter by uid. Each tab
 * gets either an all-members fragment or an agency fragment inside a ViewPager. EventBus events
 * switch the screen to an empty state or reload it after a new agency is opened. After that
 * reload, an optional share dialog may run, followed by a one-time reminder to set up payment
 * security, which ends by closing the activity. The agentShareConfirmed flag connects the share
 * button to onResume: the security check runs only after the user comes back from the share
 * screen.
 */
package com.miletro.miletro.ui.team.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.NewAgencySuccessEvent;
import com.miletro.miletro.event.TeamMemberEmptyEvent;
import com.miletro.miletro.model.bean.AgentlistBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.TeamMemberBean;
import com.miletro.miletro.model.bean.TeamMemberTabBean;
import com.miletro.miletro.ui.agency.activity.DredgeAgencyActivity;
import com.miletro.miletro.ui.setting.activity.SettingSafeActivity;
import com.miletro.miletro.ui.team.adapter.TeamMemberPagerAdapter;
import com.miletro.miletro.ui.team.contract.TeamMemberContract;
import com.miletro.miletro.ui.team.fragment.TeamMemberAgencyFragment;
import com.miletro.miletro.ui.team.fragment.TeamMemberAllFragment2;
import com.miletro.miletro.ui.team.presenter.TeamMemberPresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.ShareUtils;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 团队
 */
public class TeamMemberActivity extends BaseActivity<TeamMemberPresenter> implements TeamMemberContract.View {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;
    @BindView(R.id.ll_data_empty)
    LinearLayout mDataEmptyView;

    TeamMemberPagerAdapter pagerAdapter = null;
    /**
     * fragments and tabBeans are passed to the pager adapter as shared lists; showTabs changes
     * them in place and then notifies the adapter.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<TeamMemberTabBean> tabBeans = new ArrayList<>();
    long uid;
    MenuItem addMenuItem;
    CommonDialog shareDialog,reminderDialog;
    /**
     * Set when the user chooses to share, so that the next onResume runs the security check;
     * checkSafeAuth clears it.
     */
    boolean agentShareConfirmed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Registration pairs with the unregister in onDestroy; the two @Subscribe methods receive
        // events on the main thread.
        EventBusUtils.register(this);
        uid = getIntent().getExtras().getLong("uid");
        if (uid == LoginBean.getInstance().getUid()) {
            initToolbar(toolBar, getString(R.string.my_team_list), true);
        } else {
            initToolbar(toolBar, getString(R.string.ta_team_list), true);
        }

        pagerAdapter = new TeamMemberPagerAdapter(getSupportFragmentManager(), fragments, tabBeans);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        loadTabs();
    }

    @Override
    public void showTabs(List<TeamMemberTabBean> tabList) {
        llNoNetwork.setVisibility(View.GONE);
        // A null or empty tab list changes nothing except hiding the retry panel.
        if (tabList != null && tabList.size() > 0) {
            mDataEmptyView.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            // The menu may not exist yet when the tabs arrive; onCreateOptionsMenu then shows it.
            if (addMenuItem != null) {
                addMenuItem.setVisible(true);
                addMenuItem.setIcon(getResources().getDrawable(R.drawable.icon_white_search));
            }

            // Both lists are cleared before refilling, so a reload replaces the tabs instead of
            // adding to them.
            fragments.clear();
            tabBeans.clear();
            tabBeans.addAll(tabList);
            for (TeamMemberTabBean tabBean : tabList) {
                // A tab with number 12 and title "Agents" gets the two-line label "12\nAgents".
                tabBean.setResultTitle(tabBean.getNumber() + "\n" + tabBean.getTitle());
                mTabLayout.addTab(mTabLayout.newTab().setText(tabBean.getNumber() + "\n" + tabBean.getTitle()));
                // Id 0 selects the all-members fragment. Any other id selects an agency fragment,
                // which receives the id as a string, so id 5 becomes "5".
                if (tabBean.getId() == 0) {
                    fragments.add(TeamMemberAllFragment2.newInstance(uid));
                } else {
                    fragments.add(TeamMemberAgencyFragment.newInstance(uid, "" + tabBean.getId()));
                }
            }
            pagerAdapter.notifyDataSetChanged();
            ((TeamMemberAllFragment2)fragments.get(0)).loadMembers(uid, 1, true);
        }
    }

    @Override
    public void showEmpty() {
        llNoNetwork.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_no_network)
    public void onViewClicked() {
        loadTabs();
    }

    private void loadTabs(){
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        presenter.loadTeamTabs(params);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        addMenuItem = menu.findItem(R.id.menu_add);
        // The search item is visible only once tabs exist; showTabs makes it visible later if the
        // tabs arrive after the menu is built.
        addMenuItem.setVisible(!tabBeans.isEmpty());
        addMenuItem.setIcon(getResources().getDrawable(R.drawable.icon_white_search));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu_add item opens the search screen and logs an event. The method returns true for
        // every item.
        if (item.getItemId() == R.id.menu_add) {
            //跳转搜索页面
            EventTracker.trackEvent(this, EventTracker.EVENT_TEAM_SEARCH);
            Intent intent = new Intent(this, TeamListSearchActivity.class);
            startActivity(intent);
        }
        return true;
    }

    /**
     * 去开通代理商
     */
    @OnClick(R.id.tv_agent_applay)
    public void toNewAgencyActivity() {
        Intent intent = new Intent(this, DredgeAgencyActivity.class);
        // Opens the agency screen with jump_page 1 and the uid of the team being shown.
        intent.putExtra("jump_page", 1);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMemberAllDateEmpty(TeamMemberEmptyEvent emptyEvent){
        mTabLayout.setVisibility(View.GONE);
        mDataEmptyView.setVisibility(View.VISIBLE);
        addMenuItem.setVisible(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewAgencySuccess(NewAgencySuccessEvent successEvent){
        //刷新
        loadTabs();
        presenter.loadAgentShare();
    }

    @Override
    public void showAgentList(List<AgentlistBean> agentlist, int agent_apply) {

    }

    @Override
    public void showAllMembers(List<TeamMemberBean> members) {

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Coming back from the share screen after tapping "share" is when the security check runs.
        if (agentShareConfirmed) {
            //确认已发送分享后回到app  检测安全密码设置情况
            checkSafeAuth();
        }
    }

    @Override
    public void showAgentShareDialog(final String shareUrl) {
        // The dialog cannot be cancelled, so the user must pick a button. "No" runs the check at
        // once. "Yes" opens sharing and leaves the check to onResume.
        shareDialog = new CommonDialog(activity, R.layout.dialog_open_agent_share);
        shareDialog.setCancelable(false);
        shareDialog.setOnClickListener(R.id.tv_no_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                checkSafeAuth();
            }
        });
        shareDialog.setOnClickListener(R.id.tv_yes_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                //显示分享页面
                ShareUtils.share(activity, shareUrl);
                EventTracker.trackEvent(activity, EventTracker.EVENT_OPEN_AGENT_SHARE);

                agentShareConfirmed = true;
            }
        });
        shareDialog.show();
    }

    private void checkSafeAuth() {
        // Clearing the flag first stops later onResume calls from repeating the check.
        agentShareConfirmed = false;
        // The activity simply finishes when payment_switch is 1, or when the per-user preference
        // key holds any value other than -1.
        if ((LoginBean.getInstance().getPayment_switch() != null && LoginBean.getInstance().getPayment_switch() == 1)
                //已跳转过，表示本次登陆不再提醒
                || SpUtils.getInt(TeamMemberActivity.this, "CLOSE_SAFE_AUTH_OPEN_AGENT_TAG_" + LoginBean.getInstance().getUid()) != -1) {
            finish();
            return;
        }

        // The key is written before the dialog shows, so this user sees the reminder only once.
        SpUtils.putInt(TeamMemberActivity.this, "CLOSE_SAFE_AUTH_OPEN_AGENT_TAG_" + LoginBean.getInstance().getUid(), 1);
        reminderDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
        reminderDialog.setCancelable(false);
        reminderDialog.setText(R.id.tv_dialog_title, getString(R.string.common_reminder));
        reminderDialog.setText(R.id.tv_dialog_describe, getString(R.string.dialog_to_safe));
        reminderDialog.setText(R.id.btn_dialog_confirm, getString(R.string.dialog_to_safe_setting));
        // Either button dismisses the dialog and finishes; confirming also opens the security
        // settings screen first.
        reminderDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reminderDialog != null) {
                    reminderDialog.dismiss();
                }
                finish();
            }
        });
        reminderDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reminderDialog != null) {
                    reminderDialog.dismiss();
                }
                //去安全中心
                Intent intent = new Intent(TeamMemberActivity.this, SettingSafeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        reminderDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters after super.onDestroy so this activity gets no more EventBus events once it
        // is destroyed.
        EventBusUtils.unregister(this);
    }
}
