/*
 * Shows one month's recommendation rewards as a summary header plus a paged list, either as
 * rewards obtained or as rewards given, depending on a kind value. initData reads id and kind from
 * the intent and sets mode and title. It then asks the presenter for the summary, the first page
 * and a mark-read call. The presenter answers through showRewardInfo, showRewardPage,
 * onRewardProcessed and showProcessError. The activity stays registered on the event bus from
 * initData until onDestroy: an AwardRefreshEvent, including one it posts itself, reloads the list,
 * and a MessageEvent can switch kind, id and mode while the screen is open.
 */
package com.miletro.miletro.ui.recommendAward.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BasePagerListActivity;
import com.miletro.miletro.event.AwardRefreshEvent;
import com.miletro.miletro.event.ErrorEvent;
import com.miletro.miletro.event.MessageEvent;
import com.miletro.miletro.event.RequestFailedEvent;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.RecommendAwardBean;
import com.miletro.miletro.model.bean.RecommendAwardInfoBean;
import com.miletro.miletro.ui.recommendAward.contract.page.RecommendAwardMonthlyView;
import com.miletro.miletro.ui.recommendAward.adapter.RecommendAwardAdapter;
import com.miletro.miletro.ui.recommendAward.presenter.RecommendAwardPagePresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendAwardMonthlyActivity extends BasePagerListActivity<RecommendAwardPagePresenter> implements RecommendAwardMonthlyView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.easy_rl)
    EasyRefreshLayout easyRl;
    @BindView(R.id.rl_common)
    RecyclerView rlCommon;
    @BindView(R.id.tv_monthly_type)
    TextView tvMonthlyType;
    /**
     * Item clicks index into this list, and showRewardPage swaps the refreshed data into it as
     * well as into the adapter.
     */
    List<RecommendAwardBean> list = new ArrayList<>();
    @BindView(R.id.tv_monthly_sum)
    TextView tvMonthlySum;
    RecommendAwardAdapter adapter;
    /**
     * A new dialog is created on each tvEdit tap; the confirm handler checks it for null before
     * dismissing it.
     */
    CommonDialog dialog;
    /**
     * The reward id comes from the intent or from a MessageEvent. It is sent as id for the summary
     * and for batch processing, and as pid for list pages.
     */
    private String id;
    /**
     * The raw kind from the intent or from a MessageEvent; it goes into list requests only in mode
     * 2.
     */
    private String kind;
    private int mode = 1;//1获得奖励，2发放奖励

    @Override
    protected void initView() {
        // initData calls the presenter at once, so this injection must already have run by then.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        EventBusUtils.register(this);
        id = getIntent().getStringExtra("id");
        kind = getIntent().getStringExtra("kind");
        // A missing or empty kind gives mode 1, and so does "obtain". Any other non-empty kind
        // gives mode 2, the give-rewards view. notifyEvent repeats the same choice.
        if (!StringUtils.isNull(kind)) {
            if ("obtain".equals(kind)) {
                mode = 1;
                tvTitle.setText(getString(R.string.huodejiangli));
            } else {
                mode = 2;
                tvTitle.setText(getString(R.string.give_rewards));
            }
        } else {
            mode = 1;
            tvTitle.setText(getString(R.string.huodejiangli));
        }
        initRefreshLayout(easyRl);
        // mode must be settled before this line, because the adapter receives it at construction.
        adapter = new RecommendAwardAdapter(R.layout.item_recommend_award, list, mode);
        rlCommon.setLayoutManager(new LinearLayoutManager(this.activity));
        rlCommon.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RecommendAwardMonthlyActivity.this, RecommendAwardDetailActivity.class);
                // The tapped row's id goes to the detail screen as a string extra. The refresh
                // event posted right after is also received by this activity's own
                // onTeamMemberAllDateEmpty, so the list reloads.
                intent.putExtra("id", list.get(position).getId().toString());
                RecommendAwardMonthlyActivity.this.startActivity(intent);
                EventBusUtils.post(new AwardRefreshEvent());
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming dismisses the dialog and asks the presenter to process all rewards
                // under id in one batch (isbatch = 1); cancel only dismisses it.
                dialog = new CommonDialog(RecommendAwardMonthlyActivity.this.activity, R.layout.dialog_bg_white);
                dialog.setCancelable(false);
                dialog.setText(R.id.tv_dialog_title, getString(R.string.rebate_processed_all));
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
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", id);
                        params.put("isbatch", 1);
                        presenter.processReward(params);
                    }
                });
                dialog.show();
            }
        });

        // The summary, the first page and the read marking are requested in that order. Only this
        // first page uses loading = true; refresh and load-more pass false.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        presenter.loadRewardInfo(params);
        loadList(true);
        handleIntentMessage();
    }

    @Override
    protected void onRefresh() {
        // Clearing and notifying empties the visible rows before the next request. The page number
        // itself comes from getNextPage.
        list.clear();
        adapter.notifyDataSetChanged();
        loadList(false);
    }

    @Override
    protected void onLoadMore() {
        loadList(false);
    }

    private void loadList(boolean loading) {
        Map<String, Object> params = new HashMap<>();
        // In mode 2 a request carries limit "10" (sent as a string), page, kind and pid; in mode 1
        // kind is left out.
        params.put("limit", "10");
        params.put("page", getNextPage());
        if (mode == 2) {
            params.put("kind", kind);
        }
        params.put("pid", id);
        presenter.loadRewardPage(params, loading);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void showRewardInfo(RecommendAwardInfoBean info) {
        // The pattern groups thousands and keeps two decimals: 1234.5 becomes "1,234.50" and 0.5
        // becomes "0.50".
        DecimalFormat df = new DecimalFormat(",##0.00");
        tvMonthlySum.setText(df.format(Double.valueOf(info.getMoney())));
        if (mode == 1) {
            tvMonthlyType.setText(info.getMonth_str() + getString(R.string.activity_recommend_award_title));
        } else {
            // The give_rewards_str format is filled with the user name, the mobile and the month
            // string, in that order.
            tvMonthlyType.setText(String.format(getString(R.string.give_rewards_str), info.getUser_name(), info.getMobile(), info.getMonth_str()));

        }
    }

    @Override
    public void showRewardPage(PagerBean<RecommendAwardBean> pager) {
        onDataLoaded(pager);
        // A null has_process leaves tvEdit as it was. A positive count shows the batch button, but
        // only in mode 2; anything else hides it. For example, has_process 3 in mode 1 hides it.
        if (pager.getHas_process() != null) {
            if (pager.getHas_process() > 0 && mode == 2) {
                tvEdit.setVisibility(View.VISIBLE);
            } else {
                tvEdit.setVisibility(View.GONE);
            }
        }
        // On refresh the page replaces all rows, with null data becoming an empty list. Otherwise
        // non-null data is appended and null data is ignored.
        if (refreshing) {
            list = pager.getData() != null ? pager.getData() : new ArrayList<RecommendAwardBean>();
            adapter.setNewData(list);
        } else if (pager.getData() != null) {
            adapter.addData(pager.getData());
        }
        // The empty view is set whenever the returned page is null or empty, including pages after
        // the first.
        if (null == pager.getData() || pager.getData().size() <= 0) {
            adapter.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
        }
    }

    @Override
    public void onRewardProcessed() {
        ToastUtils.showToast(R.string.successful_processing);
        // Posting the refresh event makes this activity's own subscriber reload the list, so the
        // processed rows are shown updated.
        EventBusUtils.post(new AwardRefreshEvent());
    }

    @Override
    public void showProcessError(String msg) {
        // The error is sent out as two events for other subscribers; this activity shows nothing
        // itself.
        EventBusUtils.post(new ErrorEvent(msg));
        EventBusUtils.post(new RequestFailedEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMemberAllDateEmpty(AwardRefreshEvent event) {
        // Setting refreshing first makes showRewardPage replace the data instead of appending to it.
        refreshing = true;
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initData.
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(MessageEvent e) {
        try {
            // Any failure in this handler, such as null extras or a non-string value, is caught
            // and logged below.
            String kind = (String) e.getExtras().get("kind");
            String id = (String) e.getExtras().get("id");
            // kind is overwritten even when it is null, and mode follows the same rule as in
            // initData.
            this.kind = kind;
            if (!StringUtils.isNull(kind)) {
                if ("obtain".equals(kind)) {
                    mode = 1;
                    tvTitle.setText(getString(R.string.huodejiangli));
                } else {
                    mode = 2;
                    tvTitle.setText(getString(R.string.give_rewards));
                }
            } else {
                mode = 1;
                tvTitle.setText(getString(R.string.huodejiangli));
            }
            // Only a non-empty id reloads the summary and restarts the list. Without one, mode and
            // title change but the shown data stays.
            if (!StringUtils.isNull(id)) {
                this.id = id;
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                presenter.loadRewardInfo(params);
                refreshing = true;
                onRefresh();
            }
            // The message id is preferred; the ext id is used only when the message id is empty.
            String messageId = e.getId();
            if (!StringUtils.isNull(messageId)) {
                requestAward(messageId, true);
            } else {
                messageId = e.getExtId();
                if (!StringUtils.isNull(messageId)) {
                    requestAward(messageId, false);
                }
            }
        } catch (Exception e1) {
            Log.w("RecommendAwardMonthly", "Could not handle message event", e1);
        }
    }

    /**
     * 消息跳转
     */
    private void handleIntentMessage() {
        // Intent extras follow the same order: message_id first, then message_ext_id. With neither
        // extra, nothing is marked read.
        String messageId = getIntent().getStringExtra("message_id");
        if (!StringUtils.isNull(messageId)) {
            requestAward(messageId, true);
        } else {
            messageId = getIntent().getStringExtra("message_ext_id");
            if (!StringUtils.isNull(messageId)) {
                requestAward(messageId, false);
            }
        }
    }

    /**
     * key picks the parameter name: true sends the value as id, false sends it as ext_id. markRead
     * receives a map with that single entry.
     */
    private void requestAward(String id, boolean key) {
        Map<String, Object> params = new HashMap<>();
        if (key) {
            params.put("id", id);
        } else {
            params.put("ext_id", id);
        }
        presenter.markRead(params);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_award_monthly;
    }
}
