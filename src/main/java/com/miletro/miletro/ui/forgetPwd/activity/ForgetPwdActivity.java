/*
 * Resets a forgotten password in two steps. For the SMS code, a tap fetches the server time. When
 * the time arrives, the screen starts a 60-second countdown on the get-code button and sends the
 * phone number with an encrypted token built from that time. If sending fails, the presenter calls
 * cancelCountDown. A confirm tap checks that the three fields are not empty, then sends them to
 * resetPwd. A success toast is shown and the screen closes.
 */
package com.miletro.miletro.ui.forgetPwd.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.ui.forgetPwd.contract.ResetPwdContract;
import com.miletro.miletro.ui.forgetPwd.presenter.ResetPwdPresenter;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.widget.SmsCountDownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 忘记密码: phone number + SMS code + new password; reached from the phone login screen.
 */
public class ForgetPwdActivity extends BaseActivity<ResetPwdPresenter> implements
        View.OnClickListener, ResetPwdContract.View {

    private EditText edPhone;
    private EditText edCode;
    private EditText edPwd;
    private TextView tvGetCode;
    /**
     * Created on the first code request and reused for later ones. Stays null until then.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * The last server time received. It is the source of the stoken.
     */
    private String verifyTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        // The presenter must be injected here, before the taps in initData can reach it.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        Toolbar toolBar = findViewById(R.id.toolBar);
        initToolbar(toolBar, getString(R.string.forget_pwd_title), true);
        edPhone = findViewById(R.id.ed_login_phone_by_code);
        edCode = findViewById(R.id.ed_login_code);
        edPwd = findViewById(R.id.ed_login_pwd);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                if (ViewUtil.isEmpty(edPhone)) {
                    ToastUtils.showToast(getString(R.string.activity_input_mobile));
                    return;
                }
                // Only the time is requested here. The SMS itself is sent in onVerifyTimeResult,
                // once the time has come back.
                presenter.getVerifyTime(new HashMap<String, Object>());
                break;
            case R.id.tv_confirm:
                if (ViewUtil.isEmpty(edPhone)) {
                    ToastUtils.showToast(getString(R.string.activity_input_mobile));
                    return;
                }
                if (ViewUtil.isEmpty(edCode)) {
                    ToastUtils.showToast(getString(R.string.activity_input_verify_code));
                    return;
                }
                if (ViewUtil.isEmpty(edPwd)) {
                    ToastUtils.showToast(getString(R.string.input_pwd));
                    return;
                }
                // Field values are sent as typed, with no trimming or format check beyond the
                // not-empty tests above.
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", edPhone.getText().toString());
                params.put("code", edCode.getText().toString());
                params.put("password", edPwd.getText().toString());
                presenter.resetPwd(params);
                break;
            default:
                break;
        }
    }

    @Override
    public void onVerifyTimeResult(VerifyTimeBean verifyTimeBean) {
        // Throws if the server reports success with no data, because getTime is called on it
        // straight away.
        verifyTime = verifyTimeBean.getTime();
        if (countDownTimer == null) {
            // 60 000 ms in 1 000 ms steps, so the button counts down over 60 seconds.
            countDownTimer = SmsCountDownTimer.create(60 * 1000L, 1000L, tvGetCode);
        }
        // The countdown starts before the send request. A failed send then reverses it through
        // cancelCountDown.
        countDownTimer.start();
        Map<String, Object> params = new HashMap<>();
        // The phone number is read from the field when the time arrives, not when the button was
        // tapped.
        params.put("mobile", edPhone.getText().toString());
        // The token is the server time encrypted with CryptoUtils, using fixed key and IV strings.
        params.put("stoken", CryptoUtils.encrypt(verifyTime, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"));
        presenter.sendVerifyCode(params);
    }

    @Override
    public void onCodeSent() {
        ToastUtils.showToast(getString(R.string.activity_login_code_send));
    }

    @Override
    public void cancelCountDown() {
        // Does nothing if no code was ever requested. Otherwise it runs the timer's finish
        // handling by hand before stopping it, so the end-of-countdown state is applied at once.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPwdReset(String msg) {
        // The server's message is ignored and a fixed string is shown.
        ToastUtils.showToast(getString(R.string.reset_pwd_success));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking on a closed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
