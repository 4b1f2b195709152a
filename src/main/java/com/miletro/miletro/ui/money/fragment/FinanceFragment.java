/*
 * Shows the action areas for a finance account, with the "ACCOUNT_DEPOSIT_TYPE" argument choosing
 * the set. A value of 1 offers recharge, withdrawal, the withdrawable amount and transfer to
 * payment, and any other value offers transfer plus exchange for non-agents. Everything is driven
 * by the LoginBean singleton: some flags decide once, when the view is created, whether an area is
 * shown, while others are checked at click time and lead to a toast when the action is not
 * allowed. onCreateView reads the argument before onViewCreated calls bindViews, which depends on
 * that order.
 */
package com.miletro.miletro.ui.money.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.ui.approve.activity.ApproveNumberDataActivity;
import com.miletro.miletro.ui.money.activity.ChangePaymentGoodsActivity;
import com.miletro.miletro.ui.money.activity.ExchangeStockActivity;
import com.miletro.miletro.ui.money.activity.TopUpActivity;
import com.miletro.miletro.ui.money.activity.WithDrawDepositActivity;
import com.miletro.miletro.ui.stockcontrol.activity.ChooseAgencyActivity;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;

import java.text.DecimalFormat;

public class FinanceFragment extends Fragment {

    LinearLayout llCashContent;//现金流总类型

    LinearLayout llTransferArea;//转库区域

    LinearLayout llRechargeArea;//充值区域

    LinearLayout llWithdrawArea;//提现区域

    TextView tvCanTakeMoney;//可提现金额

    LinearLayout llExchangeArea;//兑换区域

    LinearLayout llToTurnPaymentMoney;//转货款区域

    /**
     * Chooses which areas bindViews shows; 1 is the default when the argument is missing, and any
     * value other than 1 takes the second branch.
     */
    private int accountDepositType;

    public static FinanceFragment newInstance(Bundle bundle) {
        FinanceFragment fragment = new FinanceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.fragment_finance, null);

