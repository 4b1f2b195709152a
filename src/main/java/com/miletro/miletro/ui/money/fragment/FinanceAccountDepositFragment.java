/*
 * Shows a paged list of finance records for one of two account kinds, chosen by the "finance_type"
 * argument, with two dropdown filters above the list. loadData reads the argument, builds the
 * filter options and asks for the first page. Every later load goes through loadData2, whether it
 * comes from paging, the reload button or a filter pick, and loadData2 packs the current
 * financeType, dealType and orderType into the presenter request. Results return through
 * showFinanceList, which builds the adapter once and then feeds it data. Each filter popup is
 * created on first use and reused, at most one is open at a time, and a PopupCloseEvent closes
 * either one.
 */
package com.miletro.miletro.ui.money.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.base.fragment.BaseNewRefreshFragment;
import com.miletro.miletro.event.PopupCloseEvent;
import com.miletro.miletro.model.bean.FinanceBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.bean.SelectBean;
import com.miletro.miletro.ui.money.contract.FinanceAccountDepositContract.FinanceAccountDepositView;
import com.miletro.miletro.ui.money.adapter.FinanceAdapter;
import com.miletro.miletro.ui.money.presenter.FinanceAccountDepositPresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.widget.SelectPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinanceAccountDepositFragment extends BaseNewRefreshFragment<FinanceAccountDepositPresenter> implements FinanceAccountDepositView {
    @BindView(R.id.rl_common)
    RecyclerView mRlCommon;
    @BindView(R.id.easy_rl)
    EasyRefreshLayout mEasyRl;
    @BindView(R.id.ll_no_network)
    LinearLayout mNoNetWorkArea;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.ll_order_type)
    LinearLayout llOrderType;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.ll_deal_type)
    LinearLayout llDealType;
    @BindView(R.id.tv_deal_type)
    TextView tvDealType;


    /**
     * Created lazily on the first click of its header and reused afterwards, so the selection
     * flags stored in orderTypeList persist between openings.
     */
    SelectPopupWindow orderTypePopup = null;
    /**
     * Filled once by initSelectData; the type of the picked SelectBean becomes orderType.
     */
    List<SelectBean> orderTypeList = new ArrayList<>();
    SelectPopupWindow dealTypePopup = null;
    /**
     * Its options depend on financeType, so this list can only be filled after the argument has
     * been read.
     */
    List<SelectBean> dealTypeList = new ArrayList<>();

    private int financeType = 1;//1 账户余额  2 预存款

    int orderType = 0; //0  全部订单 1 计费 2入账
    /**
     * Deal-type code sent as "status"; 0 means all, and other values are the codes listed in
     * initSelectData, e.g. 4 when financeType is 2.
     */
    int dealType = 0;

    /**
     * Null until the first non-null page arrives; showFinanceList uses that null to choose between
     * building the list and adding rows to it.
     */
    FinanceAdapter adapter = null;

    /**
     * Arguments should carry "finance_type"; without it loadData falls back to 1.
     */
    public static FinanceAccountDepositFragment newInstance(Bundle args) {
        FinanceAccountDepositFragment moneyAccoutDepositFragment = new FinanceAccountDepositFragment();
        moneyAccoutDepositFragment.setArguments(args);
        return moneyAccoutDepositFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finance_account_deposit;
    }

    @Override
    protected void initViews() {
        // Injection runs here, before loadData, so presenter is set by the time the first request
        // is sent.
        buildComponent().inject(this);
    }

    @Override
    protected void loadData() {
        // The arguments must have been set, as newInstance does, because getInt is called on this
        // bundle directly.
        Bundle bundle = getArguments();
        //注册EventBus
        EventBusUtils.register(this);
        // Read before initSelectData, because the deal-type options it builds differ when the
        // value is 2.
        financeType = bundle.getInt("finance_type", 1);
        setupRefreshLayout(mEasyRl);
        initSelectData();
        loadData2();
    }

    @Override
    protected void loadFirstPage() {
        // Both paging callbacks send the same request; which page is fetched is decided by the
        // base class's getNextPage, not here.
        loadData2();
    }

    @Override
    protected void loadNextPage() {
        loadData2();
    }

    private void loadData2() {
        // Example: a deposit account (financeType 2) filtered to deal type 4 and order type 1
        // sends genre=2, status=4, type=1 and limit=15, plus the page number.
        Map<String, Object> data = new HashMap<>();
        data.put("genre", financeType);
        data.put("status", dealType);
        data.put("type", orderType);
        data.put("page", getNextPage());
        // Page size is fixed at 15 records per request.
        data.put("limit", 15);
        presenter.getFinanceList(data);
    }

    @OnClick({R.id.btn_reload})
    public void netReload() {
        // Repeats the request with the current filters; nothing is reset first.
        loadData2();
    }

    @Override
    public void showFinanceList(PageBean<FinanceBean> result) {
        // Any response, even a null one, hides the no-network area; only showEmpty makes it
        // visible again.
        mNoNetWorkArea.setVisibility(View.GONE);
        // handlePage runs before the null check, so the base class also sees null results.
        handlePage(result);
        if(result != null) {
            if (adapter == null) {
                // On the first result the list is set up once, with the layout manager, empty view
                // and footer all attached before setAdapter.
                adapter = new FinanceAdapter(result.getData());
                mRlCommon.setLayoutManager(new LinearLayoutManager(mContext));
                adapter.setEmptyView(View.inflate(getActivity(), R.layout.item_empty_view, null));
                adapter.addFooterView(View.inflate(getActivity(), R.layout.view_grey_footer, null));
                mRlCommon.setAdapter(adapter);
            } else {
                // Later results go to addData together with the base class's isRefresh flag; a
                // null result leaves the current rows untouched.
                adapter.addData(result.getData(), isRefresh);
            }
        }
    }

    @OnClick({R.id.ll_order_type, R.id.ll_deal_type})
    public void typeChangeHandle(View view){
        switch (view.getId()){
            case R.id.ll_deal_type:
                // Clicks are ignored while the option list is empty.
                if(dealTypeList != null && dealTypeList.size() > 0){
                    // Closing the other popup first keeps at most one dropdown on screen.
                    if(orderTypePopup != null && orderTypePopup.isShowing()){
                        orderTypePopup.dismiss();
                    }
                    if(dealTypePopup == null){
                        // setCompoundDrawables draws a Drawable only within its bounds, so each
                        // icon is given its minimum size through setBounds first.
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_account_triangle_up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvDealType.setCompoundDrawables(null, null, drawable, null);
                        dealTypePopup = new SelectPopupWindow(getActivity(), dealTypeList);
                        dealTypePopup.setOnSelectListener(new SelectPopupWindow.OnSelectListener() {
                            @Override
                            public void onItemSelected(int position) {
                                dealTypePopup.dismiss();
                                SelectBean bean = dealTypeList.get(position);
                                // Selection is marked by matching type, not position: entries with
                                // the picked type get 1 and all others 0, which is exactly one
                                // entry while types are distinct.
                                for(SelectBean bean1: dealTypeList){
                                    if(bean1.getType() == bean.getType()){
                                        bean1.setSelected(1);
                                    }else{
                                        bean1.setSelected(0);
                                    }
                                }
                                dealType = bean.getType();
                                // Type 0 is the "all" entry; it restores the generic header text
                                // instead of showing its own title.
                                if(bean.getType() == 0){
                                    tvDealType.setText(getString(R.string.transaction_type));
                                }else {
                                    tvDealType.setText(bean.getTitle());
                                }
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_account_triangle_dwon);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvDealType.setCompoundDrawables(null, null, drawable, null);
                                // refresh() is called only after dealType has been updated, so any
                                // reload it triggers uses the new filter.
                                refresh();
                            }

                            @Override
                            public void onDismiss() {
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_account_triangle_dwon);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvDealType.setCompoundDrawables(null, null, drawable, null);
                            }
                        });
                    }else{
                        // For a reused popup the rows are refreshed so that the flags set in
                        // onItemSelected show up.
                        dealTypePopup.notifyDataChanged();
                    }
                    // The arrow is chosen from the popup's state just before showBelow, which is
                    // called in both cases.
                    if(!dealTypePopup.isShowing()){
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_account_triangle_up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvDealType.setCompoundDrawables(null, null, drawable, null);
                    }else{
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_account_triangle_dwon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvDealType.setCompoundDrawables(null, null, drawable, null);
                    }
                    dealTypePopup.showBelow(llSelectType);
                }
                break;
            case R.id.ll_order_type:
                // Same flow as the deal-type branch, applied to orderTypePopup, orderTypeList and
                // orderType.
                if(orderTypeList != null && orderTypeList.size() > 0){
                   if(dealTypePopup != null && dealTypePopup.isShowing()){
                       dealTypePopup.dismiss();
                   }
                   if(orderTypePopup == null){
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_account_triangle_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvOrderType.setCompoundDrawables(null, null, drawable, null);
                    orderTypePopup = new SelectPopupWindow(getActivity(), orderTypeList);
                    orderTypePopup.setOnSelectListener(new SelectPopupWindow.OnSelectListener() {
                        @Override
                        public void onItemSelected(int position) {
                            orderTypePopup.dismiss();
                            SelectBean bean = orderTypeList.get(position);
                            for(SelectBean bean1: orderTypeList){
                                if(bean1.getType() == bean.getType()){
                                    bean1.setSelected(1);
                                }else{
                                    bean1.setSelected(0);
                                }
                            }
                            // Sent as the "type" field on the next request.
                            orderType = bean.getType();
                            if(bean.getType() == 0){
                                tvOrderType.setText(getString(R.string.order_type));
                            }else{
                                tvOrderType.setText(bean.getTitle());
                            }
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_account_triangle_dwon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvOrderType.setCompoundDrawables(null, null, drawable, null);
                            refresh();
                        }

                        @Override
                        public void onDismiss() {
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_account_triangle_dwon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvOrderType.setCompoundDrawables(null, null, drawable, null);
                        }
                    });
                   }else{
                       orderTypePopup.notifyDataChanged();
                   }
                   if(!orderTypePopup.isShowing()){
                       Drawable drawable = getResources().getDrawable(R.drawable.icon_account_triangle_up);
                       drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                       tvOrderType.setCompoundDrawables(null, null, drawable, null);
                   }else{
                       Drawable drawable = getResources().getDrawable(R.drawable.icon_account_triangle_dwon);
                       drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                       tvOrderType.setCompoundDrawables(null, null, drawable, null);
                   }
                   orderTypePopup.showBelow(llSelectType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends to the lists rather than replacing them, so it must run only once; a second call
     * would duplicate every option.
     */
    private void initSelectData() {
        // Only the "all" entries get the extra argument 1, matching the initial filter value 0 of
        // orderType and dealType.
        orderTypeList.add(new SelectBean(0, getString(R.string.main_top_view_page_business_all),1));
        orderTypeList.add(new SelectBean(1, getString(R.string.accout_billing)));
        orderTypeList.add(new SelectBean(2, getString(R.string.account_entry)));

        dealTypeList.add(new SelectBean(0, getString(R.string.main_top_view_page_business_all),1));
        // financeType 2 gets only codes 4, 5 and 9; any other value gets 1, 2, 3, 6, 7, 8, 9 and
        // 10.
        if(financeType == 2){
            dealTypeList.add(new SelectBean(4, getString(R.string.pre_deposit_transfer)));
            dealTypeList.add(new SelectBean(5, getString(R.string.redeem_goods)));
            dealTypeList.add(new SelectBean(9, getString(R.string.background_recharge)));
        }else{
            dealTypeList.add(new SelectBean(1, getString(R.string.new_agent)));
            dealTypeList.add(new SelectBean(2, getString(R.string.withdraw_cash)));
            dealTypeList.add(new SelectBean(3, getString(R.string.account_recharge)));
            dealTypeList.add(new SelectBean(6, getString(R.string.courier_fees)));
            dealTypeList.add(new SelectBean(7, getString(R.string.freight_refund)));
            dealTypeList.add(new SelectBean(8, getString(R.string.cash_withdrawal_refund)));
            dealTypeList.add(new SelectBean(9, getString(R.string.background_recharge)));
            dealTypeList.add(new SelectBean(10, getString(R.string.commodity_commission)));
        }
        // Code 11 is offered for both account kinds, after the kind-specific entries.
        dealTypeList.add(new SelectBean(11, getString(R.string.balance_transfer)));
    }

    @Override
    public void showEmpty() {
        // Reuses the no-network area as the failure state; the rows already in the list stay as
        // they were.
        mNoNetWorkArea.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in loadData, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the popups; popups that were never created are
     * skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PopupCloseEvent event) {
        //事件处理
        if(orderTypePopup != null && orderTypePopup.isShowing()){
            orderTypePopup.dismiss();
        }
        if(dealTypePopup != null && dealTypePopup.isShowing()){
            dealTypePopup.dismiss();
        }
    }
}
