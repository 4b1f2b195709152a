/*
 * Builds a bottom sheet from the caller's models: the constructor keeps the models with a count
 * above 0 as fixed rows, sizes the window and wires the header buttons, and RowAdapter draws each
 * row in code. Every stepper tap goes through changeNum, which writes the new count into the
 * shared model and the caller's map, redraws the list and the total, and then calls onDataChanged.
 * The models and the map are the caller's own objects and are changed in place, so the caller sees
 * each change without copying anything back. Changes made before setOnDialogListener is called are
 * still written but not reported.
 */
package com.miletro.miletro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.ExChangeStockBean;
import com.miletro.miletro.model.bean.SelectExchangeStockModel;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The exchange cart: a bottom sheet listing the goods with a quantity above 0, each with minus /
 * plus steppers (0 up to the goods' stock). Changes are written into the caller's models and its
 * counts map, then reported with onDataChanged. "清空" sets every count to 0 and closes the sheet;
 * the next button closes it and asks the caller to go on to the detail page.
 */
public class ExchangeStockBottomDialog extends Dialog {

    private final Context context;
    /**
     * The caller's map: counts put here change the caller's totals directly.
     */
    private final LinkedHashMap<ExChangeStockBean, Integer> selectedCounts;
    /**
     * The caller's full list; only clearAll walks it, while the rows come from selectedModels.
     */
    private final List<SelectExchangeStockModel> allModels;
    /**
     * Rows shown, fixed when the sheet opens; a row brought down to 0 stays until it closes.
     */
    private final List<SelectExchangeStockModel> selectedModels = new ArrayList<>();
    private final TextView goodsSumView;
    private final RecyclerView.Adapter<RowHolder> rowAdapter;
    /**
     * Null until setOnDialogListener is called; every use checks for null first.
     */
    private OnStockDialogListener onDialogListener;

    public ExchangeStockBottomDialog(Context context, List<SelectExchangeStockModel> allModels,
                                     LinkedHashMap<ExChangeStockBean, Integer> selectedCounts, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.allModels = allModels;
        this.selectedCounts = selectedCounts;
        // A null list leaves the sheet with no rows, while the total is still taken from the map.
        if (allModels != null) {
            for (SelectExchangeStockModel model : allModels) {
                // A count of 0 or below keeps the goods out of the rows.
                if (model.getNum() > 0) {
                    selectedModels.add(model);
                }
            }
        }
        setContentView(View.inflate(context, R.layout.dialog_move_shop_car, null));
        Window window = getWindow();
        if (window != null) {
            // Keeps the window from resizing when a soft keyboard opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            // Dims the screen behind the sheet to half.
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }

        ((ImageView) findViewById(R.id.iv_shopping_car)).setImageResource(R.drawable.icon_format_icon_blue);
        goodsSumView = (TextView) findViewById(R.id.tv_goods_sum);
        // Shared by the outside area and the goods area; it only closes the sheet and changes no
        // count.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        findViewById(R.id.view_out).setOnClickListener(closeListener);
        findViewById(R.id.ll_goods_content).setOnClickListener(closeListener);
        findViewById(R.id.tv_car_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAll();
            }
        });
        // Closes the sheet before calling onGoToDetail, so the sheet is already gone when the
        // caller moves on.
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDialogListener != null) {
                    onDialogListener.onGoToDetail();
                }
            }
        });

        MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) findViewById(R.id.rv_car_goods);
        // Caps the list at 350dp so that a long cart scrolls inside the sheet instead of growing
        // past it.
        recyclerView.setMaxHeight(DensityUtils.dp2px(context, 350));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        rowAdapter = new RowAdapter();
        recyclerView.setAdapter(rowAdapter);
        // The first total comes from the map, not from the rows, so it includes goods that have no
        // row here.
        updateGoodsSum();
    }

    public void setOnDialogListener(OnStockDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    /**
     * Used by every stepper tap; the order is data first, then the view, then the caller, so that
     * the caller reads counts that are already updated.
     */
    private void changeNum(SelectExchangeStockModel model, int num) {
        model.setNum(num);
        if (selectedCounts != null) {
            // The bean is the key, and a count of 0 is stored rather than removed, so the key
            // stays in the map with 0.
            selectedCounts.put(model.getExChangeStockBean(), num);
        }
        // Redraws every row so that the limit icons follow the new count; a row brought down to 0
        // stays in the list.
        rowAdapter.notifyDataSetChanged();
        updateGoodsSum();
        if (onDialogListener != null) {
            onDialogListener.onDataChanged();
        }
    }

    /**
     * Zeroes the models and the map and reports once, not once per goods; the list is not redrawn
     * because the sheet closes straight after.
     */
    private void clearAll() {
        if (allModels != null) {
            for (SelectExchangeStockModel model : allModels) {
                model.setNum(0);
            }
        }
        if (selectedCounts != null) {
            // setValue zeroes each entry in place, keeping the keys and their order.
            for (Map.Entry<ExChangeStockBean, Integer> entry : selectedCounts.entrySet()) {
                entry.setValue(0);
            }
        }
        if (onDialogListener != null) {
            onDialogListener.onDataChanged();
        }
        dismiss();
    }

    /**
     * Sums every value in the map, counting null as 0; for example, {A:2, B:null, C:3} gives 5,
     * which is passed as the text "5" into the goods_sum format.
     */
    private void updateGoodsSum() {
        int total = 0;
        if (selectedCounts != null) {
            for (Integer count : selectedCounts.values()) {
                total += count == null ? 0 : count;
            }
        }
        goodsSumView.setText(String.format(context.getString(R.string.goods_sum), total + ""));
    }

    /**
     * Converts dp to pixels and rounds the result; on a screen with a density of 2.0, dp(16) gives
     * 32.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    /**
     * Holds the row's child views so that binding reaches them without searching the row.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView priceView;
        final ImageView minusView;
        final TextView numView;
        final ImageView addView;

        RowHolder(View itemView, TextView titleView, TextView priceView, ImageView minusView, TextView numView, ImageView addView) {
            super(itemView);
            this.titleView = titleView;
            this.priceView = priceView;
            this.minusView = minusView;
            this.numView = numView;
            this.addView = addView;
        }
    }

    /**
     * One row per selected goods: title and price on the left, the stepper on the right.
     */
    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {

        /**
         * The row is built in code: a text column takes the width left over, followed by minus,
         * the count in a fixed 44dp slot, and plus.
         */
        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(10), dp(16), dp(10));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout textArea = new LinearLayout(context);
            textArea.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setTextColor(context.getResources().getColor(R.color.text));
            textArea.addView(titleView);
            TextView priceView = new TextView(context);
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            priceView.setTextColor(context.getResources().getColor(R.color.theme_bg_blue));
            textArea.addView(priceView);
            // A width of 0 with weight 1 makes the text column fill whatever the fixed-size
            // stepper leaves.
            row.addView(textArea, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            ImageView minusView = new ImageView(context);
            minusView.setImageResource(R.drawable.icon_order_num_remove);
            row.addView(minusView, new LinearLayout.LayoutParams(dp(24), dp(24)));
            TextView numView = new TextView(context);
            numView.setGravity(Gravity.CENTER);
            numView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            numView.setTextColor(context.getResources().getColor(R.color.text));
            row.addView(numView, new LinearLayout.LayoutParams(dp(44), ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView addView = new ImageView(context);
            addView.setImageResource(R.drawable.icon_order_num_add);
            row.addView(addView, new LinearLayout.LayoutParams(dp(24), dp(24)));
            return new RowHolder(row, titleView, priceView, minusView, numView, addView);
        }

        @Override
        public void onBindViewHolder(final RowHolder holder, int position) {
            // Positions index the list that was fixed at opening, so they stay stable while counts
            // change.
            final SelectExchangeStockModel model = selectedModels.get(position);
            final ExChangeStockBean bean = model.getExChangeStockBean();
            holder.titleView.setText(bean.getItem_title());
            holder.priceView.setText("￥" + bean.getMy_price());
            holder.numView.setText(String.valueOf(model.getNum()));
            // Minus shows its limit icon at 0, and plus shows its limit icon once the count
            // reaches the bean's stock.
            holder.minusView.setImageResource(model.getNum() > 0 ? R.drawable.icon_order_num_remove
                    : R.drawable.icon_order_num_remove_limit);
            holder.addView.setImageResource(model.getNum() < bean.getStock() ? R.drawable.icon_order_num_add
                    : R.drawable.icon_order_num_add_limit);
            // The listeners are set again on every bind and hold this row's model and bean, so a
            // reused holder acts on the goods it now shows.
            holder.minusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps the count from going below 0; a tap at 0 does nothing.
                    if (model.getNum() > 0) {
                        changeNum(model, model.getNum() - 1);
                    }
                }
            });
            holder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a stock of 2, taps go 0 to 1 to 2 and later taps are ignored; a stock
                    // of 0 blocks every increase.
                    if (model.getNum() < bean.getStock()) {
                        changeNum(model, model.getNum() + 1);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return selectedModels.size();
        }
    }

    public interface OnStockDialogListener {
        /**
         * A count was changed (or all were cleared); the caller recomputes its totals.
         */
        void onDataChanged();

        /**
         * The next button was tapped.
         */
        void onGoToDetail();
    }
}
