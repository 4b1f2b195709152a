/*
 * Shows a full-width cart dialog at the bottom of the screen listing the goods whose count is
 * above zero, where each row's count can be changed with minus and plus buttons, by typing a
 * value, or by a long-press delete. Each row change goes through updateGoodsNum, which checks the
 * value against the goods' stock, writes it into both the row model and the goodsNums map handed
 * in by the caller, refreshes the total label, and drops rows that reach zero. Showing and
 * dismissing slide the list panel vertically, and the ready flag makes onViewClicked ignore clicks
 * during the slide-in and once dismissal has begun. Callers hear about closing through
 * OnDismissListener, whose end callback fires only after the confirm button was pressed.
 */
package com.miletro.miletro.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.DeliverChooseGoodsModel;
import com.miletro.miletro.ui.main.adapter.DividerItemDecoration;
import com.miletro.miletro.ui.stockcontrol.adapter.ShopListAdapter;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.MaxHeightRecyclerView;
import com.miletro.miletro.widget.PopupPositionHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MoveGoodsBottomDialog extends Dialog {

    private final String    TAG = "MoveGoodsBottomDialog";

    @BindView(R.id.view_out)
    View                    viewOut;
    @BindView(R.id.iv_shopping_car)
    ImageView               ivShoppingCar;
    @BindView(R.id.tv_goods_text)
    TextView                tvGoodsText;
    @BindView(R.id.tv_goods_sum)
    TextView                tvGoodsSum;
    @BindView(R.id.tv_car_clear)
    TextView                tvCarClear;
    @BindView(R.id.btn_confirm)
    Button                  btnConfirm;
    @BindView(R.id.ll_goods_content)
    LinearLayout            llGoodsContent;
    @BindView(R.id.rv_car_goods)
    MaxHeightRecyclerView   rlCarGoods;
    @BindView(R.id.ll_shopping_list)
    LinearLayout            llShopList;
    @BindView(R.id.ll_bottom_area)
    LinearLayout llBottomArea;
    /**
     * Count per goods bean, held by reference to the caller's map, so every count this dialog
     * writes or clears is visible to the caller without a return value.
     */
    public LinkedHashMap<DeliverChooseGoodsBean, Integer>   goodsNums;
    /**
     * Starts true, turns false in show() until the slide-in ends, and turns false again from
     * dismiss() onward.
     */
    private boolean ready = true;
    /**
     * Kept in a field so the popup's own click handler can close it before deleting the row.
     */
    private PopupWindow     popupWindow;

    /**
     * Rows listed in the dialog, holding only the models whose count was positive at construction;
     * list positions from the adapter index into this list.
     */
    List<DeliverChooseGoodsModel> selectedGoods = new ArrayList<>();
    /**
     * Set only by the confirm button, and checked when the slide-out ends to decide whether
     * onDismissEnd fires.
     */
    private boolean confirmed;

    ShopListAdapter shopListAdapter;
    private Context context;
    private final View contentView;
    /**
     * The add, remove and cart icons are tinted once in the constructor and reused for every row's
     * buttons.
     */
    Drawable addDrawable;
    Drawable removeDrawable;
    Drawable carIconDrawable;


    /**
     * setContentView must run before ButterKnife.bind so the annotated views can be found, and
     * setupGoodsList runs last because it needs both the bound views and the tinted drawables.
     */
    public MoveGoodsBottomDialog(Context context, List<DeliverChooseGoodsModel> listData, LinkedHashMap<DeliverChooseGoodsBean, Integer> goodsNumList, int themeResId) {
        super(context, themeResId);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_move_shop_car, null);
        setContentView(contentView);
        ButterKnife.bind(this);
        this.context = context;
        this.goodsNums = goodsNumList;
        if (listData != null) {
            for (DeliverChooseGoodsModel model : listData) {
                // Models with a zero or negative count are left out of the list.
                if (model.getNum() > 0)
                    selectedGoods.add(model);
            }
        }
        Window window = getWindow();
        // Keeps the dialog from resizing when a soft keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        addDrawable = context.getResources().getDrawable(R.drawable.icon_order_num_add);
        addDrawable = DrawableUtils.tintDrawable(context, addDrawable);
        removeDrawable = context.getResources().getDrawable(R.drawable.icon_order_num_remove);
        removeDrawable = DrawableUtils.tintDrawable(context, removeDrawable);
        carIconDrawable = context.getResources().getDrawable(R.drawable.icon_format_icon_blue);
        carIconDrawable = DrawableUtils.tintDrawable(context, carIconDrawable);
        setupGoodsList();
    }

    /**
     * Sets the header total and wires the list. When goodsNums is null only the icon and height
     * cap are set, no adapter is created, and so no row callback can reach updateGoodsNum.
     */
    private void setupGoodsList() {
        ivShoppingCar.setImageDrawable(carIconDrawable);
        // The list grows with its content up to 350dp and scrolls beyond that.
        rlCarGoods.setMaxHeight(DensityUtils.dp2px(context, 350));
        if (goodsNums != null) {
            // Sums every count in the map, for example {A:2, B:0, C:3} gives 5.
            int total = 0;
            for (Map.Entry<DeliverChooseGoodsBean, Integer> entry : goodsNums.entrySet()) {
                if (entry.getValue() != 0) {
                    total += entry.getValue();
                }
            }
            //更新购物车中商品的总数量
            tvGoodsSum.setText(String.format(context.getString(R.string.goods_sum), total+""));
            shopListAdapter = new ShopListAdapter(context, selectedGoods);
            rlCarGoods.setLayoutManager(new LinearLayoutManager(context));
            rlCarGoods.addItemDecoration(new DividerItemDecoration(context, 1));
            rlCarGoods.setAdapter(shopListAdapter);
            shopListAdapter.bindToRecyclerView(rlCarGoods);
            shopListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // The callback position is a data index, while this lookup takes a layout
                    // position, so the header count is added to reach the right row.
                    final TextView numView = (TextView) adapter.getViewByPosition(rlCarGoods, position + adapter.getHeaderLayoutCount(), R.id.tv_car_goods_num);
                    switch (view.getId()) {
                        case R.id.iv_car_minus:
                            // Empty text is treated as 0 instead of being decremented.
                            if (StringUtils.isNull(numView.getText().toString())) {
                                numView.setText("" + 0);
                            } else if (Integer.valueOf(numView.getText().toString()) > 0) {
                                numView.setText(Integer.valueOf(((Integer.valueOf(numView.getText().toString())) - 1)) + "");
                            }
                            //同步更新数据源的数量
                            updateGoodsNum(numView.getText().toString(), position);
                            break;
                        case R.id.iv_car_add:
                            if (StringUtils.isNull(numView.getText().toString())) {
                                numView.setText("" + 0);
                            } else {
                                // Plus stops at the stock, for example with stock 5 a row showing
                                // 5 stays at 5.
                                if (Integer.valueOf(numView.getText().toString()) < selectedGoods.get(position).getGoodsBean().getStock()) {
                                    numView.setText(Integer.valueOf(((Integer.valueOf(numView.getText().toString())) + 1)) + "");
                                }
                            }
                            updateGoodsNum(numView.getText().toString(), position);
                            break;
                        case R.id.tv_car_goods_num:
                            // The stock is passed to the input dialog as its upper bound.
                            int max = selectedGoods.get(position).getGoodsBean().getStock();
                            if (StringUtils.isNull(numView.getText().toString())) {
                                numView.setText("" + 0);
                            }
                            String initNum = numView.getText().toString();
                            InputNumDialog inputNumDialog = new InputNumDialog(MoveGoodsBottomDialog.this.context, initNum, max);
                            inputNumDialog.setOnInputConfirmListener(new InputNumDialog.OnInputConfirmListener() {
                                @Override
                                public void onInputConfirm(String num) {
                                    // Empty input counts as 0, which removes the row, and the
                                    // Integer round trip turns "007" into "7".
                                    String newNum = StringUtils.isNull(num) ? "0" : num;
                                    numView.setText("" + Integer.valueOf(newNum));
                                    updateGoodsNum(numView.getText().toString(), position);
                                }
                            });
                            inputNumDialog.show();
                            break;
                        default:
                            break;
                    }
                }
            });
            shopListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Returning true consumes the long press so no plain click follows.
                    showDeletePopup(view, position);
                    return true;
                }
            });
        }
    }

    /**
     * Places a delete popup next to the pressed row, 20 pixels above the position
     * PopupPositionHelper computes. Tapping it closes the popup and sets the row's count to 0,
     * which makes updateGoodsNum remove the row.
     */
    private void showDeletePopup(View clickView, final int position) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_pop_delete, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    updateGoodsNum("0",position);
                }
            }
        });
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A focusable popup with a background drawable also closes on a touch outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] loc = PopupPositionHelper.calculatePopupPosition(clickView, contentView);
        loc[1] = loc[1] - 20;
        popupWindow.showAtLocation(clickView, Gravity.START | Gravity.TOP, loc[0], loc[1]);
    }

    /**
     * A count above stock restores the text to the model's stored count and shows a toast, leaving
     * data untouched. Otherwise the button icons follow the value (0 shows the minus limit icon, a
     * value equal to stock shows the add limit icon, anything else shows both normal icons), the
     * count goes into the model and the map, and the total is refreshed. With stock 4, "6" is
     * rejected and "4" shows the add limit icon. Parse errors and any other exception are logged
     * and swallowed.
     */
    private void updateGoodsNum(final String num, final int position) {
        try {
            if (!StringUtils.isNull(num)) {
                final TextView numView = (TextView) shopListAdapter.getViewByPosition(position, R.id.tv_car_goods_num);
                if (Integer.valueOf(num) > selectedGoods.get(position).getGoodsBean().getStock()) {
                    //输入数字大于库存时,输入框恢复原数量
                    numView.setText("" + selectedGoods.get(position).getNum());
                    ToastUtils.showToast(context.getString(R.string.surpass_max));
                } else {
                    //输入数字不超过库存时,更新按钮状态、输入框和数据源
                    if (!StringUtils.isNull(num)) {
                        int newNum = Integer.valueOf(num);
                        final ImageView ivMinus = (ImageView) shopListAdapter.getViewByPosition(position, R.id.iv_car_minus);
                        final ImageView ivAdd = (ImageView) shopListAdapter.getViewByPosition(position, R.id.iv_car_add);
                        if (newNum == 0) {
                            ivMinus.setImageResource(R.drawable.icon_order_num_remove_limit);
                            ivAdd.setImageDrawable(addDrawable);
                            if (!"0".equals(numView.getText().toString())) {
                                numView.setText(String.valueOf(newNum));
                            }
                        } else if (selectedGoods.get(position).getGoodsBean().getStock() == newNum) {
                            if (!num.equals(numView.getText().toString())) {
                                numView.setText(String.valueOf(newNum));
                            }
                            ivAdd.setImageResource(R.drawable.icon_order_num_add_limit);
                            ivMinus.setImageDrawable(removeDrawable);
                        } else {
                            ivAdd.setImageDrawable(addDrawable);
                            ivMinus.setImageDrawable(removeDrawable);
                            if (!num.equals(numView.getText().toString())) {
                                numView.setText(String.valueOf(newNum));
                            }
                        }
                        selectedGoods.get(position).setNum(newNum);
                        // The map is keyed by the goods bean, so put replaces that bean's previous
                        // count.
                        goodsNums.put(selectedGoods.get(position).getGoodsBean(), selectedGoods.get(position).getNum());
                    }
                    refreshTotal();
                }

            }
            // This runs even when num was empty or rejected, so any row whose stored count is 0 or
            // less is removed here.
            if (selectedGoods.get(position).getNum() <= 0) {
                shopListAdapter.remove(position);
            }
            // Closing after the last row goes through the overridden dismiss, so the slide-out and
            // listener callbacks still happen.
            if (selectedGoods.size() <= 0) {
                //数据源为空，退出
                dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Adds up every count in the map. The label is rewritten only when the sum is positive, so at
     * 0 it keeps showing the previous figure.
     */
    private int refreshTotal() {
        int total = 0;
        for (Map.Entry<DeliverChooseGoodsBean, Integer> entry : goodsNums.entrySet()) {
            total += entry.getValue();
        }
        if (total > 0) {
            tvGoodsSum.setText(String.format(context.getString(R.string.goods_sum), total+""));
        }
        return total;
    }


    @Override
    public void show() {
        // Clicks are blocked before the window appears and stay blocked until the slide-in ends.
        ready = false;
        super.show();
        animateShow(500);
    }

    @Override
    public void dismiss() {
        // The window is not closed here; the real close runs in animateDismiss once the slide-out
        // finishes.
        ready = false;
        animateDismiss(500);
    }

    /**
     * Slides the list panel from 1000 pixels below into place over the given milliseconds, then
     * re-enables clicks.
     */
    private void animateShow(int duration) {
        AnimatorSet as = new AnimatorSet();
        as.playTogether(
                ObjectAnimator.ofFloat(llShopList,"translationY",1000f,0f).setDuration(duration)
        );
        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ready = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
        as.start();

    }

    /**
     * Slides the list panel 1000 pixels down. onDismissStart fires as soon as the slide begins,
     * the window closes when it ends, and onDismissEnd follows only if confirm was pressed.
     * Clearing the cart therefore triggers only onDismissStart.
     */
    private void animateDismiss(int duration) {
        AnimatorSet as = new AnimatorSet();
        as.playTogether(
                ObjectAnimator.ofFloat(llShopList,"translationY",0f,1000f).setDuration(duration)
        );
        as.start();
        if (dismissListener != null) {
            dismissListener.onDismissStart();
        }

        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MoveGoodsBottomDialog.super.dismiss();
                if (confirmed && dismissListener != null) {
                    dismissListener.onDismissEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
    }

    /**
     * The outside area, the cart icon and the goods summary all close without confirming, clearing
     * asks first, and confirming marks the dialog as confirmed before it closes.
     */
    @OnClick({R.id.view_out, R.id.iv_shopping_car, R.id.tv_car_clear, R.id.btn_confirm, R.id.ll_goods_content})
    public void onViewClicked(View view) {
        if (!ready) {
            return;
        }
        switch (view.getId()) {
            case R.id.view_out:
                dismiss();
                break;
            case R.id.iv_shopping_car:
            case R.id.ll_goods_content://点击购物车
                dismiss();
                break;
            case R.id.tv_car_clear://清空购物车
                final CommonDialog dialog = new CommonDialog(context, R.layout.dialog_bg_white);
                // Not cancelable, so only its two buttons can close it.
                dialog.setCancelable(false);
                dialog.setText(R.id.tv_dialog_title, context.getString(R.string.clear_goods));
                dialog.setText(R.id.tv_dialog_describe, context.getString(R.string.clear_all_data));
                dialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Every row model and every map entry is set to 0, with the map keys kept,
                        // and then the dialog closes without setting confirmed.
                        for (DeliverChooseGoodsModel model : selectedGoods) {
                            model.setNum(0);
                        }
                        for (Map.Entry<DeliverChooseGoodsBean, Integer> entry : goodsNums.entrySet()) {
                            entry.setValue(0);
                        }
                        dismiss();
                    }
                });
                dialog.show();

                break;
            case R.id.btn_confirm://提交
                // Must be set before dismiss so the end-of-animation check sees it.
                confirmed = true;
                dismiss();
                break;

        }
    }

    /**
     * May stay null, and both dismissal callbacks check for null before calling it.
     */
    public OnDismissListener dismissListener;

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * onDismissStart runs when the slide-out starts, and onDismissEnd runs after the window has
     * closed, only when the user confirmed.
     */
    public interface OnDismissListener {
        void onDismissStart();

        void onDismissEnd();
    }

}
