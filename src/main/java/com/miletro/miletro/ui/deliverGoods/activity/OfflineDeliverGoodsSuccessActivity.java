/*
 * Confirms that an offline delivery went through and offers two ways out. The back-home button and
 * the system back key both start HomeActivity and finish. The check button finishes and opens
 * OfflineDeliverGoodsListActivity with "SUCCESS_FROM", so leaving that list also returns home
 * rather than to this screen.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity2;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.ui.main.activity.HomeActivity;

public class OfflineDeliverGoodsSuccessActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSuccessTxt)
    TextView tvSuccessTxt;
    @BindView(R.id.btnCheckOrder)
    TextView btnCheckOrder;

    @Override
    protected void initData() {
        tvTitle.setText(getString(R.string.deliver_goods_success));
        tvSuccessTxt.setText(getString(R.string.offline_deliver_goods_success));
        btnCheckOrder.setText(getString(R.string.check_offline_deliver_goods));
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @OnClick(R.id.btnBackHome)
    public void backHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @OnClick(R.id.btnCheckOrder)
    public void toOrderDetail() {
        finish();
        OfflineDeliverGoodsListActivity.start(activity, "SUCCESS_FROM");
    }

    @Override
    public void onBackPressed() {
        // System back goes home instead of returning to the previous screen.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm_success;
    }
}
