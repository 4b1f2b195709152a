/*
 * A bottom-sheet dialog lists scanned goods and switches between an add mode and a delete mode,
 * held in dialogState. In add mode the clear link shows and confirm opens the agent-choosing
 * screen with agentId; clear switches to delete mode, and confirm there switches back. Each switch
 * posts a DialogStateEvent. Callers drive updates: highlightGoods scrolls to a row, flags only
 * that row and flashes a signed count on it, and refreshGoods rebinds the rows and recomputes the
 * bottom bar.
 */
package com.miletro.miletro.widget.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.event.DialogStateEvent;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.model.bean.ScanDeliverGoodsBean;
import com.miletro.miletro.ui.deliverGoods.activity.DeliverGoodsChooseAgentActivity;
import com.miletro.miletro.ui.deliverGoods.adpater.ScanGoodsAdapter;
import com.miletro.miletro.ui.main.adapter.DividerItemDecoration;
import com.miletro.miletro.widget.MaxHeightRecyclerView;

import java.util.List;

public class ScanGoodsBottomDialog extends Dialog {
    @BindView(R.id.tv_goods_clear)
    TextView mTvGoodsClear;
    @BindView(R.id.rl_goods)
    MaxHeightRecyclerView mRlGoods;
    @BindView(R.id.tv_goods_sum)
    TextView mTvGoodsSum;
    @BindView(R.id.iv_scan_bottom_mark)
    ImageView mIvScanBottomMark;
    @BindView(R.id.tv_goods_text)
    TextView mTvGoodsText;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    /**
     * When null, initViews leaves adapter null and skips the total.
     */
    List<ScanDeliverGoodsBean> goodsList = null;
    @BindView(R.id.tv_scan_goods_title)
    TextView mTvScanGoodsTitle;
    ScanGoodsAdapter adapter = null;
    Context mContext;
    Drawable markDrawable;
    /**
     * Holds one of the two mode strings. Any other value keeps the layout's default title and
     * buttons, and confirm then matches neither branch.
     */
    String dialogState;
    View contentView;
    @BindView(R.id.scan_goods_list_title_area)
    LinearLayout mScanGoodsListTitleArea;

    public ScanGoodsBottomDialog(Context context, List<ScanDeliverGoodsBean> goodsList, String dialogState, String agentId) {
        // The view is inflated and set before ButterKnife.bind, and the fields are stored before
        // initViews reads them.
        super(context, R.style.shop_dialog);

        this.dialogState = dialogState;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_scan_goods_bottom, null);
        setContentView(contentView);
        ButterKnife.bind(this);
        mContext = context;
        this.goodsList = goodsList;
        this.agentId = agentId;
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
        if ("dialog_state_add".equals(dialogState)) {
            mTvScanGoodsTitle.setText(mContext.getResources().getText(R.string.scan_goods_list_str));
        } else if ("dialog_state_delete".equals(dialogState)) {
            mTvScanGoodsTitle.setText(mContext.getResources().getText(R.string.delete_scan_goods_list_str));
        }
        markDrawable = mContext.getResources().getDrawable(R.drawable.icon_format_icon_blue);
        markDrawable = DrawableUtils.tintDrawable(mContext, markDrawable);

