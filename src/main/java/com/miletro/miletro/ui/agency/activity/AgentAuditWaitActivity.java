/*
 * Tells an invited agent that the superior's audit is pending, and lets them share an invitation
 * page on WeChat or open the audit detail. initData needs the phone and id extras. With both
 * present, it requests the audit record by mobile and the share info by id, and the presenter
 * answers through showAuditDetail and showShareInfo, each handled independently. The share button
 * uses cached share info, or refetches it and shares as soon as it arrives, steered by
 * initialFetch. Sharing downloads the logo on a new thread and reports a failed download through
 * the handler.
 */
package com.miletro.miletro.ui.agency.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.StorageConfig;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.WeChatShare;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.OpenAgentShareBean;
import com.miletro.miletro.model.http.download.DownloadImageService;
import com.miletro.miletro.model.http.download.ImageDownLoadCallBack;
import com.miletro.miletro.ui.agency.presenter.AgentAuditWaitPresenter;
import com.miletro.miletro.ui.agency.contract.AgentAuditWaitContract;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AgentAuditWaitActivity extends BaseActivity<AgentAuditWaitPresenter> implements AgentAuditWaitContract.AgentAuditWaitContractView {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_wait_super_audit)
    TextView tvWaitSuperAudit;
    @BindView(R.id.tv_agency_name)
    TextView tvAgencyName;
    @BindView(R.id.tv_agent_phone)
    TextView tvAgentPhone;
    @BindView(R.id.tv_select_audit_detail)
    TextView tvSelectAuditDetail;

    private String phone;
    private String id;

    /**
     * True when the business txsms_enable setting is above 0; phone numbers are then shown with
     * their telephone code.
     */
    private boolean txsmsEnabled;
    private OpenAgentShareBean shareInfo;
    /**
     * True until the user taps share with no cached info. From then on every share-info answer
     * triggers a share, and a null answer shows a toast.
     */
    private boolean initialFetch = true;
    /**
     * Null until showAuditDetail runs; the detail link does nothing before then.
     */
    private AgentAuditBean auditBean;
    private WeChatShare shareHelper;

    @Override
    protected void initData() {
        initToolbar(toolBar, getString(R.string.agent_invite_wait_super_audit), true);

        phone = getIntent().getStringExtra("phone");
        id = getIntent().getStringExtra("id");
        // If either extra is missing, the screen closes with a toast and no requests are made.
        if (StringUtils.isNull(phone) || StringUtils.isNull(id)) {// 异常处理
            ToastUtils.showToast(R.string.data_error);
            finish();
        } else {
            Map<String, Object> getMobileInfoParam = new HashMap<>();
            // Example: txsms_enable null or 0 leaves txsmsEnabled false, and 1 sets it. The null
            // checks keep a missing singleton or setting from throwing.
            if (BusinessBean.getInstance() != null && BusinessBean.getInstance().getTxsms_enable() != null
                    && BusinessBean.getInstance().getTxsms_enable() > 0) {
                txsmsEnabled = true;
            }
            getMobileInfoParam.put("mobile", phone);

            presenter.fetchAuditInfo(getMobileInfoParam);

            Map<String, Object> getShareInfoParam = new HashMap<>();
            getShareInfoParam.put("id", id);

            presenter.fetchShareInfo(getShareInfoParam);
        }

        // Runs on both branches, so the link is underlined even after finish has been requested.
        tvSelectAuditDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSelectAuditDetail.getPaint().setAntiAlias(true);
    }

    /**
     * Needs auditBean set. The agent_wait_super_audit template is filled with one argument, the
     * parent's mobile. When txsmsEnabled is true and the parent's telephone code is present, the
     * mobile is prefixed by the tel_code template filled with that code. The agent's own phone
     * follows the same rule.
     */
    private void bindAuditInfo() {
        tvAgencyName.setText(auditBean.getName());

        String superInfo = activity.getString(R.string.agent_wait_super_audit);
        if (txsmsEnabled) {
            if (!StringUtils.isNull(auditBean.getTelcode())) {
                tvAgentPhone.setText(String.format(getString(R.string.tel_code), auditBean.getTelcode()) + auditBean.getMobile());
            } else {
                tvAgentPhone.setText(auditBean.getMobile());
            }

            if (!StringUtils.isNull(auditBean.getParent_telcode())) {
                superInfo = String.format(superInfo, String.format(getString(R.string.tel_code), auditBean.getParent_telcode()) + auditBean.getParent_mobile());
            } else {
                superInfo = String.format(superInfo, auditBean.getParent_mobile());
            }
        } else {
            tvAgentPhone.setText(auditBean.getMobile());

            superInfo = String.format(superInfo, auditBean.getParent_mobile());
        }
        tvWaitSuperAudit.setText(superInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_wait_audit;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @OnClick({R.id.iv_wechat_send, R.id.tv_select_audit_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wechat_send:
                if (shareInfo == null) {
                    // With no share info loaded, clearing initialFetch before asking again makes
                    // showShareInfo share once the answer arrives, instead of only caching it.
                    initialFetch = false;
                    // 重新请求数据
                    Map<String, Object> param = new HashMap<>();
                    param.put("id", id);
                    presenter.fetchShareInfo(param);
                } else {
                    shareToWechat();
                }
                break;
            case R.id.tv_select_audit_detail:
                if (auditBean == null) {
                    break;
                }
                // 跳转到审核详情
                Intent intent = new Intent(this, AgentAuditDetailActivity.class);
                intent.putExtra("agentAuditId", auditBean.getId() + "");
                startActivity(intent);
                // Finishing removes this wait screen, so going back from the detail does not
                // return here.
                finish();
                break;
        }
    }

    private void shareToWechat() {
        // Only status 1 allows sharing; any other status shows the failure toast.
        if (shareInfo.getStatus() == 1) {
            // ensureApi runs first so that wxApi can be checked; null there means WeChat
            // registration failed.
            WXEntryActivity.ensureApi();
            if (WXEntryActivity.wxApi == null) {// 微信注册失败
                ToastUtils.showToast(R.string.wechat_register_failed);
                return;
            }
            if (!WXEntryActivity.wxApi.isWXAppInstalled()) {// 微信未安装
                ToastUtils.showToast(R.string.wechat_not_installed);
                return;
            }

            shareHelper = WeChatShare.getInstance(this);

            ArrayList<String> logoUrls = new ArrayList<>();
            logoUrls.add(shareInfo.getLogo());
            DownloadImageService downloadImageService = new DownloadImageService(this, logoUrls, new ImageDownLoadCallBack() {
                @Override
                public void onDownLoadSuccess(ArrayList<String> paths) {
                    // Uses the first downloaded path, the only URL requested, decoded into the
                    // bitmap passed to createWebpageContent.
                    WeChatShare.WebpageContent webpageContent = (WeChatShare.WebpageContent) shareHelper.createWebpageContent(shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getShare_url(), -1, BitmapFactory.decodeFile(paths.get(0)));
                    shareHelper.share(webpageContent, 0);
                }

                @Override
                public void onDownLoadFailed() {
                    // Posts through the handler so the share-failed toast is shown on the main
                    // thread, where the handler was created.
                    handler.sendEmptyMessage(2);
                }
            }, true);
            // The download runs on a new thread, so any share happens after shareToWechat has
            // returned.
            new Thread(downloadImageService).start();
        } else {
            ToastUtils.showToast(R.string.sharing_failure);
        }
    }

    @Override
    public void showAuditDetail(AgentAuditBean agentAudit) {
        auditBean = agentAudit;
        bindAuditInfo();
    }

    @Override
    public void showShareInfo(OpenAgentShareBean shareInfo) {
        // A null answer is silent on the initial fetch and shows the empty-item toast after a
        // refetch from the share button.
        if (shareInfo == null) {
            if (!initialFetch) {
                ToastUtils.showToast(getString(R.string.item_empty_tips));
            }
        } else {
            // Both branches cache the info; only a refetch from the share button also shares at
            // once.
            if (initialFetch) {
                this.shareInfo = shareInfo;
            } else {
                this.shareInfo = shareInfo;
                shareToWechat();
            }
        }
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it handles messages
     * on the main looper. Code 0 shows the saved-image toast with the cache directory appended, 1
     * shows the save-failed toast, and 2 shows the share-failed toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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
            }
            super.handleMessage(msg);
        }
    };
}
