package com.miletro.miletro.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.miletro.miletro.model.bean.BusinessBean;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;

/**
 * 支付宝支付：builds and signs the order string (partner and seller from BusinessBean, RSA/SHA1
 * with its alipay_rsa_key), and pays it with the Alipay SDK's PayTask.
 */
public class AlipayHelper {

    private final Activity activity;
    private final String orderInfo;
    private final AlipayCallback callback;

    public AlipayHelper(Activity activity, String orderInfo, AlipayCallback callback) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    /**
     * The order string the Alipay mobile payment takes (every value quoted).
     */
    public static String buildOrderInfo(String subject, String body, String price, String outTradeNo, String notifyUrl) {
        BusinessBean bean = BusinessBean.getInstance();
        String partner = bean == null ? "" : StringUtils.nullToEmpty(bean.getAlipay_partner());
        String seller = bean == null ? "" : StringUtils.nullToEmpty(bean.getAlipay_email());
        return "partner=\"" + partner + "\""
                + "&seller_id=\"" + seller + "\""
                + "&out_trade_no=\"" + StringUtils.nullToEmpty(outTradeNo) + "\""
                + "&subject=\"" + StringUtils.nullToEmpty(subject) + "\""
                + "&body=\"" + StringUtils.nullToEmpty(body) + "\""
                + "&total_fee=\"" + StringUtils.nullToEmpty(price) + "\""
                + "&notify_url=\"" + StringUtils.nullToEmpty(notifyUrl) + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
    }

    /**
     * RSA (SHA1withRSA) signature of the content with BusinessBean's private key, Base64; "" when
     * the key is missing or unusable.
     */
    public static String sign(String content) {
        BusinessBean bean = BusinessBean.getInstance();
        String key = bean == null ? null : bean.getAlipay_rsa_key();
        if (StringUtils.isNull(key)) {
            return "";
        }
        try {
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT));
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(spec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(privateKey);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.error(AlipayHelper.class, e);
            return "";
        }
    }

    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Starts the payment off the main thread; the answer comes to the callback on the main thread.
     */
    public void pay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null && !activity.isFinishing()) {
                            onResult(result.get("resultStatus"));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Alipay's resultStatus: 9000 paid, 8000 being processed, 6001 cancelled by the payer, 6002 network
     * error, any other a failed payment; none, a result that can't be checked.
     */
    private void onResult(String resultStatus) {
        if ("9000".equals(resultStatus)) {
            callback.onSuccess();
        } else if ("8000".equals(resultStatus)) {
            callback.onProcessing();
        } else if ("6001".equals(resultStatus)) {
            callback.onCancel();
        } else if ("6002".equals(resultStatus)) {
            callback.onError(3);
        } else if (resultStatus == null) {
            callback.onError(1);
        } else {
            callback.onError(2);
        }
    }

    public interface AlipayCallback {
        void onSuccess();

        void onProcessing();

        /**
         * @param errorCode 1 result check failed, 2 payment failed, 3 network error
         */
        void onError(int errorCode);

        void onCancel();
    }
}
