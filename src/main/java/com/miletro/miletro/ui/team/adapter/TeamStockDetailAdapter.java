/*
 * Shows stock movement rows under a header that holds the total count. The constructor inflates
 * the header, keeps its count text view and sets the first count. Afterwards, setCount changes the
 * count and updateData either replaces or extends the rows.
 */
package com.miletro.miletro.ui.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.TeamStockDetailBean;
import com.miletro.miletro.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存明细的行，列表上方的标题行显示记录总数.
 */
public class TeamStockDetailAdapter extends BaseQuickAdapter<TeamStockDetailBean, BaseViewHolder> {

    /**
     * The header's count view, found once in the constructor and reused by every setCount call.
     */
    private TextView countView;

    public TeamStockDetailAdapter(Context context, List<TeamStockDetailBean> data, int count) {
        // A null list is swapped for an empty one, so the base adapter is never given null here.
        super(R.layout.item_team_stock_detail, data == null ? new ArrayList<TeamStockDetailBean>() : data);
        View header = LayoutInflater.from(context).inflate(R.layout.item_team_stock_detail_header, null);
        countView = header.findViewById(R.id.tv_count);
        addHeaderView(header);
        setCount(count);
    }

    public void setCount(int count) {
        // The count is turned into a string and passed as the argument of the stock_detail_count
        // resource.
        countView.setText(countView.getContext().getString(R.string.stock_detail_count, String.valueOf(count)));
    }

    /**
     * A refresh replaces the rows; a further page is appended.
     */
    public void updateData(List<TeamStockDetailBean> data, boolean refreshing) {
        List<TeamStockDetailBean> rows = data == null ? new ArrayList<TeamStockDetailBean>() : data;
        if (refreshing) {
            // A null page has already become an empty list, so on refresh it clears the rows and
            // on append it adds nothing.
            setNewData(rows);
        } else {
            addData(rows);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamStockDetailBean item) {
        helper.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getTitle()));
        helper.setText(R.id.tv_goods_title, StringUtils.nullToEmpty(item.getItem_title()));
        // Positive stock gets a plus sign: 5 shows as "+5", -3 as "-3" and 0 as "0".
        helper.setText(R.id.tv_goods_num, (item.getStock() > 0 ? "+" : "") + item.getStock());
        helper.setText(R.id.tv_time, StringUtils.nullToEmpty(item.getCreate_time()));
    }
}
