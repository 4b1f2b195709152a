/*
 * Shows one team member's profile and opens related screens for that member, passing each the same
 * uid. start and startFrom build the intent with the uid and an optional from marker. initData
 * reads them, hides the team, achievement and location rows when from equals FROM_SAME_LEVEL, and
 * asks the presenter to load the member. The presenter answers through showMemberInfo, and the
 * five entry rows all route through onViewClicked.
 */
package com.miletro.miletro.ui.team.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.model.bean.TeamMemberBean;
import com.miletro.miletro.ui.team.contract.TeamAchievementContract;
import com.miletro.miletro.ui.team.presenter.TeamAchievementDetailPresenter;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个团队成员的详情：资料，以及他的团队、团队业绩、库存汇总、库存明细和团队分布入口. Opened from a
 * same-level member ("from_same_level"), only his own stock entries are offered.
 */
public class TeamAchievementDetailActivity extends BaseActivity<TeamAchievementDetailPresenter> implements TeamAchievementContract.DetailView {

    /**
     * Compared with the "from" extra. Any other value, including the null passed by start, keeps
     * every entry visible.
     */
    public static final String FROM_SAME_LEVEL = "from_same_level";

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.civ_avatar)
    ImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_member_team)
    LinearLayout llMemberTeam;
    @BindView(R.id.ll_member_achievement)
    LinearLayout llMemberAchievement;
    @BindView(R.id.ll_member_location)
    LinearLayout llMemberLocation;

    /**
     * Read from the "uid" extra, 0 when absent, and forwarded to every screen opened from here.
     */
    long uid;

    /**
     * Passes a null from, so every entry stays visible.
     */
    public static void start(Context context, long uid) {
        startFrom(context, uid, null);
    }

    public static void startFrom(Context context, long uid, String from) {
        Intent intent = new Intent(context, TeamAchievementDetailActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_achievement_detail;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        uid = getIntent().getLongExtra("uid", 0);
        initToolbar(toolBar, getString(R.string.team_member_detail_title), true);
        // equals is called on the constant, so a missing extra is simply false. The sum-stock and
        // stock-detail rows are never hidden.
        if (FROM_SAME_LEVEL.equals(getIntent().getStringExtra("from"))) {
            llMemberTeam.setVisibility(View.GONE);
            llMemberAchievement.setVisibility(View.GONE);
            llMemberLocation.setVisibility(View.GONE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        // The presenter comes from the injection done in initView; the result arrives later
        // through showMemberInfo.
        presenter.loadMemberInfo(params);
    }

    @Override
    public void showMemberInfo(TeamMemberBean member) {
        // A null member leaves the views as they are.
        if (member == null) {
            return;
        }
        tvName.setText(StringUtils.nullToEmpty(member.getShowName()));
        tvLevel.setText(StringUtils.nullToEmpty(member.getTitle()));
        ImageLoaderUtils.loadAvatar(this, StringUtils.nullToEmpty(member.getAvatar()), civAvatar);
    }

    @OnClick({R.id.ll_member_team, R.id.ll_member_achievement, R.id.ll_member_sum_stock, R.id.ll_member_stock_detail, R.id.ll_member_location})
    public void onViewClicked(View view) {
        // Stays null for any id outside the five cases, and then nothing is started.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_member_team:
                intent = new Intent(this, TeamMemberActivity.class);
                break;
            case R.id.ll_member_achievement:
                intent = new Intent(this, TeamAchievementActivity.class);
                break;
            case R.id.ll_member_sum_stock:
                intent = new Intent(this, TeamSumStockActivity.class);
                break;
            case R.id.ll_member_stock_detail:
                intent = new Intent(this, TeamStockDetailActivity.class);
                break;
            case R.id.ll_member_location:
                intent = new Intent(this, TeamLocationActivity.class);
                break;
        }
        if (intent != null) {
            // Every target screen gets the same member uid under the key "uid".
            intent.putExtra("uid", uid);
            startActivity(intent);
        }
    }
}
