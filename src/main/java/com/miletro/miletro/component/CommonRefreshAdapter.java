/*
 * Adapts the quick adapter for paged lists: a page either replaces the list on refresh or is
 * appended on load-more, and subclasses only bind items.
 */
package com.miletro.miletro.component;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 下拉刷新 / 上拉加载列表的通用适配器，子类只需实现 convert
 */
public abstract class CommonRefreshAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonRefreshAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 刷新时用新的一页替换原有数据，加载更多时追加在后面
     *
     * @param data    一页数据
     * @param refresh 是否为刷新
     */
    public void addData(List<T> data, boolean refresh) {
        // For example, a pull-to-refresh passes page one with refresh true and the old rows
        // vanish; the next load-more passes page two with false and it is appended.
        if (refresh) {
            setNewData(data);
        } else {
            // This one-argument call resolves to the base adapter's addData, not back to this
            // method.
            addData(data);
        }
    }
}
