/*
 * Builds a bottom choice list on a plain Dialog. The constructor only creates the dialog without a
 * title, and the chained setters store text color, row height, gravity and the cancel-row option.
 * show() builds the views from those stored values each time it runs, so those setters must come
 * before show(); setCancelable and setCanceledOnTouchOutside act on the dialog at once. Row taps
 * pass the bean's index to the subclass's onItemClick, and the cancel row calls dismiss().
 */
package com.miletro.miletro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.BottomChoiceDialogBean;

import java.util.List;

/**
 * A list of choices at the bottom of the screen (one row per bean's text) with a cancel row. The
 * caller overrides onItemClick; the dialog does not close by itself on a choice. The setters
 * return the dialog so they can be chained before show().
 */
public abstract class BottomChoiceDialog {

    private final Context context;
    private final List<BottomChoiceDialogBean> items;
    private final Dialog dialog;
    private int itemTextColor = Color.BLACK;
    /**
     * Row height in dp.
     */
    private int itemHeight = 50;
    /**
     * Window gravity, applied in show(); the bottom by default.
     */
    private int gravity = Gravity.BOTTOM;
    private boolean showCancel = true;

    public BottomChoiceDialog(Context context, List<BottomChoiceDialogBean> items) {
        this.context = context;
        this.items = items;
        this.dialog = new Dialog(context);
        // Must come before setContentView, which happens in show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * @param position index of the chosen bean
     */
    public abstract void onItemClick(int position, View view);

    public BottomChoiceDialog setItemTextColor(int color) {
        itemTextColor = color;
        return this;
    }

    /**
     * The value is in dp and converted in createRow; 50 at density 3 gives rows 150 px tall.
     */
    public BottomChoiceDialog setItemHeight(int heightDp) {
        itemHeight = heightDp;
        return this;
    }

    public BottomChoiceDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BottomChoiceDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public BottomChoiceDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public BottomChoiceDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        // Builds a new view tree on every call, replacing the content set by any earlier show().
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A null list shows only the cancel row, if that row is enabled.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Copied into a final local so that each listener reports its own index.
                final int position = i;
                TextView row = createRow(items.get(i).getText(), itemTextColor);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(position, v);
                    }
                });
                root.addView(row);
                // A 1 px divider follows every item row, including the last, which separates the
                // items from the cancel row.
                root.addView(createLine());
            }
        }
        if (showCancel) {
            // The cancel text is gray whatever itemTextColor is.
            TextView cancel = createRow(context.getString(R.string.common_cancel), Color.GRAY);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            root.addView(cancel);
        }
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the white root be the only visible surface.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            // Full screen width, with the height of the rows.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        // Guarded, so dismiss on a dialog that is not showing does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private TextView createRow(String text, int color) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(itemHeight)));
        return row;
    }

    private View createLine() {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    /**
     * Truncates instead of rounding: 50 dp at density 2.75 is 137.5, which gives 137 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
