package com.miletro.miletro.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of the team stock lists. Their adapters show the empty view themselves
 * (setEmptyView on the adapter), so this adds nothing to RecyclerView.
 */
public class EmptyRecyclerView extends RecyclerView {

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
