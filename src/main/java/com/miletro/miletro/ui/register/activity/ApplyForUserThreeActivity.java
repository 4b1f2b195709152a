/*
 * Third registration screen: it shows the user from the AgentValidateBean passed as a serialized
 * extra and shares a link to WeChat. initData fills in the name, phone, address and sex icon. The
 * share button checks the WeChat API, downloads the thumbnail on a background thread, then shares
 * a webpage built from the title, intro, link and image. A download failure reaches the
 * main-thread handler as a toast, and a WxShareSuccessBean event opens a success dialog. Closing
 * or going back returns to the phone-login or regular login screen, depending on the saved login
 * type.
 */
package com.miletro.miletro.ui.register.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.StorageConfig;
import com.miletro.miletro.model.bean.AgentValidateBean;
import com.miletro.miletro.model.bean.WxShareSuccessBean;
import com.miletro.miletro.model.http.download.DownloadImageService;
import com.miletro.miletro.model.http.download.ImageDownLoadCallBack;
import com.miletro.miletro.ui.login.LoginActivity;
import com.miletro.miletro.ui.login.PhoneLoginActivity;
import com.miletro.miletro.ui.register.contract.ApplyForUserThreeView;
import com.miletro.miletro.ui.register.presenter.ApplyForUserThreePresenter;
import com.miletro.miletro.util.AppSettings;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.WeChatShare;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.wxapi.WXEntryActivity;
import com.miletro.miletro.event.RefreshEvent2;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyForUserThreeActivity extends BaseActivity<ApplyForUserThreePresenter>
        implements View.OnClickListener, ApplyForUserThreeView {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;

    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;

    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;


    @BindView(R.id.btn_wechat_send)
    ImageView btnWechatSend;

    /**
     * Set once in initData from the intent; it is null when the screen starts without the extra,
     * and the share button then does nothing.
     */
    private AgentValidateBean agentValidate;
    private CommonDialog shareSuccessDialog;
    /**
     * Obtained on each share tap and read inside the download callback.
     */
    WeChatShare wechatShare;

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for_user_three;
    }

    private void setClickListeners() {
        btnWechatSend.setOnClickListener(this);
    }

    @OnClick({R.id.close})
    public void back() {
        Intent intent;
        // Login type "1" picks PhoneLoginActivity; any other value, null included since "1".equals
        // is null-safe, picks LoginActivity.
        if ("1".equals(AppSettings.getLoginType(this))) {
            intent = new Intent(this, PhoneLoginActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        // setFlags replaces any existing flags and addFlags ORs in CLEAR_TOP; together they reuse
        // an existing login instance in the task and finish the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected void initData() {
        EventBusUtils.register(this);
        setClickListeners();

        // Same key that step one writes; the bean carries both the user and the nested share data.
        agentValidate = (AgentValidateBean) getIntent().getSerializableExtra(ApplyForUserTwoActivity.SHARE_DATA_KEY);
        //用户信息
        if (agentValidate != null && agentValidate.getUser() != null) {
            // Each field is set only when present, so a missing value leaves the layout's default
            // text.
            if (agentValidate.getUser().getUsername() != null){
                tvUserPhone.setText(agentValidate.getUser().getUsername());
            }
            if (agentValidate.getUser().getNickname() != null){
                tvUserName.setText(agentValidate.getUser().getNickname());
            }
            // The address is hidden when either province or city is missing; otherwise province
            // "Guangdong" and city "Shenzhen" show as "Guangdong Shenzhen".
            if (StringUtils.isNull(agentValidate.getUser().getProvince()) || StringUtils.isNull(agentValidate.getUser().getCity())) {
                    tvUserAddress.setVisibility(View.GONE);
            } else {
                tvUserAddress.setText(agentValidate.getUser().getProvince() + " " + agentValidate.getUser().getCity());
            }
            // Sex 1 gets the men icon, 2 the women icon, and any other value the default icon.
            if (agentValidate.getUser().getSex() == 1L) {
                ivUserSex.setImageDrawable(getResources().getDrawable(R.drawable.signup_share_men));
            } else if (agentValidate.getUser().getSex() == 2L) {
                ivUserSex.setImageDrawable(getResources().getDrawable(R.drawable.signup_share_women));
            } else {
                ivUserSex.setImageDrawable(getResources().getDrawable(R.drawable.signup_share_default));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_wechat_send:
                if (agentValidate != null && agentValidate.getOpenAgentWechatShareBean() != null){
                    // ensureApi is called first so that wxApi may be set up; if it is still null
                    // afterwards, sharing stops with a toast.
                    WXEntryActivity.ensureApi();
                    if (WXEntryActivity.wxApi == null){
                        ToastUtils.showToast(R.string.wechat_register_failed);
                        return;
                    }
                    if (!WXEntryActivity.wxApi.isWXAppInstalled()) {
                        ToastUtils.showToast(R.string.wechat_not_installed);
                        return;
                    }
                    wechatShare = WeChatShare.getInstance(this);
                    ArrayList<String> urlList = new ArrayList<>();
                    // Only the thumbnail URL is downloaded; the list has one entry, so the success
                    // callback reads index 0.
                    urlList.add(agentValidate.getOpenAgentWechatShareBean().getThumbs());
                    DownloadImageService downloadImageService = new DownloadImageService(ApplyForUserThreeActivity.this, urlList, new ImageDownLoadCallBack() {
                        @Override
                        public void onDownLoadSuccess(final ArrayList<String> totalPicList) {
                            String description = agentValidate.getOpenAgentWechatShareBean().getTitle();
                            String content = agentValidate.getOpenAgentWechatShareBean().getIntro();
                            String url = agentValidate.getOpenAgentWechatShareBean().getShare_url();
                            WeChatShare.WebpageContent webpageContent = (WeChatShare.WebpageContent) wechatShare.createWebpageContent(description, content,
                                    url, -1, BitmapFactory.decodeFile(totalPicList.get(0)));
                            wechatShare.share(webpageContent, 0);
                        }

                        @Override
                        public void onDownLoadFailed() {
                            // Posts to messageHandler, which is bound to the main looper, so the
                            // toast shows on the main thread whichever thread calls this.
                            messageHandler.sendEmptyMessage(2);
                        }
                    }, true);
                    // The download runs on a new thread rather than the UI thread.
                    new Thread(downloadImageService).start();
                }
                break;
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on the main thread's looper.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what of 0 reports the saved path with the cache dir, 1 a failed save and 2 a
            // failed share; other codes are ignored.
            switch (msg.what) {
                case 0:
                    ToastUtils.showToast(getString(R.string.save_pic_tips) + StorageConfig.imageCacheDir);
                    break;

                case 1:
                    ToastUtils.showToast(getString(R.string.pic_save_failed));
                    break;

                case 2:
                    ToastUtils.showToast(getString(R.string.share_failed));
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(RefreshEvent2 event) {
        if (event.isRefresh()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareSuccessBean wxShareSuccessBean) {
        // 分享成功调用
        if (wxShareSuccessBean != null) {
            // A new dialog is built for each event and replaces the field.
            shareSuccessDialog = new CommonDialog(activity, R.layout.dialog_share_success);
            shareSuccessDialog.setCancelable(false);
            shareSuccessDialog.setOnClickListener(R.id.tv_see, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shareSuccessDialog != null) {
                        shareSuccessDialog.dismiss();
                    }

                }
            });
            shareSuccessDialog.show();

        }
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes this screen, then the login screen is started with the
        // same flags as back uses.
        super.onBackPressed();
        Intent intent;
        if ("1".equals(AppSettings.getLoginType(this))) {
            intent = new Intent(this, PhoneLoginActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
