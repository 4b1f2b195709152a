/*
 * Success screen shown after a transfer. start() carries the amount as the "transfer_money" string
 * extra; initData reads it, posts RefreshEvent2, shows the amount with grouping and two decimals,
 * then may show a one-time safety reminder. The activity registers with AppManager on create and
 * unregisters on destroy. The back key is swallowed, leaving the two complete controls to close
 * the screen; they finish all AppManager activities. The reminder appears only when the payment
 * switch is not 1 and a per-uid flag stored through SpUtils still reads -1.
 */
package com.miletro.miletro.ui.money.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity2;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.ui.setting.activity.SettingSafeActivity;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.widget.dialog.CommonDialog;

import java.text.DecimalFormat;

public class ChangePanmentGoodsSuccessActivity extends BaseActivity2 {


    @BindView(R.id.tv_transfer_money)
    TextView tvTransferMoney;

    CommonDialog safeSettingDialog;

    /**
     * Raw extra string; null if the activity was started without the extra.
     */
    private String transferMoney;

    public static void start(Context context, String transferMoney) {
        Intent intent = new Intent(context, ChangePanmentGoodsSuccessActivity.class);
        intent.putExtra("transfer_money", transferMoney);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_panment_goods_success;
    }

    @Override
    protected void initData() {
        readTransferMoney();
        EventBusUtils.post(new RefreshEvent2(true));
        DecimalFormat decimalFormat = new DecimalFormat(",##0.00");
        // readTransferMoney must have run first, and Double.parseDouble throws on a null or
        // non-numeric extra. With ",##0.00" in an English locale, "1234.5" displays as 1,234.50
        // inside money_format_str.
        tvTransferMoney.setText(getString(R.string.money_format_str,
                decimalFormat.format(Double.parseDouble(transferMoney))));

        showSafeReminder();
    }

    public void readTransferMoney() {
        Intent intent = getIntent();
        transferMoney = intent.getStringExtra("transfer_money");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets AppManager.finishAllActivities close this screen; onDestroy removes it
        // again.
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.removeActivity(this);
    }

    @OnClick({R.id.btn_complete_transfer, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
            case R.id.btn_complete_transfer:
                // Both controls clear the whole AppManager list and also finish this activity
                // directly.
                AppManager.finishAllActivities();
                finish();
                break;
        }
    }


    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    private void showSafeReminder() {
        // Skipped when the payment switch equals 1; a null switch counts as not 1.
        if (LoginBean.getInstance().getPayment_switch() == null || LoginBean.getInstance()
                .getPayment_switch() != 1) {
            // The key includes the uid, so each account has its own flag. Only a stored -1 lets
            // the reminder through, and the flag is set to 1 before the dialog appears, so a later
            // visit by the same uid skips it.
            if (SpUtils.getInt(this, "CLOSE_SAFE_CHANGE_GOODS_MONEY_SUCCESS_TAG_" + LoginBean
                    .getInstance().getUid()) == -1) {
                //弹出窗
                SpUtils.putInt(this, "CLOSE_SAFE_CHANGE_GOODS_MONEY_SUCCESS_TAG_" + LoginBean
                        .getInstance().getUid(), 1);
                safeSettingDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                // Not cancelable, so it closes only through its two buttons.
                safeSettingDialog.setCancelable(false);
                safeSettingDialog.setText(R.id.tv_dialog_title, getString(R.string.common_reminder));
                safeSettingDialog.setText(R.id.tv_dialog_describe, getString(R.string.dialog_to_safe));
                safeSettingDialog.setText(R.id.btn_dialog_confirm, getString(R.string.dialog_to_safe_setting));

                safeSettingDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (safeSettingDialog != null) {
                            safeSettingDialog.dismiss();
                        }
                    }
                });
                safeSettingDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (safeSettingDialog != null) {
                            safeSettingDialog.dismiss();
                        }
                        // Confirm closes the dialog and opens SettingSafeActivity on top of this
                        // screen.
                        Intent intent = new Intent(ChangePanmentGoodsSuccessActivity.this, SettingSafeActivity.class);
                        startActivity(intent);
                    }
                });
                safeSettingDialog.show();

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here; other keys go to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
