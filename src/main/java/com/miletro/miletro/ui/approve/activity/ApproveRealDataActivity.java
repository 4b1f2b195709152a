/*
 * Shows the user's real-name verification state read from the LoginBean singleton, switching
 * between a rejected panel, a pending panel and an approved panel. When opened from a message, the
 * message id or external id is reported as read. If the user is logged in, the login data is then
 * fetched again, stored and redrawn. The same refresh and read-marking run for each MessageEvent
 * delivered on the main thread while the activity is registered with EventBus, from initData until
 * onDestroy. The reset button reopens ApproveNumberDataActivity with the same launch source.
 */
package com.miletro.miletro.ui.approve.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity2;
import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.event.ErrorEvent;
import com.miletro.miletro.event.MessageEvent;
import com.miletro.miletro.event.RefreshEvent4;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.util.SessionUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实名认证状态
 */
public class ApproveRealDataActivity extends BaseActivity2 {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.iv_seal)
    ImageView ivSeal;

    @BindView(R.id.rl_id_number_bg)
    RelativeLayout rlIdNumberBg;

    @BindView(R.id.tv_id_number_status)
    TextView tvIdNumberStatus;

    @BindView(R.id.tv_id_number_detail)
    TextView tvIdNumberDetail;

    @BindView(R.id.tv_id_number_type)
    TextView tvIdNumberType;

    @BindView(R.id.tv_true_name)
    TextView tvTrueName;

    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;

    @BindView(R.id.ll_audit_bg)
    LinearLayout llAuditBg;

    @BindView(R.id.tv_id_number_auth_type)
    TextView tvIdNumberAuthType;

    @BindView(R.id.tv_auth_true_name)
    TextView tvAuthTrueName;

    @BindView(R.id.tv_id_number_auth)
    TextView tvIdNumberAuth;

    @BindView(R.id.tv_id_number_type_failure)
    TextView tvIdNumberTypeFailure;

    @BindView(R.id.tv_true_name_failure)
    TextView tvTrueNameFailure;

    @BindView(R.id.tv_id_number_failure)
    TextView tvIdNumberFailure;

    @BindView(R.id.iv_seal_failure)
    ImageView ivSealFailure;

    @BindView(R.id.rl_id_number_bg_failure)
    RelativeLayout rlIdNumberBgFailure;

    @BindView(R.id.btn_reset_auth)
    TextView btnResetAuth;

    /**
     * Launch source passed through to ApproveNumberDataActivity when verification is restarted.
     */
    private String from = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_id_number;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so notifyEvent receives MessageEvents
        // only while this activity is alive.
        EventBusUtils.register(this);

        initToolbar(toolBar, getString(R.string.name_authentication), true);
        readIntentExtras();

        // Without a login record there is nothing to show, so the screen toasts and finishes.
        // finish() does not end this method, so the listener setup and message handling below
        // still run.
        if (LoginBean.getInstance() != null) {
            refreshIdNumberStatus();
        } else {
            ToastUtils.showToast(R.string.data_error);
            finish();
        }

        btnResetAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApproveNumberDataActivity.start(ApproveRealDataActivity.this, "", from);
            }
        });

        handleMessageIntent();
    }

    private void handleMessageIntent() {
        // A message_id extra takes precedence over message_ext_id, and only one of them is marked
        // read; the isId flag picks which request key is used.
        String messageId = getIntent().getStringExtra("message_id");
        if (!StringUtils.isNull(messageId)) {
            markMessageRead(messageId, true);
            if (SessionUtils.isLoggedIn()) {

                // 刷新登陆信息
                refreshLoginData2();
            }

        } else {

            String messageExtId = getIntent().getStringExtra("message_ext_id");
            if (!StringUtils.isNull(messageExtId)) {
                markMessageRead(messageExtId, false);

                if (SessionUtils.isLoggedIn()) {
                    // 刷新登陆信息
                    refreshLoginData2();
                }
            }
        }
    }

    private void refreshIdNumberStatus() {
        // A null review state leaves the layout as inflated. -1 shows the rejected panel and 0 the
        // pending panel; any other value shows the approved panel, so a state of 2, for example,
        // is also shown as approved.
        if (LoginBean.getInstance().getId_review() != null) {
            // Made visible first because a rejection without a reason hides it, and a later
            // refresh to another state must show it again.
            tvIdNumberDetail.setVisibility(View.VISIBLE);
            if (LoginBean.getInstance().getId_review() == -1) {
                tvIdNumberStatus.setText(getString(R.string.id_number_failure));
                // A reason is inserted into the id_number_failure_reason format string; without
                // one, the detail line is hidden.
                if (StringUtils.isNull(LoginBean.getInstance().getId_reject_reason())) {
                    tvIdNumberDetail.setVisibility(View.GONE);
                } else {
                    tvIdNumberDetail.setText(String.format(getString(R.string.id_number_failure_reason), LoginBean.getInstance().getId_reject_reason()));
                }
                ivSealFailure.setImageDrawable(getResources().getDrawable(R.drawable.icon_shiming_failed));
                rlIdNumberBg.setVisibility(View.GONE);
                llAuditBg.setVisibility(View.GONE);
                rlIdNumberBgFailure.setVisibility(View.VISIBLE);
                // Types 1 and 2 get their own labels and any other non-null type shows passport; a
                // null type leaves the label unchanged. Each panel repeats the same mapping.
                if (LoginBean.getInstance().getId_type() != null) {
                    if (LoginBean.getInstance().getId_type() == 1) {
                        tvIdNumberTypeFailure.setText(getString(R.string.identity_card));
                    } else if (LoginBean.getInstance().getId_type() == 2) {
                        tvIdNumberTypeFailure.setText(getString(R.string.hongkong_macao_taiwan_identity_card));
                    } else {
                        tvIdNumberTypeFailure.setText(getString(R.string.passport));
                    }
                }
                tvTrueNameFailure.setText(StringUtils.nullToEmpty(LoginBean.getInstance().getName()));
                tvIdNumberFailure.setText(StringUtils.nullToEmpty(LoginBean.getInstance().getId_number()));

            } else if (LoginBean.getInstance().getId_review() == 0) {
                tvIdNumberStatus.setText(getString(R.string.id_number_stay_audit));
                tvIdNumberDetail.setText(getString(R.string.id_number_stay_audit_detail));
                rlIdNumberBg.setVisibility(View.GONE);
                rlIdNumberBgFailure.setVisibility(View.GONE);
                llAuditBg.setVisibility(View.VISIBLE);
                if (LoginBean.getInstance().getId_type() != null) {
                    if (LoginBean.getInstance().getId_type() == 1) {
                        tvIdNumberAuthType.setText(getString(R.string.identity_card));
                    } else if (LoginBean.getInstance().getId_type() == 2) {
                        tvIdNumberAuthType.setText(getString(R.string.hongkong_macao_taiwan_identity_card));
                    } else {
                        tvIdNumberAuthType.setText(getString(R.string.passport));
                    }
                }
                tvAuthTrueName.setText(StringUtils.nullToEmpty(LoginBean.getInstance().getName()));
                tvIdNumberAuth.setText(StringUtils.nullToEmpty(LoginBean.getInstance().getId_number()));

            } else {
                tvIdNumberStatus.setText(getString(R.string.id_number_success));
                tvIdNumberDetail.setText(getString(R.string.id_number_success_detail));
                rlIdNumberBg.setVisibility(View.VISIBLE);
                llAuditBg.setVisibility(View.GONE);
                rlIdNumberBgFailure.setVisibility(View.GONE);
                if (LoginBean.getInstance().getId_type() != null) {
                    if (LoginBean.getInstance().getId_type() == 1) {
                        tvIdNumberType.setText(getString(R.string.identity_card));
                    } else if (LoginBean.getInstance().getId_type() == 2) {
                        tvIdNumberType.setText(getString(R.string.hongkong_macao_taiwan_identity_card));
                    } else {
                        tvIdNumberType.setText(getString(R.string.passport));
                    }
                }
                tvTrueName.setText(StringUtils.nullToEmpty(LoginBean.getInstance().getName()));
                tvIdNumber.setText(StringUtils.nullToEmpty(LoginBean.getInstance().getId_number()));
            }
        }
    }


    /**
     * 跳转
     */
    public static void start(Context context, String from) {
        // The "from" extra is read back by readIntentExtras.
        Intent intent = new Intent(context, ApproveRealDataActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.removeActivity(this);
        // Unregisters from EventBus and clears the disposables added by refreshLoginData2 and
        // markMessageRead.
        EventBusUtils.unregister(this);
        clearDisposables();
    }

    /**
     * 获取自己的信息
     */
    private void refreshLoginData2() {
        // The response passes through handleResult, and onNext receives the LoginBean.
        addDisposable(MileTroApplication.getAppComponent().getApiService().refreshLoginData()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(this, true) {

                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // The fresh data replaces the stored record and the in-memory singleton
                        // before refreshIdNumberStatus reads the singleton, so the panels show the
                        // new state.
                        LoginDao.deleteAndInsert(loginBean);
                        LoginBean.setLoginBean(loginBean);
                        refreshIdNumberStatus();
                    }
                }));
    }


    /**
     * 消息已读
     */
    private void markMessageRead(String id_ext_id, boolean isId) {
        Map<String, Object> params = new HashMap<>();
        // An empty id sends no request.
        if (StringUtils.isNull(id_ext_id)) {
            return;
        }

        if (isId) {
            params.put("id", id_ext_id);
        } else {
            params.put("ext_id", id_ext_id);
        }

        // onNext only posts events and touches no views.
        addDisposable(MileTroApplication.getAppComponent().getApiService().refreshRead(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(this, false) {
                    @Override
                    public void onNext(CommonResponse<Object> response) {
                        super.onNext(response);

                        // Unlike refreshLoginData2, this request has no handleResult step, so the
                        // raw response code is checked here; only code 1 announces the read
                        // message.
                        if (response.getCode() == 1) {
                            // 刷新消息
                            String data = String.valueOf(params.get("id") == null ? params.get("ext_id") : params.get("id"));
                            EventBusUtils.post(new ErrorEvent(data));
                            EventBusUtils.post(new RefreshEvent4());
                        }
                    }
                }));
    }

    /**
     * Each event triggers a login refresh, then marks the event's id read or, if it has none, its
     * external id. Any exception thrown here is caught and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(MessageEvent event) {
        try {
            // 刷新登陆信息
            refreshLoginData2();
            String id = event.getId();
            if (!StringUtils.isNull(id)) {
                markMessageRead(id, true);
            } else {
                String extId = event.getExtId();
                if (!StringUtils.isNull(extId)) {
                    markMessageRead(extId, false);
                }
            }
        } catch (Exception e) {
        }
    }
}
