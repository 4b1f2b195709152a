/*
 * Shows another member's avatar, name and level. start puts the member's uid into the intent.
 * initData sends that uid to the presenter's loadMemberInfo, and the presenter answers through
 * showMemberInfo, which fills the bound views. The views come from the layout through @BindView,
 * and the presenter comes from the component injection in initView.
 */
package com.miletro.miletro.ui.team.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
 * 他人（既非下级也非同级，如上级）的资料：只显示头像、名称和级别，不提供团队和库存入口.
 */
public class TeamOtherDataDetailActivity extends BaseActivity<TeamAchievementDetailPresenter> implements TeamAchievementContract.DetailView {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.civ_avatar)
    ImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    /**
     * The uid is stored as a long under the key "uid", which initData reads back with
     * getLongExtra.
     */
    public static void start(Context context, long uid) {
        Intent intent = new Intent(context, TeamOtherDataDetailActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_other_data_detail;
    }

    @Override
    protected void initView() {
        // initData calls the presenter, and this injection is where the activity obtains it.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        initToolbar(toolBar, getString(R.string.team_member_detail_title), true);
        Map<String, Object> params = new HashMap<>();
        // If the activity was started without the extra, the default 0 is sent as the uid.
        params.put("uid", getIntent().getLongExtra("uid", 0));
        presenter.loadMemberInfo(params);
    }

    @Override
    public void showMemberInfo(TeamMemberBean member) {
        // A null member leaves the views exactly as the layout set them.
        if (member == null) {
            return;
        }
        // Each string goes through StringUtils.nullToEmpty before it is displayed, and the avatar
        // URL goes to ImageLoaderUtils.loadAvatar.
        tvName.setText(StringUtils.nullToEmpty(member.getShowName()));
        tvLevel.setText(StringUtils.nullToEmpty(member.getTitle()));
        ImageLoaderUtils.loadAvatar(this, StringUtils.nullToEmpty(member.getAvatar()), civAvatar);
    }
}
