/*
 * Lets the user pick goods and quantities for a stock move on behalf of the agent passed in the
 * intent, then hands the choice to ConfirmMoveActivity. initData reads the agent, builds the list
 * adapter and listeners, and asks the presenter for the goods, which come back through
 * showDeliverGoods. Row clicks record editingPosition and pendingNum and then call updateGoodsNum,
 * which checks the count against stock and stores it in the model and in selectedCounts.
 * refreshCartSummary totals selectedCounts and sets hasSelection, which the confirm button depends
 * on. The adapter must exist before the goods arrive, which is why setupListeners runs before
 * loadGoods.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.component.MapWrapper;
import com.miletro.miletro.model.bean.AgentlistBean;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.DeliverChooseGoodsModel;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.ui.goodAuthorization.activity.WebViewAuthActivity;
import com.miletro.miletro.ui.main.adapter.DividerItemDecoration;
import com.miletro.miletro.ui.stockcontrol.contract.DeliverGoodsContract;
import com.miletro.miletro.ui.stockcontrol.adapter.MoveGoodsAdapter;
import com.miletro.miletro.ui.stockcontrol.presenter.ChooseMoveGoodsPresenter;
import com.miletro.miletro.util.CartAnimationUtils;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.miletro.widget.listener.OnSingleClickListener;
import com.miletro.miletro.widget.dialog.InputNumDialog;
import com.miletro.miletro.widget.dialog.MoveGoodsBottomDialog;
import com.miletro.commonlibrary.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择移库的商品
 *
 */

public class ChooseMoveGoodsActivity extends BaseActivity<ChooseMoveGoodsPresenter> implements DeliverGoodsContract.View {

