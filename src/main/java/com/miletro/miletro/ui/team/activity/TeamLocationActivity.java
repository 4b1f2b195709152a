/*
 * Shows the location details of one user's team. A header is filled from the seller data, and a
 * list has one row per group. The uid comes from the launching intent and is sent to the
 * presenter. The presenter answers through showLocation, or through showEmpty, which shows a panel
 * the user can tap to retry.
 */
package com.miletro.miletro.ui.team.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.TeamLocationBean;
import com.miletro.miletro.ui.team.adapter.TeamLocationAdapter;
import com.miletro.miletro.ui.team.contract.TeamLocationContract;
import com.miletro.miletro.ui.team.presenter.TeamLocationPresenter;
import com.miletro.miletro.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamLocationActivity extends BaseActivity<TeamLocationPresenter> implements TeamLocationContract.View{
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.headquarters_logo)
    ImageView mHeadquartersLogo;
    @BindView(R.id.headquarters_name)
    TextView mHeadquartersName;
    @BindView(R.id.headquarters_title)
    TextView mHeadquartersTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;

    TeamLocationAdapter locationAdapter = null;
    /**
     * Backs the adapter at first; later data arrives through setNewData.
     */
    List<TeamLocationBean.GroupBean> groupList = new ArrayList<>();
    long uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_location;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // The launching intent must carry a "uid" long extra; this screen has no fallback.
        uid = getIntent().getExtras().getLong("uid");
        // The title says "my team" when the shown uid equals the logged-in user's uid, and uses
        // the other user's title otherwise.
        if ((LoginBean.getInstance().getUid()).longValue() == uid) {
            initToolbar(toolBar, getString(R.string.my_team_location_title), true);
        } else {
            initToolbar(toolBar, getString(R.string.team_ta_location_title), true);
        }


        locationAdapter = new TeamLocationAdapter(groupList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(locationAdapter);

        loadLocation();
    }

    @Override
    public void showLocation(TeamLocationBean bean) {
        // Any response hides the retry panel, even a null bean, which then leaves the screen
        // unchanged.
        llNoNetwork.setVisibility(View.GONE);
        if (bean != null) {
            if (bean.getSeller() != null) {
                TeamLocationBean.SellerBean sellerBean = bean.getSeller();
                ImageLoaderUtils.loadImage(activity, sellerBean.getLogo(), mHeadquartersLogo);
                mHeadquartersName.setText(sellerBean.getTitle());
                mHeadquartersTitle.setText(sellerBean.getLevel());
            }

            // A null group list keeps the rows already shown instead of clearing them.
            if (bean.getGroup() != null) {
                locationAdapter.setNewData(bean.getGroup());
            }
        }
    }

    @Override
    public void showEmpty() {
        llNoNetwork.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_no_network)
    public void onViewClicked() {
        // Retries with the same uid read in initData.
        loadLocation();
    }

    private void loadLocation(){
        Map<String,Object> params = new HashMap<>();
        params.put("uid", uid);
        presenter.loadTeamLocation(params);
    }
}
