/*
 * Shows the confirmation screen after a stock move, with both texts set from string resources, and
 * registers itself with AppManager while it lives. The home and order buttons open HomeActivity or
 * StockHistoryActivity (passing the logged-in uid) and then close every activity AppManager
 * tracks, as the back key also does. On entry it may show a one-time, non-cancelable prompt
 * leading to SettingSafeActivity, gated by the user's payment switch and a per-uid flag in
 * SpUtils.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity2;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.ui.main.activity.HomeActivity;
import com.miletro.miletro.ui.setting.activity.SettingSafeActivity;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.widget.dialog.CommonDialog;

public class ChooseMoveGoodsSuccessActivity extends BaseActivity2 {
    @BindView(R.id.tv_success_txt)
    TextView tvSuccessTxt;
    @BindView(R.id.btn_check_order)
    TextView btnCheckorder;
    @BindView(R.id.btn_back_home)
    TextView btnBackHome;
    CommonDialog safeAuthDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets AppManager.finishAllActivities close this screen together with the rest
        // of the tracked stack.
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the manager from holding a destroyed activity.
        AppManager.removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    protected void initData() {
        tvSuccessTxt.setText(getString(R.string.yicangchenggong));
        btnCheckorder.setText(getString(R.string.chakanyicang));
        // 弹出安全认证设置弹窗
        showSafeAuthDialog();
    }

    @OnClick({R.id.tv_complete, R.id.btn_back_home, R.id.btn_check_order})
    public void onViewClicked(View view) {
        // Stays null for any other id, so nothing is started or finished.
        Intent intent = null;
        switch (view.getId()) {
            // No break here, so tv_complete falls through to the home case.
            case R.id.tv_complete://返回
            case R.id.btn_back_home:
                intent = new Intent(this, HomeActivity.class);
                break;
            case R.id.btn_check_order:
                intent = new Intent(this, StockHistoryActivity.class);
                intent.putExtra("uid", LoginBean.getInstance().getUid());
                break;
        }
        if (intent != null) {
            // The next screen is started before the tracked activities, possibly including this
            // one, are finished.
            startActivity(intent);
            AppManager.finishAllActivities();
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * Launches with no extras; any Context can call it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseMoveGoodsSuccessActivity.class);
        context.startActivity(intent);
    }

    /**
     * 弹出安全认证设置弹窗
     */
    private void showSafeAuthDialog() {
        // A null switch becomes -1, so only an explicit 1 skips the prompt; for example null gives
        // -1 and the check goes on.
        long paymentSwitch = LoginBean.getInstance().getPayment_switch() == null ? -1 : LoginBean.getInstance().getPayment_switch();
        if (paymentSwitch == 1) {//开了
            return;
        }
        // The key is per uid, and the prompt goes on only when the stored value is -1.
        int closeSafeAuth = SpUtils.getInt(ChooseMoveGoodsSuccessActivity.this, "CLOSE_SAFE_AUTH_MOVE_GOODS_TAG_" + LoginBean.getInstance().getUid());
        if (closeSafeAuth != -1) {
            return;
        }
        // The flag is written before showing, so the next visit with the same uid reads 1 and
        // returns at the check above.
        SpUtils.putInt(ChooseMoveGoodsSuccessActivity.this, "CLOSE_SAFE_AUTH_MOVE_GOODS_TAG_" + LoginBean.getInstance().getUid(), 1);
        safeAuthDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
        // Not cancelable, so only the cancel and confirm buttons close it.
        safeAuthDialog.setCancelable(false);
        safeAuthDialog.setText(R.id.tv_dialog_title, getString(R.string.common_reminder));
        safeAuthDialog.setText(R.id.tv_dialog_describe, getString(R.string.dialog_to_safe));
        safeAuthDialog.setText(R.id.btn_dialog_confirm, getString(R.string.dialog_to_safe_setting));
        safeAuthDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (safeAuthDialog != null) {
                    safeAuthDialog.dismiss();
                }
            }
        });
        safeAuthDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (safeAuthDialog != null) {
                    safeAuthDialog.dismiss();
                }
                // Opens the security settings on top without finishing this screen.
                Intent intent = new Intent(ChooseMoveGoodsSuccessActivity.this, SettingSafeActivity.class);
                startActivity(intent);
            }
        });
        safeAuthDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Clears every tracked activity before the default back handling.
        AppManager.finishAllActivities();
        super.onBackPressed();
    }
}
