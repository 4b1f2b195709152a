/*
 * Lists stock goods received from the presenter and lets the user start a stock move. initData
 * registers with the event bus, sets up the toolbar and the history link, shows or hides a marker
 * view from CacheConfig.enabled and asks the presenter for goods. The presenter answers through
 * showGoodsList, which builds the adapter. The confirm button opens agent selection only when that
 * adapter holds goods, and a CancelEvent re-reads CacheConfig.enabled to update the marker.
 * onDestroy unregisters from the event bus and reports to TraceManager.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.config.CacheConfig;
import com.miletro.miletro.event.CancelEvent;
import com.miletro.miletro.model.bean.GoodsBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.ui.main.adapter.DividerItemDecoration;
import com.miletro.miletro.ui.stockcontrol.adapter.GoodsItemAdapter;
import com.miletro.miletro.ui.stockcontrol.contract.GoodsListContract;
import com.miletro.miletro.ui.stockcontrol.presenter.StockControlPresenter;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.aop.trace.TraceManager;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockControlActivity extends BaseActivity<StockControlPresenter> implements GoodsListContract.View {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.view_circle)
    View viewCircle;
    @BindView(R.id.rl_goods)
    RecyclerView rlGoods;

    GoodsItemAdapter goodsAdapter;

    @Override
    protected void initView() {
        // Supplies the presenter that requestStockData uses.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {

        // Registered here and unregistered in onDestroy, so onHaveCancel only receives events
        // while this screen exists.
        EventBusUtils.register(this);
        initToolbar(toolBar, getString(R.string.stock_control), true);
        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StockControlActivity.this, StockHistoryActivity.class);
                startActivity(intent);
            }
        });

        // viewCircle mirrors CacheConfig.enabled at start-up; onHaveCancel repeats the same check
        // when a CancelEvent arrives.
        if (CacheConfig.enabled) {
            viewCircle.setVisibility(View.VISIBLE);
        } else {
            viewCircle.setVisibility(View.GONE);
        }

        requestStockData();
    }

    @Override
    public void showGoodsList(List<GoodsBean> goodsBeans) {
        // A fresh adapter is built on each call, with the header added before setAdapter.
        goodsAdapter = new GoodsItemAdapter(R.layout.item_good, goodsBeans);
        rlGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlGoods.addItemDecoration(new DividerItemDecoration(this, 1));
        goodsAdapter.openLoadAnimation();

        View view = LayoutInflater.from(this).inflate(R.layout.item_goods_header, (ViewGroup) rlGoods.getParent(), false);
        view.setBackgroundColor(DrawableUtils.convertColor(activity.getResources().getColor(R.color.theme_bg_blue)));
        goodsAdapter.addHeaderView(view);
        
        rlGoods.setAdapter(goodsAdapter);

        // Only an empty non-null list shows the empty view; a null list shows neither rows nor the
        // empty view.
        if (goodsBeans != null && goodsBeans.size() == 0) {
            goodsAdapter.setEmptyView(View.inflate(StockControlActivity.this, R.layout.item_empty_view, null));
        }
    }

    /**
     * The adapter stays null until showGoodsList runs, so a tap before the goods arrive shows the
     * no-stock toast.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        //判断是否有商品
        if (goodsAdapter != null && goodsAdapter.getData().size() > 0) {
            // Passes the logged-in uid and FROM_STOCK on to agent selection, which marks where the
            // move began.
            ChooseAgencyActivity.start(this, LoginBean.getInstance().getUid(), ConfirmMoveActivity.FROM_STOCK);
        } else {
            ToastUtils.showToast(getString(R.string.no_stock));
        }
    }

    /**
     * Delivered on the main thread, so the view's visibility can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHaveCancel(CancelEvent cancelEvent) {
        if (CacheConfig.enabled) {
            viewCircle.setVisibility(View.VISIBLE);
        } else {
            viewCircle.setVisibility(View.GONE);
        }
    }

    /**
     * The null initializer runs first, and the static block below then assigns the real join
     * point, since static initializers run in textual order.
     */
    private static JoinPoint.StaticPart onDestroyJoinPoint = null;

    @Override
    protected void onDestroy() {
        JoinPoint makeJP = Factory.makeJP(onDestroyJoinPoint, (Object) this, (Object) this);
        try {
            super.onDestroy();
            // Unregistering after super.onDestroy still runs before the finally block reports to
            // TraceManager.
            EventBusUtils.unregister(this);
        } finally {
            TraceManager.aspectOf().afterExecution(makeJP);
        }
    }

    // AspectJ 织入的 onDestroy 执行切点
    static {
        Factory builder = new Factory("StockControlActivity.java", StockControlActivity.class);
        onDestroyJoinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("4", "onDestroy", "com.miletro.miletro.ui.stockcontrol.activity.StockControlActivity", "", "", "", "void"), 129);
    }

    private void requestStockData() {
        // The presenter is given an empty parameter map.
        HashMap<String, Object> body = new HashMap<>();
        presenter.getStockGoods(body);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_control;
    }
}
