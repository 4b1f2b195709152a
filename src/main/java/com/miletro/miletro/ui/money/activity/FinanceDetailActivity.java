/*
 * Shows a paged list of finance records that the user can filter by type through a drop-down
 * title. The intent extra accountDeposit picks the data source for every load: true sends requests
 * to the presenter's loadMoneyLog with types 3, 1 and 2, and false sends them to loadFinanceList
 * with types 0, 1 and 2. currentType holds the active filter and is read by both refresh and
 * load-more. Results come back through showFinanceList or showMoneyLog, which build one shared
 * adapter from the first page and append to it afterwards. Opening the screen, or receiving a
 * MessageEvent on the event bus, also asks the presenter to mark a message read.
 */
package com.miletro.miletro.ui.money.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.aop.trace.TraceManager;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BasePagerListActivity;
import com.miletro.miletro.event.ErrorEvent;
import com.miletro.miletro.event.MessageEvent;
import com.miletro.miletro.event.RefreshEvent4;
import com.miletro.miletro.model.bean.FinanceBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.SelectBean;
import com.miletro.miletro.ui.money.adapter.FinanceAdapter;
import com.miletro.miletro.ui.money.contract.finance.FinanceView;
import com.miletro.miletro.ui.money.presenter.FinancePresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.widget.SelectPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 财务详情
 */
