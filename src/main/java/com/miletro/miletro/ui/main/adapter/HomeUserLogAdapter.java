/*
 * Fills each operation-log row with the avatar, name, content and time from a UserLogBean.
 */
package com.miletro.miletro.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.UserLogBean;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;

import java.util.List;

/**
 * Rows of the home "recent operations" list; the row layout is chosen by the home style.
 */
public class HomeUserLogAdapter extends BaseQuickAdapter<UserLogBean, BaseViewHolder> {

    /**
     * The layout passed in needs views with the four ids used in convert.
     */
    public HomeUserLogAdapter(List<UserLogBean> data, int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLogBean item) {
        // The avatar URL goes to the loader unchanged, while the three text fields turn null into
        // empty text.
        ImageLoaderUtils.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_operation_avatar));
        helper.setText(R.id.tv_operation_name, StringUtils.nullToEmpty(item.getShowName()));
        helper.setText(R.id.tv_operation_content, StringUtils.nullToEmpty(item.getContent()));
        // create_time is shown exactly as the string it holds, with no formatting.
        helper.setText(R.id.tv_operation_time, StringUtils.nullToEmpty(item.getCreate_time()));
    }
}
