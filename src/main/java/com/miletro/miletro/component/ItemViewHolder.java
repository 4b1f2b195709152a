/*
 * A RecyclerView holder that inflates an item layout and memoizes child-view lookups by id, so
 * repeated binds skip findViewById.
 */
package com.miletro.miletro.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用 RecyclerView ViewHolder，按 id 缓存子 View
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Per-holder cache from view id to child view, filled lazily by getView.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 用布局 layoutId 创建 ViewHolder
     */
    public static ItemViewHolder create(Context context, ViewGroup parent, int layoutId) {
        // The parent supplies layout parameters, but attachToRoot is false because RecyclerView
        // attaches the view itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * 按 id 取子 View
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        // A miss, including an id that is not in the layout, triggers a fresh lookup; a null
        // result is stored but is looked up again next time.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * 整个条目的 View
     */
    public View getConvertView() {
        return itemView;
    }

    public void setLongClickListener(int viewId, View.OnLongClickListener listener) {
        // Throws NullPointerException when the id is not found in the item layout.
        getView(viewId).setOnLongClickListener(listener);
    }
}
