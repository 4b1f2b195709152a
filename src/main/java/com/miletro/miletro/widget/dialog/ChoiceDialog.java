/*
 * Builds a centred list dialog in code. The constructor stacks a hidden title, a ListView and an
 * optional cancel row, then sizes the window to four fifths of the screen width. Callers supply
 * rows with setAdapter, a title with setTitle and a tap handler with setOnItemClickListener. The
 * ListView's own listener reads the stored fields only when a row is tapped, so these can be set
 * in any order, even after show.
 */
package com.miletro.miletro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miletro.miletro.R;

/**
 * A centred list dialog: a title over the rows of the given adapter, optionally with a cancel row.
 * With auto dismiss on, a row tap closes the dialog before the item listener hears it.
 */
public class ChoiceDialog extends Dialog {

    private final TextView titleView;
    private final ListView listView;
    private boolean autoDismiss;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * @param showCancel whether a "取消" row closes the dialog under the list
     */
    public ChoiceDialog(Context context, boolean showCancel) {
        // The window background is made transparent below, so root's drawable is the frame that
        // shows.
        super(context, R.style.commonDialogNoBackground);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.drawable.shape_dialog_bg_white);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(context.getResources().getColor(R.color.text));
        // Hidden until setTitle gives non-empty text, so an untitled dialog has no empty 50 dp
        // row.
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50)));

        listView = new ListView(context);
        // Installed once; it reads autoDismiss and onItemClickListener at the moment of the tap.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, so the listener gets the
                // tapped row after the dialog has started closing.
                if (autoDismiss) {
                    dismiss();
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (showCancel) {
            TextView cancelView = new TextView(context);
            cancelView.setGravity(Gravity.CENTER);
            cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            cancelView.setTextColor(context.getResources().getColor(R.color.theme_bg_blue));
            cancelView.setText(R.string.common_cancel);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            root.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50)));
        }

        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Multiplying before dividing keeps the integer math exact: a screen 1080 px wide
            // gives 1080 * 4 / 5 = 864 px, whereas 4 / 5 alone would be 0.
            params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            // Transparent, so only root's background is drawn.
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Rounds to the nearest pixel: 50 dp at density 2.75 gives 138 px.
     */
    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // A null or empty title hides the title row, and any other text shows it. The override
        // sends the text to this view and does not call Dialog's own setTitle.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Whether a row tap closes the dialog.
     */
    public void setAutoDismiss(boolean autoDismiss) {
        // Off by default, so a tap leaves the dialog open until the cancel row, an outside touch
        // or dismiss closes it.
        this.autoDismiss = autoDismiss;
    }

    public void setAdapter(ListAdapter adapter) {
        // Until an adapter is set, the list is empty.
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
