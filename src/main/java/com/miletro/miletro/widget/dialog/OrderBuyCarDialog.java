/*
 * A bottom-anchored cart dialog lists the chosen goods and lets the user raise, lower, type or
 * delete each row's quantity, with stock shared by rows that have the same model position. Row
 * clicks set selectedPosition and remainingStock, then call updateGoodsNum. That method rewrites
 * the row, stores the count, refreshes the total, removes rows that reach zero and dismisses the
 * dialog once the list is empty. show and dismiss slide llShopList in and out, and interactive
 * blocks the bottom-bar clicks while this happens. The window really closes only when the
 * slide-out ends, and onConfirmed follows if confirm was pressed.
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
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.model.bean.DeliverChooseGoodsModel;
import com.miletro.miletro.ui.deliverGoods.adpater.OrderBuyCarListAdapter;
import com.miletro.miletro.ui.main.adapter.DividerItemDecoration;
import com.miletro.miletro.widget.MaxHeightRecyclerView;
import com.miletro.miletro.widget.PopupPositionHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderBuyCarDialog extends Dialog {
    @BindView(R.id.tv_car_clear)
    TextView tvCarClear;
    @BindView(R.id.rl_car_goods)
    MaxHeightRecyclerView rlCarGoods;
    @BindView(R.id.tv_goods_sum)
    TextView tvGoodsSum;
    @BindView(R.id.iv_shopping_car)
    ImageView ivShoppingCar;
    @BindView(R.id.tv_goods_text)
    TextView tvGoodsText;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_shop_list)
    LinearLayout llShopList;
    @BindView(R.id.ll_bottom_area)
    LinearLayout llBottomArea;
    /**
     * Replaced by the constructor argument. updateGoodsNum and getOtherNumAtPosition index it with
     * the adapter's row positions.
     */
    List<DeliverChooseGoodsModel> goodsList = new ArrayList<>();
    OrderBuyCarListAdapter adapter;

    public static int MODE_ADD = 1;
    public static int MODE_DELETE = 2;
    private final String TAG = "OrderBuyCarDialog";


    /**
     * The tinted icons show the enabled plus and minus buttons; the greyed "limit" states use
     * plain resources instead.
     */
    Drawable addIcon;
    Drawable removeIcon;
    Drawable cartIcon;
    private final View contentView;
    private Context context;
    /**
     * Set false by show and dismiss, and set true again only when the slide-in ends. Only
     * onViewClicked checks it, so row clicks inside the list are not gated.
     */
    private boolean interactive = true; // 是否响应用户的动作
    /**
     * Set by the confirm button and read when the slide-out ends, to decide whether onConfirmed
     * fires.
     */
    private boolean confirmed;
    /**
     * Must be set before updateGoodsNum, which rejects the change when it is negative. Example:
     * stock 10, other rows 4 and a new count of 7 give 10 - 11 = -1, so the row reverts to its
     * stored count.
     */
    int remainingStock = 0; // 剩余库存
    /**
     * The adapter row being edited; getOtherNumAtPosition skips this index, so it must be set
     * before that call.
     */
    int selectedPosition = 0; // 选中的位置
    private PopupWindow popupWindow;
    public OnCarChangeListener listener;


    public OrderBuyCarDialog(Context context, List<DeliverChooseGoodsModel> goodsList, int themeResId) {
        super(context,themeResId);
        addIcon = context.getResources().getDrawable(R.drawable.icon_order_num_add);
        addIcon = DrawableUtils.tintDrawable(context,addIcon);
        removeIcon = context.getResources().getDrawable(R.drawable.icon_order_num_remove);
        removeIcon = DrawableUtils.tintDrawable(context,removeIcon);
        cartIcon = context.getResources().getDrawable(R.drawable.icon_format_icon_blue);
        cartIcon = DrawableUtils.tintDrawable(context,cartIcon);
        // The content view must be set before ButterKnife.bind, because binding on a Dialog looks
        // the views up in its window.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_order_buy_car, null);
        setContentView(contentView);
        ButterKnife.bind(this);
        this.context = context;
        // May be null; initViews then skips all list setup and adapter stays null.
        this.goodsList =goodsList;
        // Full-width window at the bottom with a 50% dim behind it; the soft keyboard does not
        // resize it.
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        initViews();
    }

    private void initViews() {
        ivShoppingCar.setImageDrawable(cartIcon);
        // Caps the list at 350dp, converted to pixels, so long carts scroll inside it.
        rlCarGoods.setMaxHeight(DensityUtils.dp2px(context, 350f));
        if (goodsList != null) {
            // Initial total of all row counts; for example rows of 2 and 3 show "5" through the
            // goods_sum format.
            int totalNum = 0;
            for (DeliverChooseGoodsModel model : goodsList) {
                totalNum += model.getNum();
            }
            tvGoodsSum.setText(String.format(context.getString(R.string.goods_sum), "" + totalNum));

            adapter = new OrderBuyCarListAdapter(context, goodsList);
            rlCarGoods.setLayoutManager(new LinearLayoutManager(context));
            rlCarGoods.addItemDecoration(new DividerItemDecoration(context, 1));
            rlCarGoods.setAdapter(adapter);
            // The long-click listener set further down replaces this one, so a long press ends up
            // opening the delete popup.
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    return false;
                }
            });

            // Binding lets adapter.getViewByPosition(position, id) in updateGoodsNum find row
            // views without passing the RecyclerView.
            adapter.bindToRecyclerView(rlCarGoods);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedPosition = position;
                    // Adds the header count because this lookup works on RecyclerView positions,
                    // not data indices.
                    final TextView tvGoodsNum = (TextView) adapter.getViewByPosition(rlCarGoods, position + adapter.getHeaderLayoutCount(), R.id.tv_car_goods_num);
                    // Stock is shared by rows with the same model position, so the limit for this
                    // row is stock minus the other rows' counts.
                    final int otherNum = getOtherNumAtPosition(goodsList.get(selectedPosition).getPosition());
                    final int stock = goodsList.get(selectedPosition).getGoodsBean().getStock();
                    int id = view.getId();
                    switch (id) {
                        case R.id.iv_car_add:
                            // Empty text counts as 0 before incrementing. Example: stock 8,
                            // otherNum 4, text "3" becomes 4, remaining 0 is accepted; the next
                            // press gives 5, remaining -1, and the row reverts to 4.
                            if (StringUtils.isNull(tvGoodsNum.getText().toString())) {
                                tvGoodsNum.setText("0");
                            }
                            int goodsNum = Integer.valueOf(tvGoodsNum.getText().toString());
                            goodsNum++;
                            String s = String.valueOf(goodsNum);
                            tvGoodsNum.setText(s);
                            int totalNum = otherNum + Integer.valueOf(s);
                            remainingStock = stock - totalNum;
                            updateGoodsNum(s);
                            break;
                        case R.id.iv_car_minus:
                            String tempNum = tvGoodsNum.getText().toString();
                            // Never goes below 0. Applying "0" makes updateGoodsNum store 0 and
                            // remove the row.
                            if (StringUtils.isNull(tempNum)) {
                                tvGoodsNum.setText("0");
                            } else {
                                int tempGoodsNum = Integer.valueOf(tempNum);
                                if (tempGoodsNum > 0) {
                                    tempGoodsNum--;
                                    tvGoodsNum.setText(String.valueOf(tempGoodsNum));
                                }
                            }
                            int num = Integer.valueOf(tvGoodsNum.getText().toString()) +otherNum;
                            remainingStock = stock - num;
                            updateGoodsNum(tvGoodsNum.getText().toString());
                            break;
                        case R.id.tv_car_goods_num:
                            if (StringUtils.isNull(tvGoodsNum.getText().toString())) {
                                tvGoodsNum.setText("0");
                            }
                            String goodsNumStr = tvGoodsNum.getText().toString();
                            // The input dialog receives the current text and the amount still
                            // available to this row.
                            int goodsNumAvaliable = stock - getOtherNumAtPosition(goodsList.get(selectedPosition).getPosition());

                            InputNumDialog inputDialog = new InputNumDialog(context, goodsNumStr, goodsNumAvaliable);
                            inputDialog.setOnInputConfirmListener(new InputNumDialog.OnInputConfirmListener() {
                                @Override
                                public void onInputConfirm(String input) {
                                    if (StringUtils.isNull(input)) {
                                        input = "0";
                                    }
                                    // Parsing and re-printing normalises the input, for example
                                    // "007" becomes "7".
                                    tvGoodsNum.setText(String.valueOf(Integer.valueOf(input)));
                                    int num2 = Integer.valueOf(input) +otherNum;
                                    remainingStock = stock - num2;
                                    updateGoodsNum(tvGoodsNum.getText().toString());
                                }
                            });
                            inputDialog.show();
                            break;
                    }
                }
            });
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Returns true so the long press is consumed and does not also count as a
                    // click.
                    showDeletePopup(view, position);
                    return true;
                }
            });
        }
    }

    //修改商品数量
    private void updateGoodsNum(String s) {
        // Applies count s to the selected row. If remainingStock is negative, only the row text is
        // reset to the stored count. Otherwise the icons are set (0 greys minus, reaching stock
        // greys plus, anything else enables both), the count is written to the model, but only
        // when both icon views are found, and the total is refreshed. Any exception, such as
        // non-numeric text, is logged and skips the rest.
        try {
            if (!StringUtils.isNull(s)) {
                TextView tvGoodsNum2 = (TextView) adapter.getViewByPosition(selectedPosition, R.id.tv_car_goods_num);
                if (remainingStock < 0) {
                    tvGoodsNum2.setText("" + goodsList.get(selectedPosition).getNum());
                } else {
                    if (!StringUtils.isNull(s)) {
                        int temp = Integer.valueOf(s);
                        int stock = goodsList.get(selectedPosition).getGoodsBean().getStock();
                        ImageView ivCarMinus = (ImageView) adapter.getViewByPosition(selectedPosition, R.id.iv_car_minus);
                        ImageView ivCarAdd = (ImageView) adapter.getViewByPosition(selectedPosition, R.id.iv_car_add);
                        if (ivCarMinus != null && ivCarAdd != null) {
                            //判断减号是否可点
                            if (temp == 0) {
                                ivCarMinus.setImageResource(R.drawable.icon_order_num_remove_limit);
                                //判断加号是否可点
                                ivCarAdd.setImageDrawable(addIcon);
                                if (!"0".equals(tvGoodsNum2.getText().toString())) {
                                    tvGoodsNum2.setText(String.valueOf(temp));
                                }
                            } else if (stock == temp) {
                                if (!s.equals(tvGoodsNum2.getText().toString())) {
                                    tvGoodsNum2.setText(String.valueOf(temp));
                                }
                                ivCarAdd.setImageResource(R.drawable.icon_order_num_add_limit);
                                //判断减号是否可点
                                ivCarMinus.setImageDrawable(removeIcon);
                            } else {
                                //判断加号是否可点
                                ivCarAdd.setImageDrawable(addIcon);
                                //判断减号是否可点
                                ivCarMinus.setImageDrawable(removeIcon);
                                if (!s.equals(tvGoodsNum2.getText().toString())) {
                                    tvGoodsNum2.setText(String.valueOf(temp));
                                }
                            }
                            goodsList.get(selectedPosition).setNum(temp);
                        }
                    }
                    getTotalNum();
                }
            }
            //通知刷新展示商品数量
            adapter.notifyDataSetChanged();
            // Checked even when the change was rejected, so a row whose stored count is already 0
            // is removed here.
            if (goodsList.get(selectedPosition).getNum() <= 0) {
                // 商品已移除回调
                if(listener!=null){
                    // The listener is called before the removal because it reads the item id from
                    // the row that is about to go.
                    listener.onGoodsRemoved(goodsList.get(selectedPosition).getGoodsBean().getItem_id());
                }
                adapter.remove(selectedPosition);
            }
            if (goodsList.size() <= 0) {
                // Closing through the overridden dismiss, so the slide-out still runs.
                dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Sums every row's count. The label is updated only when the sum is positive, so at 0 it keeps
     * its previous value.
     */
    private int getTotalNum(){
        int totalNum = 0;
        for (DeliverChooseGoodsModel model : goodsList) {
            totalNum += model.getNum();
        }
        if(totalNum>0){
            tvGoodsSum.setText(String.format(context.getString(R.string.goods_sum), "" + totalNum));
        }
        return totalNum;
    }

    @Override
    public void show() {
        interactive = false;
        // The dialog is shown first so llShopList is attached before it is animated.
        super.show();
        animateIn(500);
    }

    @Override
    public void dismiss() {
        // Does not close the window here; animateOut calls Dialog.dismiss when the 500 ms slide
        // ends.
        interactive = false;
        animateOut(500);
    }

    /**
     * Every target except clear closes the dialog. Clear asks for confirmation and then only calls
     * onClearAll; goodsList is left as it is, and clearData is what empties it.
     */
    @OnClick({R.id.tv_car_clear, R.id.iv_shopping_car, R.id.btn_confirm,
            R.id.rl_order_buy_car_all, R.id.ll_goods_content})
    public void onViewClicked(View view) {
        if(interactive){
            switch (view.getId()) {
                case R.id.tv_car_clear:
                    //清空所有
                    final CommonDialog clearDialog = new CommonDialog(context, R.layout.dialog_bg_white);
                    clearDialog.setCancelable(false);
                    clearDialog.setText(R.id.tv_dialog_title, context.getString(R.string.clear_goods));
                    clearDialog.setText(R.id.tv_dialog_describe, context.getString(R.string.clear_all_data));
                    clearDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clearDialog != null) {
                                clearDialog.dismiss();
                            }
                        }
                    });
                    clearDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onClearAll();
                            clearDialog.dismiss();
                        }
                    });
                    clearDialog.show();
                    break;
                case R.id.iv_shopping_car:
                    dismiss();
                    break;
                case R.id.ll_goods_content:
                    dismiss();
                    break;
                case R.id.btn_confirm:
                    // Set before dismiss so the end-of-slide check sees it.
                    confirmed =true;
                    dismiss();
                    break;
                case R.id.rl_order_buy_car_all:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Slides the list up from 1000px below to its place and re-enables clicks when it finishes.
     */
    private void animateIn(int duration){
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(llShopList, "translationY", 1000,0).setDuration(duration)
        );
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                interactive = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Slides the list 1000px down. onDismissStart fires at once, and the window closes only when
     * the slide ends.
     */
    private void animateOut(int duration){
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(llShopList, "translationY", 0,1000).setDuration(duration)
        );
        animatorSet.start();
        if(listener!=null){
            listener.onDismissStart();
        }
        // Added after start(); it still receives the end callback, which comes later.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Calls Dialog's own dismiss, since the override would start another slide-out
                // instead of closing.
                OrderBuyCarDialog.super.dismiss();
                if(confirmed){
                    if(listener!=null){
                        listener.onConfirmed();
                    }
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

    public void setListener(OnCarChangeListener listener){
        this.listener = listener;
    }

    /**
     * Callbacks: a row's item id when it drops to zero and is removed, confirm after the slide-out
     * ends, confirmed clear-all, and the start of any dismissal.
     */
    public interface OnCarChangeListener{
        void onGoodsRemoved(int itemId);
        void onConfirmed();
        void onClearAll();

        void onDismissStart();
    }

    /**
     * 弹出删除框
     */
    private void showDeletePopup(View v, final int position) {
        // Tapping the popup closes it, selects the long-pressed row and applies "0", which stores
        // 0 and removes the row through updateGoodsNum.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_pop_delete, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    selectedPosition = position;
                    // Setting a row to 0 cannot exceed stock.
                    remainingStock = 0;
                    //减少数量，刷新状态
                    updateGoodsNum("0");
                }
            }
        });
        // Focusable popup sized to its content and given a non-null background.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The helper returns x in [0] and y in [1]; they are used as offsets from the screen's
        // top-left.
        int[] position2 = PopupPositionHelper.calculatePopupPosition(v,contentView);
        position2[1] -= 20; // 点击位置的向上再偏移20个像素
        popupWindow.showAtLocation(v, Gravity.START|Gravity.TOP, position2[0],position2[1]);
    }


    /**
     * Clears the list in place, so the list the caller passed to the constructor is emptied as
     * well.
     */
    public void clearData(){
        goodsList.clear();
        adapter.setNewData(goodsList);
    }

    /**
     * Total count over every row with this item id, whatever its position; for example rows of 2
     * and 3 give 5, and no match gives 0.
     */
    public int getNumByItemId(int itemId){
        int res = 0;
        for(DeliverChooseGoodsModel model:goodsList){
            if(model.getGoodsBean().getItem_id()==itemId){
                res+=model.getNum();
            }
        }
        return res;
    }

    /**
     * 获取同一位置的其它商品的数量总和(排除当前选中的商品)
     */
    private int getOtherNumAtPosition(int itemPosition){
        // Example: rows [A:2, A:3, B:1] with selectedPosition 0 and itemPosition A return 3.
        int res = 0;
        for(int i=0;i<goodsList.size();i++){
            DeliverChooseGoodsModel model = goodsList.get(i);
            if(i!=selectedPosition){
                if(model.getPosition()==itemPosition){
                    res+=model.getNum();
                }
            }
        }
        return res;
    }
}
