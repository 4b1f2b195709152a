/*
 * Shows the goods list as an exchange-stock picker: the user sets a quantity per item, filters by
 * keyword, sees a running total against the available balance, and moves on to a detail screen.
 * initData runs initView3, which prepares icons, listeners, the adapter and the balance text, then
 * asks the presenter for goods; the presenter answers through showStockList, which seeds allModels
 * and selectedCounts with zero counts. Each row tap sets currentPosition and currentNum before
 * calling updateGoodsNum, which writes the count into the model and the map and recalculates the
 * total. calculateTotalPrice sets canConfirm, and that flag decides whether the confirm button
 * opens ExchangeStockDetailActivity.
 */
package com.miletro.miletro.ui.money.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.KeyEvent;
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
import com.miletro.miletro.model.bean.ExChangeStockBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SelectExchangeStockModel;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.ui.money.adapter.ExchangeStockAdapter;
import com.miletro.miletro.ui.money.contract.stock.ExchangeStockView;
import com.miletro.miletro.ui.money.presenter.ExchangeStockPresenter2;
import com.miletro.miletro.util.CartAnimationUtils;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.miletro.widget.dialog.ExchangeStockBottomDialog;
import com.miletro.miletro.widget.dialog.InputNumDialog;
import com.miletro.miletro.widget.listener.OnSingleClickListener;
import com.miletro.commonlibrary.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the ExchangeStockView for the presenter; the annotated fields below are bound by
 * ButterKnife.
 */
