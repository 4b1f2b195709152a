/*
 * Lets the user enter an amount and transfer it to the agent passed in the start intent, with a
 * confirm step and optional security checks before the presenter is called. Each edit of the
 * amount field cleans the text and compares it with the available amount from LoginBean: the
 * frozen amount when the account deposit switch is present and enabled, otherwise the money
 * balance. The result is kept in exceedsBalance. On confirm, the payment switch and the stored
 * SAFE_AUTH_PRIORITY and IS_OPEN_FINGERPRINT preferences choose a fingerprint check, the grid safe
 * password, or no check. Fingerprint success and the no-check case call submitTransfer directly,
 * while the password path passes the encrypted password to presenter.checkPaymentPwd. The
 * presenter's answers come back through the TransferView callbacks near the end of the class.
 */
package com.miletro.miletro.ui.money.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.event.RefreshEvent;
import com.miletro.miletro.model.bean.AgentlistBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.ui.money.contract.TransferContract;
import com.miletro.miletro.ui.money.presenter.TransferPresenter;
import com.miletro.miletro.ui.setting.activity.ForgetSafePasswordActivity;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.CircleImageView;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.gridpasswordview.GridPasswordView;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 转账页面
 */
public class TransferActivity extends BaseActivity<TransferPresenter> implements TransferContract.TransferView {

    /**
     * Amount input. Its text is validated in afterTextChanged and is also sent unchanged as the
     * money parameter and as the amount shown on the success screen.
     */
    @BindView(R.id.cet_keyword)
    ClearEditText etKeyword;

    @BindView(R.id.civ_user_pic)
    CircleImageView ivUserPic;

