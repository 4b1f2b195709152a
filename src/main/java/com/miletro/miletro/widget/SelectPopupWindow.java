package com.miletro.miletro.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.SelectBean;

import java.util.List;

/**
 * A drop-down filter list shown under an anchor view: one row per SelectBean title, the row whose
 * bean is marked selected (1) drawn in the theme colour. The rest of the screen below the list is
 * dimmed and closes the popup when tapped. A row tap is reported with its position; closing in
 * any way is reported with onDismiss.
 */
public class SelectPopupWindow extends PopupWindow {

    private final Context context;
    private final List<SelectBean> selectList;
    private final BaseAdapter adapter;
    private OnSelectListener onSelectListener;

    public SelectPopupWindow(Context context, List<SelectBean> selectList) {
        super(context);
        this.context = context;
        this.selectList = selectList;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new SelectAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onSelectListener != null) {
                    onSelectListener.onItemSelected(position);
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for outside touches and back to close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onSelectListener != null) {
                    onSelectListener.onDismiss();
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Redraws the rows after the beans' titles or selection marks changed.
     */
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the list right under the anchor, with the current selection marks.
     */
    public void showBelow(View anchor) {
        adapter.notifyDataSetChanged();
        showAsDropDown(anchor);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    private class SelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return selectList == null ? 0 : selectList.size();
        }

        @Override
        public Object getItem(int position) {
            return selectList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView instanceof TextView) {
                textView = (TextView) convertView;
            } else {
                textView = new TextView(context);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(dp(16), 0, dp(16), 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            }
            SelectBean bean = selectList.get(position);
            textView.setText(bean.getTitle());
            textView.setTextColor(context.getResources().getColor(bean.getSelected() == 1 ? R.color.theme_bg_blue : R.color.text));
            return textView;
        }
    }

    public interface OnSelectListener {
        /**
         * The row at this position was tapped (the popup stays open; the caller closes it).
         */
        void onItemSelected(int position);

        /**
         * The popup was closed.
         */
        void onDismiss();
    }
}
