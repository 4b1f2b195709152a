/*
 * Lists goods with title, stock and image, and reports taps on the spec icon to an
 * OnSpecClickListener as a data index. The spec icon is shown only for goods whose attribute list
 * is non-empty.
 */
package com.miletro.miletro.ui.team.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;

import java.util.List;

/**
 * 库存汇总的行：商品、库存；有规格的商品显示规格图标，点开规格弹窗.
 */
public class TeamSumStockAdapter extends BaseQuickAdapter<DeliverChooseGoodsBean, BaseViewHolder> {

    /**
     * The position is an index into the adapter's current data.
     */
    public interface OnSpecClickListener {
        void onSpecClick(int position);
    }

    private OnSpecClickListener onSpecClickListener;

    public TeamSumStockAdapter(List<DeliverChooseGoodsBean> data) {
        super(R.layout.item_team_sum_stock, data);
    }

    public void setOnSpecClickListener(OnSpecClickListener listener) {
        this.onSpecClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, DeliverChooseGoodsBean item) {
        helper.setText(R.id.tv_goods_title, StringUtils.nullToEmpty(item.getItem_title()));
        helper.setText(R.id.tv_goods_stock, String.valueOf(item.getStock()));
        ImageLoaderUtils.loadImage(mContext, StringUtils.nullToEmpty(item.getImg_url()), (ImageView) helper.getView(R.id.iv_goods));
        // A null attribute list and an empty one both count as having no spec.
        boolean hasSpec = item.getAttr() != null && item.getAttr().size() > 0;
        helper.setVisible(R.id.iv_spec, hasSpec);
        // A new listener is set on every bind, even when the icon is hidden. It reads the position
        // at click time, so it stays correct after rows move.
        helper.getView(R.id.iv_spec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header rows are subtracted to turn the adapter position into a data index; with
                // one header, adapter position 3 is item 2. A holder no longer in the list reports
                // -1 and is ignored, and so is any tap when no listener has been set.
                int position = helper.getAdapterPosition() - getHeaderLayoutCount();
                if (onSpecClickListener != null && position >= 0) {
                    onSpecClickListener.onSpecClick(position);
                }
            }
        });
    }
}
