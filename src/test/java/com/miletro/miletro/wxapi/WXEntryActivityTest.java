package com.miletro.miletro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.model.bean.WxBean;
import com.miletro.miletro.model.bean.WxShareSuccessBean;
import com.miletro.miletro.util.WeChatPay;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat hands its answers to these screens; here they come as WeChat sends them. */
public class WXEntryActivityTest extends AppTesting {

    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onShare(WxShareSuccessBean bean) {
        posted.add(bean);
    }

    @Subscribe
    public void onLogin(WxBean bean) {
        posted.add(bean);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
        ReflectionHelpers.setStaticField(WeChatPay.class, "instance", null);
    }

    private Activity handOver(Class<? extends Activity> screen, BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 1, "com.tencent.mm"));
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        driver.settle();
        return activity;
    }

    @Test
    public void sharingAndSignInAnswersAreHandledAndTheScreenCloses() {
        logIn("13800000002", "123456");
        EventBus.getDefault().register(this);

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        assertTrue(handOver(WXEntryActivity.class, shared).isFinishing());
        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof WxShareSuccessBean);

        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        assertTrue(handOver(WXEntryActivity.class, denied).isFinishing());
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(handOver(WXEntryActivity.class, cancelled).isFinishing());
        assertEquals(1, posted.size());

        // WeChat's token host can't be reached here: no sign-in follows
        SendAuth.Resp signedIn = new SendAuth.Resp();
        signedIn.errCode = BaseResp.ErrCode.ERR_OK;
        signedIn.code = "wx-code";
        assertTrue(handOver(WXEntryActivity.class, signedIn).isFinishing());
        assertEquals(1, posted.size());
    }

    @Test
    public void payAnswerReachesThePayingScreen() {
        logIn("13800000002", "123456");
        final List<String> results = new ArrayList<>();
        WeChatPay.init(RuntimeEnvironment.getApplication(), "wx0000000000000000");
        WeChatPay.getInstance().pay(new HashMap<>(), new WeChatPay.PayCallback() {
            public void onSuccess() {
                results.add("paid");
            }

            public void onError(int code) {
                results.add("error " + code);
            }

            public void onCancel() {
                results.add("cancelled");
            }
        });
        assertEquals("error " + WeChatPay.ERROR_PAY_PARAM, results.get(0));

        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(handOver(WXPayEntryActivity.class, cancelled).isFinishing());
        assertEquals("cancelled", results.get(1));
    }
}
