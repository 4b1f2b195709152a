// Stand-in for the WeChat app (package com.tencent.mm), which these machines lack. The real WeChat
// OpenSDK stays in the app; this plays the app it talks to, inside the host (Robolectric):
// installed as far as the SDK checks (the package, WeChat's signature that the SDK compares, and the
// SDK version and pay entry it reads from the package's meta-data), it takes each request the SDK
// starts it with and answers the way WeChat hands answers back, by starting the app's .wxapi screen
// with the answer's bundle: a sign-in with a code for the WeChat user it is signed in as (the server
// stand-in's wechat_user, which issues the code), a share with success, a pay with cancelled by the
// payer (unpaid). Pictures handed to it to share are taken without an answer, as a share sheet's are.
// It prints each request it answers and keeps it in requests.
package com.miletro.wechat;

import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.miletro.server.MileTroServer;
import com.miletro.server.ServerState;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class WeChatApp {

    static final String PACKAGE = "com.tencent.mm";
    /** The OpenSDK version this WeChat supports (the SDK's own, from its _mmessage_sdkVersion). */
    static final int SDK_VERSION = 638058496;

    /** The requests answered, one line each, as printed. */
    public static final List<String> requests = new ArrayList<>();
    private static Instrumentation installedOn;

    /** Installs WeChat in the host, once per host (a test's or the console's). */
    public static void install() {
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        if (instrumentation == installedOn) {
            return;
        }
        installedOn = instrumentation;
        requests.clear();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature(sdkExpectedSignature())};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", SDK_VERSION);
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                PACKAGE + ".plugin.base.stub.WXPayEntryActivity");
        shadowOf(app.getPackageManager()).installPackage(info);
        instrumentation.addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                boolean toWeChat = intent.getComponent() != null
                        ? PACKAGE.equals(intent.getComponent().getPackageName()) : PACKAGE.equals(intent.getPackage());
                if (!toWeChat) {
                    return null;
                }
                Intent copy = new Intent(intent);
                new Handler(Looper.getMainLooper()).post(() -> answer(app, copy));
                return new Instrumentation.ActivityResult(0, null);
            }
        });
    }

    /** The signature the SDK accepts as WeChat's (its WXApiImplComm.WX_APP_SIGNATURE). */
    private static String sdkExpectedSignature() {
        try {
            java.lang.reflect.Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                    .getDeclaredField("WX_APP_SIGNATURE");
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(Application app, Intent request) {
        if (Intent.ACTION_SEND_MULTIPLE.equals(request.getAction())) {
            List<Uri> pictures = request.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            print("shared " + (pictures == null ? 0 : pictures.size()) + " pictures to Moments: \""
                    + request.getStringExtra(Intent.EXTRA_TEXT) + "\"");
            return;
        }
        Bundle extras = request.getExtras();
        String appPackage = request.getStringExtra("_mmessage_appPackage");
        String entry = ".wxapi.WXEntryActivity";
        BaseResp resp;
        switch (extras.getInt("_wxapi_command_type")) {
            case ConstantsAPI.COMMAND_SENDAUTH: {
                SendAuth.Req req = new SendAuth.Req(extras);
                ServerState state = MileTroServer.running().state();
                SendAuth.Resp auth = new SendAuth.Resp();
                String who;
                synchronized (state) {
                    auth.code = state.wechatCode();
                    who = state.wechat_user.nickname + " (" + state.wechat_user.openid + ")";
                }
                auth.state = req.state;
                auth.transaction = req.transaction;
                auth.lang = "zh_CN";
                auth.country = "CN";
                print("sign-in for " + appPackage + " (" + req.scope + ") as " + who + ": code " + auth.code);
                resp = auth;
                break;
            }
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {
                SendMessageToWX.Req req = new SendMessageToWX.Req(extras);
                Object media = req.message.mediaObject;
                String what = media instanceof WXWebpageObject ? "web page " + ((WXWebpageObject) media).webpageUrl
                        : media instanceof WXImageObject ? "picture"
                        : media instanceof WXTextObject ? "text \"" + ((WXTextObject) media).text + "\"" : "message";
                print("shared to " + (req.scene == SendMessageToWX.Req.WXSceneTimeline ? "Moments" : "a chat") + ": "
                        + what + " \"" + req.message.title + "\" \"" + req.message.description + "\"");
                resp = new SendMessageToWX.Resp();
                resp.transaction = req.transaction;
                break;
            }
            case ConstantsAPI.COMMAND_PAY_BY_WX: {
                PayReq req = new PayReq();
                req.fromBundle(extras);
                PayResp pay = new PayResp();
                pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                pay.prepayId = req.prepayId;
                pay.extData = req.extData;
                pay.transaction = req.transaction;
                print("pay prepay id " + req.prepayId + " for " + appPackage + ": cancelled by the payer (unpaid)");
                resp = pay;
                entry = ".wxapi.WXPayEntryActivity";
                break;
            }
            default:
                print("request " + extras.getInt("_wxapi_command_type") + " from " + appPackage + ": not answered");
                return;
        }
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp";
        app.startActivity(new Intent().setClassName(appPackage, appPackage + entry).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", SDK_VERSION)
                .putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, SDK_VERSION, PACKAGE))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static void print(String line) {
        requests.add(line);
        System.out.println("[wechat] " + line);
    }
}
