/*
 * Shows the screen that follows a confirmed order, reading the order number from the launching
 * intent and, during setup, maybe offering a one-time prompt to open the security settings. The
 * back-home button and the system back key both start HomeActivity and finish this screen. The
 * check-order button opens the order detail for the stored number. The order number and dialog
 * live in fields so the click handlers can reach them later.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity2;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.ui.main.activity.HomeActivity;
import com.miletro.miletro.ui.setting.activity.SettingSafeActivity;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.widget.dialog.CommonDialog;

public class OrderConfirmSuccessActivity extends BaseActivity2 {
    CommonDialog confirmDialog;
    String orderNum;

    @Override
    protected void initData() {
        // This may be null when the intent lacks the extra, and toOrderDetail then does nothing.
        orderNum = this.getIntent().getStringExtra("orderNum");
        showSafeAuthDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm_success;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @OnClick(R.id.btnBackHome)
    public void backHome() {
        startActivity(new Intent(OrderConfirmSuccessActivity.this, HomeActivity.class));
        finish();
    }

    @OnClick(R.id.btnCheckOrder)
    public void toOrderDetail() {
        // Without an order number the button is a no-op; otherwise this screen closes and the
        // detail screen gets the number together with the value 1.
        if (orderNum != null) {
            finish();
            OrderDetailActivity.start(activity, orderNum, 1);
        }

    }

    @Override
    public void onBackPressed() {
        // This replaces normal back navigation, so leaving always lands on HomeActivity rather
        // than on the previous screen.
        startActivity(new Intent(OrderConfirmSuccessActivity.this, HomeActivity.class));
        finish();
    }

    // Suggests the security settings once per user while the payment switch is not on
    private void showSafeAuthDialog() {
        // A null switch is handled like any value other than 1, so the prompt is still considered.
        if (LoginBean.getInstance().getPayment_switch() == null || LoginBean.getInstance().getPayment_switch() != 1) {
            // The key joins a fixed prefix with the uid, so each user keeps a separate flag.
            int closeSession = SpUtils.getInt(this, "CLOSE_SAFE_AUTH_DELIVER_TAG_" + LoginBean.getInstance().getUid());
            if (closeSession == -1) {
                // The flag is stored as 1 before the dialog is shown, so the prompt shows at most
                // once per uid, even when the user cancels it.
                SpUtils.putInt(OrderConfirmSuccessActivity.this, "CLOSE_SAFE_AUTH_DELIVER_TAG_" + LoginBean.getInstance().getUid(), 1);
                confirmDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                // The dialog is not cancelable, so it closes only through one of its two buttons.
                confirmDialog.setCancelable(false);
                confirmDialog.setText(R.id.tv_dialog_title, getString(R.string.common_reminder));
                confirmDialog.setText(R.id.tv_dialog_describe, getString(R.string.dialog_to_safe));
                confirmDialog.setText(R.id.btn_dialog_confirm, getString(R.string.dialog_to_safe_setting));
                confirmDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                    }
                });
                confirmDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                        // Confirm closes the dialog and then opens SettingSafeActivity, leaving
                        // this screen under it.
                        Intent intent = new Intent(OrderConfirmSuccessActivity.this, SettingSafeActivity.class);
                        startActivity(intent);
                    }
                });
                confirmDialog.show();
            }
        }
    }
}
