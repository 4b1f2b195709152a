/*
 * First registration step: the user enters a mobile number, an optional country code and an SMS
 * code. Tapping "get code" calls presenter.checkUserRegistered. The onAgentValidate callback then
 * does one of three things: it continues to a code request, which first fetches a server time
 * through onVerifyTime so that requestVerifyCode can encrypt it; it logs in an existing account
 * through checkChangePwd and onIsChangePwd; or it sends the user to ApplyCompleteActivity. Tapping
 * "next" validates the code, and onAgentAudit chooses between ApplyStepTwoActivity and
 * ApplyCompleteActivity. Area data handed to onAreaDataSaved is written to the "area" file, and
 * several EventBus events close the screen.
 */
package com.miletro.miletro.ui.register.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.event.CloseEvent;
import com.miletro.miletro.event.FinishEvent;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.model.bean.AgentValidateBean;
import com.miletro.miletro.model.bean.AreaNumBean;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.IsChangePwdBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.dao.ApplyDataDao;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.ui.areaNum.activity.AreaNumActivity;
import com.miletro.miletro.ui.login.FirstSettingPwdActivity;
import com.miletro.miletro.ui.main.activity.HomeActivity;
import com.miletro.miletro.ui.register.contract.ApplyStepOneContract;
import com.miletro.miletro.ui.register.presenter.ApplyStepOnePresenter;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.FileOpenUtil;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.miletro.widget.SmsCountDownTimer;
import com.miletro.miletro.widget.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请页面一
 */
