// Stand-in for the Alipay SDK's payment task (com.alipay.sdk.app.PayTask), which hands a signed order
// string to Alipay and answers how the payment ended. The SDK talks to Alipay's own servers, which no
// run or test here may reach, and there is no Alipay app on these machines: a plain stand-in written
// from the app's caller (util/AlipayHelper). Like a payer who closes the cashier, every payment ends
// unpaid: resultStatus 6001 (cancelled by the payer), with the order's out_trade_no in the memo.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static final Pattern TRADE_NO = Pattern.compile("out_trade_no=\"([^\"]*)\"");

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the order (to be called off the main thread, as it waits for the payer); the answer holds
     * resultStatus, result and memo.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Matcher m = TRADE_NO.matcher(orderInfo == null ? "" : orderInfo);
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("result", "");
        answer.put("memo", "用户取消支付" + (m.find() ? " " + m.group(1) : ""));
        return answer;
    }
}
