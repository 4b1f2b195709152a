/*
 * Screen for resetting the safe password with an SMS code. On open, and on each tap of the
 * get-code text, it asks the presenter for a server verify time. onVerifyTimeSuccess stores that
 * time and starts the 60-second countdown, which also sends the SMS request with the time
 * encrypted as stoken. When all digits are typed into the grid view, the code is sent for
 * verification. The presenter then calls back to open SettingSafePasswordActivity, and that
 * activity's result closes this screen.
 */
package com.miletro.miletro.ui.setting.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.ui.setting.contract.ForgetSafePasswordContract;
import com.miletro.miletro.ui.setting.presenter.ForgetSafePasswordPresenter;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.SmsCountDownTimer;
import com.miletro.miletro.widget.gridpasswordview.GridPasswordView;

import java.util.HashMap;
import java.util.Map;

public class ForgetSafePasswordActivity extends BaseActivity<ForgetSafePasswordPresenter> implements ForgetSafePasswordContract.View
{
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.gpv_normail_twice)
    GridPasswordView gpvNormailTwice;
    @BindView(R.id.tv_code_text)
    TextView tvCodeText;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    private SmsCountDownTimer countDownTimer;
    /**
     * Stays false unless the business config reports the flag as exactly 1. It decides whether the
     * country dial code is shown and sent.
     */
    private boolean smsEnabled;
    /**
     * Filled only by onVerifyTimeSuccess and read by startCountdown, so startCountdown must not
     * run before a verify time has arrived.
     */
    String verifyTime;
    private final String codeKey = "code";

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_forget_safe_password;
    }

    @Override
    protected void initView()
    {
        buildComponent().inject(this);
    }

    @Override
    protected void initData()
    {
        initToolbar(toolBar, getString(R.string.setting_forget_password), true);
        setupPasswordInput();

        // The first verify-time request fires as soon as the screen opens. Its success starts the
        // countdown and sends an SMS without a tap.
        HashMap<String, Object> map3 = new HashMap<>();
        presenter.requestVerifyTime(map3);

        // A tap does not send the SMS directly. It fetches a fresh verify time, and the success
        // callback then restarts the countdown and sends the request.
        tvGetCode.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                HashMap<String, Object> map3 = new HashMap<>();
                presenter.requestVerifyTime(map3);
            }
        });
    }

    private void setupPasswordInput()
    {
        // When the flag is null, smsEnabled keeps its default of false.
        if (BusinessBean.getInstance().getTxsms_enable() != null)
        {
            smsEnabled = BusinessBean.getInstance().getTxsms_enable() == 1L;
        }
        if (LoginBean.getInstance() != null)
        {
            if (smsEnabled && !StringUtils.isNull(LoginBean.getInstance().getTelcode()))
            {
                // The dial code prefix is used only when SMS is enabled and a telcode is present;
                // otherwise only the masked number is shown.
                tvUserPhone.setText(String.format(getString(R.string.tel_code), LoginBean.getInstance().getTelcode()) + maskMobile(LoginBean.getInstance().getMobile()));
            }
            else
            {
                tvUserPhone.setText(maskMobile(LoginBean.getInstance().getMobile()));
            }
        }

        gpvNormailTwice.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener()
        {
            @Override
            public void onTextChanged(String text)
            {
            }

            @Override
            public void onInputFinish(String password)
            {
                // The request carries the mobile and the typed code under codeKey. The telcode is
                // added under the same condition used for the phone display.
                Map<String, Object> map2 = new HashMap<>();
                map2.put("mobile", LoginBean.getInstance().getMobile());
                map2.put(codeKey, password);
                if (smsEnabled && !StringUtils.isNull(LoginBean.getInstance().getTelcode()))
                {
                    map2.put("telcode", LoginBean.getInstance().getTelcode());
                }
                presenter.verifySmsCode(map2);
            }
        });

        // The keyboard is opened through the view's message queue 100 ms later, not directly
        // inside initData.
        gpvNormailTwice.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                gpvNormailTwice.showKeyboard();
            }
        }, 100);
    }

    /**
     * Numbers shorter than 11 characters come back unchanged. Otherwise the result keeps the first
     * 3 characters and characters 7 to 10, so "12345678901" becomes "123****8901". Any characters
     * after the 11th are dropped.
     */
    private String maskMobile(String mobile)
    {
        if (mobile.length() < 11)
        {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
    }

    private void startCountdown()
    {
        // The timer is created once and reused on later sends. It runs 60 seconds in 1-second
        // ticks on tvGetCode, and when it finishes it shows tvCodeText again. The view is checked
        // for null in case it is gone by then.
        if (countDownTimer == null)
        {
            countDownTimer = SmsCountDownTimer.create(60_000, 1000, tvGetCode, new SmsCountDownTimer.CountDownListener()
            {
                @Override
                public void onTimerFinished()
                {
                    if (tvCodeText != null)
                    {
                        tvCodeText.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // tvCodeText is hidden for as long as the countdown runs.
        tvCodeText.setVisibility(View.GONE);
        countDownTimer.start();

        Map<String, Object> map3 = new HashMap<>();
        map3.put("mobile", LoginBean.getInstance().getMobile());
        // The verify time from the last onVerifyTimeSuccess is encrypted with CryptoUtils and sent
        // as stoken along with the mobile.
        map3.put("stoken", CryptoUtils.encrypt(verifyTime, "KEY_PLACEHOLDER_", "IV_PLACEHOLDER__"));
        if (smsEnabled && !StringUtils.isNull(LoginBean.getInstance().getTelcode()))
        {
            map3.put("telcode", LoginBean.getInstance().getTelcode());
        }
        presenter.sendSmsCode(map3);
    }

    @Override
    public void showCodeSent()
    {
        ToastUtils.showToast(getString(R.string.activity_login_code_send));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by navigateToSetPassword. Any result for it finishes this
        // screen. Only RESULT_OK is passed back to the caller, with the returned Intent when there
        // is one.
        if (requestCode == 1001)
        {
            if (resultCode == RESULT_OK)
            {
                if (data != null)
                {
                    setResult(RESULT_OK, data);
                }
                else
                {
                    setResult(RESULT_OK);
                }
            }
            finish();
        }
    }

    @Override
    public void onVerifyTimeSuccess(VerifyTimeBean verifyTimeBean)
    {
        verifyTime = verifyTimeBean.getTime();
        startCountdown();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // This cancels a running countdown so its ticks stop touching views after the screen is
        // destroyed.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
    }

    @Override
    public void cancelCountdown()
    {
        countDownTimer.onFinish();
        countDownTimer.cancel();
    }

    @Override
    public void navigateToSetPassword()
    {
        Intent intent = new Intent(this, SettingSafePasswordActivity.class);
        intent.putExtra("isUpdate", false);
        // isUpdate is false, so the set-password screen opens in first-set mode, not change mode.
        // The result comes back to onActivityResult under 1001.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void clearPasswordInput()
    {
        gpvNormailTwice.clearPassword();
    }
}
