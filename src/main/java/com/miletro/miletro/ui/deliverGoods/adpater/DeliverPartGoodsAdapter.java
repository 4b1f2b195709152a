/*
 * Binds the shipment list of a partly delivered order. Every row uses one layout, and convert
 * shows either its goods part or its logistics part and hides the other. Each row's data is cast
 * to DeliverPartGoodsShowBean whatever its showType, so the caller must put that bean in every
 * OrderItemModel. Taps on the two logistics views are handed to the adapter's item-child click
 * listener, which the owning screen sets. The goods pictures are created as views at bind time, so
 * a recycled row is cleared before it is filled again.
 */
package com.miletro.miletro.ui.deliverGoods.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.DeliverPartGoodsBean;
import com.miletro.miletro.model.bean.DeliverPartGoodsShowBean;
import com.miletro.miletro.model.bean.OrderItemModel;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.ImageLoaderUtils;

import java.util.List;

/**
 * Shipment groups of a partly delivered order. A type 2 row is a goods group (its state, the
 * goods pictures and their sum); a type 3 row is the parcel's logistics with the copy and track
 * actions (tv_copy_logistics_info, tv_delivery_odd_num).
 */
public class DeliverPartGoodsAdapter extends BaseQuickAdapter<OrderItemModel, BaseViewHolder> {

    /**
     * One layout serves both row kinds; convert toggles its two parts instead of using separate
     * view types.
     */
    public DeliverPartGoodsAdapter(List<OrderItemModel> data) {
        super(R.layout.item_part_deliver_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemModel item) {
        DeliverPartGoodsShowBean show = (DeliverPartGoodsShowBean) item.getData();
        // Any showType other than 3, not only 2, is drawn as a goods group.
        boolean isLogistics = item.getShowType() == 3;
        helper.getView(R.id.ll_part_goods).setVisibility(isLogistics ? View.GONE : View.VISIBLE);
        helper.getView(R.id.ll_part_logistics).setVisibility(isLogistics ? View.VISIBLE : View.GONE);
        if (isLogistics) {
            helper.setText(R.id.tv_logistics_company, show.getDelivery_comid());
            helper.setText(R.id.tv_delivery_odd_num, show.getDelivery_code());
            // Registering these ids sends taps on them to the adapter's item-child click listener
            // instead of the plain row click.
            helper.addOnClickListener(R.id.tv_copy_logistics_info);
            helper.addOnClickListener(R.id.tv_delivery_odd_num);
        } else {
            helper.setText(R.id.tv_part_status, show.getShowStatus());
            helper.setText(R.id.tv_part_goods_sum, String.format(mContext.getString(R.string.goods_sum), String.valueOf(show.getGoodsSum())));
            // One picture per goods, in the order given.
            LinearLayout pictures = helper.getView(R.id.ll_part_goods_pics);
            // Rows are recycled, so pictures left from an earlier bind must go first; without this
            // a reused row would pile up images.
            pictures.removeAllViews();
            if (show.getItems() != null) {
                // Thumbnails are 60 dp squares with an 8 dp right margin; at a density of 2 that
                // is 120 px each plus 16 px of gap.
                int size = DensityUtils.dp2px(mContext, 60f);
                for (Object goods : show.getItems()) {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    params.rightMargin = DensityUtils.dp2px(mContext, 8f);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Items are held untyped and cast here, so any element that is not a
                    // DeliverPartGoodsBean.Item throws ClassCastException.
                    ImageLoaderUtils.loadImage(mContext, ((DeliverPartGoodsBean.Item) goods).getImg_url(), imageView);
                    pictures.addView(imageView);
                }
            }
        }
    }
}
