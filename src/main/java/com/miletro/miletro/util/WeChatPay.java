/*
 * Starts WeChat app payments and builds signed order XML. init creates one shared instance that
 * registers the app ID. pay checks WeChat support, reads seven fields from the given map and sends
 * a PayReq; the outcome comes back through onResult, which calls the callback stored by pay and
 * then drops it. The static helpers build an order XML whose sign is the uppercase MD5 of the
 * key=value pairs, in insertion order, plus the partner key.
 */
package com.miletro.miletro.util;

import android.content.Context;
import android.text.TextUtils;

import com.miletro.miletro.model.bean.BusinessBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.security.SecureRandom;

import org.json.JSONObject;

/**
 * 微信支付
 */
public class WeChatPay {
    public interface PayCallback {
        void onSuccess();

        /**
         * error_code is one of ERROR_PAY_PARAM, ERROR_PAY_JSON or ERROR_PAY, declared below.
         */
        void onError(int error_code);

        void onCancel();
    }

    /**
     * ERROR_PAY_PARAM means WeChat is missing or its API level is too low. ERROR_PAY_JSON means
     * the map could not be read or lacks a field. ERROR_PAY means WeChat reported failure.
     */
    public static final int ERROR_PAY_PARAM = 1;
    public static final int ERROR_PAY_JSON = 2;
    public static final int ERROR_PAY = 3;

    private static WeChatPay instance;

    /**
     * Holds only the latest pay call's callback, so starting a second payment before the first
     * returns replaces the first callback.
     */
    private PayCallback callback;

    private IWXAPI api;

    private HashMap params;

    public static void init(Context context, String wx_appid) {
        // Only the first call creates the instance; later calls keep it even if they pass another
        // app ID. getInstance returns null until init has run.
        if (instance == null) {
            instance = new WeChatPay(context, wx_appid);
        }
    }

    public static WeChatPay getInstance() {
        return instance;
    }

    public WeChatPay(Context context, String wx_appid) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(wx_appid);
    }

    public IWXAPI getApi() {
        return api;
    }

    public void pay(HashMap params, PayCallback callback) {
        this.params = params;
        this.callback = callback;
        // Requires WeChat to be installed and its supported API level to be at least the constant
        // checked in isPayAvailable.
        if (!isPayAvailable()) {
            if (this.callback != null)
                this.callback.onError(ERROR_PAY_PARAM);
            return;
        }
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(this.params);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError(ERROR_PAY_JSON);
            return;
        }
        // optString returns "" for a missing key, so any of the seven fields that is missing or
        // empty fails here with ERROR_PAY_JSON.
        if (TextUtils.isEmpty(jsonObj.optString("appid"))
                || TextUtils.isEmpty(jsonObj.optString("partnerid"))
                || TextUtils.isEmpty(jsonObj.optString("prepayid"))
                || TextUtils.isEmpty(jsonObj.optString("package"))
                || TextUtils.isEmpty(jsonObj.optString("noncestr"))
                || TextUtils.isEmpty(jsonObj.optString("timestamp"))
                || TextUtils.isEmpty(jsonObj.optString("sign"))){
            if (this.callback != null)
                this.callback.onError(ERROR_PAY_JSON);
            return;
        }
        PayReq request = new PayReq();
        request.appId = jsonObj.optString("appid");
        request.partnerId = jsonObj.optString("partnerid");
        request.prepayId = jsonObj.optString("prepayid");
        request.packageValue = jsonObj.optString("package");
        request.nonceStr = jsonObj.optString("noncestr");
        request.timeStamp = jsonObj.optString("timestamp");
        request.sign = jsonObj.optString("sign");
        api.sendReq(request);
    }

    public void onResult(int errCode) {
        if (callback == null) {
            return;
        }
        // 0 maps to success, -1 to error and -2 to cancel. Any other code calls nothing, but the
        // callback is still cleared, so each callback fires at most once.
        if (errCode == 0) {
            callback.onSuccess();
        } else if (errCode == -1) {
            callback.onError(ERROR_PAY);
        } else if (errCode == -2) {
            callback.onCancel();
        }
        callback = null;
    }

    private boolean isPayAvailable() {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI()  >= 570425345;
    }

    public static String signParams(LinkedHashMap<String, String> params,
                                    String partner_key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            sb.append('&');
        }
        sb.append("key=").append(partner_key);
        // For example, with {a=1, b=2} and key k, the signed text is "a=1&b=2&key=k". Order
        // follows the LinkedHashMap, so callers must insert keys in the order the signature
        // expects.
        String result = md5(sb.toString().trim()).toUpperCase();
        return result;
    }

    public static String md5(String str) {
        String result = "";
        try {
            byte[] b = null;
            // Any exception leaves result as the empty string, which signParams would then
            // uppercase and use as the signature.
            b = str.getBytes("UTF-8");
            b = MessageDigest.getInstance("MD5").digest(b);
            result = toHex(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toHex(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            int value = b[i];
            // Java bytes are signed, so -1 becomes 255. Values under 16 get a leading 0, so 10
            // gives "0a", which becomes "0A" after the final uppercasing.
            if (value < 0) {
                value += 256;
            }
            if (value < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(value));
        }
        return sb.toString().toUpperCase();
    }


    public static String randomNonce() {
        // 16 random bytes give a 32-character hex nonce.
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return toHex(bytes);
    }

    public static long currentTimestamp() {
        // Seconds since the epoch, not milliseconds.
        return System.currentTimeMillis() / 1000;
    }

    public static String createOrderXml(String total_fee, String body, String out_trade_no) {
        String appid = StringEncodeUtils.decode(BusinessBean.getInstance().getWeixin_open_appid()), device_info = "APP-001", mch_id = StringEncodeUtils.decode(BusinessBean.getInstance().getWinxin_open_mch_id()), nonce_str = randomNonce(), notify_url = BusinessBean.getInstance().getWeixin_notify(), spbill_create_ip = "192.168.1.1", trade_type = "APP";
        // Keys are inserted in ascending alphabetical order, which signParams preserves. The XML
        // below lists the same fields in the same order before appending the sign.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("appid", appid);
        params.put("body", body);
        params.put("device_info", device_info);
        params.put("mch_id", mch_id);
        params.put("nonce_str", nonce_str);
        params.put("notify_url", notify_url);
        params.put("out_trade_no", out_trade_no);
        params.put("spbill_create_ip", spbill_create_ip);
        params.put("total_fee", total_fee);
        params.put("trade_type", trade_type);
        String sb = "<appid>" + appid + "</appid>" +
                "<body>" + body + "</body>" +
                "<device_info>" + device_info + "</device_info>" +
                "<mch_id>" + mch_id + "</mch_id>" +
                "<nonce_str>" + nonce_str + "</nonce_str>" +
                "<notify_url>" + notify_url + "</notify_url>" +
                "<out_trade_no>" + out_trade_no + "</out_trade_no>" +
                "<spbill_create_ip>" + spbill_create_ip + "</spbill_create_ip>" +
                "<total_fee>" + total_fee + "</total_fee>" +
                "<trade_type>" + trade_type + "</trade_type>" +
                "<sign>" + signParams(params, StringEncodeUtils.decode(BusinessBean.getInstance().getWeixin_open_partner_id())) + "</sign>";
        sb = "<xml>" + sb + "</xml>";
        return sb;
    }
}
