/*
 * Changes the login password using an SMS code sent to the account's phone. Tapping get-code first
 * asks the presenter for a verify time. onVerifyTimeReceived stores that time, and
 * requestVerifyCode starts a 60-second countdown and requests the code with a token encrypted from
 * it. Text watchers on both fields keep submitEnabled and the confirm button's look in step, and a
 * confirm tap submits only when validateForm passes. On success the user is logged out, and
 * onDestroy cancels any countdown still running.
 */
package com.miletro.miletro.ui.userdata.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.miletro.aop.trace.TraceManager;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.ui.userdata.contract.ChangePwdContract;
import com.miletro.miletro.ui.userdata.presenter.VerifyCodePresenter;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.LoginUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.widget.SmsCountDownTimer;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChangePwdActivity extends BaseActivity<VerifyCodePresenter> implements ChangePwdContract.View2 {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private final String accountType;
    @BindView(R.id.ed_login_code)
    EditText edLoginCode;
    @BindView(R.id.ed_login_pwd)
    EditText edLoginPwd;
    @BindView(R.id.iv_check_pwd)
    ImageView ivCheckPwd;
    @BindView(R.id.ll_login_code)
    LinearLayout llLoginCode;
    @BindView(R.id.ll_login_pwd)
    LinearLayout llLoginPwd;
    @BindView(R.id.btn_confirm)
    TextView mConfirmBtn;
    @BindView(R.id.tv_phone_num)
    TextView mPhoneNum;
    /**
     * Created on the first code request and reused for every later one.
     */
    private SmsCountDownTimer mcountDownTimer;
    /**
     * Holds the login username, not getMobile; it is the value sent as mobile in both the code
     * request and the password change.
     */
    private String mobile;
    private boolean passwordVisible;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * True only when the business settings report txsms_enable as 1; it decides whether the dial
     * code is shown and sent.
     */
    private boolean txsmsEnabled;
    /**
     * Set by onVerifyTimeReceived and encrypted into the stoken of the code request that follows.
     */
    String verifyTime;
    /**
     * Kept up to date by updateSubmitState; validateForm returns it after its emptiness checks.
     */
    boolean submitEnabled;

    static {
        ajc$preClinit();
    }

    // Join point metadata for the woven trace aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("ChangePwdActivity.java", ChangePwdActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.miletro.miletro.ui.userdata.activity.ChangePwdActivity", "", "", "", "void"), 255);
    }

    public ChangePwdActivity() {
        this.accountType = "mobile";
        this.submitEnabled = false;
    }

    @Override
    public void onPasswordChanged(String message) {
        ToastUtils.showToast(message);
        LoginUtils.logout(this);
    }

    @Override
    public void onVerifyTimeReceived(VerifyTimeBean verifyTimeBean) {
        // The code request waits for this time value, so requestVerifyCode runs only from here and
        // never directly from the tap.
        this.verifyTime = verifyTimeBean.getTime();
        requestVerifyCode();
    }

    @Override
    public void onGetCodeFailed(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onCountdownFinished() {
        // Runs the timer's own finish handling at once and then stops it, so the countdown ends
        // early instead of ticking on.
        this.mcountDownTimer.onFinish();
        this.mcountDownTimer.cancel();
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // A null setting leaves txsmsEnabled false, and any value other than 1 also gives false.
        if (BusinessBean.getInstance().getTxsms_enable() != null) {
            this.txsmsEnabled = BusinessBean.getInstance().getTxsms_enable().longValue() == 1 ? true : false;
        }
        initToolbar(this.toolBar, getString(R.string.change_login_pwd), true);
        this.mobile = StringUtils.nullToEmpty(LoginBean.getInstance().getUsername());
        // The number gets the formatted tel_code prefix only when txsmsEnabled is true and
        // StringUtils.isNull does not flag the telcode; otherwise getMobile is shown alone. For
        // example, telcode 44 gives tel_code formatted with 44, followed by the mobile digits.
        String mobile = !this.txsmsEnabled || StringUtils.isNull(LoginBean.getInstance().getTelcode()) ? LoginBean.getInstance().getMobile() : String.format(getString(R.string.tel_code), new Object[]{StringUtils.nullToEmpty(LoginBean.getInstance().getTelcode())}) + LoginBean.getInstance().getMobile();
        this.mPhoneNum.setText(mobile);
        this.edLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A change in either field re-runs updateSubmitState, so the button follows both
                // inputs.
                ChangePwdActivity.this.updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.edLoginPwd.addTextChangedListener(new TextWatcher() {
            // Strips every character that is not a letter or a digit
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field's current text is cleaned, not the CharSequence passed in; for
                // example, 'ab#1 2' becomes 'ab12'. Writing the cleaned text back fires this
                // watcher again, but by then the text already equals its cleaned form, so nothing
                // loops. The cursor is then placed at the end.
                String outPut = ChangePwdActivity.this.edLoginPwd.getText().toString();
                String str = Pattern.compile("[^a-zA-Z0-9]").matcher(outPut).replaceAll("").trim();
                if (!outPut.equals(str)) {
                    ChangePwdActivity.this.edLoginPwd.setText(str);
                    ChangePwdActivity.this.edLoginPwd.setSelection(str.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ChangePwdActivity.this.updateSubmitState();
            }
        });
    }

    private void requestVerifyCode() {
        if (this.mcountDownTimer == null) {
            // 60000 ms in steps of 1000 ms is a 60-second countdown, driving the get-code label
            // passed in.
            this.mcountDownTimer = SmsCountDownTimer.create(60000, 1000, this.tvGetCode);
        }
        // The countdown starts as the request is sent, and onCountdownFinished is what ends it
        // early.
        this.mcountDownTimer.start();
        Map<String, Object> parms = new HashMap<>();
        parms.put("mobile", this.mobile);
        // The verify time received just before is encrypted with CryptoUtils into stoken.
        parms.put("stoken", CryptoUtils.encrypt(this.verifyTime, "YOUR_16_CHAR_KEY", "YOUR_16_CHAR_IV_"));
        // The telcode is sent under the same condition that controls the displayed prefix in
        // initData.
        if (this.txsmsEnabled && !StringUtils.isNull(LoginBean.getInstance().getTelcode())) {
            parms.put("telcode", LoginBean.getInstance().getTelcode());
        }
        this.presenter.getVerifyCode(parms);
    }

    private boolean validateForm() {
        // An empty code or password shows a prompt. Past those checks the result is submitEnabled,
        // so a password outside 6 to 20 characters is refused without a message. For example, code
        // 1234 with password abc12, which has 5 characters, returns false silently.
        if (ViewUtil.isEmpty(this.edLoginCode)) {
            ToastUtils.showToast(getString(R.string.activity_input_verify_code));
            return false;
        } else if (ViewUtil.isEmpty(this.edLoginPwd)) {
            ToastUtils.showToast(getString(R.string.input_new_pwd_tips));
            return false;
        } else if (this.submitEnabled) {
            return true;
        } else {
            return false;
        }
    }

    private void submitPasswordChange() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("mobile", this.mobile);
        parms.put("code", this.edLoginCode.getText().toString());
        parms.put("password", this.edLoginPwd.getText().toString());
        if (this.txsmsEnabled && !StringUtils.isNull(LoginBean.getInstance().getTelcode())) {
            parms.put("telcode", LoginBean.getInstance().getTelcode());
        }
        this.presenter.changePwd(parms);
    }

    @OnFocusChange({R.id.ed_login_code, R.id.ed_login_pwd})
    public void onViewFocusChange(View v, boolean hasFocus) {
        // Each field's wrapper gets the focus drawable while the field has focus and the plain
        // drawable once it loses focus.
        switch (v.getId()) {
            case R.id.ed_login_code:
                if (hasFocus) {
                    this.llLoginCode.setBackground(getResources().getDrawable(R.drawable.shape_login_focus));
                    return;
                } else {
                    this.llLoginCode.setBackground(getResources().getDrawable(R.drawable.shape_login));
                    return;
                }
            case R.id.ed_login_pwd:
                if (hasFocus) {
                    this.llLoginPwd.setBackground(getResources().getDrawable(R.drawable.shape_login_focus));
                    return;
                } else {
                    this.llLoginPwd.setBackground(getResources().getDrawable(R.drawable.shape_login));
                    return;
                }
            default:
                return;
        }
    }

    @OnClick({R.id.iv_check_pwd, R.id.btn_confirm, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check_pwd:
                // Toggles between a hidden and a shown password, and puts the cursor back at the
                // end after each input type change.
                if (this.passwordVisible) {
                    this.ivCheckPwd.setImageDrawable(getResources().getDrawable(R.drawable.signup_password_close));
                    this.passwordVisible = false;
                    // text | textPassword
                    this.edLoginPwd.setInputType(129);
                    this.edLoginPwd.setSelection(this.edLoginPwd.getText().length());
                    return;
                }
                this.ivCheckPwd.setImageDrawable(getResources().getDrawable(R.drawable.signup_password_open));
                this.passwordVisible = true;
                // text | textVisiblePassword
                this.edLoginPwd.setInputType(144);
                this.edLoginPwd.setSelection(this.edLoginPwd.getText().length());
                return;
            case R.id.btn_confirm:
                if (validateForm()) {
                    submitPasswordChange();
                    return;
                }
                return;
            case R.id.tv_get_code:
                // A get-code tap sends an empty request for the verify time; the code itself is
                // requested later, in onVerifyTimeReceived.
                this.presenter.getVerifyTime(new HashMap<String, Object>());
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        try {
            super.onDestroy();
            // Cancels the countdown so it stops ticking after the screen is destroyed; the timer
            // exists only once a code has been requested.
            if (this.mcountDownTimer != null) {
                this.mcountDownTimer.cancel();
            }
        } finally {
            TraceManager.aspectOf().afterExecution(joinPoint);
        }
    }

    // Enables the confirm button once a code is entered and the password has 6 to 20 characters
    private void updateSubmitState() {
        // If either field is empty, the button is disabled. Otherwise the password length bounds
        // are inclusive: 6 or 20 characters enable it, 5 or 21 do not. The drawables only change
        // the button's look, since submission is gated by submitEnabled in validateForm.
        if (this.edLoginCode.getText().toString().length() <= 0 || this.edLoginPwd.getText().toString().length() <= 0) {
            this.submitEnabled = false;
            this.mConfirmBtn.setBackground(this.activity.getResources().getDrawable(R.drawable.shape_btn_unclick_corner_7));
            return;
        }
        String pwd = this.edLoginPwd.getText().toString();
        if (pwd.length() < 6 || pwd.length() > 20) {
            this.submitEnabled = false;
            this.mConfirmBtn.setBackground(this.activity.getResources().getDrawable(R.drawable.shape_btn_unclick_corner_7));
            return;
        }
        this.submitEnabled = true;
        this.mConfirmBtn.setBackground(this.activity.getResources().getDrawable(R.drawable.shape_check_order));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }
}
