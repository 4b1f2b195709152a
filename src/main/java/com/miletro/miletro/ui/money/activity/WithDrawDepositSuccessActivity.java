/*
 * Shows the amount of a submitted withdrawal, formatted from the intent extra. The complete button
 * posts a RefreshEvent2(true) and then closes the screen with finish().
 */
package com.miletro.miletro.ui.money.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity2;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.StatusBarUtils;

import java.text.DecimalFormat;

/**
 * @describe 提现申请已提交 (opened by WithDrawDepositActivity with the String extra "money")
 */
public class WithDrawDepositSuccessActivity extends BaseActivity2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw_deposit_success;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the opener put no such extra.
        String money = getIntent().getStringExtra("money");
        TextView tvMoney = (TextView) findViewById(R.id.tv_withdraw_money);
        try {
            // The pattern groups thousands and forces two decimals, so the extra "1234.5" becomes
            // "1,234.50" before it is placed into money_format_str.
            DecimalFormat decimalFormat = new DecimalFormat(",##0.00");
            tvMoney.setText(getString(R.string.money_format_str, decimalFormat.format(Double.parseDouble(money))));
        } catch (Exception e) {
            // A missing extra (parseDouble throws on null) or a non-numeric one lands here, and
            // the raw value is shown without formatting.
            tvMoney.setText(money);
        }
        findViewById(R.id.btn_complete_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balances shown elsewhere are reloaded after the withdrawal.
                EventBusUtils.post(new RefreshEvent2(true));
                finish();
            }
        });
    }
}
