/*
 * Shows a member's team achievement as four tabbed pages, one TeamOtherAchievementTypeFragment for
 * each type "1" to "4", all sharing one day range. initData reads the uid, day and tab extras and
 * sets the title by comparing the uid with the logged-in user. It then builds the day options and
 * the fragments and selects the requested tab. Choosing a range in the popup updates the shared
 * day field, re-marks the options and pushes the new day to every fragment through setDay.
 */
package com.miletro.miletro.ui.team.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SelectBean;
import com.miletro.miletro.ui.stockcontrol.adapter.FinancePagerAdapter;
import com.miletro.miletro.ui.team.contract.TeamAchievementContract;
import com.miletro.miletro.ui.team.fragment.TeamOtherAchievementTypeFragment;
import com.miletro.miletro.ui.team.presenter.TeamAchievementPresenter;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.widget.SelectPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队业绩：进货、移库、零售、自提四个标签（extra "tab" = "1".."4" 选中其一），右上角选择天数
 * （extra "day"：7、30 或 0 = 全部）. Each tab is a TeamOtherAchievementTypeFragment.
 */
public class TeamAchievementActivity extends BaseActivity<TeamAchievementPresenter> implements TeamAchievementContract.View {

    /**
     * Assigned through TeamAchievementActivity_ViewBinder; initData uses these views without null
     * checks.
     */
    TabLayout mTabLayout;
    ViewPager mViewPager;
    TextView mDaySelectView;
    RelativeLayout mTitleViewArea;
    ImageView mBackView;
    TextView mTitleView;

    /**
     * Tab type codes in page order. The index in this array is the ViewPager position, and the
     * same codes are matched against the "tab" extra.
     */
    private static final String[] TYPES = {"1", "2", "3", "4"};
    List<Fragment> fragments = new ArrayList<>();
    List<SelectBean> dayItems = new ArrayList<>();
    SelectPopupWindow dayPopup;
    /**
     * The member being shown: the "uid" extra, or else the logged-in uid, or else 0.
     */
    long uid;
    /**
     * Current range in days, one of 7, 30 or 0. It starts at 7 and changes from the extra or the
     * popup.
     */
    int day = 7;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_achievement;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // loginUid is null when there is no LoginBean instance, and in that case the default uid
        // becomes 0.
        Long loginUid = LoginBean.getInstance() == null ? null : LoginBean.getInstance().getUid();
        uid = getIntent().getLongExtra("uid", loginUid == null ? 0 : loginUid);
        int dayExtra = getIntent().getIntExtra("day", -1);
        // Only the three offered ranges are accepted. A missing extra gives -1, and any other
        // value such as 14 leaves day at 7.
        if (dayExtra == 7 || dayExtra == 30 || dayExtra == 0) {
            day = dayExtra;
        }
        // The null check must come first because loginUid is unboxed for the comparison. With
        // login 42, an extra of 42 gives the own title and event, and an extra of 57 gives the
        // other-member ones.
        boolean mine = loginUid != null && loginUid == uid;
        EventTracker.trackEvent(this, mine ? EventTracker.teamOwnTeamAchievement : EventTracker.teamOtherTeamAchievement);
        mTitleView.setText(getString(mine ? R.string.my_team_achievement : R.string.ta_team_achievement));
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This order is the popup order: position 0 is 7 days, 1 is 30 and 2 is 0. showDay needs
        // the list filled before it can mark the current range.
        addDayItem(R.string.qtiannei, 7);
        addDayItem(R.string.main_top_view_page_business_month, 30);
        addDayItem(R.string.main_top_view_page_business_all, 0);
        showDay();

        String[] titles = {getString(R.string.achievement_stock_in), getString(R.string.achievement_move),
                getString(R.string.achievement_retail), getString(R.string.achievement_self_get)};
        for (String type : TYPES) {
            // Each fragment gets the starting day; later changes reach it only through setDay in
            // the popup handler.
            fragments.add(TeamOtherAchievementTypeFragment.newInstance(uid, type, day));
        }
        mViewPager.setAdapter(new FinancePagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps all four pages in memory instead of only the adjacent one, so every page stays
        // built while the range changes.
        mViewPager.setOffscreenPageLimit(TYPES.length);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager creates the tabs from the adapter, so the titles are set afterwards.
        // The null check covers getTabAt when there are fewer tabs than titles.
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(titles[i]);
            }
        }
        // A missing or unknown value keeps the first page; for example "3" matches index 2.
        // Calling equals on the array entry makes a null extra simply not match.
        String tab = getIntent().getStringExtra("tab");
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(tab)) {
                mViewPager.setCurrentItem(i);
            }
        }
    }

    /**
     * type holds the day count the item stands for, not a tab code.
     */
    private void addDayItem(int titleRes, int type) {
        SelectBean bean = new SelectBean();
        bean.setTitle(getString(titleRes));
        bean.setType(type);
        dayItems.add(bean);
    }

    /**
     * Marks the chosen range in the list and on the selector.
     */
    private void showDay() {
        // Exactly one item is marked when day is 7, 30 or 0. The selected flag is stored as 1 or
        // 0.
        for (SelectBean item : dayItems) {
            item.setSelected(item.getType() == day ? 1 : 0);
            if (item.getType() == day) {
                mDaySelectView.setText(item.getTitle());
            }
        }
    }

    /**
     * The popup and its listener are created on first use and reused for later openings. The
     * tracked event is the own-team filter event even when another member's team is shown.
     */
    public void daySelectHandle() {
        EventTracker.trackEvent(this, EventTracker.teamOwnTeamAchievementShaixuan);
        if (dayPopup == null) {
            dayPopup = new SelectPopupWindow(this, dayItems);
            dayPopup.setOnSelectListener(new SelectPopupWindow.OnSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    dayPopup.dismiss();
                    // position indexes dayItems, so the popup must list them in the order they
                    // were added.
                    day = dayItems.get(position).getType();
                    showDay();
                    // The cast holds because every entry was created by
                    // TeamOtherAchievementTypeFragment.newInstance.
                    for (Fragment fragment : fragments) {
                        ((TeamOtherAchievementTypeFragment) fragment).setDay(day);
                    }
                }

                @Override
                public void onDismiss() {
                }
            });
        }
        dayPopup.showBelow(mTitleViewArea);
    }
}