    @BindView(R.id.iv_sex)
    ImageView ivSex;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_grade)
    TextView tvAgencyLevel;

    /**
     * Shows the available amount in grey, or a red over-limit warning while the typed amount is
     * above it.
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Confirm button. Only its background changes with the input's validity and it is never
     * disabled, so onViewClicked repeats the checks itself.
     */
    @BindView(R.id.btn_affirm_transfer)
    TextView mTransferView;

    /**
     * Dialogs are rebuilt each time they are shown and kept in fields, so nested listeners and the
     * view callbacks can dismiss the instance currently on screen.
     */
    CommonDialog safePasswordDialog;
    CommonDialog fingerprintDialog;
    CommonDialog confirmTransferDialog;
    CommonDialog passwordErrorDialog;
    CommonDialog multipleErrorDialog;
    CommonDialog backgroundCheckDialog;
    /**
     * Password grid of the most recent safePasswordDialog. It is replaced each time
     * showSafePasswordDialog runs and cleared by onPasswordError.
     */
    GridPasswordView gridPassword;

    /**
     * Set only by afterTextChanged for non-empty text: true when the parsed amount is greater than
     * the available amount. While it is true, the confirm action only shows a warning toast.
     */
    private boolean exceedsBalance;

    /**
     * Created once in initFingerprint with the application context. It is reused for every
     * fingerprint attempt and cancelled whenever a fingerprint path is closed or hands over to the
     * password dialog.
     */
    FingerprintIdentify fingerprintIdentify;
    /**
     * Target agent read from the agent_list_bean extra. It must be present, because bindAgentInfo,
     * the record link and the transfer request all dereference it.
     */
    AgentlistBean agentBean;
    /**
     * Time last delivered to onVerifyTimeReceived, which encrypts it into the stoken parameter.
     */
    String verifyTime;

    /**
     * Set once in initFingerprint from the result of isFingerprintEnable(). It is only consulted when
     * SAFE_AUTH_PRIORITY is 1.
     */
    boolean fingerprintSupported = false;

    @Override
    protected void initView() {
        // Injection supplies the presenter that every request below is sent through.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Registered here and removed in onDestroy, so AppManager.finishAllActivities in showEmpty
        // also closes this screen.
        AppManager.addActivity(this);
        initFingerprint();
        // agentBean has to be read before bindAgentInfo uses it, so these two calls cannot swap.
        readAgentFromIntent();
        bindAgentInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * Fills the header from agentBean and shows the available amount. The same deposit-switch test
     * as afterTextChanged picks the frozen amount or the money balance. The clear-text listener
     * restores that text, its grey colour and the inactive button look.
     */
    private void bindAgentInfo() {
        // 尚未输入金额时确认转账不可点击
        mTransferView.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick_corner_7));
        ImageLoaderUtils.load(activity, StringUtils.nullToEmpty(agentBean.getAvatar()), ivUserPic);
        tvName.setText(agentBean.getShowName());
        if (StringUtils.isNotEmpty(agentBean.getGroup())) {
            tvAgencyLevel.setText(agentBean.getGroup());
        } else {
            tvAgencyLevel.setVisibility(View.GONE);
        }
        // Only sex values 1 and 2 set an icon; any other value keeps the image from the layout.
        if (agentBean.getSex() == 1) {
            ivSex.setImageResource(R.drawable.icon_sex_man);
        } else if (agentBean.getSex() == 2) {
            ivSex.setImageResource(R.drawable.icon_sex_girl);
        }
        if (SwitchBean.getInstance().getAccount_deposit() != null && !SwitchBean.getInstance().getAccount_deposit().isDisable()) {
            tvMoney.setText(String.format(getString(R.string.surplus_price_str), LoginBean.getInstance().getFreezing_amount()));
            etKeyword.setOnClearTextListener(new ClearEditText.OnClearTextListener() {
                @Override
                public void onClearText() {
                    mTransferView.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick_corner_7));
                    tvMoney.setText(String.format(getString(R.string.surplus_price_str), LoginBean.getInstance().getFreezing_amount()));
                    tvMoney.setTextColor(getResources().getColor(R.color.text_8c));
                }
            });
        } else {
            tvMoney.setText(String.format(getString(R.string.surplus_price_str), LoginBean.getInstance().getMoney()));
            etKeyword.setOnClearTextListener(new ClearEditText.OnClearTextListener() {
                @Override
                public void onClearText() {
                    mTransferView.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick_corner_7));
                    tvMoney.setText(String.format(getString(R.string.surplus_price_str), LoginBean.getInstance().getMoney()));
                    tvMoney.setTextColor(getResources().getColor(R.color.text_8c));
                }
            });
        }

    }

    /**
     * Cleans the typed amount and rates it against the available amount. Each setText here runs
     * this handler again with the corrected text, and then the current call carries on with its
     * local copy.
     */
    @OnTextChanged(R.id.cet_keyword)
    void afterTextChanged(Editable editable) {
        String s = editable.toString();
        if (!StringUtils.isNull(s)) {
            if (s.contains(".")) {
                // Keeps at most two decimals. For 12.345 the dot is at index 2 and the length is
                // 6, so 3 digits follow it and the text is cut to 12.34.
                if (s.length() - 1 - s.indexOf(".") > 2) {
                    s = s.substring(0, s.indexOf(".") + 3);
                    etKeyword.setText(s);
                    etKeyword.setSelection(s.length());
                }
            }
            // A lone dot becomes 0. with the cursor placed after the dot.
            if (s.trim().substring(0).equals(".")) {
                s = "0" + s;
                etKeyword.setText(s);
                etKeyword.setSelection(2);
            }
            // Rejects leading zeros. 05 is cut back to 0 and the method stops, while 0.5 passes
            // because its second character is a dot.
            if (s.startsWith("0") && s.trim().length() > 1) {
                if (!s.substring(1, 2).equals(".")) {
                    etKeyword.setText(s.subSequence(0, 1));
                    etKeyword.setSelection(1);
                    return;
                }
            }
            // d1 is the typed amount. d2 is the available amount, chosen by the deposit switch and
            // treated as 0 when LoginBean holds no value.
            Double d1 = Double.parseDouble(s);
            Double d2 = 0D;
            //账户存款开关开启时取冻结金额，否则取余额
            if (SwitchBean.getInstance().getAccount_deposit() != null && !SwitchBean.getInstance().getAccount_deposit().isDisable())
                d2 = StringUtils.isNull(LoginBean.getInstance().getFreezing_amount()) ? 0 : Double.parseDouble(LoginBean.getInstance().getFreezing_amount());
            else
                d2 = StringUtils.isNull(LoginBean.getInstance().getMoney()) ? 0 : Double.parseDouble(LoginBean.getInstance().getMoney());
            // The button look is first set from whether the amount is positive; the balance check
            // below can then override it.
            if (d1 > 0) {
                mTransferView.setBackground(activity.getResources().getDrawable(R.drawable.selector_check_order));
            } else {
                mTransferView.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick_corner_7));
            }
            // Example: typing 150 against an available 100 sets exceedsBalance and shows the red
            // warning; typing 80 clears the flag and restores the grey available amount.
            if (d1 > d2) {
                exceedsBalance = true;
                tvMoney.setText(getString(R.string.yichaoguokezhuanzhangjine));
                tvMoney.setTextColor(getResources().getColor(R.color.theme_red));
                mTransferView.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick_corner_7));
            } else {
                exceedsBalance = false;
                if (SwitchBean.getInstance().getAccount_deposit() != null && !SwitchBean.getInstance().getAccount_deposit().isDisable())
                    tvMoney.setText(String.format(getString(R.string.surplus_price_str), LoginBean.getInstance().getFreezing_amount()));
                else
                    tvMoney.setText(String.format(getString(R.string.surplus_price_str), LoginBean.getInstance().getMoney()));
                tvMoney.setTextColor(getResources().getColor(R.color.text_8c));
                mTransferView.setBackground(activity.getResources().getDrawable(R.drawable.selector_check_order));
            }
        } else {
            // Empty text only resets the button look; exceedsBalance and tvMoney keep whatever the
            // last non-empty text set.
            mTransferView.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick_corner_7));
        }
    }

    /**
     * Handles the confirm button and the transfer-record link. Confirm opens a non-cancellable
     * dialog whose confirm button starts the security check chosen from the stored preferences.
     */
    @OnClick({R.id.btn_affirm_transfer, R.id.tv_transfer_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_affirm_transfer:
                // Checks run in order: over the limit, then empty, then not positive. Only a
                // positive amount within the available amount reaches the confirm dialog.
                if (exceedsBalance) {
                    ToastUtils.showToast(getString(R.string.yichaoguokezhuanzhangjine));
                } else {
                    if (StringUtils.isNull(etKeyword.getText().toString())) {
                        ToastUtils.showToast(R.string.enter_transfer_amount);
                    } else {
                        if (Double.parseDouble(etKeyword.getText().toString()) <= 0) {
                            ToastUtils.showToast(R.string.transfer_amount_min);
                        } else {
                            confirmTransferDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                            confirmTransferDialog.setCancelable(false);
                            confirmTransferDialog.setText(R.id.tv_dialog_title, getString(R.string.confirm_transfer));
                            // Groups thousands and keeps two decimals, so 1234.5 appears as
                            // 1,234.50 in the message.
                            DecimalFormat decimalFormat = new DecimalFormat(",##0.00");
                            confirmTransferDialog.setText(R.id.tv_dialog_describe, String.format(getString(R.string.confirm_transfer_str), decimalFormat.format(Double.parseDouble(etKeyword.getText().toString())), agentBean.getShowName()));
                            confirmTransferDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (confirmTransferDialog != null) {
                                        confirmTransferDialog.dismiss();
                                    }
                                }
                            });
                            confirmTransferDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (confirmTransferDialog != null) {
                                        confirmTransferDialog.dismiss();
                                    }
                                    // A payment switch of 1 requires a security check; with any
                                    // other value or none, the transfer is submitted at once.
                                    if (!StringUtils.isNull(LoginBean.getInstance().getPayment_switch()) && LoginBean.getInstance().getPayment_switch() == 1) {
                                        // The fingerprint is tried only when priority is 1, the
                                        // device reported fingerprint support in initFingerprint,
                                        // and IS_OPEN_FINGERPRINT is 1. Each failed condition
                                        // falls back to the password dialog.
                                        if (SpUtils.getInt(TransferActivity.this, "SAFE_AUTH_PRIORITY") == 1) {
                                            if (fingerprintSupported) {
                                                if (SpUtils.getInt(TransferActivity.this, "IS_OPEN_FINGERPRINT") == 1) {
                                                    showFingerprintDialog();
                                                    // The prompt dialog is shown before identification
                                                    // starts, so its close icon can cancel
                                                    // identification.
                                                    fingerprintIdentify.startIdentify(10, new com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyListener() {
                                                        @Override
                                                        public void onSucceed() {
                                                            //指纹验证成功，提交转账
                                                            submitTransfer();
                                                        }

                                                        @Override
                                                        public void onNotMatch(int i) {
                                                            // A non-matching finger only shows a toast; the
                                                            // fingerprint dialog stays open.
                                                            ToastUtils.showToast(R.string.fingerprint_failed);
                                                        }

                                                        @Override
                                                        public void onFailed(boolean b) {
                                                            // Switching priority to 2 sends later confirms
                                                            // straight to the password dialog until
                                                            // onSafeAuthSkipped sets it back to 1.
                                                            SpUtils.putInt(TransferActivity.this, "SAFE_AUTH_PRIORITY", 2);
                                                            //指纹验证失败次数过多，弹出提示dialog
                                                            multipleErrorDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                                                            multipleErrorDialog.setCancelable(false);
                                                            multipleErrorDialog.setText(R.id.tv_dialog_title, getString(R.string.verification_multiple_error));
                                                            multipleErrorDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
                                                            multipleErrorDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    if (multipleErrorDialog != null) {
                                                                        multipleErrorDialog.dismiss();
                                                                    }
                                                                    if (fingerprintDialog != null) {
                                                                        fingerprintDialog.dismiss();
                                                                    }
                                                                    fingerprintIdentify.cancelIdentify();
                                                                }
                                                            });
                                                            // Confirm moves the user on to password entry, while
                                                            // cancel only closes both dialogs. Both stop
                                                            // identification.
                                                            multipleErrorDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    if (multipleErrorDialog != null) {
                                                                        multipleErrorDialog.dismiss();
                                                                    }
                                                                    if (fingerprintDialog != null) {
                                                                        fingerprintDialog.dismiss();
                                                                    }
                                                                    showSafePasswordDialog();
                                                                    fingerprintIdentify.cancelIdentify();
                                                                }
                                                            });
                                                            multipleErrorDialog.show();
                                                            // Closing the fingerprint prompt leaves only the
                                                            // error dialog on screen.
                                                            if (fingerprintDialog != null) {
                                                                fingerprintDialog.dismiss();
                                                            }
                                                        }

                                                        @Override
                                                        public void onStartFailedByDeviceLocked() {
                                                            //弹出输入安全密码dialog
                                                            showSafePasswordDialog();
                                                            if (fingerprintDialog != null) {
                                                                fingerprintDialog.dismiss();
                                                            }
                                                            fingerprintIdentify.cancelIdentify();
                                                        }
                                                    });
                                                } else {
                                                    //指纹未开启，弹出输入安全密码dialog
                                                    showSafePasswordDialog();
                                                }
                                            } else {
                                                //设备不支持指纹，弹出输入安全密码dialog
                                                showSafePasswordDialog();
                                            }

                                        } else {
                                            //优先使用安全密码，弹出输入安全密码dialog
                                            showSafePasswordDialog();
                                        }
                                    } else {
                                        //未开启支付密码，直接提交
                                        submitTransfer();
                                    }
                                }
                            });
                            confirmTransferDialog.show();
                        }
                    }
                }
                break;
            case R.id.tv_transfer_record:
                // Passes the agent uid under the UID key that TransferRecordActivity reads for its
                // request.
                Intent intent = new Intent(this, TransferRecordActivity.class);
                intent.putExtra("UID", agentBean.getUid());
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows a non-cancellable fingerprint prompt. Its close icon both dismisses the prompt and
     * cancels identification.
     */
    private void showFingerprintDialog() {
        fingerprintDialog = new CommonDialog(activity, R.layout.dialog_safe_fingerprint);
        fingerprintDialog.setCancelable(false);
        fingerprintDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fingerprintDialog != null) {
                    fingerprintDialog.dismiss();
                }
                fingerprintIdentify.cancelIdentify();
            }
        });
        fingerprintDialog.show();
    }

    /**
     * Builds a fresh non-cancellable password dialog. A complete entry is sent for checking, and
     * any further edit hides the error text that onPasswordError shows.
     */
    private void showSafePasswordDialog() {
        safePasswordDialog = new CommonDialog(activity, R.layout.dialog_safe_password);
        safePasswordDialog.setCancelable(false);
        safePasswordDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (safePasswordDialog != null) {
                    safePasswordDialog.dismiss();
                }
            }
        });
        // Each new dialog has its own grid, so gridPassword always refers to the dialog shown
        // last.
        gridPassword = (GridPasswordView) safePasswordDialog.findViewById(R.id.gpv_normail_twice);
        gridPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String s) {
                safePasswordDialog.findViewById(R.id.tv_error).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onInputFinish(String psw) {
                Map<String, Object> params = new HashMap<>();
                // Only the CryptoUtils-encrypted password, under the paymentpwd key, is passed to
                // the presenter.
                params.put("paymentpwd", CryptoUtils.encrypt(psw, "YOUR_AES_KEY_HERE", "YOUR_AES_IV_HERE"));
                presenter.checkPaymentPwd(params);
            }
        });
        safePasswordDialog.show();
        // The keyboard is requested 100 ms after show(), once the dialog is on screen.
        gridPassword.postDelayed(new Runnable() {
            @Override
            public void run() {
                gridPassword.showKeyboard();
            }
        }, 100);
    }

    /**
     * Sets fingerprintSupported from isFingerprintEnable() when the screen starts, so a device
     * that changes later is not noticed until the next start.
     */
    private void initFingerprint() {
        fingerprintIdentify = new FingerprintIdentify(getApplicationContext(), new com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyExceptionListener() {
            @Override
            public void onCatchException(Throwable throwable) {

            }
        });
        if (fingerprintIdentify.isFingerprintEnable()) {
            fingerprintSupported = true;
        } else {
            fingerprintSupported = false;
        }
    }

    private void readAgentFromIntent() {
        agentBean = (AgentlistBean) getIntent().getSerializableExtra("agent_list_bean");
    }

    /**
     * Entry point for other screens. It stores the agent under the agent_list_bean key that
     * readAgentFromIntent reads back.
     */
    public static void start(Context context, AgentlistBean agentBean) {
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtra("agent_list_bean", agentBean);
        context.startActivity(intent);
    }

    /**
     * Passes the raw typed text, not the formatted amount, to the success screen.
     */
    @Override
    public void onTransferSuccess() {
        if (fingerprintDialog != null) {
            fingerprintDialog.dismiss();
        }
        TransferSuccessActivity.start(this, agentBean.getShowName(), etKeyword.getText().toString());
    }

    /**
     * Closes only the fingerprint prompt; an open password dialog is left as it is.
     */
    @Override
    public void onVerifyCancelled() {
        if (fingerprintDialog != null) {
            fingerprintDialog.dismiss();
        }
    }

    /**
     * Shows a notice with only a confirm button. Confirming posts RefreshEvent(true) and closes
     * this screen along with every activity registered with AppManager.
     */
    @Override
    public void showEmpty() {
        backgroundCheckDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
        backgroundCheckDialog.setCancelable(false);
        backgroundCheckDialog.setText(R.id.tv_dialog_title, getString(R.string.wait_background_check));
        backgroundCheckDialog.findViewById(R.id.ll_dialog_cancel).setVisibility(View.GONE);
        backgroundCheckDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
        backgroundCheckDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backgroundCheckDialog != null) {
                    backgroundCheckDialog.dismiss();
                }
                EventBusUtils.post(new RefreshEvent(true));
                AppManager.finishAllActivities();
                finish();
            }
        });
        backgroundCheckDialog.show();
    }

    /**
     * Restores fingerprint as the preferred check when IS_OPEN_FINGERPRINT is 1, then submits the
     * transfer.
     */
    @Override
    public void onSafeAuthSkipped() {
        if (SpUtils.getInt(TransferActivity.this, "IS_OPEN_FINGERPRINT") == 1) {
            SpUtils.putInt(TransferActivity.this, "SAFE_AUTH_PRIORITY", 1);
        }
        submitTransfer();
    }

    /**
     * Clears the grid so the password can be typed again. The remaining count decides whether
     * entry can continue in the same dialog.
     */
    @Override
    public void onPasswordError(int remaining, String message) {
        gridPassword.clearPassword();
        // Example: remaining 2 shows the count inline and keeps the dialog open; remaining 0
        // closes it and offers a later retry or a reset through ForgetSafePasswordActivity.
        if (remaining > 0) {
            safePasswordDialog.findViewById(R.id.tv_error).setVisibility(View.VISIBLE);
            safePasswordDialog.setText(R.id.tv_error, String.format(getString(R.string.password_error_count), remaining));
        } else {
            if (safePasswordDialog != null) {
                safePasswordDialog.dismiss();
            }
            passwordErrorDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
            passwordErrorDialog.setCancelable(false);
            passwordErrorDialog.setText(R.id.tv_dialog_title, message);
            passwordErrorDialog.setText(R.id.btn_dialog_cancel, getString(R.string.try_again_later));
            passwordErrorDialog.setText(R.id.btn_dialog_confirm, getString(R.string.forget_password));
            passwordErrorDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
            passwordErrorDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    passwordErrorDialog.dismiss();
                }
            });
            passwordErrorDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (passwordErrorDialog != null) {
                        passwordErrorDialog.dismiss();
                    }
                    Intent intent = new Intent(TransferActivity.this, ForgetSafePasswordActivity.class);
                    startActivity(intent);
                }
            });
            passwordErrorDialog.show();
        }
    }

    @Override
    public void dismissSafePasswordDialog() {
        if (safePasswordDialog != null) {
            safePasswordDialog.dismiss();
        }
    }

    /**
     * Second step of submitTransfer. It stores the time, then sends the agent uid, the typed money
     * text and the encrypted time as stoken to transferAccounts.
     */
    @Override
    public void onVerifyTimeReceived(VerifyTimeBean verifyTimeBean) {
        verifyTime = verifyTimeBean.getTime();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", agentBean.getUid());
        params.put("money", etKeyword.getText().toString());
        params.put("stoken", CryptoUtils.encrypt(verifyTime, "YOUR_AES_KEY_HERE", "YOUR_AES_IV_HERE"));
        presenter.transferAccounts(params);
    }

    /**
     * 发起转账请求
     */
    private void submitTransfer() {
        // An empty parameter map is sent for the time request; the transfer itself is sent from
        // onVerifyTimeReceived.
        HashMap<String, Object> params = new HashMap<>();
        presenter.getVerifyTime(params);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.removeActivity(this);
    }
}
