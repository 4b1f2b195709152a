/*
 * Runs the security settings screen, with a switch for the payment "safe password", a row for
 * setting or changing it, and a fingerprint switch. The fingerprint switch appears only while the
 * safe password is on and the device has fingerprint hardware. On start, the logged-in user's
 * payment_switch, mobile and telcode set the visible state. Taps open dialogs whose input goes to
 * the presenter as maps, and results come back through the View2 callbacks. Turning on runs
 * verify-time fetch, SMS code, code check, then a child activity that sets the password; turning
 * off checks the current password with clear=1. Choices persist through SpUtils under
 * IS_OPEN_FINGERPRINT and SAFE_AUTH_PRIORITY (0 off, 1 fingerprint, 2 password).
 */
package com.miletro.miletro.ui.setting.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.ui.setting.presenter.SettingSafePresenter;
import com.miletro.miletro.ui.setting.contract.SetSafePasswordContract;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.gridpasswordview.GridPasswordView;
import com.miletro.miletro.widget.SmsCountDownTimer;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import java.util.HashMap;
import java.util.Map;

/**
 * @function 设置
 */

public class SettingSafeActivity extends BaseActivity<SettingSafePresenter> implements SetSafePasswordContract.View2 {



    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.iv_setting_safe)
    ImageView ivSettingSafe;
    @BindView(R.id.iv_fingerprint)
    ImageView ivFingerprint;
    @BindView(R.id.ll_setting_fingerprint)
    LinearLayout llSettingFingerprint;
    @BindView(R.id.ll_safe_password)
    LinearLayout llSafePassword;
    @BindView(R.id.tv_is_setting_safe_password)
    TextView tvIsSettingSafePassword;
    @BindView(R.id.rl_setting_safe_password)
    RelativeLayout rlSettingSafePassword;
    @BindView(R.id.tv_setting_safe_password_title)
    TextView tvSettingSafePasswordTitle;
    @BindView(R.id.iv_number_auth_red)
    ImageView ivNumberAuthRed;
    @BindView(R.id.line_setting_safe_password2)
    View lineSettingSafePassword2;
    @BindView(R.id.line_setting_fingerprint2)
    View lineSettingFingerprint2;
    @BindView(R.id.line_setting_fingerprint)
    View lineSettingFingerprint;
    @BindView(R.id.line_setting_safe_password)
    View lineSettingSafePassword;


    /**
     * True only when the business config's txsms_enable equals 1; together with a non-empty
     * telcode it adds the country-code prefix to the shown phone and sends telcode with SMS
     * requests.
     */
    private boolean isTxSmsEnable;

    /**
     * Built in initFingerprint and rebuilt in onResume while a fingerprint check is pending, so
     * enrolment status is read again after the user returns from system settings.
     */
    FingerprintIdentify fingerprintIdentify;

    /**
     * Drives the resend countdown text on tvSendCode; any running one is cancelled before a new
     * one starts and again in onDestroy.
     */
    private SmsCountDownTimer countDownTimer;

    /**
     * Set once in initFingerprint from isFingerprintEnable, while the visibility decisions
     * elsewhere use isHardwareEnable.
     */
    boolean fingerprintSupported = false;

    /**
     * Server time from onVerifyTimeSuccess; sendVerifyCode encrypts it into the stoken field, so
     * it must be set before each code send.
     */
    String verifyTime;

    /**
     * Set by enableFingerprintLogin and cleared only when the user turns fingerprint off; while
     * true, every onResume re-reads enrolment and may switch fingerprint on.
     */
    boolean pendingFingerprintCheck = false;

    /**
     * Tells hideLoading5 what a successful password check was for: true means turning the safe
     * password off, false means enabling fingerprint. Each path sets it before calling
     * checkSafePassword.
     */
    boolean clearingPassword = false;

    /**
     * Local switch state, which can be true while the server's payment_switch is not yet 1 (code
     * verified, password not yet set); onBackPressed and the switch handler rely on that gap.
     */
    boolean safePasswordEnabled = false;

    /**
     * True once the password was proven or just set in this session, letting the switches reuse it
     * without a dialog; cleared by onError and after a successful clear.
     */
    boolean passwordSet = false;

    /**
     * Plain password from the last dialog entry or from a child activity's result, encrypted again
     * when the switch is turned off; empty when unknown.
     */
    private String password = "";

    /**
     * Mirrors the stored IS_OPEN_FINGERPRINT value and decides whether a fingerprint switch tap
     * opens the enable flow or the close confirmation.
     */
    private boolean fingerprintEnabled = false;

    /**
     * Map key for the SMS code sent with checkVerifyCode.
     */
    private final String codeKey = "code";

    /**
     * Dialogs are created fresh on each use; the fields let their own button listeners and the
     * presenter callbacks dismiss or update them.
     */
    CommonDialog passwordErrorDialog;

    CommonDialog noFingerprintDialog;

    CommonDialog leaveReminderDialog;

    CommonDialog closeFingerprintDialog;

    /**
     * Grid input inside passwordDialog; onError and hideLoading5 clear it so a retry starts empty.
     */
    GridPasswordView passwordView;

    /**
     * Grid input inside the SMS verification dialog, cleared on success and when the code must be
     * re-entered.
     */
    GridPasswordView codePasswordView;

    CommonDialog verificationCodeDialog;

    /**
     * Resend button in the verification dialog; the countdown writes its remaining time into this
     * view.
     */
    TextView tvSendCode;

    CommonDialog passwordDialog;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_safe;
    }


    @Override
    protected void initView() {
        // Dependency injection for this activity runs here, before initData wires listeners that
        // call presenter.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        if (BusinessBean.getInstance().getTxsms_enable() != null) {
            // A null config value leaves the flag false; e.g. 1 gives true, while 0 or 2 give
            // false.
            isTxSmsEnable = (BusinessBean.getInstance().getTxsms_enable().longValue() == 1) ? true : false;
        }
        initToolbar(toolBar, getString(R.string.setting_security), true);
        // Must run before refreshSafeStatus, which calls fingerprintIdentify.isHardwareEnable.
        initFingerprint();
        //更新安全密码状态
        refreshSafeStatus();
        //开关点击事件
        bindClickListeners();
        initExtra();
    }

    /**
     * 更新所有安全密码状态
     */
    private void refreshSafeStatus() {
        // Hides every optional row first so only the branch below reveals rows; if there is no
        // LoginBean instance, everything stays hidden and the switch icon is left as the layout
        // set it.
        llSettingFingerprint.setVisibility(View.GONE);
        lineSettingFingerprint2.setVisibility(View.GONE);
        llSafePassword.setVisibility(View.GONE);
        lineSettingSafePassword2.setVisibility(View.GONE);
        lineSettingSafePassword.setVisibility(View.GONE);
        lineSettingFingerprint.setVisibility(View.GONE);
        if (LoginBean.getInstance() != null) {
            // payment_switch equal to 1 is the server's "on" state; a null value is treated as
            // off.
            if (!StringUtils.isNull(LoginBean.getInstance().getPayment_switch())&&LoginBean.getInstance().getPayment_switch() == 1) {
                // Priority 2 selects password authentication, the default whenever the safe
                // password is on and fingerprint has not been chosen.
                SpUtils.putInt(SettingSafeActivity.this, "SAFE_AUTH_PRIORITY", 2);
                //安全密码打开
                safePasswordEnabled = true;
                ivSettingSafe.setImageDrawable(getResources().getDrawable(R.drawable.icon_switch_open));
                llSafePassword.setVisibility(View.VISIBLE);
                lineSettingSafePassword2.setVisibility(View.VISIBLE);
                lineSettingSafePassword.setVisibility(View.VISIBLE);
                tvIsSettingSafePassword.setVisibility(View.GONE);
                tvSettingSafePasswordTitle.setText(getString(R.string.setting_update_safe_password));
                ivNumberAuthRed.setVisibility(View.GONE);
                //设置指纹状态
                if (fingerprintIdentify.isHardwareEnable()) {
                    llSettingFingerprint.setVisibility(View.VISIBLE);
                    lineSettingFingerprint2.setVisibility(View.VISIBLE);
                    lineSettingFingerprint.setVisibility(View.VISIBLE);
                    if (SpUtils.getInt(SettingSafeActivity.this, "IS_OPEN_FINGERPRINT") == 1) {
                        fingerprintEnabled = true;
                        ivFingerprint.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_switch_open));
                    } else {
                        fingerprintEnabled = false;
                        ivFingerprint.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_switch_close));
                    }
                } else {
                    llSettingFingerprint.setVisibility(View.GONE);
                    lineSettingFingerprint2.setVisibility(View.GONE);
                    lineSettingFingerprint.setVisibility(View.GONE);
                }
            } else {
                // Off also resets the fingerprint flag, so fingerprint can never stay stored as on
                // without the safe password.
                SpUtils.putInt(SettingSafeActivity.this, "SAFE_AUTH_PRIORITY", 0);
                SpUtils.putInt(SettingSafeActivity.this, "IS_OPEN_FINGERPRINT", 0);
                //安全密码关闭
                safePasswordEnabled = false;
                ivSettingSafe.setImageDrawable(getResources().getDrawable(R.drawable.icon_switch_close));
            }
        }
    }


    /**
     *开关点击事件
     */
    private void bindClickListeners() {
        //开通安全密码
        ivSettingSafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断安全密码打开还是关闭
                if (safePasswordEnabled) {
                    if (!StringUtils.isNull(LoginBean.getInstance().getPayment_switch())&&LoginBean.getInstance().getPayment_switch() == 1) {
                        // 安全密码已开启且已验证过密码：直接请求关闭(clear=1)
                        if (passwordSet) {
                            if (!StringUtils.isNull(password)) {
                                clearingPassword = true;
                                Map<String, Object> map = new HashMap<>();
                                map.put("paymentpwd", CryptoUtils.encrypt(password, "YOUR_AES_KEY", "YOUR_AES_IV"));
                                // clear=1 marks this check as a request to turn the password off;
                                // hideLoading5 then takes its clearing branch because
                                // clearingPassword is true.
                                map.put("clear", 1);
                                presenter.checkSafePassword(map);
                            }
                        } else { // 安全密码已开启但未验证：先弹窗输入密码，再请求关闭(clear=1)
                            // No known password, so the user types the current one and the same
                            // clear request goes out when the grid is full.
                            passwordDialog = new CommonDialog(activity, R.layout.dialog_safe_password);
                            passwordDialog.findViewById(R.id.tv_error).setVisibility(View.INVISIBLE);
                            passwordDialog.setCancelable(false);
                            passwordDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (passwordDialog != null) {
                                        passwordDialog.dismiss();
                                    }
                                }
                            });
                            passwordView = (GridPasswordView) passwordDialog.findViewById(R.id.gpv_normail_twice);
                            passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                                @Override
                                public void onInputFinish(String pwd) {
                                    clearingPassword = true;
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("paymentpwd", CryptoUtils.encrypt(pwd, "YOUR_AES_KEY", "YOUR_AES_IV"));
                                    map.put("clear", 1);
                                    presenter.checkSafePassword(map);
                                }

                                @Override
                                public void onTextChanged(String inputString) {
                                }
                            });
                            passwordDialog.show();
                            // The keyboard request is posted 100 ms after show(), so the dialog's
                            // input view is already on screen when it asks for focus.
                            passwordView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    passwordView.showKeyboard();
                                }
                            }, 100);
                        }
                    } else {
                        // The server never turned the password on (the code was verified but no
                        // password was set), so there is nothing to verify and only local state
                        // and the fingerprint flag are reset.
                        safePasswordEnabled = false;
                        ivSettingSafe.setImageDrawable(getResources().getDrawable(R.drawable.icon_switch_close));
                        SpUtils.putInt(SettingSafeActivity.this, "IS_OPEN_FINGERPRINT", 0);
                        llSettingFingerprint.setVisibility(View.GONE);
                        lineSettingFingerprint2.setVisibility(View.GONE);
                        llSafePassword.setVisibility(View.GONE);
                        lineSettingSafePassword2.setVisibility(View.GONE);
                        lineSettingSafePassword.setVisibility(View.GONE);
                        lineSettingFingerprint.setVisibility(View.GONE);
                    }
                } else {
                    // Off: opens the SMS code dialog; the getVerifyTime call at the end triggers
                    // the first send through onVerifyTimeSuccess and sendVerifyCode.
                    verificationCodeDialog = new CommonDialog(activity, R.layout.dialog_verification_code);
                    verificationCodeDialog.setCancelable(false);
                    tvSendCode = (TextView) verificationCodeDialog.findViewById(R.id.tv_send_code);
                    // With SMS flag and telcode, the phone reads as the formatted tel_code prefix
                    // followed by the mobile number; otherwise the bare mobile number is shown.
                    if (isTxSmsEnable && !StringUtils.isNull(LoginBean.getInstance().getTelcode())) {
                        verificationCodeDialog.setText(R.id.tv_user_phone, String.format(getString(R.string.tel_code), StringUtils.nullToEmpty(LoginBean.getInstance().getTelcode())) + LoginBean.getInstance().getMobile());
                    } else {
                        verificationCodeDialog.setText(R.id.tv_user_phone, LoginBean.getInstance().getMobile());
                    }
                    verificationCodeDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (verificationCodeDialog != null) {
                                verificationCodeDialog.dismiss();
                            }
                            // Closing stops the countdown with onFinish then cancel, the same
                            // order cancelCountdown uses.
                            if (countDownTimer != null) {
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                            }
                        }
                    });
                    tvSendCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, Object> map = new HashMap<>();
                            // A resend fetches a fresh server time first, so each send carries a
                            // new stoken.
                            presenter.getVerifyTime(map);
                        }
                    });
                    codePasswordView = (GridPasswordView) verificationCodeDialog.findViewById(R.id.gpv_normail_twice);
                    codePasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                        @Override
                        public void onInputFinish(String pwd) {
                            // A full code sends mobile and code, plus telcode under the same
                            // condition used for the phone display.
                            Map<String, Object> map = new HashMap<>();
                            map.put("mobile", LoginBean.getInstance().getMobile());
                            map.put(codeKey, pwd);
                            if (isTxSmsEnable && !StringUtils.isNull(LoginBean.getInstance().getTelcode())) {
                                map.put("telcode", LoginBean.getInstance().getTelcode());
                            }
                            presenter.checkVerifyCode(map);
                        }

                        @Override
                        public void onTextChanged(String inputString) {
                        }
                    });
                    verificationCodeDialog.show();
                    codePasswordView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            codePasswordView.showKeyboard();
                        }
                    }, 100);
                    // Opening the dialog sends the first code without a tap on the resend button.
                    HashMap<String, Object> map = new HashMap<>();
                    presenter.getVerifyTime(map);
                }
            }
        });
        //指纹支付按钮
        ivFingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // To enable: a session-proven password goes straight to enableFingerprintLogin;
                // otherwise, if the server has the password on, the password dialog runs first and
                // hideLoading5 continues the flow; with the server off the tap does nothing.
                if (!fingerprintEnabled) {
                    if (passwordSet) {
                        enableFingerprintLogin();
                    } else {
                        if (!StringUtils.isNull(LoginBean.getInstance().getPayment_switch())&&LoginBean.getInstance().getPayment_switch() == 1){
                            showSafePasswordDialog();
                        }
                    }
                } else {
                    // Already on: asks for confirmation before switching fingerprint off.
                    closeFingerprintDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                    closeFingerprintDialog.setCancelable(false);
                    closeFingerprintDialog.setText(R.id.tv_dialog_title, getString(R.string.setting_close_fingerprint));
                    closeFingerprintDialog.setText(R.id.btn_dialog_confirm, getString(R.string.common_close));
                    closeFingerprintDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
                    closeFingerprintDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (closeFingerprintDialog != null) {
                                closeFingerprintDialog.dismiss();
                            }
                        }
                    });
                    closeFingerprintDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (closeFingerprintDialog != null) {
                                closeFingerprintDialog.dismiss();
                            }
                            fingerprintEnabled = false;
                            // Clearing the pending flag stops onResume from turning fingerprint
                            // back on.
                            pendingFingerprintCheck = false;
                            ivFingerprint.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_switch_close));
                            SpUtils.putInt(SettingSafeActivity.this, "IS_OPEN_FINGERPRINT", 0);
                            //切换到密码登录
                            SpUtils.putInt(SettingSafeActivity.this, "SAFE_AUTH_PRIORITY", 2);
                        }
                    });
                    closeFingerprintDialog.show();
                }
            }
        });
    }

    /**
     * 初始化指纹方式，设置状态
     */
    private void initFingerprint() {
        // Exceptions reported by the fingerprint library are ignored here.
        fingerprintIdentify = new FingerprintIdentify(getApplicationContext(), new BaseFingerprint.FingerprintIdentifyExceptionListener() {
            @Override
            public void onCatchException(Throwable throwable) {
            }
        });
        boolean isHardwareEnable = fingerprintIdentify.isFingerprintEnable();
        if (isHardwareEnable) {
            fingerprintSupported = true;
        } else {
            fingerprintSupported = false;
        }
    }

    /**
     * 开始记时
     */
    private void sendVerifyCode() {
        //倒计时
        if (countDownTimer != null) {
            // Cancels any earlier timer so two countdowns never write to tvSendCode at once.
            countDownTimer.cancel();
        }
        // 60000 ms total with 1000 ms ticks gives 60 one-second steps before the button can
        // resend.
        countDownTimer = SmsCountDownTimer.create(60000, 1000, tvSendCode);//60s
        countDownTimer.setTextColor(R.color.black_222);
        countDownTimer.start();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", LoginBean.getInstance().getMobile());
        // stoken is the encrypted verifyTime; onVerifyTimeSuccess sets that value just before
        // calling this method, which is its only caller.
        map.put("stoken", CryptoUtils.encrypt(verifyTime, "YOUR_AES_KEY", "YOUR_AES_IV"));
        if (isTxSmsEnable && !StringUtils.isNull(LoginBean.getInstance().getTelcode())) {
            map.put("telcode", LoginBean.getInstance().getTelcode());
        }
        // The countdown starts before the request, so the button is locked even while the send is
        // still in flight.
        presenter.sendVerifyCode(map);
    }


    /**
     * @function 验证码发送成功
     */
    @Override
    public void showCodeSent() {
        // Only confirms the send; the countdown was already started in sendVerifyCode.
        ToastUtils.showToast(getString(R.string.activity_login_code_send));
    }


    /**
     * @function 停止倒计时
     */
    @Override
    public void cancelCountdown() {
        // Ends the countdown early when the presenter reports a failed send; the null check covers
        // a call before any timer was created.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /**
     * @function 安全密码校验通过
     */
    @Override
    public void hideLoading5() {
        // Called when the password check passes; the input is cleared and the dialog closed in
        // both branches.
        if (passwordView != null) {
            passwordView.clearPassword();
        }
        if(passwordDialog != null){
            passwordDialog.dismiss();
        }
        // For a clear request the known password is forgotten, priority drops to 0 and the user
        // info is refreshed from the server; otherwise the check was the gate for enabling
        // fingerprint.
        if (clearingPassword) {
            passwordSet = false;
            password = "";
            presenter.refreshUserInfo();
            SpUtils.putInt(SettingSafeActivity.this, "SAFE_AUTH_PRIORITY", 0);
        } else {
            //验证通过之后
            enableFingerprintLogin();
        }
    }

    /**
     * 判断用户是否录入指纹，决定如何开启指纹支付
     */
    public void enableFingerprintLogin() {
        // passwordSet lets later taps skip the password dialog; pendingFingerprintCheck makes
        // onResume re-check enrolment after the user returns from system settings.
        passwordSet = true;
        pendingFingerprintCheck = true;
        if (fingerprintIdentify.isHardwareEnable()) {
            // Hardware without an enrolled fingerprint offers a jump to system settings; without
            // hardware only the two flags change.
            if (!fingerprintIdentify.isRegisteredFingerprint()) {
                noFingerprintDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                noFingerprintDialog.setCancelable(false);
                noFingerprintDialog.setText(R.id.tv_dialog_title, getString(R.string.no_fingerprint));
                noFingerprintDialog.setText(R.id.btn_dialog_confirm, getString(R.string.dialog_to_safe_setting));
                noFingerprintDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
                noFingerprintDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (noFingerprintDialog != null) {
                            noFingerprintDialog.dismiss();
                        }
                    }
                });
                noFingerprintDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noFingerprintDialog.dismiss();
                        // "android.settings.SETTINGS" is the platform's general Settings screen
                        // action.
                        Intent intent = new Intent("android.settings.SETTINGS");
                        startActivity(intent);
                    }
                });
                noFingerprintDialog.show();
            } else {
                //设定指纹支付开启
                SpUtils.putInt(this, "IS_OPEN_FINGERPRINT", 1);
                //切换到指纹登录
                SpUtils.putInt(SettingSafeActivity.this, "SAFE_AUTH_PRIORITY", 1);
                // Enrolled: stores fingerprint on with priority 1 and flips the switch icon.
                ivFingerprint.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_switch_open));
                fingerprintEnabled = true;
            }
        }
    }

    /**
     * Asks for the current password before enabling fingerprint. The entry is kept in password for
     * reuse, and clearingPassword is false so a pass reaches enableFingerprintLogin.
     */
    public void showSafePasswordDialog() {
        passwordDialog = new CommonDialog(activity, R.layout.dialog_safe_password);
        passwordDialog.setCancelable(false);
        passwordDialog.findViewById(R.id.tv_error).setVisibility(View.INVISIBLE);
        passwordDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordDialog != null) {
                    passwordDialog.dismiss();
                }
            }
        });
        passwordView = (GridPasswordView) passwordDialog.findViewById(R.id.gpv_normail_twice);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String pwd) {
                clearingPassword = false;
                password = pwd;
                Map<String, Object> map = new HashMap<>();
                map.put("paymentpwd", CryptoUtils.encrypt(pwd, "YOUR_AES_KEY", "YOUR_AES_IV"));
                presenter.checkSafePassword(map);
            }

            @Override
            public void onTextChanged(String inputString) {
            }
        });
        passwordDialog.show();
        passwordView.postDelayed(new Runnable() {
            @Override
            public void run() {
                passwordView.showKeyboard();
            }
        }, 100);
    }

    /**
     * @function 提示错误次数
     */
    @Override
    public void onError(int restCount, String errorMsg) {
        // Any failed check forgets the session password, so the next action asks again.
        passwordSet = false;
        password = "";
        if (passwordView != null) {
            passwordView.clearPassword();
        }
        // With attempts left the dialog stays open and shows the count, e.g. restCount 2 fills
        // password_error_count with 2. At 0 or below it closes and a dialog offers the
        // forgot-password screen.
        if (restCount > 0) {
            if (passwordDialog != null) {
                passwordDialog.findViewById(R.id.tv_error).setVisibility(View.VISIBLE);
                passwordDialog.setText(R.id.tv_error, String.format(getString(R.string.password_error_count), restCount));
            }
        } else {
            if (passwordDialog != null) {
                passwordDialog.dismiss();
            }
            passwordErrorDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
            passwordErrorDialog.setCancelable(false);
            passwordErrorDialog.setText(R.id.tv_dialog_title, errorMsg);
            passwordErrorDialog.setText(R.id.btn_dialog_cancel, getString(R.string.try_again_later));
            passwordErrorDialog.setText(R.id.btn_dialog_confirm, getString(R.string.forget_password));
            passwordErrorDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
            passwordErrorDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passwordErrorDialog.dismiss();
                }
            });
            passwordErrorDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (passwordErrorDialog != null) {
                        passwordErrorDialog.dismiss();
                    }
                    Intent intent = new Intent(SettingSafeActivity.this, ForgetSafePasswordActivity.class);
                    // Request code 1002 routes the reset result into the same onActivityResult
                    // branch as setting a password.
                    startActivityForResult(intent, 1002);
                }
            });
            passwordErrorDialog.show();
        }

    }

    /**
     * @function 验证码校验通过，显示安全密码设置项
     */
    @Override
    public void navigateToSetPassword() {
        // Code verified: the switch shows on and the password row appears marked "not set" with a
        // red dot, while the server's payment_switch stays off until a password is set through the
        // row.
        ivSettingSafe.setImageDrawable(getResources().getDrawable(R.drawable.icon_switch_open));
        safePasswordEnabled = true;
        llSafePassword.setVisibility(View.VISIBLE);
        lineSettingSafePassword2.setVisibility(View.VISIBLE);
        lineSettingSafePassword.setVisibility(View.VISIBLE);
        tvIsSettingSafePassword.setVisibility(View.VISIBLE);
        tvIsSettingSafePassword.setText(getString(R.string.not_setting));
        tvSettingSafePasswordTitle.setText(getString(R.string.setting_safe_password));
        ivNumberAuthRed.setVisibility(View.VISIBLE);

        codePasswordView.clearPassword();
        if (verificationCodeDialog != null) {
            verificationCodeDialog.dismiss();
        }
    }

    @Override
    public void clearPasswordInput() {
        // Empties the code grid so the user can type the code again.
        if (codePasswordView != null) {
            codePasswordView.clearPassword();
        }
    }


    @Override
    public void onLoginSuccess(LoginBean data) {
        //安全密码关闭
        safePasswordEnabled = false;
        ivSettingSafe.setImageDrawable(getResources().getDrawable(R.drawable.icon_switch_close));
        SpUtils.putInt(SettingSafeActivity.this, "IS_OPEN_FINGERPRINT", 0);
        llSettingFingerprint.setVisibility(View.GONE);
        lineSettingFingerprint2.setVisibility(View.GONE);
        llSafePassword.setVisibility(View.GONE);
        lineSettingSafePassword2.setVisibility(View.GONE);
        lineSettingSafePassword.setVisibility(View.GONE);
        lineSettingFingerprint.setVisibility(View.GONE);

    }


    @Override
    public void onVerifyTimeSuccess(VerifyTimeBean verifyTimeBean) {
        // Every code send is preceded by a fresh server time, because sendVerifyCode is only
        // called from here.
        verifyTime = verifyTimeBean.getTime();
        sendVerifyCode();
    }

    @OnClick({R.id.rl_setting_safe_password})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_setting_safe_password:
                Intent intent = new Intent(SettingSafeActivity.this, SettingSafePasswordActivity.class);
                // isUpdate is true when the server already has a password (change), false for a
                // first-time set; the result returns with request code 1001.
                if (!StringUtils.isNull(LoginBean.getInstance().getPayment_switch())&&LoginBean.getInstance().getPayment_switch()==1){
                    intent.putExtra("isUpdate",true);
                }else{
                    intent.putExtra("isUpdate",false);
                }
                startActivityForResult(intent, 1001);
                break;
            default:

                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Only while a fingerprint check is pending. A new instance reads enrolment again; if
        // enrolled, fingerprint is switched on and stored, and if not, only the icon shows closed
        // while fingerprintEnabled keeps its value.
        if (pendingFingerprintCheck) {
            fingerprintIdentify = new FingerprintIdentify(getApplicationContext());
            if (!fingerprintIdentify.isRegisteredFingerprint()) {
                ivFingerprint.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_switch_close));
            } else {
                fingerprintEnabled = true;
                SpUtils.putInt(this, "IS_OPEN_FINGERPRINT", 1);
                SpUtils.putInt(SettingSafeActivity.this, "SAFE_AUTH_PRIORITY", 1);
                ivFingerprint.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_switch_open));
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; 1001 comes from setting or changing the password and 1002
        // from the forgot-password screen.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                //设置安全密码进入,修改安全密码返回
                case 1001:
                case 1002:
                    if (data != null && !StringUtils.isNull(data.getStringExtra("password"))) {
                        //已有密码
                        passwordSet = true;
                    } else {
                        //还没有开启安全密码
                        passwordSet = false;
                    }
                    // The returned password is kept so a later close or fingerprint enable can use
                    // it without another dialog.
                    password = data != null ? data.getStringExtra("password") : "";
                    // The row switches from "set" to "update", and the fingerprint row appears
                    // when the device has the hardware.
                    tvSettingSafePasswordTitle.setText(getString(R.string.setting_update_safe_password));
                    tvIsSettingSafePassword.setVisibility(View.GONE);
                    ivNumberAuthRed.setVisibility(View.GONE);
                    //设置指纹状态
                    if (fingerprintIdentify.isHardwareEnable()) {
                        llSettingFingerprint.setVisibility(View.VISIBLE);
                        lineSettingFingerprint2.setVisibility(View.VISIBLE);
                        lineSettingFingerprint.setVisibility(View.VISIBLE);
                    } else {
                        llSettingFingerprint.setVisibility(View.GONE);
                        lineSettingFingerprint2.setVisibility(View.GONE);
                        lineSettingFingerprint.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On locally but not on the server means the password was never set after code
        // verification; the user is warned, and leaving is confirmed before finish().
        if (safePasswordEnabled&&(StringUtils.isNull(LoginBean.getInstance().getPayment_switch())||LoginBean.getInstance().getPayment_switch() != 1)) {
            leaveReminderDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
            leaveReminderDialog.setCancelable(false);
            leaveReminderDialog.setText(R.id.tv_dialog_title, getString(R.string.common_reminder));
            leaveReminderDialog.setText(R.id.tv_dialog_describe, getString(R.string.seting_security_password_auto_close));
            leaveReminderDialog.setText(R.id.btn_dialog_confirm, getString(R.string.leave_close));
            leaveReminderDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leaveReminderDialog != null) {
                        leaveReminderDialog.dismiss();
                    }
                }
            });
            leaveReminderDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    leaveReminderDialog.dismiss();
                }
            });
            leaveReminderDialog.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates tvSendCode after the screen is gone.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Called last in initData; its body is empty.
     */
    private void initExtra() {
    }
}
