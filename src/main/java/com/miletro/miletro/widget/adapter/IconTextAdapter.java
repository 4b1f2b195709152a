/*
 * Turns parallel arrays of texts and drawable ids into list rows. getCount follows the texts, and
 * getView builds or reuses one TextView per row, with the icon drawn on its left as a compound
 * drawable.
 */
package com.miletro.miletro.widget.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miletro.miletro.R;

/**
 * List rows of an icon followed by a text; icons pair with the texts by position (a row without
 * an icon shows only its text).
 */
public class IconTextAdapter extends BaseAdapter {

    private final Context context;
    private final String[] texts;
    private final int[] icons;

    public IconTextAdapter(Context context, String[] texts, int[] icons) {
        this.context = context;
        this.texts = texts;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // Null texts give zero rows.
        return texts == null ? 0 : texts.length;
    }

    @Override
    public Object getItem(int position) {
        return texts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Only recycled TextViews are reused; anything else gets a freshly styled row, so the
        // styling runs once per created view.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            int padding = dp(16);
            textView.setPadding(padding, 0, padding, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setCompoundDrawablePadding(dp(12));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(context.getResources().getColor(R.color.text));
            // AbsListView params, since the list requires them for its rows; each row is 50 dp
            // tall.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        }
        textView.setText(texts[position]);
        // Icons may be null or shorter than texts. A missing entry becomes 0, which clears the
        // drawable so that a recycled row does not keep a previous icon.
        int icon = icons != null && position < icons.length ? icons[position] : 0;
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        return textView;
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel; for example, 16 dp at density 2 gives
     * 32 px.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }
}
