/*
 * First step of registration: the user enters a phone number and an SMS code, and the screen hands
 * both to the presenter, whose results come back through the view callbacks. A tap on the code
 * button asks the presenter with an empty map. onVerifyTimeReceived stores the returned time and
 * only then sends the code request, so the stoken is built from that time. onAgentValidated routes
 * by status to step two, to home or to the share screen. EventBus registration in initData and
 * unregistration in onDestroy bracket the RefreshEvent2 subscription that lets other screens close
 * this one.
 */
package com.miletro.miletro.ui.register.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.model.bean.AgentValidateBean;
import com.miletro.miletro.model.bean.OpenAgentWechatShareBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.ui.main.activity.HomeActivity;
import com.miletro.miletro.ui.register.contract.ApplyForUserOneContract.ApplyForUserOneView;
import com.miletro.miletro.ui.register.presenter.ApplyForUserOnePresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.FileOpenUtil;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.widget.SmsCountDownTimer;
import com.miletro.miletro.widget.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyForUserOneActivity extends BaseActivity<ApplyForUserOnePresenter>
        implements View.OnClickListener, ApplyForUserOneView {

    /**
     * Map key for the phone number in the login request; the verify-code request uses the literal
     * key "mobile" instead.
     */
    private String mobileKey = "username";
    private final String codeKey = "code";

    @BindView(R.id.ed_login_phone_by_code)
    EditText edLoginPhoneByCode;

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @BindView(R.id.ed_login_code)
    EditText edLoginCode;

    @BindView(R.id.btn_phone_next)
    TextView btnPhoneNext;

    /**
     * Created on the first code request and then reused, so later requests call start on the same
     * instance; onDestroy cancels it.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * Request code for step two; onActivityResult matches on it.
     */
    private int requestCode = 1001;
    private CommonDialog dialog;
    String verifyTime;  //后台返回的时间戳，用于生成 stoken

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    private void setClickListeners() {
        tvGetCode.setOnClickListener(this);
        btnPhoneNext.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for_user_one;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }


    @OnClick({R.id.close})
    public void back() {
        finish();
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; onFinishEvent only receives RefreshEvent2
        // while registered.
        EventBusUtils.register(this);
        setClickListeners();
        presenter.loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The map is sent empty; the phone number is only read in requestVerifyCode, which
                // runs from onVerifyTimeReceived.
                HashMap<String, Object> mapCode = new HashMap<>();
                presenter.getCode(mapCode);
                break;
            case R.id.btn_phone_next:
                // The phone is checked before the code, so when both are empty only the phone
                // prompt shows.
                if (ViewUtil.isEmpty(edLoginPhoneByCode)) {
                    ToastUtils.showToast(getString(R.string.activity_input_mobile));
                } else if (ViewUtil.isEmpty(edLoginCode)) {
                    ToastUtils.showToast(getString(R.string.activity_input_verify_code));
                } else {
                    // For example, a phone and a code entered give {username: phone, code: code},
                    // which is passed to presenter.login.
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put(mobileKey, edLoginPhoneByCode.getText().toString());
                    map1.put(codeKey, edLoginCode.getText().toString());
                    presenter.login(map1);
                }
                break;
            default:
                break;
        }
    }

    private void requestVerifyCode() {
        // Without a phone number no timer starts and no request is sent; only a toast is shown.
        if (ViewUtil.isEmpty(edLoginPhoneByCode)) {
            ToastUtils.showToast(getString(R.string.activity_input_mobile));
        } else {
            if (countDownTimer == null) {
                // 60 000 ms in total with a 1 000 ms tick, which is 60 ticks, shown on tvGetCode.
                countDownTimer = SmsCountDownTimer.create(60 * 1000, 1000, tvGetCode);
            }
            // The countdown starts before the request is sent, so it runs whatever the outcome;
            // resetCountDown stops it early.
            countDownTimer.start();
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", edLoginPhoneByCode.getText().toString());
            // The stoken is derived from verifyTime, so this must run after onVerifyTimeReceived
            // has set it.
            String result = CryptoUtils.encrypt(verifyTime, "PLACEHOLDER_KEY1", "PLACEHOLDER_KEY2");
            map.put("stoken", result);
            presenter.sendVerifyCode(map);
        }
    }

    //在子线程中保存地区数据
    @Override
    public void saveArea(final String area) {
        // The file write runs on a new thread, off the UI thread; each call starts its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOpenUtil.saveFileContent(ApplyForUserOneActivity.this, "area", area);
            }
        }).start();
    }

    @Override
    public void showCodeSentTip() {
        ToastUtils.showToast(getString(R.string.activity_login_code_send));
    }

    @Override
    public void resetCountDown() {
        // onFinish is called directly so the timer's end-of-count behaviour runs now, and cancel
        // then stops the remaining ticks.
        countDownTimer.onFinish();
        countDownTimer.cancel();
    }

    @Override
    public void onAgentValidated(final AgentValidateBean agentBean) {
        // Status 1 goes to step two with the phone number, 2 shows the home dialog, and any other
        // value shows the share dialog.
        if (agentBean.getStatus() == 1) {
            Intent intent = new Intent(this, ApplyForUserTwoActivity.class);
            intent.putExtra("mobile", edLoginPhoneByCode.getText().toString());
            startActivityForResult(intent, requestCode);
        } else if (agentBean.getStatus() == 2) {
            // Not cancelable, so the user can only leave through the dialog's button.
            dialog = new CommonDialog(activity, R.layout.dialog_register_to_home);
            dialog.setCancelable(false);
            dialog.setOnClickListener(R.id.tv_to_home, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Intent intent = new Intent(ApplyForUserOneActivity.this, HomeActivity.class);
                    startActivity(intent);
                    // HomeActivity is started before all activities tracked by AppManager are
                    // finished; this screen is among them since onCreate added it.
                    AppManager.finishAllActivities();
                }
            });
            dialog.show();
        } else {
            dialog = new CommonDialog(activity, R.layout.dialog_register_to_share);
            dialog.setCancelable(false);
            dialog.setOnClickListener(R.id.tv_see, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Intent intent = new Intent(ApplyForUserOneActivity.this, ApplyForUserThreeActivity.class);
                    // The share fields are copied into a nested bean on agentBean, so screen three
                    // reads everything from one serialized extra.
                    OpenAgentWechatShareBean openAgentWechatShareBean = new OpenAgentWechatShareBean();
                    openAgentWechatShareBean.setIntro(agentBean.getIntro());
                    openAgentWechatShareBean.setThumbs(agentBean.getThumbs());
                    openAgentWechatShareBean.setTitle(agentBean.getTitle());
                    openAgentWechatShareBean.setShare_url(agentBean.getShare_url());
                    agentBean.setOpenAgentWechatShareBean(openAgentWechatShareBean);
                    // Uses the key declared by step two, which screen three also reads.
                    intent.putExtra(ApplyForUserTwoActivity.SHARE_DATA_KEY, agentBean);
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }

    /**
     * 后台返回时间戳后，发送验证码
     */
    @Override
    public void onVerifyTimeReceived(VerifyTimeBean verifyTimeBean) {
        // Stored first so that requestVerifyCode builds the stoken from this time.
        verifyTime = verifyTimeBean.getTime();
        requestVerifyCode();
    }

    /**
     * Another screen in the flow can close this one by posting RefreshEvent2 with isRefresh
     * set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(RefreshEvent2 event) {
        if (event.isRefresh()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Paired with addActivity in onCreate.
        AppManager.removeActivity(this);
        if (countDownTimer != null) {
            // The null check covers the case where no code was ever requested.
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from step two clears the code field; the phone number stays.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            edLoginCode.setText("");
        }
    }
}
