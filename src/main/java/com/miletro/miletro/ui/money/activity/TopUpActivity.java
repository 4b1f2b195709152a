/*
 * Lets the user enter a top-up amount, pick one of the enabled payment channels and pay.
 * initPayView reads the first stored BusinessBean to show the minimum amount and decide which
 * channel areas appear. bindPayClicks records the user's choice in the shared payType field, and
 * afterTextChanged keeps the amount to two decimals and enables the button only at or above the
 * minimum. Pressing the button sends money and payType to the presenter, and onChargeCreated
 * stores the returned ChargeBean and starts the Alipay or WeChat flow. On resume, a stored charge
 * triggers a payment check, and onPayResult closes the screen when status is 1.
 */
package com.miletro.miletro.ui.money.activity;

import android.graphics.Color;
import android.text.Editable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.ChargeBean;
import com.miletro.miletro.model.dao.BusinessDao;
import com.miletro.miletro.ui.money.contract.TopUpContract;
import com.miletro.miletro.ui.money.presenter.RechargePresenter;
import com.miletro.miletro.util.AlipayHelper;
import com.miletro.miletro.util.AmountFormatter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringEncodeUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.util.WeChatPay;
import com.miletro.miletro.util.XmlUtils;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.commonlibrary.util.KeyboardUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 充值
 */