public class FinanceDetailActivity extends BasePagerListActivity<FinancePresenter>
        implements FinanceView {
    @BindView(R.id.easy_refresh_layout)
    EasyRefreshLayout mEasyRefreshLayout;

    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_view_area)
    RelativeLayout mTitleViewArea;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created on the first title tap and reused afterwards; its listener keeps the title arrow in
     * step with the popup.
     */
    SelectPopupWindow typePopup = null;
    /**
     * Filled once by initTypeList; entry 0 is always the "all" option, and its title is shown
     * first.
     */
    List<SelectBean> typeList = new ArrayList<>();
    /**
     * Type code sent as the "type" parameter; it stays -1 only until initData sets it to 3 or 0.
     */
    int currentType = -1;
    /**
     * Chooses the endpoint for every request: true uses loadMoneyLog, false uses loadFinanceList.
     */
    boolean accountDeposit;
    /**
     * Built from the first non-null page and only appended to after that.
     */
    FinanceAdapter adapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_detail;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void onRefresh() {
        if (accountDeposit) {
            requestFinanceList(currentType);
        } else {
            requestMoreFinanceList(currentType);
        }
    }

    @Override
    protected void onLoadMore() {
        if (accountDeposit) {
            requestFinanceList(currentType);
        } else {
            requestMoreFinanceList(currentType);
        }
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy.
        EventBusUtils.register(this);
        handleMessageIntent();
        // Must be read before initTypeList, which builds a different type list for each value.
        accountDeposit = getIntent().getBooleanExtra("accountDeposit", false);
        initTypeList();
        initRefreshLayout(mEasyRefreshLayout);
        // Relies on typeList already being filled; index 0 is the "all" entry, so the title starts
        // as its text.
        mTitle.setText(typeList.get(0).getTitle());
        // Starting types match the "all" entry of each list: 3 for the money log, 0 for the
        // finance list.
        if (accountDeposit) {
            currentType = 3;
            requestFinanceList(currentType);
        } else {
            currentType = 0;
            requestMoreFinanceList(currentType);
        }

    }

    private void handleMessageIntent() {
        String messageId = getIntent().getStringExtra("message_id");
        // A message_id extra wins, so when both extras are set only the id request is sent.
        if (!StringUtils.isNull(messageId)) {
            requestMessageDetail(messageId, true);
            return;
        }
        String messageExternalId = getIntent().getStringExtra("message_ext_id");
        if (!StringUtils.isNull(messageExternalId)) {
            requestMessageDetail(messageExternalId, false);
        }
    }

    @Override
    public void showEmpty() {
        // The no-network layout doubles as the empty state; the next response handled by
        // showFinanceList or showMoneyLog hides it again.
        llNoNetwork.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoginBean(LoginBean bean) {

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @OnClick(R.id.title_view_area)
    public void typeChangeHandle() {
        if (null != typeList && typeList.size() > 0) {
            // The first tap builds the popup and its listener; later taps only refresh its rows,
            // so the selection flags set in onItemSelected are shown.
            if (typePopup == null) {
                Drawable upDrawable = getResources().getDrawable(R.drawable.icon_account_triangle_up);
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                mTitle.setCompoundDrawables(null, null, upDrawable, null);
                typePopup = new SelectPopupWindow(this, typeList);
                typePopup.setOnSelectListener(new SelectPopupWindow.OnSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        typePopup.dismiss();
                        // Selection is matched by type, not by position: each entry with the
                        // chosen type is marked 1 and every other entry 0.
                        SelectBean bean = typeList.get(position);
                        for (SelectBean bean2 : typeList) {
                            if (bean2.getType() == bean.getType()) {
                                bean2.setSelected(1);
                            } else {
                                bean2.setSelected(0);
                            }
                        }
                        // currentType is set before refresh() because onRefresh reads it.
                        currentType = bean.getType();
                        mTitle.setText(bean.getTitle());

                        Drawable downDrawable = getResources().getDrawable(R.drawable.icon_account_triangle_dwon);
                        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                        mTitle.setCompoundDrawables(null, null, downDrawable, null);
                        refresh();
                    }

                    @Override
                    public void onDismiss() {
                        Drawable downDrawable = getResources().getDrawable(R.drawable.icon_account_triangle_dwon);
                        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                        mTitle.setCompoundDrawables(null, null, downDrawable, null);
                    }
                });
            } else {
                typePopup.notifyDataChanged();
            }
            // Up arrow when the popup is about to open, down arrow when it is already showing.
            if (!typePopup.isShowing()) {
                Drawable upDrawable = getResources().getDrawable(R.drawable.icon_account_triangle_up);
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                mTitle.setCompoundDrawables(null, null, upDrawable, null);
            } else {
                Drawable downDrawable = getResources().getDrawable(R.drawable.icon_account_triangle_dwon);
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                mTitle.setCompoundDrawables(null, null, downDrawable, null);
            }
            typePopup.showBelow(mTitleViewArea);
        }
    }

    private void requestFinanceList(int type) {
        // Builds the money-log query; for example, the "all" filter in deposit mode sends type 3
        // together with the next page number.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", getNextPage());
        presenter.loadMoneyLog(params);
    }

    private void requestMoreFinanceList(int type) {
        // Same parameters as requestFinanceList, but sent to loadFinanceList.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", getNextPage());
        presenter.loadFinanceList(params);
    }

    private void requestMessageDetail(String id, boolean isMessageId) {
        // Sends either id or ext_id to refreshRead, never both.
        Map<String, Object> params = new HashMap<>();
        if (isMessageId) {
            params.put("id", id);
        } else {
            params.put("ext_id", id);
        }
        presenter.refreshRead(params);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void showFinanceList(PagerBean<FinanceBean> data) {
        // Always hides the no-network view and passes the page to onDataLoaded, even when data is
        // null; only non-null pages reach the adapter.
        llNoNetwork.setVisibility(View.GONE);
        onDataLoaded(data);
        if (data != null) {
            // The first page sets up the layout manager, empty view and grey footer; later pages
            // go through addData with the base class's refreshing flag.
            if (adapter == null) {
                adapter = new FinanceAdapter(data.getData());
                mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                adapter.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
                adapter.addFooterView(View.inflate(this, R.layout.view_grey_footer, null));
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.addData(data.getData(), refreshing);
            }
        }
    }

    @Override
    public void showMoneyLog(PagerBean<FinanceBean> data) {
        llNoNetwork.setVisibility(View.GONE);
        onDataLoaded(data);
        if (data != null) {
            if (adapter == null) {
                adapter = new FinanceAdapter(data.getData());
                mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                adapter.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
                adapter.addFooterView(View.inflate(this, R.layout.view_grey_footer, null));
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.addData(data.getData(), refreshing);
            }
        }
    }

    private void initTypeList() {
        // Deposit mode uses all=3, billing=1, entry=2; otherwise all=0 with the same 1 and 2. Both
        // lists are ordered all, billing, entry, and only the first entry starts selected.
        if (accountDeposit) {
            SelectBean selectBean = new SelectBean();
            selectBean.setTitle(getString(R.string.common_all_detail_str));
            selectBean.setSelected(1);
            selectBean.setType(3);

            SelectBean depositDetail = new SelectBean();
            depositDetail.setTitle(getString(R.string.account_entry));
            depositDetail.setType(2);

            SelectBean paymentDetail = new SelectBean();
            paymentDetail.setTitle(getString(R.string.accout_billing));
            paymentDetail.setType(1);

            typeList.add(selectBean);
            typeList.add(paymentDetail);
            typeList.add(depositDetail);
        } else {
            SelectBean allBean = new SelectBean();
            allBean.setTitle(getString(R.string.common_all_detail_str));
            allBean.setSelected(1);
            allBean.setType(0);

            SelectBean paymentDetail = new SelectBean();
            paymentDetail.setTitle(getString(R.string.accout_billing));
            paymentDetail.setType(1);

            SelectBean depositDetail = new SelectBean();
            depositDetail.setTitle(getString(R.string.account_entry));
            depositDetail.setType(2);

            typeList.add(allBean);
            typeList.add(paymentDetail);
            typeList.add(depositDetail);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(MessageEvent event) {
        try {
            refresh();
            String id = event.getId();
            if (!StringUtils.isNull(id)) {
                requestMessageDetail(id,true);
                return;
            }
            String externalId = event.getExtId();
            if (!StringUtils.isNull(externalId)) {
                requestMessageDetail(externalId,false);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void markRead(String message) {
        EventBusUtils.post(new ErrorEvent(message));
        EventBusUtils.post(new RefreshEvent4());
    }

    /**
     * Static description of the onDestroy execution join point, set once by the static block
     * before any instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static void initJoinPoints() {
        Factory factory = new Factory("FinanceDetailActivity.java", FinanceDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.miletro.miletro.ui.money.activity.FinanceDetailActivity", "", "", "", "void"), 325);
    }

    static {
        initJoinPoints();
    }

    @Override
    protected void onDestroy() {
        // The join point is built first so that TraceManager's afterExecution runs in finally even
        // if super.onDestroy or unregister throws.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this);
        try {
            super.onDestroy();
            EventBusUtils.unregister(this);
        } finally {
            TraceManager.aspectOf().afterExecution(makeJP);
        }
    }
}
