/*
 * Shows one recommendation award's details and lets the user process it after confirming in a
 * dialog. The award id comes from the launching intent. initData registers with the event bus,
 * checks that id, wires the process button, asks the presenter for the award and marks any linked
 * message as read. The presenter answers through showRewardInfo, onRewardProcessed or
 * showProcessError. A successful process posts AwardProcessedEvent, which this same activity
 * receives and uses to reload the award. A MessageEvent can switch the page to another award id,
 * and onDestroy undoes the registration made in initData.
 */
package com.miletro.miletro.ui.recommendAward.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.AwardProcessedEvent;
import com.miletro.miletro.event.ErrorEvent;
import com.miletro.miletro.event.MessageEvent;
import com.miletro.miletro.event.RequestFailedEvent;
import com.miletro.miletro.model.bean.RecommendAwardInfoBean;
import com.miletro.miletro.ui.recommendAward.contract.detail.RecommendAwardDetailView;
import com.miletro.miletro.ui.recommendAward.presenter.RecommendAwardDetailPresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐奖励详情页面
 */

public class RecommendAwardDetailActivity extends BaseActivity<RecommendAwardDetailPresenter> implements RecommendAwardDetailView {

    @BindView(R.id.sc_content)
    ScrollView scContent;
    @BindView(R.id.btn_label)
    TextView btnLabel;
    @BindView(R.id.tv_award_name)
    TextView tvAwardName;
    @BindView(R.id.tv_award_money)
    TextView tvAwardMoney;
    @BindView(R.id.tv_award_level)
    TextView tvAwardLevel;
    @BindView(R.id.tv_award_layer)
    TextView tvAwardLayer;
    @BindView(R.id.tv_agent_level_title)
    TextView tvAgentLevelTitle;
    @BindView(R.id.tv_award_time)
    TextView tvAwardTime;
    @BindView(R.id.tv_award_type)
    TextView tvAwardType;
    @BindView(R.id.tv_award_explain)
    TextView tvAwardExplain;
    @BindView(R.id.tv_award_reason)
    TextView tvAwardReason;
    @BindView(R.id.tv_award_person)
    TextView tvAwardPerson;


    /**
     * Award id sent with every load and process request; it is set from the intent and replaced
     * only by notifyEvent.
     */
    String id;