        // Caps the list at 180dp, converted to pixels.
        mRlGoods.setMaxHeight(DensityUtils.dp2px(mContext, 180f));
        if (goodsList != null) {
            // Sums getItem().getNum() over every row into a long for the initial label.
            long totalNum = 0;
            for (ScanDeliverGoodsBean model : goodsList) {
                totalNum += model.getItem().getNum();
            }
            mTvGoodsSum.setText(String.format(mContext.getString(R.string.goods_sum), "" + totalNum));
            adapter = new ScanGoodsAdapter(goodsList);
            // Binding lets getViewByPosition(position, id) in highlightGoods find row views.
            adapter.bindToRecyclerView(mRlGoods);
            mRlGoods.setLayoutManager(new LinearLayoutManager(mContext));
            mRlGoods.addItemDecoration(new DividerItemDecoration(mContext, 1));
            mRlGoods.setAdapter(adapter);

        }
        if ("dialog_state_delete".equals(dialogState)) {
            mTvGoodsClear.setVisibility(View.GONE);
            mScanGoodsListTitleArea.setBackgroundColor(mContext.getResources()
                    .getColor(R.color.message_switch_bg));
            dialogState = "dialog_state_delete";
            mBtnConfirm.setText(mContext.getString(R.string.common_complete));
        } else if ("dialog_state_add".equals(dialogState)) {
            mTvGoodsClear.setVisibility(View.VISIBLE);
            mScanGoodsListTitleArea.setBackgroundColor(mContext.getResources()
                    .getColor(R.color.grey_bg));
            dialogState = "dialog_state_add";
            mBtnConfirm.setText(mContext.getString(R.string.common_next));
        }

    }

    /**
     * Not gated by any animation state; each tap acts at once.
     */
    @OnClick({R.id.tv_goods_clear, R.id.btn_confirm,R.id.rl_scan_goods_list_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_clear:
                // Subscribers of DialogStateEvent learn that the list has entered delete mode.
                EventBusUtils.post(new DialogStateEvent("dialog_state_delete"));
                mTvGoodsClear.setVisibility(View.GONE);
                mTvScanGoodsTitle.setText(mContext.getResources().getText(R.string.delete_scan_goods_list_str));
                mScanGoodsListTitleArea.setBackgroundColor(mContext.getResources()
                        .getColor(R.color.message_switch_bg));
                dialogState = "dialog_state_delete";
                mBtnConfirm.setText(mContext.getString(R.string.common_complete));
                break;
            case R.id.btn_confirm:
                 if (dialogState.equals("dialog_state_add")) {
                     //点击跳转到下一个地方
                     if (goodsList != null && goodsList.size() > 0) {
                         DeliverGoodsChooseAgentActivity.start(mContext, agentId);
                     }
                } else if (dialogState.equals("dialog_state_delete")) {
                     //完成
                     EventBusUtils.post(new DialogStateEvent("dialog_state_add"));
                     mTvScanGoodsTitle.setText(mContext.getResources().getText(R.string.scan_goods_list_str));
                     mTvGoodsClear.setVisibility(View.VISIBLE);
                     mScanGoodsListTitleArea.setBackgroundColor(mContext.getResources()
                             .getColor(R.color.grey_bg));
                     dialogState = "dialog_state_add";
                     mBtnConfirm.setText(mContext.getString(R.string.common_next));
                 }
                break;
            case R.id.rl_scan_goods_list_all:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Passed to DeliverGoodsChooseAgentActivity.start when confirm is pressed in add mode.
     */
    private String agentId;

    /**
     * 高亮显示指定商品
     */
    public void highlightGoods(final int position, final int num, final String operateType){
        // Scrolls first so the row can be laid out during the 100 ms delay. If its count view is
        // still missing then, nothing is shown. Example: operate_add with num 3 shows "+ 3"; any
        // other type keeps the text but still fades.
        mRlGoods.scrollToPosition(position);
        clearHighlights();
        setHighlightPosition(position);
        //100毫秒后设置当前提示颜色为蓝色
        mTvGoodsSum.postDelayed(new Runnable() {
            @Override
            public void run() {
                TextView tv = (TextView) adapter.getViewByPosition(position,R.id.tv_scan_num);
                if(tv!=null){
                    tv.setTextColor(mContext.getResources()
                            .getColor(R.color.theme_bg_blue));
                    if ("operate_add".equals(operateType)) {
                        tv.setText("+ " + num);
                    } else if ("operate_reduce".equals(operateType)) {
                        tv.setText("- " + num);
                    }
                    //显示提示动画
                    showFadeHint(tv);
                }
            }
        },100);
    }

    /**
     * 清空所有的选中状态
     */
    private void clearHighlights() {
        // Resets the flag on every bean so that at most one row is flagged afterwards.
        for (ScanDeliverGoodsBean bean : goodsList) {
            bean.setColor(false);
        }
    }

    /**
     * 设置当前指定position为选中状态
     */
    private void setHighlightPosition(int position) {
        // Flags only the bean at position; a position outside the list flags nothing.
        for (int i = 0; i < goodsList.size(); i++) {
            if (i == position) {
                goodsList.get(i).setColor(true);
            }
        }

    }

    /**
     * 刷新商品列表
     */
    public void refreshGoods() {
        // Rebinds every row, then recomputes the total and the bottom-bar state.
        adapter.notifyDataSetChanged();
        updateBottomState();
    }

    private void showFadeHint(final TextView tv){
        tv.setVisibility(View.VISIBLE);
        // Fades from invisible to opaque and back over 1500 ms, then hides the view.
        ObjectAnimator obj = ObjectAnimator.ofFloat(tv,"alpha",0.0f,1.0f,0.0f);
        obj.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tv.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        obj.setDuration(1500).start();
    }

    private void updateBottomState() {
        // Example: rows of 2 and 0 give 2, so the bar shows the tinted mark, the "already added"
        // text and a blue button; a total of 0 shows the grey icon and the unclickable colour.
        long totalNum = 0;
        for (ScanDeliverGoodsBean model : goodsList) {
            totalNum += model.getItem().getNum();
        }

       if(totalNum <=0){
           mIvScanBottomMark.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_format_icon_gray));

           mTvGoodsText.setText(mContext.getString(R.string.no_add_goods));
           mTvGoodsSum.setText(String.format(mContext.getString(R.string.goods_sum), "" + totalNum));
           mTvGoodsSum.setTextColor(mContext.getResources().getColor(R.color.theme_text));
           mTvGoodsSum.setTextColor(mContext.getResources().getColor(R.color.theme_text));
           mBtnConfirm.setBackgroundColor(mContext.getResources().getColor(R.color.button_unclick));
       }else {
           mIvScanBottomMark.setImageDrawable(markDrawable);
           mTvGoodsText.setText(mContext.getString(R.string.already_add_goods));
           mTvGoodsSum.setText(String.format(mContext.getString(R.string.goods_sum), "" + totalNum));
           mTvGoodsSum.setTextColor(mContext.getResources().getColor(R.color.text));
           mTvGoodsSum.setTextColor(mContext.getResources().getColor(R.color.text));
           mBtnConfirm.setBackgroundColor(mContext.getResources().getColor(R.color.theme_bg_blue));
       }
    }

}
