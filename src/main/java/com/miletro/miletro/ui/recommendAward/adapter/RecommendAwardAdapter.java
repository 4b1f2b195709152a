/*
 * Binds one reward record to a list row. It picks the income or expense label from the direction
 * fixed at construction, and balance type 2 replaces that label with a month-specific text. It
 * then shows a processed or unprocessed icon from the status and fills the layer, date and
 * formatted amount fields.
 */
package com.miletro.miletro.ui.recommendAward.adapter;

import com.miletro.miletro.R;
import com.miletro.miletro.util.FileNameUtil;
import com.miletro.miletro.component.CommonRefreshAdapter;
import com.miletro.miletro.model.bean.RecommendAwardBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class RecommendAwardAdapter extends CommonRefreshAdapter<RecommendAwardBean> {

    /**
     * A value of 1 selects the income texts; every other value selects the expense texts, for
     * every row this adapter binds.
     */
    private final int awardDirection;

    public RecommendAwardAdapter(int layoutResId, List<RecommendAwardBean> data,
                                 int awardDirection) {
        super(layoutResId, data);
        this.awardDirection = awardDirection;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendAwardBean item) {
        if (awardDirection == 1) {
            // 收入奖励
            helper.setText(R.id.tv_rebate_type, mContext.getString(R.string.activity_rebate_award_in));
            // Balance type 2 overwrites the plain label set just above with a format string filled
            // with the record's month text; any other type keeps the plain label.
            if (item.getBalance_type().intValue() == 2) {
                String awardStr = String.format(mContext.getString(R.string.obtain_award_str), item.getMonth_str());
                helper.setText(R.id.tv_rebate_type, awardStr);
            }
        } else {
            // 支出奖励
            helper.setText(R.id.tv_rebate_type, mContext.getString(R.string.activity_rebate_award_out));
            if (item.getBalance_type().intValue() == 2) {
                String awardStr = String.format(mContext.getString(R.string.give_award_str), item.getMonth_str());
                helper.setText(R.id.tv_rebate_type, awardStr);
            }
        }
        // 奖励处理状态
        if (item.getStatus().intValue() == 2) {
            // 已处理
            helper.setImageResource(R.id.iv_award_icon, R.drawable.icon_account_icon_chuli);
        } else {
            // Any status other than 2 gets the unprocessed icon.
            helper.setImageResource(R.id.iv_award_icon, R.drawable.icon_account_icon_weichuli);
        }
        // 层级
        helper.setText(R.id.tv_rebate_level, "[" + item.getLayer_str() + "]");
        // 日期
        helper.setText(R.id.tv_rebate_date, FileNameUtil.formatDate(item.getCreate_time()));
        // 奖励金额
        DecimalFormat df = new DecimalFormat(",##0.00");
        // The pattern groups thousands and always keeps two decimals, so 1234.5 shows as 1,234.50
        // and 0 as 0.00 before it is placed into the money format string.
        helper.setText(R.id.tv_rebate_money, mContext.getString(R.string.money_format_str,
                df.format(Double.valueOf(item.getMoney()))));
    }

}
