package com.miletro.miletro.widget.customflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A single-choice row of tags. Each adapter view is wrapped in a TagView (the layout's children
 * are TagViews). A tap on a tag in state 3 does nothing; on the selected tag (state 1) it reports
 * onUnselected; on any other tag it first reports onUnselected for the selected one, then
 * onSelected for the tapped one. The adapter's callbacks set the TagView states.
 */
public class CustomTagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;

    public CustomTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            // The tag's own margins move to the frame, which is what FlowLayout places.
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            if (tagParams instanceof MarginLayoutParams) {
                tagView.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) tagParams));
            } else {
                tagView.setLayoutParams(generateDefaultLayoutParams());
            }
            tagView.addView(tag, new FrameLayout.LayoutParams(
                    tagParams != null ? tagParams.width : LayoutParams.WRAP_CONTENT,
                    tagParams != null ? tagParams.height : LayoutParams.WRAP_CONTENT));
            // Taps are handled on the frame; the tag view itself lets them through.
            tag.setClickable(false);
            tag.setDuplicateParentStateEnabled(true);
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(tagView, position);
                }
            });
            addView(tagView);
        }
    }

    private void onTagClick(TagView tagView, int position) {
        if (tagAdapter == null || tagView.getIsChecked() == TagView.STATE_UNCLICKABLE) {
            return;
        }
        if (tagView.getIsChecked() == TagView.STATE_CHECKED) {
            tagAdapter.onUnselected(position, tagView.getChildAt(0));
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            TagView other = (TagView) getChildAt(i);
            if (i != position && other.getIsChecked() == TagView.STATE_CHECKED) {
                tagAdapter.onUnselected(i, other.getChildAt(0));
            }
        }
        tagAdapter.onSelected(position, tagView.getChildAt(0));
    }
}
