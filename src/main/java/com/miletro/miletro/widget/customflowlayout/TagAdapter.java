package com.miletro.miletro.widget.customflowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Supplies the tag views of a CustomTagFlowLayout and hears which tag gets selected or
 * unselected.
 */
public abstract class TagAdapter<T> {

    private final List<T> tagDatas;

    public TagAdapter(T[] datas) {
        tagDatas = datas == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(datas));
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    /**
     * The view of the tag at this position.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * The tag at this position was chosen; view is the adapter's view of it.
     */
    public void onSelected(int position, View view) {
    }

    /**
     * The tag at this position was unchosen (tapped again, or replaced by another choice).
     */
    public void onUnselected(int position, View view) {
    }
}
