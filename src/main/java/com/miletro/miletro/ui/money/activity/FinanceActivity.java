/*
 * Shows the logged-in user's money and offers transfer, withdraw, exchange and recharge actions,
 * in one of two layouts chosen by SwitchBean's account_deposit switch: a plain cash layout, or an
 * account-deposit layout with two tabs backed by a ViewPager. setupViews runs once from initData.
 * It registers for EventBus, marks any message passed in the intent as read, fills the amounts
 * from the cached LoginBean singleton, and builds the tab pager only in deposit mode. Each
 * onResume, each refreshing RefreshEvent2 and each MessageEvent asks the presenter to
 * refreshLogin, and showLoginBean rewrites the amounts. cashMode and frozenTabSelected carry the
 * chosen layout and tab into the detail click handler.
 */
package com.miletro.miletro.ui.money.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.AuthorBookChangedEvent;
import com.miletro.miletro.event.ErrorEvent;
import com.miletro.miletro.event.MessageEvent;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.event.RefreshEvent4;
import com.miletro.miletro.model.bean.FinanceBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.ui.approve.activity.ApproveNumberDataActivity;
import com.miletro.miletro.ui.money.contract.finance.FinanceView;
import com.miletro.miletro.ui.money.fragment.FinanceFragment;
import com.miletro.miletro.ui.money.presenter.FinancePresenter;
import com.miletro.miletro.ui.stockcontrol.activity.ChooseAgencyActivity;
import com.miletro.miletro.ui.stockcontrol.adapter.FinancePagerAdapter;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.MaterialTabLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinanceActivity extends BaseActivity<FinancePresenter> implements FinanceView, MaterialTabLayout.OnTabSelectedListener {


    @BindView(R.id.mExchangeArea)
    LinearLayout mExchangeArea;
    @BindView(R.id.mTransferArea)
    LinearLayout mTransferArea;
    @BindView(R.id.mTakeArea)
    LinearLayout mWithdrawArea;
    @BindView(R.id.mRechargeArea)
    LinearLayout mRechargeArea;
    @BindView(R.id.mCanTakeMoney)
    TextView mCanTakeMoney;//可提取金额
    @BindView(R.id.tv_cash_money)
    TextView tvCashMoney;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.tl_tab_layout)
    MaterialTabLayout tlTabLayout;
    @BindView(R.id.vp_view_pager)
    ViewPager vpViewPager;
    @BindView(R.id.ll_cash_content)
    LinearLayout llCashContent;
    @BindView(R.id.ll_account_deposit)
    LinearLayout llAccountDeposit;
    @BindView(R.id.ll_cash)
    LinearLayout llCash;

    /**
     * Ungrouped two-decimal format, used only for the withdrawable text; 1234.5 gives "1234.50",
     * while the ",##0.00" format elsewhere gives "1,234.50".
     */
    DecimalFormat moneyFormat = new DecimalFormat("0.00");


    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance;
    }

    @Override
    protected void initView() {
        // setupViews calls the presenter through loadMessageDetail, so injection must already have
        // happened by then.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        setupViews();
    }

    @Override
    public void showLoginBean(LoginBean user) {//显示金额
        DecimalFormat format = new DecimalFormat(",##0.00");
        // A null money string counts as "0"; any other value must parse as a double or parseDouble
        // throws.
        tvCashMoney.setText(format.format(Double.parseDouble(user.getMoney() == null ? "0" : user.getMoney())));
        if (SwitchBean.getInstance().getAccount_deposit() != null && !SwitchBean.getInstance().getAccount_deposit().isDisable()) {
            // The account total is money plus freezing amount, e.g. "100.5" and "20" give 120.5,
            // shown as "120.50".
            tvAccountMoney.setText(format.format(Double.parseDouble(user.getMoney() == null ? "0" : user.getMoney()) + Double.parseDouble(user.getFreezing_amount() == null ? "0" : user.getFreezing_amount())));
            mCanTakeMoney.setVisibility(View.VISIBLE);
            String canTakeMoneyStr = getString(R.string.can_take_money_format_str);
            // Usable money is read from the LoginBean singleton, not from the user argument; zero
            // becomes 0.0 directly, and any other value goes through its string form.
            Double usable_money = LoginBean.getInstance().getUsable_money() == 0 ? Double.valueOf("0") : Double.valueOf(LoginBean.getInstance().getUsable_money() + "");
            canTakeMoneyStr = String.format(canTakeMoneyStr, moneyFormat.format(usable_money).toString());
            mCanTakeMoney.setText(canTakeMoneyStr);
            // Needs the pagerAdapter and the custom tab views that setupViews creates in deposit
            // mode; tab 0 shows money and the other tab shows the freezing amount.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                TextView moneyTextView = tlTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_finance_money);
                if (i == 0) {
                    moneyTextView.setText(format.format(Double.parseDouble(LoginBean.getInstance().getMoney() == null ? "0" : LoginBean.getInstance().getMoney())));
                } else {
                    moneyTextView.setText(format.format(Double.parseDouble(LoginBean.getInstance().getFreezing_amount() == null ? "0" : LoginBean.getInstance().getFreezing_amount())));
                }
            }
        } else {
            // In cash mode only the cash amount above is refreshed.
            mCanTakeMoney.setVisibility(View.GONE);

        }


    }


    @Override
    public void markRead(String errorMsg) {

        // Publishes the message as an ErrorEvent and then a RefreshEvent4 for other subscribers.
        EventBusUtils.post(new ErrorEvent(errorMsg));
        EventBusUtils.post(new RefreshEvent4());
    }

    private void setupViews() {
        // Subscriber methods below stay active from here until onDestroy unregisters.
        EventBusUtils.register(this);
        handleIntentMessage();
        //初始化金额
        DecimalFormat format = new DecimalFormat(",##0.00");
        // First values come from the cached LoginBean; the presenter's refresh later replaces them
        // through showLoginBean.
        tvCashMoney.setText(format.format(Double.parseDouble(LoginBean.getInstance().getMoney() == null ? "0" : LoginBean.getInstance().getMoney())));
        String canTakeMoneyStr = getString(R.string.can_take_money_format_str);
        Double usable_money1 = LoginBean.getInstance().getUsable_money() == 0 ? Double.valueOf("0") : Double.valueOf(LoginBean.getInstance().getUsable_money() + "");
        canTakeMoneyStr = String.format(canTakeMoneyStr, moneyFormat.format(usable_money1).toString());
        mCanTakeMoney.setText(canTakeMoneyStr);

        //设置金额显示模式
        if (SwitchBean.getInstance().getAccount_deposit() != null && !SwitchBean.getInstance().getAccount_deposit().isDisable()) {
            // cashMode false selects the deposit layout; it is read later by detailHandle.
            cashMode = false;
            llCash.setVisibility(View.GONE);
            llAccountDeposit.setVisibility(View.VISIBLE);
            vpViewPager.setVisibility(View.VISIBLE);
            llCashContent.setVisibility(View.GONE);
            // These are defaults; the per-user flags below decide the final visibility of
            // transfer, exchange and recharge.
            mTransferArea.setVisibility(View.VISIBLE);
            mWithdrawArea.setVisibility(View.VISIBLE);
            mExchangeArea.setVisibility(View.VISIBLE);
            mRechargeArea.setVisibility(View.GONE);

            tvAccountMoney.setText(format.format(Double.parseDouble(LoginBean.getInstance().getMoney() == null ? "0" : LoginBean.getInstance().getMoney()) + Double.parseDouble(LoginBean.getInstance().getFreezing_amount() == null ? "0" : LoginBean.getInstance().getFreezing_amount())));
            // Transfer is shown only when is_transfer is exactly 1.
            if (1 == LoginBean.getInstance().getIs_transfer()) {
                mTransferArea.setVisibility(View.VISIBLE);
            } else {
                mTransferArea.setVisibility(View.GONE);
            }
            // Agents never see exchange; everyone else sees it only when is_exchange is 1.
            if (LoginBean.getInstance().getIs_agent() != null && LoginBean.getInstance().getIs_agent() == 1) {
                mExchangeArea.setVisibility(View.GONE);
            } else {
                if (1 == LoginBean.getInstance().getIs_exchange()) {
                    mExchangeArea.setVisibility(View.VISIBLE);
                } else {
                    mExchangeArea.setVisibility(View.GONE);
                }
            }
            if (1 == LoginBean.getInstance().getIs_recharge()) {
                mRechargeArea.setVisibility(View.VISIBLE);
            } else {
                mRechargeArea.setVisibility(View.GONE);
            }
            mCanTakeMoney.setVisibility(View.VISIBLE);

            String[] tabTitleStr = getResources().getStringArray(R.array.account_money_str);
            Bundle firstBundle = new Bundle();
            // The two fragments differ only in ACCOUNT_DEPOSIT_TYPE, 1 for the first tab and 2 for
            // the second; list order fixes tab order.
            firstBundle.putInt("ACCOUNT_DEPOSIT_TYPE", 1);
            balanceFragment = FinanceFragment.newInstance(firstBundle);
            Bundle frozenBundle = new Bundle();
            frozenBundle.putInt("ACCOUNT_DEPOSIT_TYPE", 2);
            frozenFragment = FinanceFragment.newInstance(frozenBundle);
            List<Fragment> fragmentList = new ArrayList<>();
            fragmentList.add(balanceFragment);
            fragmentList.add(frozenFragment);
            pagerAdapter = new FinancePagerAdapter(getSupportFragmentManager(), fragmentList);
            vpViewPager.setAdapter(pagerAdapter);
            // A limit of 2 keeps both pages alive while switching tabs.
            vpViewPager.setOffscreenPageLimit(2);
            tlTabLayout.setupWithViewPager(vpViewPager);
            // Routes tab choices to onTabSelected, which records frozenTabSelected and moves the
            // pager.
            tlTabLayout.setOnTabSelectedListener(this);
            tlTabLayout.setTabHeight(44);
            // The title array is indexed by tab position, so it needs at least as many entries as
            // the adapter has pages.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                MaterialTabLayout.Tab tab = tlTabLayout.getTabAt(i);
                tab.setCustomView(R.layout.item_finance_title);
                TextView titleTextView = tab.getCustomView().findViewById(R.id.tv_finance_title);
                titleTextView.setText(tabTitleStr[i]);
                TextView moneyTextView = tab.getCustomView().findViewById(R.id.tv_finance_money);
                if (i == 0) {
                    moneyTextView.setText(format.format(Double.parseDouble(LoginBean.getInstance().getMoney() == null ? "0" : LoginBean.getInstance().getMoney())));
                    // Divider and padding are applied once, on the first pass, to the tab strip's
                    // first child, which is cast to LinearLayout; the padding is 8dp top and
                    // bottom, converted to pixels.
                    LinearLayout linearLayout = (LinearLayout) tlTabLayout.getChildAt(0);
                    linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                    linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_tab_line));
                    linearLayout.setPadding(0, DensityUtils.dp2px(this, 8f), 0, DensityUtils.dp2px(this, 8f));
                } else {
                    moneyTextView.setText(format.format(Double.parseDouble(LoginBean.getInstance().getFreezing_amount() == null ? "0" : LoginBean.getInstance().getFreezing_amount())));
                }

            }
        } else {
            // Cash layout: no fragments or pagerAdapter are created here, and frozenTabSelected
            // keeps its default false.
            cashMode = true;
            mTransferArea.setVisibility(View.GONE);
            mWithdrawArea.setVisibility(View.VISIBLE);
            mExchangeArea.setVisibility(View.GONE);
            mRechargeArea.setVisibility(View.VISIBLE);
            mCanTakeMoney.setVisibility(View.GONE);
            llCash.setVisibility(View.VISIBLE);
            llAccountDeposit.setVisibility(View.GONE);
            vpViewPager.setVisibility(View.GONE);
            llCashContent.setVisibility(View.VISIBLE);
        }
    }


    private void handleIntentMessage() {
        // message_id takes priority over message_ext_id; when neither is set, nothing is marked
        // read.
        String message_id = getIntent().getStringExtra("message_id");
        if (!StringUtils.isNull(message_id)) {
            loadMessageDetail(message_id, true);
        } else {
            String message_ext_id = getIntent().getStringExtra("message_ext_id");
            if (!StringUtils.isNull(message_ext_id)) {
                loadMessageDetail(message_ext_id, false);
            }
        }
    }

    //接收刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent2 event) {
        // Events without the refresh flag are ignored.
        if (event.isRefresh()) {
            presenter.refreshLogin();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads user data each time the screen returns to the foreground, so amounts change
        // after actions taken in other screens.
        presenter.refreshLogin();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in setupViews.
        EventBusUtils.unregister(this);
    }

    @OnClick(R.id.back)
    public void backHancle() {
        finish();
    }

    @OnClick(R.id.mTransferArea)
    public void transferHandle() {

        ChooseAgencyActivity.start(this, LoginBean.getInstance().getUid(), ChooseAgencyActivity.FROM_TRANSFER);  //点击转账
    }

    @OnClick(R.id.mRechargeArea)
    public void rechargeHandle() {
        Intent intent = new Intent(this, TopUpActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.mTakeArea)
    public void withdrawHandle() {
        //判断是否是经纪人和是否认证
        if (LoginBean.getInstance().getIs_agent() != null && LoginBean.getInstance().getIs_agent() == 1 || LoginBean.getInstance().getId_review() == 1) {
            startActivity(new Intent(this, WithDrawDepositActivity.class));
        } else {
            // id_review -1 shows the rejection toast; 0 with both name and id number set shows the
            // waiting toast, and 0 without them opens certification; any other value opens the
            // complete-data screen.
            if (LoginBean.getInstance().getId_review() == -1) {
                ToastUtils.showToast(R.string.certificate_rejected);
            } else if (LoginBean.getInstance().getId_review() == 0) {
                if (!StringUtils.isNull(LoginBean.getInstance().getName()) && !StringUtils.isNull(LoginBean.getInstance().getId_number())) {
                    ToastUtils.showToast(R.string.wait_certificate_ok);
                } else {
                    ApproveNumberDataActivity.start(this, getString(R.string.withdraw_cash_certification), "from_my_author");
                }
            } else {
                ApproveNumberDataActivity.start(this, getString(R.string.complete_data), "from_my_author");
            }
        }

    }

    @OnClick(R.id.mExchangeArea)
    public void exchangeHandle() {
        Intent intent = new Intent(this, ExchangeStockActivity.class);
        startActivity(intent);
    }

    //查看明细事件
    @OnClick(R.id.ll_detail)
    public void detailHandle() {
        // In cash mode the accountDeposit extra is always true; in deposit mode the extra carries
        // which tab was last selected.
        if (cashMode) {
            Intent intent = new Intent(this, FinanceDetailActivity.class);
            intent.putExtra("accountDeposit", cashMode);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, FinanceAccountDepositActivity.class);
            intent.putExtra(FinanceAccountDepositActivity.EXTRA_IS_SHOW_MONEY, frozenTabSelected);
            startActivity(intent);
        }
    }


    //可以进行提现操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAuthorBook(AuthorBookChangedEvent event) {
        // Only a successful event opens the withdrawal screen.
        if (event.isSuccess()) {
            startActivity(new Intent(this, WithDrawDepositActivity.class));
        }
    }


    private void loadMessageDetail(String messageId, boolean isId) {  //更新消息接口
        Map<String, Object> map = new HashMap<>();
        // isId selects the request key: "id" for a message id, "ext_id" for an external id.
        if (isId) {
            map.put("id", messageId);
        } else {
            map.put("ext_id", messageId);
        }
        presenter.refreshRead(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(MessageEvent event) {
        // Any exception from refreshing or marking read is swallowed, so a bad event cannot crash
        // the subscriber; the login refresh runs before the id checks.
        try {
            presenter.refreshLogin();
            String id = event.getId();
            if (!StringUtils.isNull(id)) {
                loadMessageDetail(id, true);
            } else {
                String extId = event.getExtId();
                if (!StringUtils.isNull(extId)) {
                    loadMessageDetail(extId, false);
                }
            }
        } catch (Exception ignored) {

        }

    }


    /**
     * Both fragments exist only in deposit mode.
     */
    Fragment balanceFragment;
    Fragment frozenFragment;
    /**
     * Set once by setupViews: true for the cash layout, false for the deposit layout.
     */
    boolean cashMode;

    FinancePagerAdapter pagerAdapter;

    @Override
    public void onTabSelected(MaterialTabLayout.Tab tab) {
        // Position 0 is the first tab; any other position marks the second tab as chosen.
        if (tab.getPosition() == 0) {
            frozenTabSelected = false;
        } else {
            frozenTabSelected = true;
        }
        vpViewPager.setCurrentItem(tab.getPosition());

    }

    /**
     * Defaults to false until a tab other than the first is selected.
     */
    boolean frozenTabSelected;

    @Override
    public void onTabUnselected(MaterialTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(MaterialTabLayout.Tab tab) {

    }

    /**
     * Both list callbacks do nothing on this screen.
     */
    @Override
    public void showFinanceList(PagerBean<FinanceBean> data) {

    }

    @Override
    public void showMoneyLog(PagerBean<FinanceBean> data) {

    }


}
