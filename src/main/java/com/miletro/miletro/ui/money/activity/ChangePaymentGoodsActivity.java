/*
 * Lets the user enter an amount to move out of the account balance, checks it against that
 * balance, and after a confirm dialog runs a verification step before the amount is submitted
 * through the presenter. When the login's payment switch is 1, the user verifies by fingerprint or
 * payment password; otherwise an SMS code dialog opens. Each route ends in fetchPayInfo, whose
 * reply arrives in onVerifyTimeLoaded. That callback reads the shared verifyType field, so callers
 * set it first: 0 submits the transfer and any other value sends an SMS code. submitMoney and
 * onPaymentSuccess both read the amount from etMoney itself, not from a stored copy.
 */
package com.miletro.miletro.ui.money.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.ui.money.presenter.ChangeGoodsPresenter;
import com.miletro.miletro.ui.money.contract.changegoods.ChangeGoodsView;
import com.miletro.miletro.ui.setting.activity.ForgetSafePasswordActivity;
import com.miletro.miletro.util.AmountFormatter;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.miletro.widget.SmsCountDownTimer;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.gridpasswordview.GridPasswordView;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePaymentGoodsActivity extends BaseActivity<ChangeGoodsPresenter> implements ChangeGoodsView {


    @BindView(R.id.tv_change_goods_money_record)
    TextView tvChangeGoodsMoneyRecord;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.tv_deposit_all)
    TextView tvDepositAll;
    /**
     * 下一步
     */
    @BindView(R.id.btn_top_up)
    Button btnTopUp;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * Re-read from BusinessBean in refreshState. When true and the login has a telcode, the
     * dialing code is shown before the mobile number and is sent as telcode with SMS requests.
     */
    private boolean txsmsEnabled;
    /**
     * Created anew on each sendVerifyCode call and cancelled in onDestroy.
     */
    SmsCountDownTimer countDownTimer;
    /**
     * Send-code label inside the most recent SMS dialog. It is re-pointed each time that dialog is
     * rebuilt, and the countdown timer is driven on it.
     */
    TextView sendCodeView;
    /**
     * 用户手机号
     */
    private final String mobileKey = "mobile";
    /**
     * 验证码
     */
    private final String codeKey = "code";
    /**
     * 转账金额
     */
    private final String moneyKey = "money";

    /**
     * Rebuilt by initFingerprint on every refreshState, so a RefreshEvent2 replaces the instance.
     */
    FingerprintIdentify fingerprintIdentifier;
    CommonDialog fingerprintDialog, fingerprintErrorDialog;
    CommonDialog verificationDialog;
    CommonDialog safePasswordDialog, forgetPasswordDialog;

    /**
     * Result of isFingerprintEnable from the last initFingerprint. startVerification falls back to
     * the password dialog when it is false.
     */
    boolean fingerprintAvailable = false;
    /**
     * 支付开关
     */
    boolean paymentSwitchOn = false;

    /**
     * 0 为密码验证 1 为短信验证码验证
     */
    private int verifyType = -1;
    /**
     * 时间戳
     */
    String verifyTime;

    /**
     * Grids of the latest password dialog and the latest SMS dialog. Both are replaced whenever
     * those dialogs are built, and they are null until then.
     */
    GridPasswordView safePasswordGridView, verifyGridView;
    /**
     * 账户余额
     */
    double balance;
    /**
     * True while the typed amount exceeds the login's money. showConfirmDialog stops while it is
     * set, and the clear button resets it.
     */
    private boolean overBalance;
    /**
     * Locale.US symbols keep a dot as the decimal separator on any device locale. For example,
     * 1234.5 formats as "1234.50", which the fill-all shortcut writes into etMoney, where
     * Double.parseDouble has to read it back.
     */
    DecimalFormat moneyFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * 是否可以提交
     */
    boolean canSubmit=false;

    /**
     * 开启验证流程
     */
    @Override
    public void prepareVerification() {
        // When fingerprint is switched on, restore it as the preferred method, undoing the
        // fallback to 2 that the fingerprint onFailed handler writes.
        if (SpUtils.getInt(this, "IS_OPEN_FINGERPRINT") == 1) {
            SpUtils.putInt(this, "SAFE_AUTH_PRIORITY", 1);
        }
        //开启验证
        verifyType = 0;
        //调取接口 获取验证流程需要的内容
        fetchPayInfo();
    }

    @Override
    protected void initView() {
        // Fills this activity's injected fields from the component; the presenter calls below
        // depend on it.
        buildComponent().inject(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_payment_goods;
    }

    @Override
    protected void initData() {
        // Lets onMessageEvent receive RefreshEvent2; paired with unregister in onDestroy.
        EventBusUtils.register(this);
        AppManager.addActivity(this);
        refreshState();
    }

    /**
     * Re-reads the SMS flag, rebuilds the fingerprint helper, recolours the button for the current
     * text and reloads the balance line. Runs at start and on every RefreshEvent2 whose isRefresh
     * is true.
     */
    private void refreshState() {
        txsmsEnabled = BusinessBean.getInstance().getTxsms_enable() == 1;
        initFingerprint();

        if (!StringUtils.isNull(etMoney.getText().toString())) {
            btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_blue));
        } else {
            btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick));
        }
        //获取账户余额
        balance = Double.valueOf(StringUtils.defaultIfEmpty(LoginBean.getInstance().getMoney() + "", "0"));
        // The balance comes from LoginBean money, and an empty value becomes "0". For example,
        // money 12.5 is shown through user_money as 12.50.
        tvBalance.setText(String.format(getString(R.string.user_money), moneyFormat.format(balance)));

        // The clear button restores the normal grey balance line and greys out the button.
        etMoney.setOnClearTextListener(new ClearEditText.OnClearTextListener() {
            @Override
            public void onClearText() {
                //清空 恢复
                overBalance = false;
                String content = String.format(getString(R.string.user_money), moneyFormat.format(balance));
                tvBalance.setText(content);
                tvBalance.setTextColor(getResources().getColor(R.color.text_8c));
                btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick));
            }
        });
    }

    /**
     * Normalises the typed amount, compares it with the login's money, and sets canSubmit and the
     * button background. The etMoney.setText calls made here fire the text listener again with the
     * corrected text.
     */
    @OnTextChanged(R.id.et_money)
    void afterTextChanged(Editable s) {
        boolean enableSubmit = true;
        //按钮状态
        String temp = s.toString();
        if (!StringUtils.isNull(temp)) {
            // 如果包含小数点，则只允许输入两位小数
            if (temp.contains(".") && temp.length() - 1 - temp.indexOf(".") > 2) {
                // More than two digits after the dot are cut off. For "12.345", indexOf(".") is 2,
                // so substring(0, 5) keeps "12.34".
                temp = temp.substring(0, temp.indexOf(".") + 3);
                etMoney.setText(temp);
                etMoney.setSelection(temp.length());
            }
            //存接小数点处理  - - -
            if (temp.trim().substring(0).equals(".")) {
                temp = "0" + temp;
                etMoney.setText(temp);
                etMoney.setSelection(2);
            }
            //总金额不可以0开始
            if (temp.startsWith("0") && temp.trim().length() > 1) {
                if (!temp.substring(1, 2).equals(".")) {
                    etMoney.setText(temp.subSequence(0, 1));
                    etMoney.setSelection(1);
                    return;
                }
            }
            // Double.parseDouble throws NumberFormatException for text it cannot parse.
            Double inputMoney = Double.parseDouble(temp);
            // An empty money value counts as 0, so any positive input is then over the limit.
            Double max = StringUtils.isNull(LoginBean.getInstance().getMoney()) ? 0 :
                    Double.parseDouble(LoginBean.getInstance().getMoney() + "");

            // For example, with money 100 an input of 100.01 turns the line red and disables the
            // button, while 100 itself is still allowed.
            if (inputMoney > max) {
                //不可以点击下一步  余额提醒
                enableSubmit = false;
                //余额提示文字
                overBalance = true;
                tvBalance.setText(getString(R.string.yichaoguokezhuanhuokuanjine));
                tvBalance.setTextColor(getResources().getColor(R.color.theme_red));

            } else {
                overBalance = false;
                // The normal line is rebuilt from the cached balance field, not from max.
                String moneyNum = "" + moneyFormat.format(balance);
                String content = String.format(getString(R.string.user_money), moneyNum);
                tvBalance.setText(content);
                tvBalance.setTextColor(getResources().getColor(R.color.text_8c));
            }
            //按钮状态变更
            canSubmit = enableSubmit;
            if (canSubmit) {
                btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_blue));
            } else {
                btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick));
            }
        } else {
            // An empty field always blocks submission.
            canSubmit = false;
            btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick));
        }
    }

    /**
     * 转卡点击事件
     */
    @OnClick({R.id.tv_change_goods_money_record, R.id.btn_top_up, R.id.tv_deposit_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_deposit_all:
                // Puts the whole balance, with two decimals, into the field. The cursor then moves
                // to the end, and the text listener re-checks it.
                etMoney.setText(StringUtils.nullToEmpty(moneyFormat.format(balance) + ""));
                etMoney.setSelection(etMoney.getText().length());
                break;
            case R.id.btn_top_up:
                // Clicks while canSubmit is false are ignored without a message.
                if (canSubmit) {
                    //弹出确认弹窗
                    showConfirmDialog();
                }
                break;
            case R.id.tv_change_goods_money_record:
                startActivity(new Intent(this, ChangeGoodsMoneyRecordActivity.class));
                break;
        }
    }

    /**
     * Re-checks the field before asking for confirmation: an empty field, a zero amount, or one
     * over the balance stops here.
     */
    private void showConfirmDialog() {
        //提交判断
        if (ViewUtil.isEmpty(etMoney)) {
            ToastUtils.showToast(getString(R.string.input_change_goods_money));
            return;
        }

        // Zero amounts such as "0" or "0.00" are refused with a toast.
        Double money = Double.valueOf(etMoney.getText().toString());
        if (money <= 0) {
            ToastUtils.showToast(getString(R.string.apply_change_goods_money_limit));
            return;
        }

        if (overBalance) {
            //可用余额不足时不允许提交
            return;
        }

        // The confirmation text shows the same amount formatted with AmountFormatter's default
        // format.
        String msg = String.format(getString(R.string.transfer_price), AmountFormatter.format(Double.valueOf(etMoney.getText().toString()), AmountFormatter.DEFAULT_FORMAT));

        CommonDialog commonDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
        commonDialog.setCancelable(true);
        commonDialog.setText(R.id.tv_dialog_title, getString(R.string.change_goods_money));
        commonDialog.setText(R.id.tv_dialog_describe, msg);
        commonDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });
        // Confirm starts the verification flow first and then closes this dialog.
        commonDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始验证流程
                startVerification();
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Sends only the field text under "money". It is reached from onVerifyTimeLoaded when
     * verifyType is 0.
     */
    public void submitMoney() {
        Map<String, Object> params = new HashMap<>();
        params.put(moneyKey, etMoney.getText().toString());
        presenter.transferMoney(params);
    }

    @Override
    public void onPaymentSuccess() {
        // Hands the field's current text to the success screen as the amount.
        ChangePanmentGoodsSuccessActivity.start(this, etMoney.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        AppManager.removeActivity(this);
        // Stops a countdown still running from the last code request.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Delivered on the main thread because refreshState updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent2 event) {
        if (event.isRefresh()) {
            refreshState();
        }
    }

    @OnClick(R.id.iv_header_back)
    public void back() {
        finish();
    }


    /**
     * Chooses how the transfer is verified: fingerprint, payment password or SMS code. Each route
     * leads to fetchPayInfo or to a presenter verify call.
     */
    private void startVerification() {
        // A payment switch of 1 means fingerprint or password; null or any other value goes to the
        // SMS branch.
        if (!StringUtils.isNull(LoginBean.getInstance().getPayment_switch()) && 1 == LoginBean.getInstance().getPayment_switch()) {
            //进入验证流程   1 指纹验证 2 密码验证
            paymentSwitchOn = true;
            // Priority 1 prefers fingerprint. onFailed below writes 2, and prepareVerification
            // writes 1 again when fingerprint is on.
            if (1 == SpUtils.getInt(this, "SAFE_AUTH_PRIORITY")) {
                //指纹验证
                if (fingerprintAvailable) {
                    if (SpUtils.getInt(this, "IS_OPEN_FINGERPRINT") == 1) {
                        showFingerprintDialog();
                        // The 10 is the attempt limit handed to the fingerprint library. When
                        // attempts run out, onFailed is reported.
                        fingerprintIdentifier.startIdentify(10, new com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyListener() {
                            @Override
                            public void onSucceed() {
                                //指纹识别成功
                                verifyType = 0;
                                fetchPayInfo();
                            }

                            @Override
                            public void onNotMatch(int errorCount) {
                                //指纹识别错误 - 错误次数 限制这一块
                                ToastUtils.showToast(R.string.fingerprint_failed);
                            }

                            @Override
                            public void onFailed(boolean isDeviceLocked) {
                                // 错误太多，cancelIdentify方法可以关闭指纹模块； 请更换验证方式。
                                SpUtils.putInt(activity, "SAFE_AUTH_PRIORITY", 2);
                                // A non-cancelable choice: cancel closes both dialogs and stops
                                // the sensor, and confirm switches to the password dialog.
                                fingerprintErrorDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                                fingerprintErrorDialog.setCancelable(false);
                                fingerprintErrorDialog.setText(R.id.tv_dialog_title, getString(R.string.verification_multiple_error));
                                fingerprintErrorDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
                                fingerprintErrorDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (fingerprintErrorDialog != null) {
                                            fingerprintErrorDialog.dismiss();
                                        }
                                        if (fingerprintDialog != null) {
                                            fingerprintDialog.dismiss();
                                        }
                                        fingerprintIdentifier.cancelIdentify();
                                    }
                                });
                                fingerprintErrorDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //关闭弹窗 弹出密码验证弹窗
                                        if (fingerprintErrorDialog != null) {
                                            fingerprintErrorDialog.dismiss();
                                        }
                                        if (fingerprintDialog != null) {
                                            fingerprintDialog.dismiss();
                                        }
                                        showPasswordDialog();
                                        fingerprintIdentifier.cancelIdentify();
                                    }
                                });
                                fingerprintErrorDialog.show();
                                if (fingerprintDialog != null) {
                                    fingerprintDialog.dismiss();
                                }
                            }

                            @Override
                            public void onStartFailedByDeviceLocked() {
                                //改用密码验证
                                showPasswordDialog();
                                if (fingerprintDialog != null) {
                                    fingerprintDialog.dismiss();
                                }
                                fingerprintIdentifier.cancelIdentify();
                            }
                        });
                    } else {
                        //指纹未开启，弹出输入安全密码dialog
                        showPasswordDialog();
                    }
                } else {
                    showPasswordDialog();
                }
            } else {
                //密码验证
                showPasswordDialog();
            }
        } else {
            //短信验证码
            // 首次进入直接发起验证码
            paymentSwitchOn = false;
            // The SMS dialog is rebuilt on every call, so sendCodeView and verifyGridView always
            // refer to the newest one.
            verificationDialog = new CommonDialog(activity, R.layout.dialog_verification_code);
            verificationDialog.setCancelable(true);
            sendCodeView = verificationDialog.findViewById(R.id.tv_send_code);
            // With the SMS switch on and a telcode present, the phone line reads as the formatted
            // dialing code followed by the mobile number.
            if (txsmsEnabled && !StringUtils.isNull(LoginBean.getInstance().getTelcode())) {
                verificationDialog.setText(R.id.tv_user_phone, String.format(getString(R.string.tel_code), StringUtils.nullToEmpty(LoginBean.getInstance().getTelcode())) + LoginBean.getInstance().getMobile());
            } else {
                verificationDialog.setText(R.id.tv_user_phone, LoginBean.getInstance().getMobile());
            }
            verificationDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (verificationDialog != null) {
                        verificationDialog.dismiss();
                    }
                }
            });


            // Resend sets verifyType 1, so the pay-info reply calls sendVerifyCode with a fresh
            // timestamp.
            sendCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发送验证码
                    verifyType = 1;
                    //发送验证码到接口
                    fetchPayInfo();
                }
            });

            verifyGridView = verificationDialog.findViewById(R.id.gpv_normail_twice);
            verifyGridView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                @Override
                public void onTextChanged(String psw) {
                }

                @Override
                public void onInputFinish(String psw) {
                    // Once every code box is filled, the code is sent for verification.
                    submitVerifyCode(psw);
                }
            });

            verificationDialog.show();

            // The keyboard is opened 100 ms later so that it comes after show().
            verifyGridView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    verifyGridView.showKeyboard();
                }
            }, 100);
            // A first code is requested automatically as soon as the dialog opens, without waiting
            // for a tap.
            verifyType = 1;
            fetchPayInfo();
        }
    }

    /**
     * Non-cancelable prompt shown while the sensor listens. Its close icon also cancels
     * identification.
     */
    private void showFingerprintDialog() {
        fingerprintDialog = new CommonDialog(activity, R.layout.dialog_safe_fingerprint);
        fingerprintDialog.setCancelable(false);
        fingerprintDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fingerprintDialog != null) {
                    fingerprintDialog.dismiss();
                }
                //停止识别指纹
                fingerprintIdentifier.cancelIdentify();
            }
        });
        fingerprintDialog.show();
    }

    /**
     * Builds a new password dialog on each call. A complete entry is encrypted and passed to
     * presenter.verifyPaymentPassword, whose outcome comes back through view callbacks such as
     * showPasswordError.
     */
    private void showPasswordDialog() {
        safePasswordDialog = new CommonDialog(activity, R.layout.dialog_safe_password);
        safePasswordDialog.setCancelable(false);
        safePasswordDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before dismissing, after a 100 ms delay.
                safePasswordGridView.postDelayed(new Runnable() {
                    public void run() {
                        safePasswordGridView.hideKeyboard();
                        if (safePasswordDialog != null) {
                            safePasswordDialog.dismiss();
                        }
                    }
                }, 100);
            }
        });
        safePasswordGridView = safePasswordDialog.findViewById(R.id.gpv_normail_twice);
        safePasswordGridView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Any edit hides the error line left from a previous wrong attempt.
                safePasswordDialog.findViewById(R.id.tv_error).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onInputFinish(String password) {
                //支付密码加密后传输
                Map<String, Object> params = new HashMap<>();
                // The password is encrypted with CryptoUtils before being placed in params; the
                // plain text is not sent.
                params.put("paymentpwd", CryptoUtils.encrypt(password, "KEY_PLACEHOLDER1", "IV_PLACEHOLDER01"));
                //发起验证接口
                presenter.verifyPaymentPassword(params);
            }
        });

        safePasswordGridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                safePasswordGridView.showKeyboard();
            }
        }, 100);

        safePasswordDialog.show();
    }


    private void initFingerprint() {
        // Exceptions reported by the library are dropped by the empty listener. Availability
        // depends only on isFingerprintEnable.
        fingerprintIdentifier = new FingerprintIdentify(getApplicationContext(), new com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyExceptionListener() {
            @Override
            public void onCatchException(Throwable e) {
            }
        });
        //判断指纹是否可用
        if (fingerprintIdentifier.isFingerprintEnable()) {
            fingerprintAvailable = true;
        } else {
            fingerprintAvailable = false;
        }
    }


    /**
     * Sends the login's mobile and the typed code, adding telcode only when the SMS switch is on
     * and a telcode exists.
     */
    private void submitVerifyCode(String code) {
        Map<String, Object> params = new HashMap<>();
        //mobile	true	手机号
        //code	true	验证码
        //telcode	false	手机区号，开启短信开关后必填
        params.put(mobileKey, LoginBean.getInstance().getMobile());
        params.put(codeKey, code);
        if (txsmsEnabled && !StringUtils.isNull(LoginBean.getInstance().getTelcode())) {
            params.put("telcode", LoginBean.getInstance().getTelcode());
        }
        presenter.verifyCode(params);
    }

    private void sendVerifyCode() {
        // Starts a 60-second countdown on sendCodeView, ticking every 1000 ms, before the request
        // goes out.
        countDownTimer = SmsCountDownTimer.create(60 * 1000, 1000, sendCodeView);
        countDownTimer.setTextColor(R.color.black_222);
        countDownTimer.start();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", LoginBean.getInstance().getMobile());
        // stoken is verifyTime encrypted, so a pay-info reply must have arrived first. Calling
        // this only from onVerifyTimeLoaded keeps that order.
        params.put("stoken", CryptoUtils.encrypt(verifyTime, "KEY_PLACEHOLDER1", "IV_PLACEHOLDER01"));
        if (txsmsEnabled && !StringUtils.isNull(LoginBean.getInstance().getTelcode())) {
            params.put("telcode", LoginBean.getInstance().getTelcode());
        }
        presenter.sendCode(params);
    }

    /**
     * 发起申请
     */
    private void fetchPayInfo() {
        // Sends empty params; the reply comes back through onVerifyTimeLoaded, which acts on
        // verifyType.
        HashMap<String, Object> map = new HashMap<>();
        presenter.getPayInfo(map);
    }

    @Override
    public void clearVerifyCode() {
        // Empties the boxes of the latest SMS dialog so the code can be typed again.
        verifyGridView.clearPassword();
    }

    @Override
    public void showPasswordError(int surplusCount, String serverMsg) {
        //弹窗 警告  提示服务器错误
        safePasswordGridView.clearPassword();
        // With tries left, for example surplusCount 2, the count is shown in the dialog through
        // password_error_count. At 0 or below, the dialog closes and a new one shows the server
        // message with "try later" and "forgot password" buttons.
        if (surplusCount > 0) {
            safePasswordDialog.findViewById(R.id.tv_error).setVisibility(View.VISIBLE);
            safePasswordDialog.setText(R.id.tv_error, String.format(getString(R.string.password_error_count), surplusCount));
        } else {
            //关闭原先的验证弹窗
            if (safePasswordDialog != null) {
                safePasswordDialog.dismiss();
            }
            forgetPasswordDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
            forgetPasswordDialog.setCancelable(false);
            forgetPasswordDialog.setText(R.id.tv_dialog_title, serverMsg);
            forgetPasswordDialog.setText(R.id.btn_dialog_cancel, getString(R.string.try_again_later));
            forgetPasswordDialog.setText(R.id.btn_dialog_confirm, getString(R.string.forget_password));
            forgetPasswordDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
            forgetPasswordDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forgetPasswordDialog.dismiss();
                }
            });
            forgetPasswordDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (forgetPasswordDialog != null) {
                        forgetPasswordDialog.dismiss();
                    }
                    Intent intent = new Intent(ChangePaymentGoodsActivity.this, ForgetSafePasswordActivity.class);
                    startActivity(intent);
                }
            });
            forgetPasswordDialog.show();
        }
    }


    @Override
    public void onRetryVerify() {
        // Same entry as a successful verification: verifyType 0, then fetch pay info so that the
        // reply submits the transfer.
        verifyType = 0;
        fetchPayInfo();
    }

    @Override
    public void showCodeSentToast() {
        //toast 提示已经发送验证码
        ToastUtils.showToast(getString(R.string.activity_login_code_send));
    }

    @Override
    public void stopCountdown() {
        // Runs the timer's end-of-countdown handling now, then cancel stops any further ticks.
        countDownTimer.onFinish();
        countDownTimer.cancel();
    }

    @Override
    public void onVerifyTimeLoaded(VerifyTimeBean data) {
        // Keeps the timestamp for sendVerifyCode's stoken. verifyType 0 submits the amount, and
        // any other value sends an SMS code.
        this.verifyTime = data.getTime();
        if (verifyType == 0) {
            submitMoney();
        } else {
            sendVerifyCode();
        }
    }

}
