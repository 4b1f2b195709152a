/*
 * Shows the merchant's paid deposit and the deposit explanation text. Both come from the in-memory
 * LoginBean and BusinessBean singletons that are read in initData. The views are bound by
 * annotation before initData runs. Each text is set only when its singleton is present; otherwise
 * it keeps the layout's default.
 */
package com.miletro.miletro.ui.deposit.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity2;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.util.StringUtils;

import java.text.DecimalFormat;

/**
 * 查看保证金: the paid deposit and the merchant's deposit explanation (opened by DepositActivity
 * once the deposit is paid).
 */
public class CheckDepositActivity extends BaseActivity2 {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_used_deposit_money)
    TextView tvUsedDepositMoney;
    @BindView(R.id.tv_deposit_explain)
    TextView tvDepositExplain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_deposit;
    }

    @Override
    protected void initData() {
        initToolbar(toolBar, getString(R.string.cash_deposit_title), true);
        // A missing login singleton leaves the amount view untouched instead of failing.
        if (LoginBean.getInstance() != null) {
            Double cashDeposit = LoginBean.getInstance().getCash_deposit();
            // Groups thousands and always shows two decimals, e.g. 12345.6 becomes "12,345.60".
            DecimalFormat df = new DecimalFormat(",##0.00");
            // A null deposit is shown as 0.00. The formatted number is then placed into the
            // money_format_str resource.
            tvUsedDepositMoney.setText(getString(R.string.money_format_str, df.format(cashDeposit == null ? .0 : cashDeposit)));
        }
        if (BusinessBean.getInstance() != null) {
            // A null explanation is shown as an empty text rather than the text "null".
            tvDepositExplain.setText(StringUtils.nullToEmpty(BusinessBean.getInstance().getBond_info()));
        }
    }
}
