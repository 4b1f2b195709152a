/*
 * Binds message rows into one shared layout, showing either the time line or the message card and
 * hiding the other. The constructor installs the library's item click handler. That handler looks
 * up the tapped item and forwards it, with a part code, to the listener set through the adapter's
 * own setOnItemClickListener.
 */
package com.miletro.miletro.ui.message.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.MessageBean;
import com.miletro.miletro.model.bean.MessageItemModel;
import com.miletro.miletro.util.ImageLoaderUtils;

import java.util.List;

/**
 * 消息列表：每条消息两行，先是时间行（showType 3，data 为时间文字），再是消息行（showType 5 带封面图，6 无封面，
 * data 为 MessageBean）。
 */
public class BrandMessageAdapter extends BaseQuickAdapter<MessageItemModel, BaseViewHolder> {

    /**
     * Click part reported for a time row.
     */
    public static final int POS_TIME = 0;
    /**
     * Click part reported for a message row.
     */
    public static final int POS_MESSAGE = 1;

    private OnItemClickListener listener;

    public BrandMessageAdapter(List<MessageItemModel> data) {
        super(R.layout.item_brand_message, data);
        // The library listener is set through super, because the adapter's own
        // setOnItemClickListener takes the narrower interface and only stores it.
        super.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap is dropped when no listener is set or when the position lies outside the
                // current data, for example -1, so getItem is never called with a bad index.
                if (listener == null || position < 0 || position >= getData().size()) {
                    return;
                }
                MessageItemModel item = getItem(position);
                listener.onItemClick(item, item.getShowType() == 3 ? POS_TIME : POS_MESSAGE);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageItemModel item) {
        // Rows are recycled, so each branch sets the visibility of both the time text and the
        // card; leaving one out would show leftover parts of an earlier row.
        if (item.getShowType() == 3) {
            helper.getView(R.id.tv_message_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_message_card).setVisibility(View.GONE);
            helper.setText(R.id.tv_message_time, String.valueOf(item.getData()));
            return;
        }
        helper.getView(R.id.tv_message_time).setVisibility(View.GONE);
        helper.getView(R.id.ll_message_card).setVisibility(View.VISIBLE);
        // Every row whose showType is not 3 is cast to MessageBean, so the data of such rows must
        // be one.
        MessageBean bean = (MessageBean) item.getData();
        helper.setText(R.id.tv_message_title, bean.getTitle());
        helper.setText(R.id.tv_message_content, bean.getContent());
        // Only is_read 1 hides the unread dot; 0 or any other value shows it.
        helper.getView(R.id.iv_message_unread).setVisibility(bean.getIs_read() == 1 ? View.GONE : View.VISIBLE);
        ImageView cover = helper.getView(R.id.iv_message_cover);
        // Only showType 5 loads a cover. Type 6 and any other type hide the image view, which also
        // clears an image left visible by a recycled cover row.
        if (item.getShowType() == 5) {
            cover.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(mContext, bean.getCover_img(), cover);
        } else {
            cover.setVisibility(View.GONE);
        }
    }

    /**
     * A tap on a row: its item and the part tapped ({@link #POS_TIME} or {@link #POS_MESSAGE}).
     */
    public interface OnItemClickListener {
        void onItemClick(MessageItemModel itemModel, int pos);
    }
}