    /**
     * Holds the most recent confirmation dialog so the confirm and cancel handlers can dismiss it.
     */
    CommonDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_award_detail;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected void initData() {
        EventBusUtils.register(this);

        // A null or empty id shows an error toast and closes the page before the button listener
        // or any request is set up; the return keeps the rest from running without an id.
        id = getIntent().getStringExtra("id");
        if (StringUtils.isNull(id)) {
            ToastUtils.showToast(R.string.data_error);
            finish();
            return;
        }

        btnLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh dialog and overwrites the field, so the handlers below
                // always act on the dialog that is showing.
                dialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                // Not cancelable, so only the cancel and confirm buttons close it.
                dialog.setCancelable(false);
                dialog.setText(R.id.tv_dialog_title, getString(R.string.rebate_processed));
                // Only the title is shown; the description view is hidden.
                dialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
                dialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Sends the current id to processReward; the outcome returns through
                        // onRewardProcessed or showProcessError.
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", id);
                        presenter.processReward(params);
                    }
                });
                dialog.show();
            }
        });
        // Initial load of the award. The result arrives in showRewardInfo.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        presenter.loadRewardInfo(params);

        // Runs last, so the award request is already sent before the message is marked read.
        loadMessageTarget();
    }

    @Override
    public void showRewardInfo(RecommendAwardInfoBean bean) {
        if (bean != null) {
            scContent.setVisibility(View.VISIBLE);
            tvAwardName.setText(bean.getReward_name());
            tvAwardMoney.setText(bean.getMoney());
            tvAwardLayer.setText(bean.getLayer());
            tvAwardTime.setText(bean.getCreate_time());
            // kind decides which party is shown: "obtain" shows the outuser name and group, and
            // any other non-empty kind shows the user's. An empty kind leaves type, person and
            // level untouched.
            if (!StringUtils.isNull(bean.getKind())) {
                if ("obtain".equals(bean.getKind())) {
                    //获得
                    tvAwardType.setText(getString(R.string.jiangliren));
                    tvAwardPerson.setText(bean.getOutuser_name());
                    tvAwardLevel.setText(bean.getOutuser_group_title());
                    tvAgentLevelTitle.setText(getString(R.string.jianglirendailijibie));
                } else {
                    //赠送
                    tvAwardType.setText(getString(R.string.huojiangren));
                    tvAwardPerson.setText(bean.getUser_name());
                    tvAwardLevel.setText(bean.getGroup_title());
                    tvAgentLevelTitle.setText(getString(R.string.huojiangrendailijibie));
                }
            }
            tvAwardExplain.setText(bean.getExplain());
            tvAwardReason.setText(bean.getReason());

            // Each load re-evaluates the button, so the status returned after processing decides
            // whether it stays. For example, status 1 with kind "obtain" hides it.
            if (bean.getStatus() == 1 && "give".equals(bean.getKind())) {
                btnLabel.setVisibility(View.VISIBLE);
            } else {
                btnLabel.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showToast(R.string.data_error);
            finish();
        }
    }

    @Override
    protected void initView() {
        // Dependency injection for this activity; every presenter call in this class relies on it.
        buildComponent().inject(this);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void onRewardProcessed() {
        ToastUtils.showToast(R.string.successful_processing);
        // Besides any other subscriber, this reaches onTeamMemberAllDateEmpty in this activity,
        // which reloads the award.
        EventBusUtils.post(new AwardProcessedEvent());
    }

    @Override
    public void showProcessError(String msg) {
        // Failure is reported only through events, an ErrorEvent carrying msg and then a
        // RequestFailedEvent; no toast is shown here.
        EventBusUtils.post(new ErrorEvent(msg));
        EventBusUtils.post(new RequestFailedEvent());
    }

    /**
     * Reloads the award with the page's current id, which refreshes the fields and the button's
     * visibility after processing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMemberAllDateEmpty(AwardProcessedEvent event) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        presenter.loadRewardInfo(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initData, which runs even when the page
        // finishes early for a missing id.
        EventBusUtils.unregister(this);
    }

    /**
     * A data "id" reloads the award with that id and becomes the page's id. A message id takes
     * priority over an ext id. Any exception, such as a null map or a non-String value, is
     * swallowed and skips the rest of the handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(MessageEvent event) {
        try {
            // This local id shadows the field; the assignment to this.id is the only later change
            // to the page's id.
            String id = (String) event.getExtras().get("id");
            if (!StringUtils.isNull(id)) {
                this.id = id;
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                presenter.loadRewardInfo(params);
            }
            String messageId = event.getId();
            if (!StringUtils.isNull(messageId)) {

                loadDetail(messageId, true);

            } else {
                String extId = event.getExtId();
                if (!StringUtils.isNull(extId)) {
                    loadDetail(extId, false);
                }
            }
        } catch (Exception e) {
            // malformed events are ignored
        }

    }

    /**
     * Marks the message that opened this page as read. message_id wins over message_ext_id, and
     * with neither extra nothing is sent.
     */
    private void loadMessageTarget() {
        String messageId = getIntent().getStringExtra("message_id");
        if (!StringUtils.isNull(messageId)) {
            loadDetail(messageId, true);
        } else {
            String messageExtId = getIntent().getStringExtra("message_ext_id");
            if (!StringUtils.isNull(messageExtId)) {
                loadDetail(messageExtId, false);
            }
        }
    }

    /**
     * Only calls markRead. The value goes under "id" when isId is true and under "ext_id"
     * otherwise, so loadDetail("42", false) sends {ext_id=42}.
     */
    private void loadDetail(String messageId, boolean isId) {
        Map<String, Object> params = new HashMap<>();
        if (isId) {
            params.put("id", messageId);
        } else {
            params.put("ext_id", messageId);
        }
        presenter.markRead(params);
    }


}