    @BindView(R.id.rl_goods)
    RecyclerView rlGoods;
    @BindView(R.id.iv_shopping_car)
    ImageView ivShoppingCar;
    @BindView(R.id.tv_goods_text)
    TextView tvGoodsText;
    @BindView(R.id.tv_goods_sum)
    TextView tvGoodsSum;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.serch_cancel)
    TextView mSerchCancel;
    @BindView(R.id.ll_sreach)
    LinearLayout llSearch;
    @BindView(R.id.ll_bottom_area)
    LinearLayout llBottomArea;

    /**
     * allGoodsModels holds every loaded row, while displayGoodsModels is either that same list or
     * a keyword-filtered list of the same model objects. Adapter positions index into
     * displayGoodsModels, and a count set on a filtered row also changes the full list.
     */
    List<DeliverChooseGoodsModel> allGoodsModels = new ArrayList<>();
    List<DeliverChooseGoodsModel> displayGoodsModels = new ArrayList<>();
    MoveGoodsAdapter goodsAdapter;
    Drawable addIcon;
    Drawable removeIcon;
    Drawable cartIcon;

    /**
     * Count text to apply, set by the row handlers just before updateGoodsNum, which parses it
     * together with editingPosition.
     */
    String pendingNum;

    AgentlistBean agentBean;

    /**
     * Chosen count per goods bean in load order. Its values are summed for the cart summary and
     * for the dialog check, and the whole map, zero entries included, is passed to
     * ConfirmMoveActivity.
     */
    LinkedHashMap<DeliverChooseGoodsBean, Integer> selectedCounts = new LinkedHashMap<>();
    /**
     * Gates the confirm button in onViewClicked; it is true when some count was above zero at the
     * last load or summary refresh.
     */
    boolean hasSelection = false;

    /**
     * Position in displayGoodsModels of the row being changed, read by updateGoodsNum.
     */
    int editingPosition = 0;

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_goods;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    public void showDeliverGoods(PageBean<DeliverChooseGoodsBean> goodsList) {
        // Counts already chosen are carried over by matching item_id against the previous full
        // list, so a reload after authorization keeps them.
        List<DeliverChooseGoodsModel> previousModels = allGoodsModels;
        // A new list is built rather than clearing the old one, so previousModels stays intact for
        // the count lookup below.
        allGoodsModels = new ArrayList<>();
        selectedCounts.clear();

        if (goodsList != null && goodsList.getData() != null && goodsList.getData().size() > 0) {
            DeliverChooseGoodsModel deliverChooseGoodsModel;
            hasSelection = false;
            for (DeliverChooseGoodsBean deliverChooseGoodsBean : goodsList.getData()) {
                int selectedCount = 0;
                // For each new item, the previous list is scanned linearly for the same item_id.
                // For example, if item 7 had num 3 before an authorization reload, its new model
                // starts at 3 and hasSelection becomes true.
                if (previousModels.size() > 0) {
                    for (DeliverChooseGoodsModel displayModel : previousModels) {
                        if (displayModel.getGoodsBean().getItem_id() == deliverChooseGoodsBean.getItem_id()) {
                            selectedCount = displayModel.getNum();
                            break;
                        }
                    }
                    if (selectedCount > 0) {
                        hasSelection = true;
                    }
                }
                deliverChooseGoodsModel = new DeliverChooseGoodsModel(deliverChooseGoodsBean, selectedCount);
                allGoodsModels.add(deliverChooseGoodsModel);
                selectedCounts.put(deliverChooseGoodsBean, selectedCount);
            }
            // Shows the full list again, so a reload drops any keyword filter even though the
            // search box keeps its text.
            displayGoodsModels = allGoodsModels;
            goodsAdapter.setNewData(allGoodsModels);
            // Only the button colour reflects carried-over counts here; the cart icon and texts
            // are left unchanged until refreshCartSummary runs.
            if (hasSelection) {
                btnConfirm.setBackgroundColor(getResources().getColor(R.color.theme_bg_blue));
            } else {
                btnConfirm.setBackgroundColor(getResources().getColor(R.color.button_unclick));
            }
        }

        goodsAdapter.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
    }

    @Override
    protected void initData() {
        llSearch.setPadding(DensityUtils.dp2px(this, 15.0F), DensityUtils.dp2px(this, 10.0F), DensityUtils.dp2px(this, 15.0F), 0);
        // Registers with AppManager; onDestroy removes it again.
        AppManager.addActivity(this);

        readAgentFromIntent();
        setupListeners();
        loadGoods();
    }

    private void readAgentFromIntent() {
        // The agent supplies the uid for authorization and for loadGoods, and is forwarded to
        // ConfirmMoveActivity.
        agentBean = (AgentlistBean) getIntent().getSerializableExtra("agent_list_bean");
    }

    private void setupListeners() {
        // Tinted icons for the normal add and remove states used by updateGoodsNum, and the
        // coloured cart icon used by refreshCartSummary.
        addIcon = getResources().getDrawable(R.drawable.icon_order_num_add);
        addIcon = DrawableUtils.tintDrawable(activity, addIcon);
        removeIcon = getResources().getDrawable(R.drawable.icon_order_num_remove);
        removeIcon = DrawableUtils.tintDrawable(activity, removeIcon);
        cartIcon = getResources().getDrawable(R.drawable.icon_format_icon_blue);
        cartIcon = DrawableUtils.tintDrawable(activity, cartIcon);

        // 底部区域点击打开弹窗
        bindBottomAreaClick();

        // Touching the list hides the keyboard, and returning false lets the list still scroll and
        // handle clicks.
        rlGoods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(ChooseMoveGoodsActivity.this);
                return false;
            }
        });

        etKeyword.setHint(R.string.goods_search_tips);
        etKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mSerchCancel.setVisibility(View.VISIBLE);
                } else {
                    mSerchCancel.setVisibility(View.GONE);
                }
            }
        });
        // Clearing the text triggers afterTextChanged, which calls filterGoods with an empty
        // keyword and restores the full list.
        mSerchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etKeyword.clearFocus();
                etKeyword.setText("");
                KeyboardUtils.hideSoftInput(ChooseMoveGoodsActivity.this);
            }
        });

        btnConfirm.setText(R.string.common_next);

        rlGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlGoods.addItemDecoration(new DividerItemDecoration(this, 1));
        // The adapter starts on the still-empty allGoodsModels; showDeliverGoods later swaps in
        // data through setNewData.
        goodsAdapter = new MoveGoodsAdapter(this, R.layout.item_move_goods, allGoodsModels);
        goodsAdapter.openLoadAnimation();
        rlGoods.setAdapter(goodsAdapter);
        goodsAdapter.bindToRecyclerView(rlGoods);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Both row views are looked up by adapter position minus any header count. iv_add
                // is also used as the start point of the cart animation, even for minus and typed
                // input.
                final TextView tv_goods_num = (TextView) adapter.getViewByPosition(rlGoods, position - adapter.getHeaderLayoutCount(), R.id.tv_goods_num);
                final ImageView iv_add = (ImageView) adapter.getViewByPosition(rlGoods, position - adapter.getHeaderLayoutCount(), R.id.iv_add);

                switch (view.getId()) {
                    case R.id.iv_add:
                        // A blank count becomes "0" with no increment. Otherwise the count goes up
                        // only while it is below stock: with stock 5, a count of 4 becomes 5 and a
                        // count of 5 stays 5.
                        if (StringUtils.isNull(tv_goods_num.getText().toString())) {
                            tv_goods_num.setText("0");
                        } else {
                            if (Integer.valueOf(tv_goods_num.getText().toString()) < displayGoodsModels.get(position).getGoodsBean().getStock()) {
                                tv_goods_num.setText("" + (Integer.valueOf(tv_goods_num.getText().toString()) + 1));
                            }
                        }
                        editingPosition = position;
                        pendingNum = tv_goods_num.getText().toString();
                        updateGoodsNum(iv_add);
                        break;
                    case R.id.iv_minus:
                        // Decrements stop at 0, and a blank count is set to "0".
                        if (StringUtils.isNull(tv_goods_num.getText().toString())) {
                            tv_goods_num.setText("0");
                        } else {
                            if (Integer.valueOf(tv_goods_num.getText().toString()) > 0) {
                                tv_goods_num.setText("" + (Integer.valueOf(tv_goods_num.getText().toString()) - 1));
                            }
                        }
                        editingPosition = position;
                        pendingNum = tv_goods_num.getText().toString();
                        updateGoodsNum(iv_add);
                        break;
                    case R.id.iv_to_authorization:
                        // Opens authorization for this item and agent uid. Request code 1001 is
                        // matched in onActivityResult to reload the list.
                        Intent intentToAuth = new Intent(ChooseMoveGoodsActivity.this, WebViewAuthActivity.class);
                        intentToAuth.putExtra("itemId", displayGoodsModels.get(position).getGoodsBean().getItem_id());
                        intentToAuth.putExtra("uid", agentBean.getUid());
                        startActivityForResult(intentToAuth, 1001);
                        break;
                    case R.id.tv_goods_num:
                        // The dialog is seeded with the current count and the stock. A blank
                        // answer becomes "0", and the view shows the parsed value, so "007"
                        // displays as 7 while pendingNum keeps "007" until updateGoodsNum rewrites
                        // the text as 7.
                        int stock = displayGoodsModels.get(position).getGoodsBean().getStock();
                        if (StringUtils.isNull(tv_goods_num.getText().toString())) {
                            tv_goods_num.setText("0");
                        }
                        String text = tv_goods_num.getText().toString();
                        InputNumDialog dialog = new InputNumDialog(activity, text, stock);
                        dialog.setOnInputConfirmListener(new InputNumDialog.OnInputConfirmListener() {
                            @Override
                            public void onInputConfirm(String number) {
                                if (StringUtils.isNull(number)) number = "0";
                                tv_goods_num.setText("" + Integer.valueOf(number));
                                editingPosition = position;
                                pendingNum = number;
                                updateGoodsNum(iv_add);
                            }
                        });
                        dialog.show();
                        break;
                }

            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when authorization returns RESULT_OK; counts carry over through
        // showDeliverGoods.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            //刷新数据
            loadGoods();
        }
    }

    private void goToConfirmMove() {
        // Navigation goes ahead as soon as one entry is non-zero, but the full map is wrapped and
        // sent with the agent and the FROM_KEY value received in start. If no entry is non-zero,
        // the move-stock hint toast is shown instead.
        for (Map.Entry<DeliverChooseGoodsBean, Integer> entry : selectedCounts.entrySet()) {
            if (entry.getValue() != 0) {
                MapWrapper<DeliverChooseGoodsBean, Integer> mapWrapper = new MapWrapper<>();
                mapWrapper.setMap(selectedCounts);
                ConfirmMoveActivity.start(this, mapWrapper, agentBean, getIntent().getStringExtra(ConfirmMoveActivity.FROM_KEY));
                return;
            }
        }
        ToastUtils.showToast(getString(R.string.move_stock_tips));
    }

    private void loadGoods() {
        // A limit of 10000 requests the whole list in one page. The uid is the logged-in user's
        // when there is no switch bean or product authorization is disabled, otherwise the
        // agent's. If no login exists in that case, no uid is sent.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("limit", "10000");
        SwitchBean switchBean = SwitchBean.getInstance();
        if (switchBean == null || switchBean.getProduct_authorization().isDisable()) {
            if (LoginBean.getInstance() != null) {
                stringObjectMap.put("uid", LoginBean.getInstance().getUid());
            }
        } else {
            stringObjectMap.put("uid", agentBean.getUid());
        }
        presenter.loadGoodsList(stringObjectMap);
    }

    /**
     * Filtering already happens on every text change, so the search action repeats it, hides the
     * keyboard and returns true to consume the action.
     */
    @OnEditorAction(R.id.et_keyword)
    public boolean searchByKeyword(TextView v, int actionId, KeyEvent event) {
        boolean isSuccess = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            filterGoods(etKeyword.getText().toString());
            KeyboardUtils.hideSoftInput(ChooseMoveGoodsActivity.this);
            isSuccess = true;
        }
        return isSuccess;
    }

    @OnTextChanged(value = R.id.et_keyword, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable etKeyword) {
        String text = etKeyword.toString();
        filterGoods(text);
    }

    /**
     * Case-sensitive substring match on item_title. An empty or null keyword restores the full
     * list itself rather than a copy.
     */
    private void filterGoods(String keyword) {
        List<DeliverChooseGoodsModel> searchResult = new ArrayList<>();
        if (!StringUtils.isNull(keyword)) {
            for (DeliverChooseGoodsModel deliverChooseGoodsModel : allGoodsModels) {
                if (deliverChooseGoodsModel.getGoodsBean().getItem_title().contains(keyword)) {
                    searchResult.add(deliverChooseGoodsModel);
                }
            }
            displayGoodsModels = searchResult;
            goodsAdapter.setNewData(displayGoodsModels);
        } else {
            displayGoodsModels = allGoodsModels;
            goodsAdapter.setNewData(displayGoodsModels);
        }
    }

    /**
     * Rejects a count above stock by restoring the model's count and showing a toast. Otherwise it
     * sets the row icons for the zero, at-stock or middle case, and stores the count in the model
     * and in selectedCounts. Any exception, such as a non-numeric count failing Integer.valueOf,
     * is only logged. Example with stock 5, model num 2 and pendingNum "3": the normal icons are
     * set, the fly animation runs because 3 > 2, num and the map become 3, and the summary
     * refreshes when the animation ends.
     */
    private void updateGoodsNum(View startView) {

        // Stays true when no animation runs, so the summary is refreshed directly; the animation
        // path clears it and refreshes in onAnimationEnd instead.
        boolean flyToCart = true;
        try {
            if (!StringUtils.isNull(pendingNum)) {
                TextView tv_goods_num = (TextView) goodsAdapter.getViewByPosition(editingPosition, R.id.tv_goods_num);
                if (Integer.valueOf(pendingNum) > displayGoodsModels.get(editingPosition).getGoodsBean().getStock()) {
                    tv_goods_num.setText("" + displayGoodsModels.get(editingPosition).getNum());
                    ToastUtils.showToast(getString(R.string.surpass_max));
                } else if (!StringUtils.isNull(pendingNum)) {
                    int num = Integer.valueOf(pendingNum);
                    // Despite its name, this holds the item's stock and is compared with the count
                    // for the at-limit icon.
                    int hasBuyCount = displayGoodsModels.get(editingPosition).getGoodsBean().getStock();
                    ImageView iv_minus = (ImageView) goodsAdapter.getViewByPosition(editingPosition, R.id.iv_minus);
                    ImageView iv_add = (ImageView) goodsAdapter.getViewByPosition(editingPosition, R.id.iv_add);
                    // A count of 0 shows the limit icon on minus.
                    if (num == 0) {
                        iv_minus.setImageResource(R.drawable.icon_order_num_remove_limit);
                        iv_add.setImageDrawable(addIcon);
                        if (!"0".equals(tv_goods_num.getText().toString())) {
                            tv_goods_num.setText(String.valueOf(num));
                        }
                    } else if (hasBuyCount == num) {
                        String s = tv_goods_num.getText().toString();
                        if (!pendingNum.equals(s)) {
                            tv_goods_num.setText(String.valueOf(num));
                        }
                        iv_add.setImageResource(R.drawable.icon_order_num_add_limit);
                        iv_minus.setImageDrawable(removeIcon);
                    } else {
                        iv_add.setImageDrawable(addIcon);
                        iv_minus.setImageDrawable(removeIcon);
                        String s = tv_goods_num.getText().toString();
                        if (!pendingNum.equals(s)) {
                            tv_goods_num.setText(String.valueOf(num));
                        }
                    }
                    // 商品加入购物车
                    if (num > displayGoodsModels.get(editingPosition).getNum()) {
                        // The animation starts only for an increase. The model and map are updated
                        // right after it starts, so the new count is in place when onAnimationEnd
                        // sums it.
                        flyToCart = false;
                        CartAnimationUtils.startFlyAnimation(rlContent, startView, ivShoppingCar, new CartAnimationUtils.FlyAnimListener() {

                            @Override
                            public void onAnimationStart() {

                            }

                            @Override
                            public void onAnimationEnd() {
                                refreshCartSummary();
                            }
                        });
                    }
                    displayGoodsModels.get(editingPosition).setNum(num);
                    selectedCounts.put(displayGoodsModels.get(editingPosition).getGoodsBean(), displayGoodsModels.get(editingPosition).getNum());
                }
            }

            if (flyToCart) {
                refreshCartSummary();
            }
        } catch (Exception e) {
            Log.e("ChooseMoveGoodsActivity", e.getMessage());
        }
    }

    /**
     * Sums all map values, for example {A:2, B:0, C:3} gives 5. A total of 0 or less shows the
     * grey icon, the no-goods text and the unclickable colour, and leaves hasSelection false. Any
     * positive total sets hasSelection and the blue state.
     */
    private void refreshCartSummary() {
        hasSelection = false;
        int total = 0;
        for (Map.Entry<DeliverChooseGoodsBean, Integer> entry : selectedCounts.entrySet()) {
            total += entry.getValue();
        }
        if (total <= 0) {
            ivShoppingCar.setImageDrawable(getResources().getDrawable(R.drawable.icon_format_icon_gray));
            tvGoodsText.setText(getString(R.string.no_add_goods));
            tvGoodsSum.setText(String.format(getString(R.string.goods_sum), total + ""));
            tvGoodsText.setTextColor(getResources().getColor(R.color.theme_text));
            tvGoodsSum.setTextColor(getResources().getColor(R.color.theme_text));
            btnConfirm.setBackgroundColor(getResources().getColor(R.color.button_unclick));
        } else {
            hasSelection = true;
            ivShoppingCar.setImageDrawable(cartIcon);
            tvGoodsText.setText(getString(R.string.already_add_goods));
            tvGoodsSum.setText(String.format(getString(R.string.goods_sum), total + ""));
            tvGoodsText.setTextColor(getResources().getColor(R.color.text));
            tvGoodsSum.setTextColor(getResources().getColor(R.color.text));
            btnConfirm.setBackgroundColor(getResources().getColor(R.color.theme_bg_blue));
        }
    }


    /***
     * 打开选择移库商品页面
     *
     * @param agentlistBean 代理商信息
     */
    public static void start(Context context, AgentlistBean agentlistBean, String from) {
        // The extra keys here are the ones readAgentFromIntent and goToConfirmMove read back.
        Intent intent = new Intent(context, ChooseMoveGoodsActivity.class);
        intent.putExtra("agent_list_bean", agentlistBean);
        intent.putExtra(ConfirmMoveActivity.FROM_KEY, from);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.removeActivity(this);
    }

    /**
     * 底部购物车/商品汇总区域点击事件：打开弹窗
     */
    private void bindBottomAreaClick() {
        llBottomArea.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showMoveDialog();
            }
        });
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        // The click does nothing without a selection, and goToConfirmMove checks the map again for
        // a non-zero count.
        if (hasSelection) goToConfirmMove();
    }

    @OnClick(R.id.image_back)
    public void back() {
        finish();
    }

    /**
     * 显示底部弹窗，传入商品列表和已选数量
     */
    private void showMoveDialog() {
        // The dialog opens only when the summed count is positive. It receives the same list and
        // map objects, not copies. When dismissal starts the summary and rows are refreshed, and
        // when it ends navigation to confirmation is attempted.
        int num = 0;
        for (Map.Entry<DeliverChooseGoodsBean, Integer> entry : selectedCounts.entrySet()) {
            num += entry.getValue();
        }

        if (num > 0) {
            MoveGoodsBottomDialog dialog = new MoveGoodsBottomDialog(ChooseMoveGoodsActivity.this, allGoodsModels, selectedCounts, R.style.shop_dialog);
            dialog.setDismissListener(new MoveGoodsBottomDialog.OnDismissListener() {
                @Override
                public void onDismissStart() {
                    refreshAfterDialog();
                }

                @Override
                public void onDismissEnd() {
                    goToConfirmMove();
                }
            });
            dialog.show();
        }
    }

    /**
     * 刷新底部汇总和列表
     */
    public void refreshAfterDialog() {
        // Recomputes the summary from selectedCounts, then redraws every row from its model.
        refreshCartSummary();
        goodsAdapter.notifyDataSetChanged();
    }

}
