/*
 * Shows the confirmation screen after a transfer. start packs the recipient name and amount into
 * the intent, and initData reads them back, fills the two bound text views and may show a one-time
 * reminder about security settings. The activity registers with AppManager in onCreate and leaves
 * it in onDestroy. The back key is swallowed, so the screen is left through the completion
 * controls, which post a refresh event and close every tracked activity.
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

/**
 * @describe 转账成功
 */
public class TransferSuccessActivity extends BaseActivity2 {

    CommonDialog safeAuthDialog;

    @BindView(R.id.tv_transfer_name)
    TextView tvTransferName;
    @BindView(R.id.tv_transfer_money)
    TextView tvTransferMoney;
    private String mName, transferMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_success;
    }

    @Override
    protected void initData() {

        loadIntentExtras();

        tvTransferName.setText(mName + getString(R.string.received_transfer));
        DecimalFormat decimalFormat = new DecimalFormat(",##0.00");
        // The amount string is parsed as a double and given grouping and two decimals, so "1234.5"
        // becomes "1,234.50"; a null or non-numeric extra throws here.
        tvTransferMoney.setText(String.format(getString(R.string.money_format_str), decimalFormat.format(Double.parseDouble(transferMoney))));

        showSafeAuthDialog();

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * The extra keys must match the ones read in loadIntentExtras, or both fields come back null.
     */
    public static void start(Context context, String transferName, String money) {
        Intent starter = new Intent(context, TransferSuccessActivity.class);
        starter.putExtra("transfer_name", transferName);
        starter.putExtra("transfer_money", money);
        context.startActivity(starter);
    }

    public void loadIntentExtras() {
        mName = getIntent().getStringExtra("transfer_name");
        // Both values are null if the activity was launched without these extras; the name then
        // shows as "null" in the title.
        transferMoney = getIntent().getStringExtra("transfer_money");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
            case R.id.btn_complete_transfer:
            case R.id.tv_complete:
                // The refresh event is posted before the tracked activities are closed, so
                // listeners hear it while the activity stack is being torn down; finish then
                // covers this activity too.
                EventBusUtils.post(new RefreshEvent2(true));

                AppManager.finishAllActivities();
                finish();
                break;
            default:
                break;
        }
    }

    private void showSafeAuthDialog() {

        // Users whose payment switch is 1 never see the reminder.
        if (LoginBean.getInstance().getPayment_switch() != null && LoginBean.getInstance().getPayment_switch() == 1) {
            return;
        }

        // shown only once per user
        int showCount = SpUtils.getInt(this, "CLOSE_SAFE_AUTH_TRANSFER_TAG_" + LoginBean.getInstance().getUid());
        // The dialog shows only while the stored value for this uid is -1; it is set to 1 just
        // below, before showing, so each uid sees it at most once.
        if (showCount != -1) {
            return;
        }
        SpUtils.putInt(this, "CLOSE_SAFE_AUTH_TRANSFER_TAG_" + LoginBean.getInstance().getUid(), 1);

        safeAuthDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
        safeAuthDialog.setCancelable(false);
        safeAuthDialog.setText(R.id.tv_dialog_title, getString(R.string.common_reminder));
        safeAuthDialog.setText(R.id.tv_dialog_describe, getString(R.string.dialog_to_safe));
        safeAuthDialog.setText(R.id.btn_dialog_confirm, getString(R.string.dialog_to_safe_setting));
        safeAuthDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (safeAuthDialog != null) {
                    safeAuthDialog.dismiss();
                }
            }
        });

        safeAuthDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (safeAuthDialog != null) {
                    safeAuthDialog.dismiss();
                }
                // The settings screen opens on top of this one, and this activity stays in the
                // stack.
                Intent intent = new Intent(TransferSuccessActivity.this, SettingSafeActivity.class);
                startActivity(intent);
            }
        });
        safeAuthDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        //拦截手机的back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press, so it neither finishes nor goes back.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
