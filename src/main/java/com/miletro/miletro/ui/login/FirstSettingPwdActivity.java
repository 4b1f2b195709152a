/*
 * Lets a just-logged-in user set a password, taking the mobile number from the shared LoginBean.
 * Confirm sends the mobile and password to ResetPwdPresenter.resetPwd. On success, onPwdReset
 * persists the login, records a login event and replaces the activity stack with HomeActivity. The
 * eye icon toggles between plain and masked input.
 */
package com.miletro.miletro.ui.login;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.ui.forgetPwd.contract.ResetPwdContract;
import com.miletro.miletro.ui.forgetPwd.presenter.ResetPwdPresenter;
import com.miletro.miletro.ui.main.activity.HomeActivity;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 首次登录设置密码: shown after a login whose initial password was never changed; the new
 * password is saved, then the user goes home.
 */
public class FirstSettingPwdActivity extends BaseActivity<ResetPwdPresenter> implements ResetPwdContract.View {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.ed_login_pwd)
    EditText edLoginPwd;
    @BindView(R.id.iv_check_pwd)
    ImageView ivCheckPwd;

    /**
     * False means masked; each tap of the eye icon flips it together with the icon and the input
     * type.
     */
    private boolean passwordVisible;//密码明暗文

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_setting_pwd;
    }

    @Override
    protected void initView() {
        // Injection fills presenter, which the confirm click uses.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        initToolbar(toolBar, getString(R.string.first_setting_pwd_title), true);
    }

    @OnClick({R.id.iv_check_pwd, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check_pwd:
                if (!passwordVisible) {
                    ivCheckPwd.setImageDrawable(getResources().getDrawable(R.drawable.signup_password_open));
                    passwordVisible = true;
                    edLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ivCheckPwd.setImageDrawable(getResources().getDrawable(R.drawable.signup_password_close));
                    passwordVisible = false;
                    edLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type moves the caret, so it is put back after the last
                // character, e.g. at 6 for "abc123".
                edLoginPwd.setSelection(edLoginPwd.getText().length());
                break;
            case R.id.tv_confirm:
                // An empty field stops here with a toast and sends no request.
                if (ViewUtil.isEmpty(edLoginPwd)) {
                    ToastUtils.showToast(getString(R.string.input_pwd));
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                // The mobile comes from the LoginBean that the login step stored with
                // LoginBean.setLoginBean.
                params.put("mobile", LoginBean.getInstance().getMobile());
                params.put("password", edLoginPwd.getText().toString());
                presenter.resetPwd(params);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPwdReset(String msg) {
        ToastUtils.showToast(getString(R.string.setting_pwd_success));
        // The login is saved only now, after the password has been set.
        LoginDao.deleteAndInsert(LoginBean.getInstance());
        EventTracker.trackEvent(this, EventTracker.loginEvent);
        // HomeActivity is started before the stack is finished, so the app is not left with no
        // activity.
        startActivity(new Intent(this, HomeActivity.class));
        AppManager.finishAllActivities();
        finish();
    }

    /**
     * The contract's code and timer callbacks stay empty because this screen only calls resetPwd.
     */
    @Override
    public void onVerifyTimeResult(VerifyTimeBean verifyTimeBean) {
    }

    @Override
    public void onCodeSent() {
    }

    @Override
    public void cancelCountDown() {
    }
}