public class TopUpActivity extends BaseActivity<RechargePresenter> implements TopUpContract.TopUpView {
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.tv_limit_top_up)
    TextView tvLimitTopUp;
    @BindView(R.id.btn_top_up)
    Button btnTopUp;

    @BindView(R.id.pay_area)
    LinearLayout mPayArea;
    @BindView(R.id.wechat_pay_area)
    LinearLayout mWeChatPayArea;
    @BindView(R.id.alipay_area)
    LinearLayout mAliPayArea;
    @BindView(R.id.wechat_checkbox)
    ImageView mWeChatCheckBox;
    @BindView(R.id.alipay_checkbox)
    ImageView mAliCheckBox;
    @BindView(R.id.all_area)
    ScrollView mAllArea;

    private final String TAG = "TopUpActivity";
    /**
     * Set by onChargeCreated; its trade number feeds both pay flows and the payment check in
     * onResume, so it stays null until a charge has been created.
     */
    private ChargeBean chargeBean;
    /**
     * Loaded once in initPayView; when null, the channel areas are left untouched and
     * afterTextChanged uses a minimum of 0.
     */
    BusinessBean businessBean = null;
    /**
     * Stays -1 until a channel is tapped or is the only one enabled; onChargeCreated pays only for
     * 1 or 2.
     */
    int payType = -1;  //支付方式：1支付宝；2微信
    boolean weChatEnabled = false;  //false时，weChat区域不显示
    boolean aliEnabled = false; //false时，ali区域不显示

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_up;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Order matters: bindPayClicks attaches listeners only for channels that initPayView has
        // marked enabled, and both flags start false.
        initPayView();  //初始化二种方式的区域
        bindPayClicks();    //点击事件
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void onChargeCreated(ChargeBean bean) {
        chargeBean = bean;
        if (payType > 0) {
            if (1 == payType) {
                payWithAlipay();    //使用支付宝支付
            } else if (2 == payType) {
                payWithWeChat();    //使用微信进行支付
            }
        } else {
            // Reached when payType is still -1, meaning both channels were shown and neither was
            // tapped.
            ToastUtils.showToast(R.string.pay_method);
        }
    }

    /**
     * 初始化支付方式显示（支付宝和微信）
     */
    private void initPayView() {
        // Touching the scroll area hides the keyboard. Returning false lets the ScrollView still
        // handle the touch, so scrolling keeps working.
        mAllArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtils.hideSoftInput(TopUpActivity.this);
                TopUpActivity.this.mAllArea.setFocusable(true);
                return false;
            }
        });
        // The button starts disabled, and afterTextChanged enables it once the amount reaches the
        // minimum.
        btnTopUp.setClickable(false);
        btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick));
        businessBean = BusinessDao.queryFirstBean();
        if (null != businessBean) {
            tvLimitTopUp.setText(String.format(getString(R.string.activity_low_limit_format),
                    AmountFormatter.format(businessBean.getRecharge_money_min().doubleValue(), AmountFormatter.DEFAULT_PATTERN)));
            // The switches are strings parsed as integers, and only the value 1 enables a channel.
            // The whole pay area is hidden when neither switch is 1.
            if (1 != Integer.valueOf(businessBean.getWechat_switch()) && 1 != Integer.valueOf(businessBean.getAlipay_switch())) {
                mPayArea.setVisibility(View.GONE);
            } else {
                mPayArea.setVisibility(View.VISIBLE);
            }
            if (1 == Integer.valueOf(businessBean.getWechat_switch())) {
                mWeChatPayArea.setVisibility(View.VISIBLE);
                weChatEnabled = true;
            } else {
                mWeChatPayArea.setVisibility(View.GONE);
                weChatEnabled = false;
            }
            if (1 == Integer.valueOf(businessBean.getAlipay_switch())) {
                mAliPayArea.setVisibility(View.VISIBLE);
                aliEnabled = true;
            } else {
                mAliPayArea.setVisibility(View.GONE);
                aliEnabled = false;
            }
            // With a single enabled channel, that channel is preselected in payType and its
            // checkbox and highlight are removed, since there is nothing to choose. With both
            // enabled, payType stays -1 until one is tapped.
            if(weChatEnabled && !aliEnabled) {
                //只有微信
                mWeChatPayArea.setBackground(null);
                mWeChatCheckBox.setVisibility(View.GONE);
                payType = 2;
            }
            if(!weChatEnabled && aliEnabled) {
                //只有支付宝
                mAliPayArea.setBackground(null);
                mAliCheckBox.setVisibility(View.GONE);
                payType = 1;
            }
        }
        // afterTextChanged only updates the button for text that passes StringUtils.isNull, so the
        // clear action resets the button here.
        etMoney.setOnClearTextListener(new ClearEditText.OnClearTextListener() {
            @Override
            public void onClearText() {
                btnTopUp.setClickable(false);
                btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick));
            }
        });
    }

    @OnTextChanged(value = R.id.et_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        String content = s.toString();
        if (!StringUtils.isNull(content)) {
            if (content.contains(".")) {
                int index = content.indexOf(".");
                // This counts the digits after the point. For "12.345" it gives 6 - 1 - 2 = 3, so
                // the text is cut at index 2 + 3, leaving "12.34".
                if (content.length() - 1 - index > 2) {
                    content = content.substring(0, content.indexOf(".") + 3);
                    etMoney.setText(content);
                    etMoney.setSelection(content.length());
                }
            }
            if (content.trim().substring(0).equals(".")) {
                content = "0" + content;
                etMoney.setText(content);
                etMoney.setSelection(2);
            }
            // A leading zero not followed by a point, as in "07", is reduced to "0". The return
            // skips the minimum check because the new text re-enters this callback.
            if (content.startsWith("0") && content.trim().length() > 1) {
                if (!content.substring(1, 2).equals(".")) {
                    etMoney.setText(content.subSequence(0, 1));
                    etMoney.setSelection(1);
                    return;
                }
            }
            double minMoney = null == businessBean ? 0 : businessBean.getRecharge_money_min().doubleValue();
            // With a minimum of 10, "9.99" disables the button and "10" enables it, since the
            // comparison is inclusive.
            if (Double.valueOf(content.trim()) >= Double.valueOf(minMoney)) {
                btnTopUp.setClickable(true);
                btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_blue));
            } else {
                btnTopUp.setClickable(false);
                btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick));
            }
        }
    }

    /**
     * 两大支付方式的点击事件
     */
    private void bindPayClicks() {
        // Listeners exist only for enabled channels, so a hidden area never takes a click and
        // payType can only name a channel that is shown.
        if (aliEnabled) {
            mAliPayArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a prior choice, tapping the other channel swaps both checkbox images
                    // and backgrounds, and tapping the current one does nothing. With no prior
                    // choice, only this area is marked, because nothing else is highlighted yet.
                    if (payType > 0) {
                        if (payType != 1) {
                            mAliCheckBox.setImageResource(R.drawable.icon_order_check_bg);
                            mAliPayArea.setBackground(getResources().getDrawable(R.drawable.shape_recharge_check));
                            mWeChatCheckBox.setImageResource(R.drawable.icon_order_uncheck_bg);
                            mWeChatPayArea.setBackground(getResources().getDrawable(R.drawable.shape_recharge_uncheck));
                            payType = 1;
                        }
                    } else {
                        mAliCheckBox.setImageResource(R.drawable.icon_order_check_bg);
                        mAliPayArea.setBackground(getResources().getDrawable(R.drawable.shape_recharge_check));
                        payType = 1;
                    }
                }
            });
        }
        if (weChatEnabled) {
            mWeChatPayArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the Alipay listener: switching swaps both highlights, while a first
                    // choice marks only this area.
                    if (payType > 0) {
                        if (payType != 2) {
                            mWeChatCheckBox.setImageResource(R.drawable.icon_order_check_bg);
                            mWeChatPayArea.setBackground(getResources().getDrawable(R.drawable.shape_recharge_check));
                            mAliCheckBox.setImageResource(R.drawable.icon_order_uncheck_bg);
                            mAliPayArea.setBackground(getResources().getDrawable(R.drawable.shape_recharge_uncheck));
                            payType = 2;
                        }
                    } else {
                        mWeChatCheckBox.setImageResource(R.drawable.icon_order_check_bg);
                        mWeChatPayArea.setBackground(getResources().getDrawable(R.drawable.shape_recharge_check));
                        payType = 2;
                    }
                }
            });
        }
    }

    @OnClick({R.id.back})
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_top_up)
    public void onViewClicked() {
        double minMoney;
        // The minimum is read fresh from BusinessDao and is 0 when nothing is stored.
        if (null == BusinessDao.queryFirstBean()) {
            minMoney = 0;
        } else {
            minMoney = BusinessDao.queryFirstBean().getRecharge_money_min();
        }
        if (ViewUtil.isEmpty(etMoney)) {
            ToastUtils.showToast(getString(R.string.input_top_up_tips));
        } else if (Double.valueOf(etMoney.getText().toString()) <= 0) {
            ToastUtils.showToast(getString(R.string.top_up_limit));
        } else if (Double.valueOf(etMoney.getText().toString()) < minMoney) {
            ToastUtils.showToast(getString(R.string.charge_limit_money,
                    AmountFormatter.format(Double.valueOf(minMoney), AmountFormatter.DEFAULT_PATTERN)));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("money", Double.valueOf(etMoney.getText().toString()));
            // payType may still be -1 here, in which case onChargeCreated shows the pay-method
            // toast instead of paying.
            params.put("type", payType);
            presenter.userRecharge(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(chargeBean != null){
            Map<String, Object> params = new HashMap<>();
            params.put("trade_no", chargeBean.getOut_trade_no());
            presenter.checkPayment(params);
        }
    }

    @Override
    public void onPayResult(Integer status) {
        // Only status 1 is acted on: it posts the same refresh event as the direct pay callbacks
        // and closes the screen. Other values leave the screen open.
        if (status == 1) {
            ToastUtils.showToast(R.string.pay_successful);
            EventBusUtils.post(new RefreshEvent2(true));
            finish();
        }
    }

    /**
     * 使用微信进行支付
     */
    private void payWithWeChat() {
        String money = etMoney.getText().toString();
        BigDecimal money_yuan = new BigDecimal(money);
        // The text amount is scaled by 100 into an integer, so "12.34" gives 1234. intValue drops
        // any fraction left beyond that.
        BigDecimal money_fen = money_yuan.multiply(new BigDecimal(100));
        int money_total = money_fen.intValue();
        String body = getString(R.string.recharge_order) + StringUtils.nullToEmpty(chargeBean.getOut_trade_no());
        String out_trade_no = chargeBean.getOut_trade_no();
        // The order XML for the unified-order endpoint is built from the scaled total, a body made
        // of the recharge label plus the trade number, and the trade number itself.
        String xml = WeChatPay.createOrderXml(String.valueOf(money_total),
                body,
                out_trade_no);
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/xml;charset=UTF-8"), xml);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .post(requestBody)
                .url(getString(R.string.wechat_url) + "pay/unifiedorder").build();
        Call call = okHttpClient.newCall(request);
        // The request is asynchronous, so onFailure and onResponse run on an OkHttp background
        // thread rather than the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The user is asked to retry, and the exception is both logged and passed to
                // EventTracker.
                ToastUtils.showToast(R.string.payment_error_again);
                Log.e(TAG, e.getMessage());
                EventTracker.reportError(activity, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    // The parsed reply supplies prepay_id. The app id and partner id come from
                    // BusinessBean.getInstance() through StringEncodeUtils.decode.
                    Map<String, String> weChatInfoBean = XmlUtils.parseXml(result);
                    String appId = StringEncodeUtils.decode(BusinessBean.getInstance().getWeixin_open_appid());
                    final String partnerId = StringEncodeUtils.decode(BusinessBean.getInstance().getWeixin_open_partner_id());
                    String nonceStr =WeChatPay.randomNonce();
                    String timeStamp = String.valueOf(WeChatPay.currentTimestamp());
                    // A LinkedHashMap keeps insertion order, so the fields reach signParams and
                    // pay in the order written below. sign is added only after signing, so it is
                    // not part of its own input.
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    if (null != weChatInfoBean) {
                        String prepayId = weChatInfoBean.get("prepay_id");
                        //设置参数信息
                        params.put("appid", appId);
                        params.put("noncestr", nonceStr);
                        params.put("package", "Sign=WXPay");
                        params.put("partnerid", partnerId);
                        params.put("prepayid", prepayId);
                        params.put("timestamp", timeStamp);
                        String finalPayStr = WeChatPay.signParams(params, partnerId);
                        params.put("sign", finalPayStr);

                        //发起支付
                        WeChatPay.init(getApplicationContext(), appId);
                        WeChatPay.getInstance().pay(params, new WeChatPay.PayCallback() {

                            @Override
                            public void onSuccess() {
                                ToastUtils.showToast(R.string.pay_successful);
                                EventBusUtils.post(new RefreshEvent2(true));
                                finish();
                            }

                            @Override
                            public void onError(int error_code) {
                                // Codes other than 1 to 3 show no message.
                                switch (error_code){
                                    case 1:
                                        ToastUtils.showToast(R.string.old_weChat);
                                        break;
                                    case 2:
                                        ToastUtils.showToast(R.string.parameter_error);
                                        break;
                                    case 3:
                                        ToastUtils.showToast(R.string.pay_failed);
                                        break;
                                }
                            }

                            @Override
                            public void onCancel() {
                                ToastUtils.showToast(R.string.pay_cancel);
                            }
                        });
                    } else {
                        // A reply that could not be parsed into a map ends the flow with a retry
                        // toast and a reported error.
                        ToastUtils.showToast(R.string.pay_error_again);
                        Log.e(TAG, "wechatInfoBean is null");
                        EventTracker.reportError(activity, "wechatInfoBean is null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 使用支付宝进行支付
     */
    private void payWithAlipay() {
        // Builds the order string from the two labels, the typed amount, the trade number and the
        // charge URL, then signs it.
        final String rechargeOrder = AlipayHelper.buildOrderInfo(getString(R.string.recharge_order_t),
                getString(R.string.recharge_order) + StringUtils.nullToEmpty(chargeBean.getOut_trade_no()),
                etMoney.getText().toString(),
                chargeBean.getOut_trade_no(),   //商户网站唯一订单号
                chargeBean.getUrl());
        //url encode
        String encodeSign = AlipayHelper.sign(rechargeOrder);
        try {
            // The signature is URL-encoded before being placed inside quotes, and if the encoding
            // throws, the raw signature is kept.
            encodeSign = URLEncoder.encode(encodeSign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The final string is the order, then &sign="…", then the sign-type part from
        // AlipayHelper.getSignType().
        String encodeRechargeOrder = rechargeOrder + "&sign=\"" + encodeSign + "\"&"
                + AlipayHelper.getSignType();
        AlipayHelper alipayHelper = new AlipayHelper(this, encodeRechargeOrder, new AlipayHelper.AlipayCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.showToast(R.string.pay_successful);
                EventBusUtils.post(new RefreshEvent2(true));
                finish();
            }

            @Override
            public void onProcessing() {
                ToastUtils.showToast(R.string.pay_processing);
            }

            @Override
            public void onError(int error_code) {
                // Codes 1 to 3 get specific toasts, and any other code falls through to the
                // generic error.
                switch (error_code) {
                    case 1:
                        ToastUtils.showToast(R.string.pay_error_result);
                        break;
                    case 2:
                        ToastUtils.showToast(R.string.pay_error_code);
                        break;
                    case 3:
                        ToastUtils.showToast(R.string.pay_error_network);
                        break;
                    default:
                        ToastUtils.showToast(R.string.pay_error);
                        break;
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast(R.string.pay_cancel);
            }
        });
        // Starts payment. Results arrive through the callback above, where success posts
        // RefreshEvent2 and closes the screen, as onPayResult does.
        alipayHelper.pay();
    }
}
