/*
 * Receives WeChat Pay results and passes each error code to the WeChatPay singleton, using that
 * singleton's API instead of one of its own. If no WeChatPay instance exists on create, it closes
 * at once.
 */
package com.miletro.miletro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.miletro.miletro.util.WeChatPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private final String TAG = "WXPayEntry";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(WeChatPay.getInstance() != null) {
            WeChatPay.getInstance().getApi().handleIntent(getIntent(), this);
        }else{
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // With no WeChatPay instance the new intent is ignored and the activity stays open.
        if(WeChatPay.getInstance() != null)
            WeChatPay.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "Luke = " + resp.toString());
        // Only pay responses are passed on, and the activity finishes only when a WeChatPay
        // instance is there to receive the code; otherwise it stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            if(WeChatPay.getInstance() != null){
                if(resp.errStr!=null) Log.e("wxpay", "errstr=" + resp.errStr);
                WeChatPay.getInstance().onResult(resp.errCode);
                finish();
            }
        }
    }
}
