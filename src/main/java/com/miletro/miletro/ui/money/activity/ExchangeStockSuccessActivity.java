/*
 * Shows the screen after a successful exchange and offers three ways out: back to the home screen,
 * finish, or view the user's exchange records. On start it may show a one-time reminder dialog
 * that leads to the security settings screen. Clicks arrive through the generated unbinder, which
 * calls backHome for two views and toCheckStock for one. The back key is consumed in onKeyDown
 * instead of being passed to the default handling.
 */
package com.miletro.miletro.ui.money.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity2;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.event.TabChangeEvent;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.ui.main.activity.HomeActivity;
import com.miletro.miletro.ui.setting.activity.SettingSafeActivity;
import com.miletro.miletro.ui.team.activity.TeamSumStockActivity;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.widget.dialog.CommonDialog;

/**
 *  兑换  兑换成功页面
 *
 */
public class ExchangeStockSuccessActivity extends BaseActivity2 {

    /**
     * Kept as a field so both dialog button listeners can dismiss the same dialog instance they
     * were attached to.
     */
    CommonDialog tipDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_stock_success;
    }

    @Override
    protected void initData() {

        // The reminder check runs once per creation of this screen, after the layout is set.
        showSafeAuthDialog();
    }

    @Override
    protected void initStatusBar() {
        // -1 is opaque white (0xFFFFFFFF)
        StatusBarUtils.setStatusBarColor(ExchangeStockSuccessActivity.this, -1);
    }

    /**
     * One handler for two views, told apart by id.
     */
    @OnClick(value = {R.id.ll_back_home,R.id.tv_finish})
    public void backHome(View view){
        switch (view.getId()){
            case R.id.ll_back_home://返回首页
                // The tab-change event is posted before HomeActivity starts, so subscribers can
                // switch to tab 1 as the home screen appears.
                EventBusUtils.post(new TabChangeEvent(1));
                startActivity(new Intent(ExchangeStockSuccessActivity.this,HomeActivity.class));
                break;
            case R.id.tv_finish://完成
                // Closes every activity tracked by AppManager, and finish() is also called on this
                // one.
                AppManager.finishAllActivities();
                finish();
                break;
        }
    }

    @OnClick(value = R.id.tv_check_my_stock)//查看我的兑换
    public void toCheckStock(){
        // finish() only marks this activity to close, so the startActivity call below still runs
        // with this activity as its context.
        finish();
        Intent intent=new Intent(ExchangeStockSuccessActivity.this,TeamSumStockActivity.class);
        // Passes the logged-in user's uid so the next screen shows that user's records.
        intent.putExtra("uid", LoginBean.getInstance().getUid());
        startActivity(intent);
        AppManager.finishAllActivities();

    }

    /**
     * 安全认证
     */
    private void showSafeAuthDialog() {
        // 首先判断 是否开启安全支付，付款时的提示
        if(LoginBean.getInstance().getPayment_switch()==null||
                LoginBean.getInstance().getPayment_switch()!=1){
            // Reached only when payment_switch is null or not 1. The preference key includes the
            // uid, so each user has a separate flag. The dialog shows only when the stored value
            // is -1.
            int isCloseDialog =SpUtils.getInt(ExchangeStockSuccessActivity.this,"CLOSE_SAFE_AUTH_EXCHANGE_TAG_" + LoginBean.getInstance().getUid());
            if(isCloseDialog==-1){
                // Writes 1 before the dialog is built. Later visits by the same uid then skip the
                // dialog, even if it is never confirmed.
                SpUtils.putInt(ExchangeStockSuccessActivity.this,"CLOSE_SAFE_AUTH_EXCHANGE_TAG_" + LoginBean.getInstance().getUid(),1);
                tipDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                // Not cancelable, so the dialog closes only through its two buttons.
                tipDialog.setCancelable(false);
                tipDialog.setText(R.id.tv_dialog_title, getString(R.string.common_reminder));
                tipDialog.setText(R.id.tv_dialog_describe, getString(R.string.dialog_to_safe));
                tipDialog.setText(R.id.btn_dialog_confirm, getString(R.string.dialog_to_safe_setting));
                tipDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                    }
                });
                // Confirm dismisses the dialog and opens SettingSafeActivity on top of this
                // screen, which stays open.
                tipDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        Intent intent = new Intent(ExchangeStockSuccessActivity.this, SettingSafeActivity.class);
                        startActivity(intent);
                    }
                });
                tipDialog.show();

            }
        }
    }
    @Override
    public void onBackPressed() {
        // Closes all AppManager-tracked activities before the default back behaviour finishes this
        // one.
        AppManager.finishAllActivities();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key without calling super, so the default back-key handling in
        // super.onKeyDown never runs; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