        // getArguments must be non-null here, as newInstance ensures when it is given a bundle.
        accountDepositType = getArguments().getInt("ACCOUNT_DEPOSIT_TYPE", 1);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }

    private void bindViews(View view) {
        llCashContent = (LinearLayout) view.findViewById(R.id.ll_cash_content);
        llTransferArea = (LinearLayout) view.findViewById(R.id.ll_transfer_area);
        llRechargeArea = (LinearLayout) view.findViewById(R.id.ll_recharge_area);
        llWithdrawArea = (LinearLayout) view.findViewById(R.id.ll_withdraw_area);
        tvCanTakeMoney = (TextView) view.findViewById(R.id.tv_can_take_money);
        llExchangeArea = (LinearLayout) view.findViewById(R.id.ll_exchange_area);
        llToTurnPaymentMoney = (LinearLayout) view.findViewById(R.id.ll_to_turn_payment_money);

        llCashContent.setVisibility(View.VISIBLE);

        if (accountDepositType == 1) {
            llTransferArea.setVisibility(View.GONE);
            // Shown first, then set again below from is_recharge, so the final state depends only
            // on that flag.
            llRechargeArea.setVisibility(View.VISIBLE);
            //是否允许充值
            if (1L == LoginBean.getInstance().getIs_recharge()) {
                llRechargeArea.setVisibility(View.VISIBLE);
                llRechargeArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), TopUpActivity.class);
                        FinanceFragment.this.startActivity(intent);
                    }
                });
            } else {
                llRechargeArea.setVisibility(View.GONE);
            }
            llWithdrawArea.setVisibility(View.VISIBLE);
            llWithdrawArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Withdrawal opens directly for agents or when id_review is 1; otherwise
                    // id_review decides: -1 shows the rejected message, 0 waits if a name and ID
                    // number are already on file or asks for certification if not, and any other
                    // value asks the user to complete their data.
                    if ((LoginBean.getInstance().getIs_agent() != null && (LoginBean.getInstance().getIs_agent().longValue() == 1)) || LoginBean.getInstance().getId_review().longValue() == 1) {
                        Intent intent = new Intent(getActivity(), WithDrawDepositActivity.class);
                        FinanceFragment.this.startActivity(intent);
                    }else if(LoginBean.getInstance().getId_review().longValue() == -1){
                        //审核拒绝
                        ToastUtils.showToast(R.string.certificate_rejected);
                    }else if(LoginBean.getInstance().getId_review().longValue() == 0){
                        if(!StringUtils.isNull(LoginBean.getInstance().getName()) && !StringUtils.isNull(LoginBean.getInstance().getId_number())){
                            ToastUtils.showToast(R.string.wait_certificate_ok);
                        }else {
                            ApproveNumberDataActivity.start(getActivity(), getString(R.string.withdraw_cash_certification), "from_my_author");
                        }
                    } else {
                        ApproveNumberDataActivity.start(getActivity(), getString(R.string.complete_data), "from_my_author");
                    }
                }
            });
            tvCanTakeMoney.setVisibility(View.VISIBLE);
            String moneyFormatStr = getString(R.string.can_take_money_format_str);
            // A zero balance becomes "0"; any other value is turned into a string and parsed back,
            // then formatted with two decimals, e.g. 12.5 gives "12.50" inside the
            // can_take_money_format_str text.
            double can_take_money = Double.valueOf((LoginBean.getInstance().getUsable_money() == 0) ? "0":"" + LoginBean.getInstance().getUsable_money());
            String resultTakeMoney = String.format(moneyFormatStr, new DecimalFormat("0.00").format(can_take_money).toString());
            tvCanTakeMoney.setText(resultTakeMoney);
            llExchangeArea.setVisibility(View.GONE);
            // Shown here, then set again below from is_usebalance.
            llToTurnPaymentMoney.setVisibility(View.VISIBLE);

            String isUseBalance = LoginBean.getInstance().getIs_usebalance();
            // Only the exact string "1" enables transfer to payment; null, empty or any other
            // value hides the area.
            if (!StringUtils.isNull(isUseBalance) && isUseBalance.equals("1")) {
                llToTurnPaymentMoney.setVisibility(View.VISIBLE);
                llToTurnPaymentMoney.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ChangePaymentGoodsActivity.class);
                        FinanceFragment.this.startActivity(intent);
                    }
                });
            } else {
                llToTurnPaymentMoney.setVisibility(View.GONE);
            }
        } else {
            llTransferArea.setVisibility(View.VISIBLE);
            llTransferArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Permission is checked at click time, so in this branch the area is always
                    // shown, even for users who get the not_supported_agent_level toast.
                    if (1L == LoginBean.getInstance().getIs_transfer()) {
                        ChooseAgencyActivity.start(getActivity(), LoginBean.getInstance().getUid(), ChooseAgencyActivity.FROM_TRANSFER);
                    } else {
                        ToastUtils.showToast(R.string.not_supported_agent_level);
                    }
                }
            });
            llRechargeArea.setVisibility(View.GONE);
            llWithdrawArea.setVisibility(View.GONE);
            // Exchange is offered only to non-agents. A null is_agent counts as non-agent, as for
            // withdrawal.
            if (LoginBean.getInstance().getIs_agent() == null || LoginBean.getInstance().getIs_agent().longValue() != 1) {
                llExchangeArea.setVisibility(View.VISIBLE);
                llExchangeArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same click-time check for exchange, this time using is_exchange.
                        if (1L == LoginBean.getInstance().getIs_exchange()) {
                            Intent intent = new Intent(getActivity(), ExchangeStockActivity.class);
                            FinanceFragment.this.startActivity(intent);
                        } else {
                            ToastUtils.showToast(R.string.not_supported_agent_level);
                        }
                    }
                });
            } else {
                llExchangeArea.setVisibility(View.GONE);
            }
            // The transfer-to-payment area is never shown for this account type.
            llToTurnPaymentMoney.setVisibility(View.GONE);
        }
    }

}
