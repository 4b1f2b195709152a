/*
 * Starts WeChat login and receives WeChat SDK callbacks for login and sharing. One static IWXAPI,
 * built lazily from the app id held in BusinessBean, is shared by the static sendLoginRequest and
 * by this activity's intent handling. When WeChat opens this activity, the intent goes to the SDK,
 * which calls back onReq or onResp on this instance. A successful auth response carries a code
 * that is exchanged for an access token over HTTP, and the parsed result goes out on EventBus or
 * as a toast. The activity finishes itself after every callback.
 */
package com.miletro.miletro.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miletro.miletro.R;
import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.StringEncodeUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.GsonUtils;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.WxBean;
import com.miletro.miletro.model.bean.WxErrorBean;
import com.miletro.miletro.model.bean.WxShareSuccessBean;
import com.miletro.miletro.model.http.retrofiturlmanager.RetrofitUrlManager;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @des 微信回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Shared by every instance and the static login call; it stays null until ensureApi first
     * runs, then is reused.
     */
    public static IWXAPI wxApi;

    /**
     * Builds only when no API exists yet, so the app id read at that first call is the one kept
     * for the rest of the process.
     */
    public static void ensureApi() {
        if (wxApi == null) {
            wxApi = createApi(MileTroApplication.getInstance(), StringEncodeUtils.decode(BusinessBean.getInstance().getWeixin_open_appid()));
        }
    }

    public static IWXAPI createApi(Context context, String appId) {
        // The third argument asks the SDK to check the WeChat app's signature; registerApp is then
        // called with the same id before the API is returned.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the newest callback when
        // WeChat reuses the running activity.
        setIntent(intent);
        dispatchIntent(intent);
    }

    private void dispatchIntent(Intent intent) {
        // WeChat can start this activity before any login call in this process, so the shared API
        // may still need building here.
        ensureApi();
        wxApi.handleIntent(intent, this);
    }

    public static void sendLoginRequest() {
        ensureApi();
        String wxAppId = StringEncodeUtils.decode(BusinessBean.getInstance().getWeixin_open_appid());
        // If wxApi is still null after ensureApi, a registration-failed toast is shown and no
        // request is sent.
        if (wxApi == null) {
            ToastUtils.showToast(R.string.wechat_register_failed);
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.wechat_not_installed);
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope; the answer comes back later through onResp on this
        // activity, not as a return value.
        req.scope = "snsapi_userinfo";
        req.state = "miletro_wx_login";
        wxApi.sendReq(req);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests that WeChat starts are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int result = baseResp.errCode;
        switch (result) {
            // Denied and cancelled auth end with no message, and so do unknown codes; only ERR_OK
            // does any work.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Any successful response that is not an auth response is treated as a finished
                // share.
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    requestAccessToken(resp.code);
                } else {
                    EventBusUtils.post(new WxShareSuccessBean(true));
                }
                break;
            default:
                break;
        }
        // Runs for every response, including just after the token request starts, so that request
        // completes after this activity has closed.
        finish();
    }

    private void requestAccessToken(String code) {

        // Joins the wechat_url resource with the decoded app id and app secret, the one-time code
        // and grant_type=authorization_code.
        String getAccessTokenUrl = getString(R.string.wechat_url) + "sns/oauth2/access_token?appid=" + StringEncodeUtils.decode(BusinessBean.getInstance().getWeixin_open_appid()) + "&secret=" + StringEncodeUtils.decode(BusinessBean.getInstance().getWeixin_open_appsecret()) + "&code=" + code + "&grant_type=authorization_code";
        // The same URL is registered under the domain key "wx_get_token" before the call is made.
        RetrofitUrlManager.getInstance().putDomain("wx_get_token", getAccessTokenUrl);

        MileTroApplication.getAppComponent().getRetrofitHelper().getAccessToken(getAccessTokenUrl)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber() {
                    @Override
                    public void onNext(Object result) {

                        // The body is cast to JsonObject and turned back into text so it can be
                        // checked and parsed again with Gson.
                        final JsonObject jsonObject = (JsonObject) result;
                        String json = jsonObject.toString();
                        // Success posts a WxBean on EventBus; otherwise the body is read as a
                        // WxErrorBean and its errmsg is shown.
                        if (isSuccessResponse(json)) {
                            EventBusUtils.post(GsonUtils.fromJson(json, WxBean.class));
                        } else {
                            ToastUtils.showToast(GsonUtils.fromJson(json, WxErrorBean.class).getErrmsg());
                        }
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the throwable's message as a toast.
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A plain substring test: a body such as {"errcode":1,"errmsg":"x"} counts as an error, and
     * any body without the text "errcode" counts as success.
     */
    private boolean isSuccessResponse(String json) {
        return !json.contains("errcode");
    }
}
