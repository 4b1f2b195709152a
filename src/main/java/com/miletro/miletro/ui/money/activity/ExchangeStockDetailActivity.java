/*
 * Shows a checkout screen for the stock goods passed in through the launching intent, totals their
 * prices against the user's available balance and, once confirmed and verified, sends the order
 * through the presenter. initData runs init, which sets up fingerprint support, the balance text
 * and the scroll and touch listeners, and then initGoodsList, which loads the goods, computes the
 * total and sizes the confirm button. The canSubmit flag set by updateTotalPrice gates
 * postExchangeOrder. checkVerificationAndSubmit then picks no check, fingerprint or payment
 * password from LoginBean and stored preferences, and submitExchange builds the request. The
 * ExchangeStockContract view methods handle password results, order success and dialog cleanup.
 */
package com.miletro.miletro.ui.money.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.model.bean.ExChangeStockBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SelectExchangeStockModel;
import com.miletro.miletro.ui.money.adapter.ExchangeStockDetailAdapter;
import com.miletro.miletro.ui.money.contract.ExchangeStockContract;
import com.miletro.miletro.ui.money.presenter.ExchangeStockPresenter;
import com.miletro.miletro.ui.setting.activity.ForgetSafePasswordActivity;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.gridpasswordview.GridPasswordView;
import com.miletro.commonlibrary.util.KeyboardUtils;
import com.miletro.commonlibrary.util.ScreenUtils;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExchangeStockDetailActivity extends BaseActivity<ExchangeStockPresenter> implements ExchangeStockContract.ExchangeStockView {

    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.rl_goods)
    RecyclerView rlGoods;
    @BindView(R.id.float_bottom_area)
    LinearLayout mFloatBottomArea;
    @BindView(R.id.float_total_price_area)
    LinearLayout mFloatTotalPriceArea;
    @BindView(R.id.show_totalprice)
    TextView mShowTotalPrice;
    @BindView(R.id.show_available_balance)
    TextView mShowAvailableBalance;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_all_view)
    LinearLayout mAllView;
    @BindView(R.id.totalprice)
    TextView mTotalPrice;
    @BindView(R.id.available_balance)
    TextView mAvailableBalance;

    /**
     * Replaced in initGoodsList by the list from the intent; each entry carries a quantity from
     * getNum and an ExChangeStockBean with the price and item id.
     */
    private ArrayList<SelectExchangeStockModel> goodsList = new ArrayList<SelectExchangeStockModel>();
    ExchangeStockDetailAdapter goodsAdapter = null;

    /**
     * Recomputed by updateTotalPrice: true only when at least one item has a non-zero quantity and
     * the total does not exceed availableBalance. postExchangeOrder does nothing while it is
     * false.
     */
    boolean canSubmit = true;
    DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Created once per activity instance, so every submit from this screen, including a retry
     * after a failed verification, sends the same batch_id.
     */
    private String uuid = StringUtils.createUniqueId();      //批次号
    /**
     * Reused across submits; submitExchange clears both builders before refilling them as parallel
     * comma-joined lists.
     */
    StringBuilder itemIds = new StringBuilder();
    StringBuilder stockCounts = new StringBuilder();
    /**
     * Kept as text and parsed with Double.valueOf in updateTotalPrice, so it must hold a number;
     * init falls back to "0.00" when the login data has none.
     */
    String availableBalance;    //可用余额
    double totalPrice;

    CommonDialog errorDialog;
    CommonDialog passwordErrorDialog;
    CommonDialog passwordDialog;
    CommonDialog fingerprintDialog;
    /**
     * Reassigned each time showPasswordDialog builds a new dialog; onPayPasswordError uses it
     * directly, so it is only valid after that dialog has been shown once.
     */
    GridPasswordView passwordView;
    FingerprintIdentify fingerprintIdentify;
    /**
     * Set once in initFingerprint from the library's isFingerprintEnable result.
     */
    boolean fingerprintAvailable = false;
    int counter = 0;

    /**
     * Both animators are rebuilt on every scroll event. The pendingShow and pendingHide flags
     * record the last state change, so each animation starts once per transition rather than on
     * every scroll tick.
     */
    ValueAnimator showAnimator = null;
    ValueAnimator hideAnimator = null;
    boolean pendingShow = false;
    boolean pendingHide = false;
    int animatedWidth;

    @Override
    protected void initData() {
        // Paired with AppManager.removeActivity in onDestroy.
        AppManager.addActivity(this);

        // init must run before initGoodsList, because init sets availableBalance, which
        // updateTotalPrice parses while the list is loaded.
        init();
        initGoodsList();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_stock_detail;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    /**
     * 初始化view
     */
    private void init() {
        initFingerprint();  //初始化指纹

        // Every scroll change re-checks where the float area sits and widens or narrows the
        // confirm button accordingly.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                animateConfirmButton(mFloatBottomArea);
            }
        });

        //可用余额文案处理
        String availableBalanceFormat = getString(R.string.available_balance_goods_format_str);
        // The null fallback keeps Double.valueOf in updateTotalPrice from receiving null.
        availableBalance = LoginBean.getInstance().getFreezing_amount() == null ? "0.00" : LoginBean.getInstance().getFreezing_amount();
        String availableBalanceText = String.format(availableBalanceFormat, availableBalance);
        mAvailableBalance.setText(availableBalanceText);
        mShowAvailableBalance.setText(availableBalanceText);

        // Touching the list hides the soft keyboard. Returning false leaves the event unconsumed,
        // so scrolling and item clicks still work.
        rlGoods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(ExchangeStockDetailActivity.this);
                return false;
            }
        });

        mAllView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(ExchangeStockDetailActivity.this);
                return false;
            }
        });
    }

    /**
     * 初始化商品列表
     */
    private void initGoodsList() {

        // Reads the "goods" extra that start() puts into the bundle; the cast relies on start
        // having passed an ArrayList.
        goodsList = (ArrayList<SelectExchangeStockModel>) getIntent().getExtras().getSerializable("goods");

        goodsAdapter = new ExchangeStockDetailAdapter(goodsList);
        goodsAdapter.bindToRecyclerView(rlGoods);

        rlGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlGoods.setAdapter(goodsAdapter);
        // With nested scrolling off, the list scrolls as part of the NestedScrollView, whose
        // listener drives animateConfirmButton.
        rlGoods.setNestedScrollingEnabled(false);

        //计算总金额
        updateTotalPrice();

        // Estimates whether the items overflow the screen, with each item taken as 100dp. At
        // density 3 on a 1920px screen, the room is 1920 - 120 - 147 = 1653px. Six items (1800px)
        // overflow and get the narrow button; five items (1500px) do not.
        int screenHeight = ScreenUtils.getScreenHeight(activity);   //屏幕高度
        int titleHeight = DensityUtils.dp2px(activity, 40);
        int bottomHeight = DensityUtils.dp2px(activity, 49);
        int itemViewHeight = DensityUtils.dp2px(activity, 100);

        //确定按钮宽度处理
        if (((itemViewHeight * goodsList.size()) > screenHeight - titleHeight - bottomHeight)) {
            // An overflowing list starts with a 145dp button pinned to the right. The scroll
            // animation later widens it to screen width.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(activity, 145), RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.LayoutParams.MATCH_PARENT);
            btnConfirm.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.LayoutParams.MATCH_PARENT);
            btnConfirm.setLayoutParams(params);
        }

    }

    /**
     * 更新总金额，提交状态
     */
    private void updateTotalPrice() {
        // Reset on each call so the total is always rebuilt from the current quantities.
        totalPrice = 0.00;
        boolean buySomething = false;
        for (SelectExchangeStockModel model : goodsList) {
            ExChangeStockBean bean = model.getExChangeStockBean();
            // Zero-quantity items count neither toward the total nor toward buySomething. For
            // example, prices "12.50" x 2 and "3.00" x 1 give 28.0. A price string that is not
            // numeric makes Double.valueOf throw.
            if (model.getNum() != 0) {
                double price = Double.valueOf(bean.getMy_price());
                totalPrice = totalPrice + price * model.getNum();
                buySomething = true;
            }
        }

        canSubmit = buySomething;

        if (canSubmit) {
            // Only checked when something is bought. With a balance of "20.00" and a total of
            // 28.0, canSubmit turns false and the over-money toast appears.
            if (totalPrice > Double.valueOf(availableBalance)) {
                canSubmit = false;
                ToastUtils.showToast(R.string.over_money);
            } else {
                canSubmit = true;
            }
        }

        // For 28.0 this gives "￥28.00". The prefix style covers "￥28." (indices 0 to 4) and the
        // suffix style covers "00".
        String priceText = "￥" + priceFormat.format(totalPrice);

        SpannableString spannableString = new SpannableString(priceText);
        TextAppearanceSpan preSpan = new TextAppearanceSpan(this, R.style.order_money_prefix);
        spannableString.setSpan(preSpan, 0, priceText.indexOf(".") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan sufSpan = new TextAppearanceSpan(this, R.style.order_money_suffix);
        spannableString.setSpan(sufSpan, priceText.indexOf(".") + 1, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTotalPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
        mShowTotalPrice.setText(spannableString, TextView.BufferType.SPANNABLE);

        // The colour only mirrors canSubmit; clicks still reach postExchangeOrder, which checks
        // the flag itself.
        if (canSubmit) {
            btnConfirm.setBackgroundColor(getResources().getColor(R.color.theme_bg_blue));
        } else {
            btnConfirm.setBackgroundColor(getResources().getColor(R.color.button_unclick));
        }
    }

    @OnClick(R.id.tv_title_back)
    public void back() {
        finish();
    }

    /**
     * Entry point for other screens. The list travels as a Serializable extra under "goods", so
     * its elements must be serializable too.
     */
    public static void start(Context context, ArrayList<SelectExchangeStockModel> goods) {
        Intent intent = new Intent(context, ExchangeStockDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", goods);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Only items with a non-zero quantity are sent. For item 101 x 2 and item 205 x 1, item_id
     * becomes "101,205" and stock becomes "2,1".
     */
    private void submitExchange() {
        //获取已购商品id\数量
        if (goodsList != null && goodsList.size() > 0) {
            stockCounts.delete(0, stockCounts.length());
            itemIds.delete(0, itemIds.length());
            for (SelectExchangeStockModel stock : goodsList) {
                if (stock.getNum() != 0) {
                    stockCounts.append(stock.getNum() + ",");
                    itemIds.append(stock.getExChangeStockBean().getItem_id() + ",");
                }
            }
            // Removes the trailing comma added by the last append in the loop.
            stockCounts.deleteCharAt(stockCounts.length() - 1);
            itemIds.deleteCharAt(itemIds.length() - 1);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("batch_id", uuid);
        map.put("item_id", itemIds);
        map.put("stock", stockCounts);
        // The amount is the displayed total without its first character, the currency sign, so
        // "￥28.00" sends "28.00".
        map.put("money", mShowTotalPrice.getText().subSequence(1, mShowTotalPrice.getText().length()));

        presenter.submitOrder(map);
    }

    /**
     * @param floatAreaView 悬浮的位置view
     * @return 悬浮是否显示在view 视觉位置
     */
    protected boolean animateConfirmButton(View floatAreaView) {
        final Rect scrollBounds = new Rect();
        boolean isVisiable = floatAreaView.getGlobalVisibleRect(scrollBounds);
        if (isVisiable) {
            if (scrollBounds.width() >= floatAreaView.getMeasuredWidth() * 1 &&
                    scrollBounds.height() >= floatAreaView.getMeasuredHeight() * 1) {
                return false;
            }
        }

        if (isVisiable) {//进入悬浮
            pendingHide = true;
            // Both animators set the width of btnConfirm on each frame through fresh layout
            // params, keeping it right-aligned, and store the value in animatedWidth.
            showAnimator = ValueAnimator.ofInt(DensityUtils.dp2px(activity, 145), ScreenUtils.getScreenWidth(activity));
            showAnimator.setDuration(1000L);
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(value, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    btnConfirm.setLayoutParams(params);

                    animatedWidth = value;

                }
            });
            showAnimator.setTarget(btnConfirm);
            if (pendingShow) {
                showAnimator.start();
                pendingShow = false;
            }
        } else {//取消悬浮
            pendingShow = true;
            hideAnimator = ValueAnimator.ofInt(ScreenUtils.getScreenWidth(activity), DensityUtils.dp2px(activity, 145));
            hideAnimator.setDuration(1000L);
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(value, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    btnConfirm.setLayoutParams(params);

                    animatedWidth = value;

                }
            });
            hideAnimator.setTarget(btnConfirm);
            if (pendingHide) {
                hideAnimator.start();
                pendingHide = false;
            }

        }

        return isVisiable;
    }

    @Override
    public void onExchangeSuccess(String data) {
        // After the toast, RefreshEvent2(true) is posted so subscribers can refresh, then the
        // success screen opens. This activity stays open.
        ToastUtils.showToast(R.string.exchange_confirm_success_title);

        EventBusUtils.post(new RefreshEvent2(true));

        Intent intent = new Intent(this, ExchangeStockSuccessActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPasswordVerified() {
        // When fingerprint login is enabled, a successful password check restores
        // fingerprint-first priority (1). onFailed in the fingerprint path had lowered it to 2.
        if (SpUtils.getInt(this, "IS_OPEN_FINGERPRINT") == 1) {
            SpUtils.put(this, "SAFE_AUTH_PRIORITY", 1);
        }

        submitExchange();
    }

    @Override
    public void onPayPasswordError(int errorLeft, String message) {
        // Clears the grid so the next full entry triggers a new verifyPassword call.
        passwordView.clearPassword();
        // With tries left, the dialog shows the remaining count, for example 2. At zero or below,
        // the password dialog closes and a non-cancelable dialog offers "try again later" or
        // opening ForgetSafePasswordActivity.
        if (errorLeft > 0) {
            passwordDialog.findViewById(R.id.tv_error).setVisibility(View.VISIBLE);
            passwordDialog.setText(R.id.tv_error, String.format(getString(R.string.password_error_count), errorLeft));
        } else {
            if (passwordDialog != null) {
                passwordDialog.dismiss();
            }

            //密码错误次数已满 弹窗
            passwordErrorDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
            passwordErrorDialog.setCancelable(false);
            passwordErrorDialog.setText(R.id.tv_dialog_title, message);
            passwordErrorDialog.setText(R.id.btn_dialog_cancel, getString(R.string.try_again_later));
            passwordErrorDialog.setText(R.id.btn_dialog_confirm, getString(R.string.forget_password));
            passwordErrorDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
            passwordErrorDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passwordErrorDialog.dismiss();
                }
            });
            passwordErrorDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != passwordErrorDialog) {
                        passwordErrorDialog.dismiss();
                    }
                    Intent intent = new Intent(ExchangeStockDetailActivity.this, ForgetSafePasswordActivity.class);
                    startActivity(intent);
                }
            });
            passwordErrorDialog.show();
        }
    }

    @Override
    public void dismissDialogs() {
        // Each dialog is created only when its path is taken, hence the null checks.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }

        if (fingerprintDialog != null) {
            fingerprintDialog.dismiss();
        }
    }

    @OnClick(R.id.btn_confirm)
    public void postExchangeOrder() {

        // When canSubmit is false, the click does nothing; the over-balance toast was already
        // shown by updateTotalPrice.
        if (canSubmit) {
            final CommonDialog commonDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
            commonDialog.setCancelable(true);
            commonDialog.setText(R.id.tv_dialog_title, getString(R.string.post_order));

            // Both spans below use the same style, so the text split at the first dot looks
            // uniform, unlike the total shown on the page.
            String priceText = String.format(getString(R.string.exchange_confirm), priceFormat.format(totalPrice));
            SpannableString spannableString = new SpannableString(priceText);

            TextAppearanceSpan preSpan = new TextAppearanceSpan(this, R.style.order_money_text8c_prefix);
            spannableString.setSpan(preSpan, 0, priceText.indexOf(".") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextAppearanceSpan sufSpan = new TextAppearanceSpan(this, R.style.order_money_text8c_prefix);
            spannableString.setSpan(sufSpan, priceText.indexOf(".") + 1, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView tvConfirmTips = (TextView) commonDialog.getView(R.id.tv_dialog_describe);
            tvConfirmTips.setText(spannableString, TextView.BufferType.SPANNABLE);
            tvConfirmTips.setTextColor(getResources().getColor(R.color.text_8c));

            commonDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                }

            });

            commonDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Verification starts first, and the confirm dialog is dismissed after it.
                    checkVerificationAndSubmit();
                    commonDialog.dismiss();
                }
            });

            commonDialog.show();
        }
    }

    /**
     * Decision order: payment_switch 1 requires verification, otherwise the order is submitted at
     * once. SAFE_AUTH_PRIORITY 1 prefers fingerprint; any other value goes to the password dialog.
     * Fingerprint is used only if the device supports it and IS_OPEN_FINGERPRINT is 1; every other
     * branch falls back to the password dialog.
     */
    private void checkVerificationAndSubmit() {
        //payment_switch为1标识需要安全验证
        if (!StringUtils.isNull(LoginBean.getInstance().getPayment_switch()) && 1 == LoginBean.getInstance().getPayment_switch()) {//开启安全验证
            //指纹验证和密码验证
            if (1 == SpUtils.getInt(this, "SAFE_AUTH_PRIORITY")) {//优先指纹验证
                if (fingerprintAvailable) {//支持指纹验证
                    if (SpUtils.getInt(this, "IS_OPEN_FINGERPRINT") == 1) {
                        showFingerprintDialog();
                        fingerprintIdentify.startIdentify(10, new com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyListener() {
                            @Override
                            public void onSucceed() {
                                //验证成功 交易
                                submitExchange();
                            }

                            @Override
                            public void onNotMatch(int failedCount) {
                                // A non-matching finger only shows a toast; the dialog stays open
                                // for another try.
                                ToastUtils.showToast(R.string.fingerprint_failed);
                            }

                            @Override
                            public void onFailed(boolean isDeviceLocked) {
                                //指纹识别失败 弹框
                                SpUtils.put(activity, "SAFE_AUTH_PRIORITY", 2);
                                errorDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                                errorDialog.setCancelable(false);
                                errorDialog.setText(R.id.tv_dialog_title, getString(R.string.verification_multiple_error));
                                errorDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
                                errorDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (null != errorDialog) {
                                            errorDialog.dismiss();
                                        }
                                        if (null != fingerprintDialog) {
                                            fingerprintDialog.dismiss();
                                        }

                                        fingerprintIdentify.cancelIdentify();
                                    }
                                });
                                errorDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (null != errorDialog) {
                                            errorDialog.dismiss();
                                        }
                                        if (null != fingerprintDialog) {
                                            fingerprintDialog.dismiss();
                                        }
                                        //改用密码验证
                                        showPasswordDialog();

                                        //停止识别
                                        fingerprintIdentify.cancelIdentify();
                                    }
                                });
                                errorDialog.show();
                                if (null != fingerprintDialog) {
                                    fingerprintDialog.dismiss();
                                }
                            }

                            @Override
                            public void onStartFailedByDeviceLocked() {
                                // When the sensor is locked, the password dialog opens and
                                // identification is cancelled.
                                showPasswordDialog();
                                if (null != fingerprintDialog) {
                                    fingerprintDialog.dismiss();
                                }

                                //停止识别
                                fingerprintIdentify.cancelIdentify();
                            }
                        });
                    } else {
                        //指纹未开启，弹出输入安全密码dialog
                        showPasswordDialog();
                    }
                } else {//不支持
                    showPasswordDialog();
                }
            } else {//密码验证
                showPasswordDialog();
            }
        } else {
            //未开启安全验证
            submitExchange();
        }
    }

    private void initFingerprint() {
        // Exceptions the library reports are ignored; availability comes only from
        // isFingerprintEnable, which is read once, so device setting changes made while this
        // screen is open are not seen.
        fingerprintIdentify = new FingerprintIdentify(getApplicationContext(), new com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyExceptionListener() {
            @Override
            public void onCatchException(Throwable throwable) {

            }
        });

        if (fingerprintIdentify.isFingerprintEnable()) {
            fingerprintAvailable = true;
        } else {
            fingerprintAvailable = false;
        }
    }

    /**
     * 显示指纹弹窗
     */
    private void showFingerprintDialog() {
        // A new dialog is built on every call. Its close button also cancels identification, so
        // the sensor stops listening once the dialog is gone.
        fingerprintDialog = new CommonDialog(activity, R.layout.dialog_safe_fingerprint);
        fingerprintDialog.setCancelable(false);
        fingerprintDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fingerprintDialog != null) {
                    fingerprintDialog.dismiss();
                }
                fingerprintIdentify.cancelIdentify();
            }
        });
        fingerprintDialog.show();
    }

    /**
     * 显示密码弹窗
     */
    private void showPasswordDialog() {
        // A new non-cancelable dialog is built on every call, so it closes only through iv_close
        // or code. The close click waits 100ms to hide the keyboard before dismissing.
        passwordDialog = new CommonDialog(activity, R.layout.dialog_safe_password);
        passwordDialog.setCancelable(false);
        passwordDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 延时关闭软键盘
                passwordView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        passwordView.hideKeyboard();

                        if (passwordDialog != null) {
                            passwordDialog.dismiss();
                        }
                    }
                }, 100);
            }
        });

        passwordView = (GridPasswordView) passwordDialog.findViewById(R.id.gpv_normail_twice);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Any typing hides the error text left by a previous failed attempt.
                passwordDialog.findViewById(R.id.tv_error).setVisibility(View.INVISIBLE);

            }

            @Override
            public void onInputFinish(String psw) {
                //密码加密
                Map<String, Object> map = new HashMap<>();
                map.put("paymentpwd", CryptoUtils.encrypt(psw, "<AES_KEY>", "<AES_IV>"));
                presenter.verifyPassword(map);
            }
        });
        passwordDialog.show();
        // 延时打开软键盘
        passwordView.postDelayed(new Runnable() {
            @Override
            public void run() {
                passwordView.showKeyboard();
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made by AppManager.addActivity in initData.
        AppManager.removeActivity(this);
    }
}
