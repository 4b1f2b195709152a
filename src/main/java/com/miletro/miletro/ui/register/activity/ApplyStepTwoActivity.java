/*
 * Second registration step: asks for the superior agent's phone, checks it through the presenter
 * and, when it is accepted, opens step three with the registering mobile and that phone. A stored
 * ApplyDataBean draft for the mobile prefills the field. The screen closes on back with RESULT_OK,
 * or when a FinishEvent is posted on the EventBus.
 */
package com.miletro.miletro.ui.register.activity;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.FinishEvent;
import com.miletro.miletro.ui.register.contract.ApplyStepTwoContract;
import com.miletro.miletro.ui.register.presenter.ApplyStepTwoPresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.model.bean.ApplyDataBean;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.CheckUserInfoBean;
import com.miletro.miletro.model.dao.ApplyDataDao;
import com.miletro.miletro.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyStepTwoActivity extends BaseActivity<ApplyStepTwoPresenter>
                                    implements ApplyStepTwoContract.ApplyStepTwoView {

    @BindView(R.id.etUpLevelPhone)
    ClearEditText etUpLevelPhone;
    @BindView(R.id.toolBar)
    Toolbar       toolBar;
    private ApplyDataBean applyData;
    /**
     * Registering mobile from the "mobile" extra; it serves as the draft key and is passed on to
     * step three.
     */
    private String        username;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_step_two;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        EventBusUtils.register(this);
        initToolbar(toolBar, getString(R.string.register_user), true);
        //获取传入的手机号
        username = getIntent().getStringExtra("mobile");
        initSavedData();
    }


    /**
     * Prefills the superior phone from a draft saved for this mobile; with no mobile or no draft
     * the field keeps its layout content.
     */
    private void initSavedData() {
        if (!StringUtils.isNull(username)) {
            applyData = ApplyDataDao.queryByUsername(username);
        }
        if (applyData != null) {
            etUpLevelPhone.setText(StringUtils.nullToEmpty(applyData.getSuperiorMobile()));
        }
    }

    @OnClick({ R.id.btn_phone_next })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_phone_next:
                checkPhoneAndSubmit();
                break;
        }
    }

    private void checkPhoneAndSubmit() {
        if (ViewUtil.isEmpty(etUpLevelPhone)) {
            ToastUtils.showToast(getString(R.string.input_up_level_phone));
            return;
        }
        submitUpLevelPhone();
    }

    /**
     * Looks up the superior's account by sending their phone as "username"; the answer arrives in
     * onCheckUserInfo.
     */
    private void submitUpLevelPhone() {
        Map<String, Object> map = new HashMap<>();
        map.put("username", etUpLevelPhone.getText().toString());
        this.presenter.checkUserInfo(map);
    }

    /**
     * Branches in order. Status 0 means the superior does not exist. A superior whose level is at
     * least last_level, while agent_auditing is 0, has no permission to open agents. Status 1 goes
     * on to step three, and anything else is a data error. The permission check comes before
     * status 1, so a superior it blocks never reaches step three.
     */
    @Override
    public void onCheckUserInfo(CheckUserInfoBean checkUserInfoBean) {
        if (checkUserInfoBean.getStatus() == 0) {
            //上级手机号不存在
            ToastUtils.showToast(R.string.superior_agent_not_exist);
        } else if (checkUserInfoBean.getLevel() >= checkUserInfoBean.getLast_level() &&
                       BusinessBean.getInstance().getAgent_auditing() != null &&
                       BusinessBean.getInstance().getAgent_auditing().longValue() == 0) {
            //上级没有开通权限
            ToastUtils.showToast(getString(R.string.no_open_permission));
        } else if (checkUserInfoBean.getStatus() == 1) {
            String upLevelPhone = etUpLevelPhone.getText().toString();
           ApplyStepThreeActivity.start(this, username, upLevelPhone);
        } else {
            ToastUtils.showToast(R.string.data_error);
        }
    }

    /**
     * Returns RESULT_OK to the launching screen before closing.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * A FinishEvent posted elsewhere closes this step as well; the subscription is removed in
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        finish();
    }
}
