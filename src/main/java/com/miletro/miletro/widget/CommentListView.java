/*
 * setDatas rebuilds the whole list on each call: it removes every row, then creates one TextView
 * per comment. Each row's text is assembled in a SpannableStringBuilder, with names coloured by
 * appendColored. Each row's click reports its index to the OnItemClickListener, which is read at
 * click time, so the listener can be set before or after the data.
 */
package com.miletro.miletro.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.CommentItemBean;

import java.util.List;

/**
 * The comments under a post, one row each: "name: content", or "name 回复 other: content" for a
 * reply. Child i is comment i, so callers can find a comment's row with getChildAt.
 */
public class CommentListView extends LinearLayout {

    private OnItemClickListener onItemClickListener;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setDatas(List<CommentItemBean> comments) {
        removeAllViews();
        if (comments == null) {
            return;
        }
        int nameColor = getResources().getColor(R.color.theme_bg_blue);
        for (int i = 0; i < comments.size(); i++) {
            // Copied to a final local so the anonymous click listener can capture it. It is the
            // comment's index in the list passed to setDatas.
            final int position = i;
            CommentItemBean comment = comments.get(i);
            SpannableStringBuilder text = new SpannableStringBuilder();
            appendColored(text, comment.getName(), nameColor);
            // A null or empty reply name means a plain comment, so no reply marker or second name
            // is added.
            if (comment.getReply_name() != null && comment.getReply_name().length() > 0) {
                text.append(getResources().getString(R.string.matter_reply));
                appendColored(text, comment.getReply_name(), nameColor);
            }
            text.append(": ");
            if (comment.getContent() != null) {
                text.append(comment.getContent());
            }
            TextView row = new TextView(getContext());
            row.setText(text);
            row.setTextColor(getResources().getColor(R.color.text));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                    getResources().getDisplayMetrics());
            row.setPadding(0, padding, 0, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            addView(row);
        }
    }

    /**
     * The span covers exactly the characters just appended, from the old length to the new one.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps the following ': ' and content from taking the colour. A null
     * name adds nothing, so such a row starts with ': '.
     */
    private static void appendColored(SpannableStringBuilder builder, String text, int color) {
        if (text == null) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