public class ExchangeStockActivity extends BaseActivity<ExchangeStockPresenter2> implements ExchangeStockView {
    @BindView(R.id.ll_bottom_area)
    LinearLayout llBottomArea;
    @BindView(R.id.iv_shopping_car)
    ImageView ivShoppingCar;
    @BindView(R.id.tv_total_price)
    TextView mTotalPrice;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rl_goods)
    RecyclerView rlGoods;
    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.tv_available_balance)
    TextView mAvailableBalance;
    @BindView(R.id.rl_all_area)
    RelativeLayout mAllArea;
    @BindView(R.id.tv_search_cancel)
    TextView mSearchCancel;
    /**
     * 当前页面所有的商品
     */
    ArrayList<SelectExchangeStockModel> allModels = new ArrayList<>();
    /**
     * 过滤后的商品，列表显示用的
     */
    ArrayList<SelectExchangeStockModel> filteredModels = new ArrayList<>();
    /**
     * map中存储全部的商品，数量不为0的表示选中的
     */
    LinkedHashMap<ExChangeStockBean, Integer> selectedCounts = new LinkedHashMap<ExChangeStockBean, Integer>();
    /**
     * Tinted add icon, put on every row's plus button by updateGoodsNum.
     */
    Drawable leftIcon;
    Drawable minusIcon;
    Drawable cartIcon;
    /**
     * 总价
     */
    double totalPrice;
    /**
     * 可用余额
     */
    String availableBalance;
    /**
     * 采购清单
     */
    ArrayList<ExChangeStockBean> stockBeans = new ArrayList<ExChangeStockBean>();
    /**
     * Built over allModels; filterGoods swaps its data with setNewData.
     */
    ExchangeStockAdapter adapter;
    /**
     * Recomputed by calculateTotalPrice: true only when some count is nonzero and the total does
     * not exceed the balance.
     */
    boolean canConfirm = false;//能否确认
    /**
     * Two decimals, e.g. 12.5 becomes "12.50", which the span split in calculateTotalPrice relies
     * on.
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * 当前更改数量的商品的索引
     */
    int currentPosition = 0;
    /**
     * 要更新的最新数量
     */
    String currentNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_stock;
    }

    @Override
    protected void initView() {
        // Injects this activity's dependencies through the component built by the base class.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Registered here and removed again in onDestroy.
        AppManager.addActivity(this);
        initView3();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    private void initView3() {
        // Icons are tinted once here so every row reuses the same Drawable instances.
        leftIcon = activity.getResources().getDrawable(R.drawable.icon_order_num_add);
        leftIcon = DrawableUtils.tintDrawable(activity, leftIcon);
        minusIcon = activity.getResources().getDrawable(R.drawable.icon_order_num_remove);
        minusIcon = DrawableUtils.tintDrawable(activity, minusIcon);
        cartIcon = getResources().getDrawable(R.drawable.icon_format_icon_blue);
        cartIcon = DrawableUtils.tintDrawable(activity, cartIcon);
        bindBottomAreaListener();
        initTotalPriceView();
        etKeyword.setHint(R.string.goods_search_tips);
        // The cancel text is visible only while the search box has focus.
        etKeyword.setFocusChangeListener(new ClearEditText.FocusChangeListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (hasFocus) {
                    mSearchCancel.setVisibility(View.VISIBLE);
                } else {
                    mSearchCancel.setVisibility(View.GONE);
                }
            }
        });
        mSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, so filterGoods("") restores the full
                // list.
                etKeyword.clearFocus();
                etKeyword.setText("");
                KeyboardUtils.hideSoftInput(ExchangeStockActivity.this);
            }
        });
        btnConfirm.setText(R.string.common_next);
        // Lays the goods out as one vertical list, top to bottom.
        rlGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ExchangeStockAdapter(this, R.layout.item_exchange_stock, allModels);
        adapter.openLoadAnimation();
        rlGoods.setAdapter(adapter);
        // Binding lets the two-argument getViewByPosition in updateGoodsNum find row views.
        adapter.bindToRecyclerView(rlGoods);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Views come from the row holders; position indexes the adapter's current data,
                // which is filteredModels.
                final TextView goodsNumView = (TextView) adapter.getViewByPosition(rlGoods, position, R.id.tv_goods_num);
                final ImageView addIcon = (ImageView) adapter.getViewByPosition(rlGoods, position - adapter.getHeaderLayoutCount(), R.id.iv_add);
                switch (view.getId()) {
                    case R.id.tv_goods_num:
                        //展示编辑器，供用户编辑
                        final int stock = filteredModels.get(position).getExChangeStockBean().getStock();
                        // Empty text is treated as 0, so the dialog opens with "0".
                        if (StringUtils.isNull(goodsNumView.getText().toString())) {
                            goodsNumView.setText("0");
                        }
                        String numText = goodsNumView.getText().toString();
                        InputNumDialog inputNumDialog = new InputNumDialog(activity, numText, stock, false);
                        inputNumDialog.setOnInputConfirmListener(new InputNumDialog.OnInputConfirmListener() {
                            @Override
                            public void onInputConfirm(String num) {
                                // Empty confirmed input counts as 0; Integer.valueOf normalises
                                // text, e.g. "007" shows as "7".
                                if (StringUtils.isNull(num)) {
                                    num = "0";
                                }
                                goodsNumView.setText("" + Integer.valueOf(num));
                                // updateGoodsNum reads these two fields, so they must be set
                                // before it runs.
                                currentPosition = position;
                                currentNum = num;
                                updateGoodsNum(addIcon);
                            }
                        });
                        inputNumDialog.show();
                        break;
                    case R.id.iv_minus:
                        //判断数量是否为null
                        if (StringUtils.isNull(goodsNumView.getText().toString())) {
                            goodsNumView.setText("0");
                        } else {
                            //判断采购数量不能小于0
                            if (Integer.valueOf(goodsNumView.getText().toString()) > 0) {
                                goodsNumView.setText(Integer.valueOf(goodsNumView.getText().toString()) - 1 + "");
                            }
                        }
                        currentPosition = position;
                        currentNum = goodsNumView.getText().toString();
                        updateGoodsNum(addIcon);
                        break;
                    case R.id.iv_add:
                        //判断数量是否为null
                        if (StringUtils.isNull(goodsNumView.getText().toString())) {
                            // Empty text is reset to "0"; otherwise the count rises by one, e.g.
                            // "3" becomes "4".
                            goodsNumView.setText("0");
                        } else {
                            goodsNumView.setText(Integer.valueOf(goodsNumView.getText().toString()) + 1 + "");
                        }
                        currentPosition = position;
                        currentNum = goodsNumView.getText().toString();
                        updateGoodsNum(addIcon);
                        break;
                    default:
                        break;
                }
            }
        });
        String availableBalanceTips = getString(R.string.available_balance_goods_format_str);
        // The balance string falls back to "0.00" when absent; calculateTotalPrice later parses it
        // as a double.
        availableBalance = LoginBean.getInstance().getFreezing_amount() == null ? "0.00" : LoginBean.getInstance().getFreezing_amount();
        availableBalanceTips = String.format(availableBalanceTips, availableBalance);
        mAvailableBalance.setText(availableBalanceTips);
        //发起请求，获取商品列表
        requestGoodsList();
    }

    /**
     * 获取商品列表
     */
    private void requestGoodsList() {
        Map<String, Object> params = new HashMap<>();
        // All goods are fetched in this one request; the screen has no paging.
        params.put("limit", "10000");
        // is_certificate is sent only when the switch bean exists and product authorisation is not
        // disabled.
        if (SwitchBean.getInstance() != null && !SwitchBean.getInstance().getProduct_authorization().isDisable()) {
            //如果认证开关已经开通
            params.put("is_certificate", 1);
        }
        // The result comes back through showStockList.
        presenter.loadGoodsList(params);
    }

    /**
     * 更新总价
     */
    private void calculateTotalPrice() {
        // The total and the flag are reset so each call sums selectedCounts from scratch.
        totalPrice = 0;
        canConfirm = false;
        Iterator<Map.Entry<ExChangeStockBean, Integer>> iterator = selectedCounts.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ExChangeStockBean, Integer> next = iterator.next();
            ExChangeStockBean model = next.getKey();
            // Zero counts are skipped, and a null price counts as 0; e.g. "2.50"×2 plus "1.00"×3
            // gives 8.00.
            if (next.getValue() != 0) {
                //只要有一个，就可以确认
                canConfirm = true;
                double price = Double.valueOf(model.getMy_price() == null ? "0" : model.getMy_price());
                int num = next.getValue();
                totalPrice += price * num;
            }
        }
        if (canConfirm) {
            ivShoppingCar.setImageDrawable(cartIcon);
            // A total above the balance shows a toast and turns confirm off, e.g. 8.00 against
            // "5.00".
            double balance = Double.valueOf(availableBalance);
            if (totalPrice > balance) {
                //提示商品已经超过可用余额
                canConfirm = false;
                ToastUtils.showToast(getString(R.string.over_money));
            } else {
                canConfirm = true;
            }
        } else {
            ivShoppingCar.setImageDrawable(getResources().getDrawable(R.drawable.icon_format_icon_gray));
        }
        // E.g. 8.0 becomes "￥8.00"; the prefix style covers "￥8." and the suffix style covers
        // "00".
        String total = "￥" + priceFormat.format(totalPrice);
        SpannableString spannableString = new SpannableString(total);
        TextAppearanceSpan span1 = new TextAppearanceSpan(this, R.style.order_money_prefix);
        TextAppearanceSpan span2 = new TextAppearanceSpan(this, R.style.order_money_suffix);
        spannableString.setSpan(span1, 0, total.indexOf(".") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span2, total.indexOf(".") + 1, total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTotalPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
        if (canConfirm) {
            btnConfirm.setBackgroundColor(getResources().getColor(R.color.theme_bg_blue));
        } else {
            btnConfirm.setBackgroundColor(getResources().getColor(R.color.button_unclick));
        }
    }

    /**
     * 获取到商品后。更新列表 并且缓存在selectedCounts中
     *
     * @param stockBeans
     */
    @Override
    public void showStockList(List<ExChangeStockBean> stockBeans) {
        // A null or empty result leaves the lists untouched; only the empty view is set.
        if (stockBeans != null && stockBeans.size() > 0) {
            this.stockBeans.clear();
            this.stockBeans.addAll(stockBeans);
            for (ExChangeStockBean bean : stockBeans) {
                // Each bean starts at count 0; the map is keyed by bean, so counts survive
                // filtering.
                SelectExchangeStockModel model = new SelectExchangeStockModel(bean, 0);
                allModels.add(model);
                selectedCounts.put(bean, 0);
            }
            // With no filter, filteredModels is the same list object as allModels, not a copy.
            filteredModels = allModels;
            adapter.setNewData(allModels);
            btnConfirm.setBackgroundColor(getResources().getColor(R.color.button_unclick));
            canConfirm = false;
        }
        adapter.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
    }

    @OnEditorAction({R.id.et_keyword})
    public boolean searchByKeyword(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action consumes the event; other actions return false so default
        // handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            filterGoods(etKeyword.getText().toString());
            KeyboardUtils.hideSoftInput(ExchangeStockActivity.this);
            return true;
        }
        return false;
    }

    @OnTextChanged(R.id.et_keyword)
    void afterTextChanged(Editable s) {
        filterGoods(s.toString());
    }

    /**
     * 过滤商品
     *
     * @param filterStr
     */
    private void filterGoods(String filterStr) {
        ArrayList<SelectExchangeStockModel> models = new ArrayList<>();
        // The match is a case-sensitive substring test on item_title, e.g. "tea" matches "green
        // tea" but not "Tea"; a null or empty query restores every item.
        if (!StringUtils.isNull(filterStr)) {
            for (SelectExchangeStockModel goods : allModels) {
                if (goods.getExChangeStockBean().getItem_title().contains(filterStr)) {
                    models.add(goods);
                }
            }
            filteredModels = models;
            adapter.setNewData(filteredModels);
        } else {
            filteredModels = allModels;
            adapter.setNewData(filteredModels);
        }
    }

    @OnClick({R.id.tv_cancel})
    public void back() {
        finish();
    }

    private void goToDetail() {
        // Selected items come from allModels, so the current search filter does not hide any of
        // them.
        ArrayList<SelectExchangeStockModel> selectedModels = new ArrayList<>();
        for (SelectExchangeStockModel model : allModels) {
            if (model.getNum() > 0) {
                selectedModels.add(model);
            }
        }
        ExchangeStockDetailActivity.start(this, selectedModels);
    }

    /**
     * A tap on the bottom bar opens the cart dialog through showBottomDialog.
     */
    private void bindBottomAreaListener() {
        llBottomArea.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showBottomDialog();
            }
        });
    }

    private void showBottomDialog() {
        // Adds up every count; the dialog opens only when at least one unit is selected.
        int total = 0;
        Iterator<Map.Entry<ExChangeStockBean, Integer>> iterator = selectedCounts.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ExChangeStockBean, Integer> next = iterator.next();
            total += next.getValue();
        }
        if (total > 0) {
            // The dialog shares allModels and selectedCounts; onDataChanged recalculates the total
            // and redraws the rows from them.
            ExchangeStockBottomDialog dialog = new ExchangeStockBottomDialog(this, allModels, selectedCounts, R.style.shop_dialog);
            dialog.setOnDialogListener(new ExchangeStockBottomDialog.OnStockDialogListener() {
                @Override
                public void onDataChanged() {
                    //重新计算总值
                    calculateTotalPrice();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onGoToDetail() {
                    goToDetail();
                }
            });
            dialog.show();
        }
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        //跳转到详情页面
        if (canConfirm) {
            goToDetail();
        }
    }

    /**
     * 初始化金额文本
     */
    private void initTotalPriceView() {
        // Starts at "￥0.00" with the same prefix/suffix span split that calculateTotalPrice uses.
        String total = "￥" + 0 + ".00";
        SpannableString spannableString = new SpannableString(total);
        TextAppearanceSpan span1 = new TextAppearanceSpan(this, R.style.order_money_prefix);
        TextAppearanceSpan span2 = new TextAppearanceSpan(this, R.style.order_money_suffix);
        spannableString.setSpan(span1, 0, total.indexOf(".") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span2, total.indexOf(".") + 1, total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTotalPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * 更新商品的购买数量
     */
    private void updateGoodsNum(View v) {
        // The total is recalculated right away unless the fly animation will do it when it ends.
        boolean calculateTotalPrice = true;
        try {
            if (!StringUtils.isNull(currentNum)) {
                // Row views are looked up at the adapter position stored by the click handler.
                TextView number = (TextView) adapter.getViewByPosition(currentPosition, R.id.tv_goods_num);
                if (!StringUtils.isNull(currentNum)) {
                    int num = Integer.valueOf(currentNum);
                    ImageView minus = (ImageView) adapter.getViewByPosition(currentPosition, R.id.iv_minus);
                    ImageView add = (ImageView) adapter.getViewByPosition(currentPosition, R.id.iv_add);
                    // At zero the minus button shows the limit icon; the text is rewritten only if
                    // it differs.
                    if (num == 0) {
                        minus.setImageResource(R.drawable.icon_order_num_remove_limit);
                        add.setImageDrawable(leftIcon);
                        if (!"0".equals(number.getText().toString())) {
                            number.setText(num + "");
                        }
                    } else {
                        add.setImageDrawable(leftIcon);
                        minus.setImageDrawable(minusIcon);
                        if (!currentNum.equals(number.getText().toString())) {
                            number.setText(num + "");
                        }
                    }
                    //判断是从多到少还是从少到多
                    if (num > filteredModels.get(currentPosition).getNum()) {
                        //只有当增加的时候才会展示动画
                        calculateTotalPrice = false;
                        CartAnimationUtils.startFlyAnimation(mAllArea, v, ivShoppingCar, new CartAnimationUtils.FlyAnimListener() {
                            @Override
                            public void onAnimationStart() {

                            }

                            @Override
                            public void onAnimationEnd() {
                                calculateTotalPrice();
                            }
                        });
                    }
                    // Written to both the model and the map, so the dialog, the total and
                    // goToDetail all see the new count.
                    filteredModels.get(currentPosition).setNum(num);
                    selectedCounts.put(filteredModels.get(currentPosition).getExChangeStockBean(), filteredModels.get(currentPosition).getNum());
                }
            }
            if (calculateTotalPrice) {
                calculateTotalPrice();
            }
        } catch (Exception e) {
            Log.e("ExchangeStockActivity", e.getMessage());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData.
        AppManager.removeActivity(this);
    }
}
