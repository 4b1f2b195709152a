/*
 * Shows the user's avatar and name on the team tab and turns each tap on an entry into the
 * matching team page for the logged-in uid. refreshData reads the current LoginBean each time it
 * runs, so outside callers can invoke it repeatedly to pick up profile changes. The click handler
 * reads the LoginBean again on each tap. Every page except the agency structure receives the uid
 * through one shared intent path.
 */
package com.miletro.miletro.ui.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.fragment.SimpleFragment;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.ui.agency.activity.AgencyListActivity;
import com.miletro.miletro.ui.stockcontrol.activity.StockControlActivity;
import com.miletro.miletro.ui.team.activity.TeamAchievementActivity;
import com.miletro.miletro.ui.team.activity.TeamLocationActivity;
import com.miletro.miletro.ui.team.activity.TeamMemberActivity;
import com.miletro.miletro.ui.team.activity.TeamStockDetailActivity;
import com.miletro.miletro.ui.team.activity.TeamSumStockActivity;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;

/**
 * The "team" tab: the user's own team pages (members, stock, whereabouts, achievement, stock
 * control, agency structure), each opened with the user's own uid.
 */
public class TeamHomeFragment extends SimpleFragment {

    @BindView(R.id.iv_team_avatar)
    ImageView ivTeamAvatar;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_team;
    }

    @Override
    protected void loadData() {
        refreshData();
    }

    /**
     * HomeActivity calls this on every tab tap and every resume, also before this fragment has a
     * view; then it does nothing.
     */
    public void refreshData() {
        LoginBean user = LoginBean.getInstance();
        // tvTeamName stands for both header views, which unbind clears together. Without a user
        // there is nothing to show.
        if (tvTeamName == null || user == null) {
            return;
        }
        ImageLoaderUtils.loadAvatar(getActivity(), user.getAvatar(), ivTeamAvatar);
        // Name comes before nickname here, the reverse of the mine tab. For example, a null name
        // and nickname "n1" shows "n1".
        String name = user.getName();
        if (StringUtils.isNull(name)) {
            name = user.getNickname();
        }
        tvTeamName.setText(StringUtils.nullToEmpty(name));
    }

    @OnClick({R.id.ll_team_member, R.id.ll_team_sum_stock, R.id.ll_team_stock, R.id.ll_team_location,
            R.id.ll_team_achievement, R.id.ll_team_stock_control, R.id.ll_team_agency})
    public void onViewClicked(View view) {
        // Without a user there is no uid to pass, so taps do nothing.
        if (LoginBean.getInstance() == null) {
            return;
        }
        // Six entries set an intent and share the uid extra and startActivity below. The agency
        // entry starts its own page and leaves intent null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_team_member:
                EventTracker.trackEvent(getActivity(), EventTracker.teamOwnXiaji);
                intent = new Intent(getActivity(), TeamMemberActivity.class);
                break;
            case R.id.ll_team_sum_stock:
                intent = new Intent(getActivity(), TeamSumStockActivity.class);
                break;
            case R.id.ll_team_stock:
                EventTracker.trackEvent(getActivity(), EventTracker.userStock);
                intent = new Intent(getActivity(), TeamStockDetailActivity.class);
                break;
            case R.id.ll_team_location:
                EventTracker.trackEvent(getActivity(), EventTracker.userWhereabouts);
                intent = new Intent(getActivity(), TeamLocationActivity.class);
                break;
            case R.id.ll_team_achievement:
                intent = new Intent(getActivity(), TeamAchievementActivity.class);
                break;
            case R.id.ll_team_stock_control:
                intent = new Intent(getActivity(), StockControlActivity.class);
                break;
            case R.id.ll_team_agency:
                // Passes the uid and a title as arguments instead of using the shared extra.
                AgencyListActivity.start(getActivity(), LoginBean.getInstance().getUid(), getString(R.string.team_agency_structure));
                break;
        }
        if (intent != null) {
            // Every page gets the same "uid" extra, which is the logged-in user's own uid.
            intent.putExtra("uid", LoginBean.getInstance().getUid());
            startActivity(intent);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * These callbacks do nothing, because this tab issues no requests that would report back
     * through them.
     */
    @Override
    public void showError(Throwable e) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void finishRefresh() {
    }
}