public class ApplyStepOneActivity extends BaseActivity<ApplyStepOnePresenter> implements View.OnClickListener, ApplyStepOneContract.View {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ed_login_code)
    EditText edLoginCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ed_login_phone_by_code)
    ClearEditText edLoginPhoneByCode;
    @BindView(R.id.btn_phone_next)
    TextView btnPhoneNext;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_area_num)
    TextView tvAreaNum;
    @BindView(R.id.ll_choose_area)
    LinearLayout llChooseArea;
    /**
     * Digits shown after the "+" in tvAreaNum; sent as "telcode" only when hasTelCode is true.
     */
    private String telCode;
    private final String codeKey = "code";
    /**
     * True only when BusinessBean reports txsms_enable == 1; the area row is then shown and
     * telcode is added to requests.
     */
    private boolean hasTelCode;//是否启用区号选择
    /**
     * Server time from onVerifyTime; it must be set before requestVerifyCode encrypts it into
     * "stoken".
     */
    String verifyTime;
    /**
     * Created on the first code request and reused afterwards, so later requests restart the same
     * timer.
     */
    private SmsCountDownTimer countDownTimer;//验证码计时器
    /**
     * Password from onAgentValidate, forwarded to ApplyCompleteActivity.
     */
    private String password;
    /**
     * 0x3e9 is 1001; onActivityResult matches it to tell that a result came from step two.
     */
    private int requestCode = 0x3e9;//页面跳转返回的requestCode
    /**
     * Holds the latest dialog so its button handler can dismiss it.
     */
    private CommonDialog commonDialog;

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    private void initCountryCode() {
        // Enabled only when the singleton exists and txsms_enable is exactly 1. Otherwise
        // hasTelCode stays false and the row keeps its layout visibility.
        if (BusinessBean.getInstance() != null && BusinessBean.getInstance().getTxsms_enable() != null && BusinessBean.getInstance().getTxsms_enable() == 1) {
            hasTelCode = true;
            llChooseArea.setVisibility(View.VISIBLE);
            String str = SpUtils.getString(this, "country_code");
            // With nothing saved, the screen defaults to China and its code.
            if (StringUtils.isNull(str)) {
                tvArea.setText(getString(R.string.china));
                tvAreaNum.setText("+" + getString(R.string.china_code));
                telCode = getString(R.string.china_code);
            } else {
                // The saved value has the form "name:code"; for example, "Name:44" shows "Name"
                // and "+44" and sets telCode to "44". With fewer than two parts nothing changes
                // and telCode stays null.
                String[] split = str.split(":");
                if (split.length >= 2) {
                    tvArea.setText(split[0]);
                    tvAreaNum.setText("+" + split[1]);
                    telCode = split[1];
                }
            }
        }
    }

    private void setClickListeners() {
        tvGetCode.setOnClickListener(this);
        btnPhoneNext.setOnClickListener(this);
        llChooseArea.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager so that finishAllActivities in onIsChangePwd also closes this
        // screen; onDestroy removes it.
        AppManager.addActivity(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_step_one;
    }

    @Override
    protected void initData() {
        EventBusUtils.register(this);
        initToolbar(toolbar, getString(R.string.register_user), true);
        initCountryCode();
        setClickListeners();
        presenter.loadAreaData();
    }

    /**
     * Called from onVerifyTime once the server time is known. It starts a 60 s countdown with 1 s
     * ticks before sending, and adds telcode only when country codes are enabled and one is set.
     */
    private void requestVerifyCode() {
        if (ViewUtil.isEmpty(edLoginPhoneByCode)) {
            ToastUtils.showToast(getString(R.string.activity_input_mobile));
        } else {
            if (countDownTimer == null) {
                countDownTimer = SmsCountDownTimer.create(60000L, 1000L, tvGetCode);
            }
            countDownTimer.start();
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", edLoginPhoneByCode.getText().toString());
            // stoken is verifyTime encrypted by CryptoUtils.encrypt, so onVerifyTime must have run
            // first.
            map.put("stoken", CryptoUtils.encrypt(verifyTime, "YOUR_STOKEN_KEY_", "YOUR_STOKEN_IV__"));
            if (hasTelCode && !StringUtils.isNull(telCode)) {
                map.put("telcode", telCode);
            }
            presenter.sendVerifyCode(map);
        }
    }

    /**
     * Requests the server time used to build stoken; the flow continues in onVerifyTime.
     */
    private void requestVerifyTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", edLoginPhoneByCode.getText().toString());
        presenter.getVerifyTime(map);
    }

    @Override
    public void onAreaDataSaved(String areaContent) {
        // Writes on a new thread to keep file I/O off the main thread; ApplyForUserTwoActivity
        // reads and parses this "area" file when it starts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOpenUtil.saveFileContent(ApplyStepOneActivity.this, "area", areaContent);
            }
        }).start();
    }

    @Override
    public void onCodeSent() {
        ToastUtils.showToast(getString(R.string.activity_login_code_send));
    }

    @Override
    public void onCountDownStop() {
        // Runs the timer's finish step right away, then cancels it so that no later tick or finish
        // arrives. This requires that a code request has already created the timer.
        countDownTimer.onFinish();
        countDownTimer.cancel();
    }

    /**
     * 检查是否需要修改密码
     */
    private void checkChangePwd() {
        Map<String, Object> map = new HashMap<>();
        map.put("username", edLoginPhoneByCode.getText().toString());
        presenter.checkIsChangePwd(map);
    }

    @Override
    public void onAgentValidate(AgentValidateBean agentValidateBean) {
        // Stored for every status; ApplyCompleteActivity receives it both from the dialog below
        // and from onAgentAudit.
        password = agentValidateBean.getPassword();
        // Status 1 continues registration with a code request, and status 2 logs in the number as
        // an existing account. Any other status shows the dialog that leads to the completion
        // screen.
        if (agentValidateBean.getStatus() == 1) {
            requestVerifyTime();
        } else if (agentValidateBean.getStatus() == 2) {
            // LoginBean is set now so that onIsChangePwd can persist it later; saved application
            // data for this number is deleted.
            LoginBean.setLoginBean(agentValidateBean.getData());
            ApplyDataDao.deleteApplyData(edLoginPhoneByCode.getText().toString());
            commonDialog = new CommonDialog(activity, R.layout.dialog_register_to_home);
            // Not cancelable, so the dialog button is the only way forward.
            commonDialog.setCancelable(false);
            commonDialog.setOnClickListener(R.id.tv_to_home, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    checkChangePwd();
                }
            });
            commonDialog.show();
        } else {
            commonDialog = new CommonDialog(activity, R.layout.dialog_register_to_share);
            commonDialog.setCancelable(false);
            commonDialog.setOnClickListener(R.id.tv_see, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    // Passes the entered number and the stored password, then closes this screen.
                    ApplyCompleteActivity.start(ApplyStepOneActivity.this, edLoginPhoneByCode.getText().toString(), password);
                    finish();
                }
            });
            commonDialog.show();
        }
    }

    @Override
    public void onVerifyTime(VerifyTimeBean verifyTimeBean) {
        verifyTime = verifyTimeBean.getTime();
        requestVerifyCode();
    }

    @Override
    public void onAgentAudit(AgentAuditBean agentAuditBean) {
        // Status 1 or -2 goes to step two when is_repeat is "Y"; for those statuses any other
        // is_repeat opens the completion screen. Statuses -1 and 0 also go to step two, and any
        // other status does nothing.
        if (agentAuditBean.getStatus() == 1 || agentAuditBean.getStatus() == -2) {
            if (agentAuditBean.getIs_repeat().equals("Y")) {
                goToApplyStepTwo();
            } else {
                ApplyCompleteActivity.start(this, edLoginPhoneByCode.getText().toString(), password);
                finish();
            }
        } else if (agentAuditBean.getStatus() == -1) {
            goToApplyStepTwo();
        } else if (agentAuditBean.getStatus() == 0) {
            goToApplyStepTwo();
        }
    }

    @Override
    public void onIsChangePwd(IsChangePwdBean isChangePwdBean) {
        // A value of 0 opens FirstSettingPwdActivity and leaves this screen open. Otherwise the
        // login is saved and tracked, Home is opened and every activity registered with AppManager
        // is finished.
        if (isChangePwdBean.getIs_change_pwd() == 0) {
            startActivity(new Intent(ApplyStepOneActivity.this, FirstSettingPwdActivity.class));
        } else {
            LoginDao.deleteAndInsert(LoginBean.getInstance());
            EventTracker.trackEvent(ApplyStepOneActivity.this, EventTracker.loginEvent);
            startActivity(new Intent(ApplyStepOneActivity.this, HomeActivity.class));
            AppManager.finishAllActivities();
        }
    }

    private void goToApplyStepTwo() {
        Intent intent = new Intent(ApplyStepOneActivity.this, ApplyStepTwoActivity.class);
        intent.putExtra("mobile", edLoginPhoneByCode.getText().toString());
        // Started for a result so that onActivityResult can clear the code field when step two
        // returns RESULT_OK.
        startActivityForResult(intent, requestCode);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(RefreshEvent2 event) {
        if (event.isRefresh()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCountryCode(AreaNumBean event) {
        // Updates the labels and telCode only; the choice is not written to "country_code" here.
        tvArea.setText(event.getCountry());
        tvAreaNum.setText("+" + event.getNumber());
        telCode = event.getNumber();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(CloseEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        AppManager.removeActivity(this);
        // Cancels the countdown so it stops ticking once the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 1001 with RESULT_OK clears the code, so a new code must be entered;
        // other results keep it.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            edLoginCode.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_area:
                startActivity(new Intent(ApplyStepOneActivity.this, AreaNumActivity.class));
                break;
            case R.id.tv_get_code:
                // Registration is checked before any code is sent. The empty-number check happens
                // later, in requestVerifyCode, after onAgentValidate and onVerifyTime.
                HashMap<String, Object> map = new HashMap<>();
                map.put("username", edLoginPhoneByCode.getText().toString());
                presenter.checkUserRegistered(map);
                break;
            case R.id.btn_phone_next:
                // The number and the code must both be non-empty, with the number checked first.
                // The code goes under codeKey, and telcode follows the same rule as in
                // requestVerifyCode.
                if (ViewUtil.isEmpty(edLoginPhoneByCode)) {
                    ToastUtils.showToast(getString(R.string.activity_input_mobile));
                } else if (ViewUtil.isEmpty(edLoginCode)) {
                    ToastUtils.showToast(getString(R.string.activity_input_verify_code));
                } else {
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("username", edLoginPhoneByCode.getText().toString());
                    map1.put(codeKey, edLoginCode.getText().toString());
                    if (hasTelCode && !StringUtils.isNull(telCode)) {
                        map1.put("telcode", telCode);
                    }
                    presenter.validateCode(map1);
                }
                break;
        }
    }


}
