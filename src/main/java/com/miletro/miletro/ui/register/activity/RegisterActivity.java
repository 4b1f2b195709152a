/*
 * Screen that binds a WeChat openid, passed in through start(), to the account of a phone number
 * confirmed by SMS code. The get-code button first asks the presenter for a server time.
 * onVerifyTimeResult then starts a 60-second count-down and sends the SMS request with that time
 * encrypted as stoken, and cancelCountDown undoes the count-down when sending fails. Confirm posts
 * type, openid, mobile and code to bindWechat, and onBindSuccess stores the login, closes the
 * activities and opens home. The count-down timer is shared state: it is created on first use and
 * cancelled in onDestroy.
 */
package com.miletro.miletro.ui.register.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.base.config.CacheConfig;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.ui.main.activity.HomeActivity;
import com.miletro.miletro.ui.register.contract.RegisterContract;
import com.miletro.miletro.ui.register.presenter.RegisterPresenter;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.widget.SmsCountDownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 微信登录但未绑定账号: binds the WeChat openid to the account of a phone number (checked by
 * SMS code), then goes home. Those without an account apply through ApplyStepOneActivity.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements
        View.OnClickListener, RegisterContract.View {

    private static final String EXTRA_OPEN_ID = "openId";

    private EditText edPhone;
    private EditText edCode;
    private TextView tvGetCode;
    /**
     * Null until the first server time arrives, so each use checks for null.
     */
    private SmsCountDownTimer countDownTimer;
    private String openId;

    public static void start(Context context, String openId) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(EXTRA_OPEN_ID, openId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Null when the activity was started without the extra; the value then goes into the bind
        // request as it is.
        openId = getIntent().getStringExtra(EXTRA_OPEN_ID);
        Toolbar toolBar = findViewById(R.id.toolBar);
        initToolbar(toolBar, getString(R.string.bind_phone_title), true);
        edPhone = findViewById(R.id.ed_login_phone_by_code);
        edCode = findViewById(R.id.ed_login_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                if (ViewUtil.isEmpty(edPhone)) {
                    ToastUtils.showToast(getString(R.string.activity_input_mobile));
                    return;
                }
                // Only the phone is checked here. The request carries an empty map, and the phone
                // is read later, when the time comes back.
                presenter.getVerifyTime(new HashMap<String, Object>());
                break;
            case R.id.tv_confirm:
                if (ViewUtil.isEmpty(edPhone)) {
                    ToastUtils.showToast(getString(R.string.activity_input_mobile));
                    return;
                }
                // The phone is checked before the code, so with both fields empty only the phone
                // hint shows.
                if (ViewUtil.isEmpty(edCode)) {
                    ToastUtils.showToast(getString(R.string.activity_input_verify_code));
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("type", CacheConfig.statusA);
                params.put("openid", openId);
                params.put("mobile", edPhone.getText().toString());
                params.put("code", edCode.getText().toString());
                presenter.bindWechat(params);
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, ApplyStepOneActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onVerifyTimeResult(VerifyTimeBean verifyTimeBean) {
        // Built once and reused on later taps: 60 * 1000 ms in total with a tick each 1000 ms
        // gives 60 ticks, shown on tvGetCode.
        if (countDownTimer == null) {
            countDownTimer = SmsCountDownTimer.create(60 * 1000L, 1000L, tvGetCode);
        }
        countDownTimer.start();
        Map<String, Object> params = new HashMap<>();
        // The phone is read when the time arrives, not at the tap, so an edit made in between is
        // the number that gets the SMS.
        params.put("mobile", edPhone.getText().toString());
        // The server time, encrypted, becomes the stoken that sendVerifyCode needs.
        params.put("stoken", CryptoUtils.encrypt(verifyTimeBean.getTime(), "YOUR_16_BYTE_KEY", "YOUR_16_BYTE_IV_"));
        presenter.sendVerifyCode(params);
    }

    @Override
    public void onCodeSent() {
        ToastUtils.showToast(getString(R.string.activity_login_code_send));
    }

    @Override
    public void cancelCountDown() {
        if (countDownTimer != null) {
            // The finish step runs at once, before cancel stops the remaining ticks.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBindSuccess(LoginBean loginBean) {
        LoginDao.deleteAndInsert(loginBean);
        EventTracker.trackEvent(this, EventTracker.loginEvent);
        startActivity(new Intent(this, HomeActivity.class));
        // Closes the activities kept by AppManager; finish() then closes this one as well.
        AppManager.finishAllActivities();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer update tvGetCode after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
