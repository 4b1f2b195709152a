/*
 * Shows the goods an agent chose to move, with the receiving agent in a header, and sends the
 * stock move once the user confirms. The chosen goods map and the agent arrive as intent extras.
 * initGoodsData keeps the non-zero counts for the list, and showConfirmDialog turns the same map
 * into comma-joined item id and count strings held in fields. Depending on the login payment
 * switch and stored preferences, confirming either calls presenter.moveStock at once or first asks
 * for a fingerprint or an encrypted payment password. The presenter answers through
 * showMoveSuccess, showMoveFailure, hideLoading7 and showMoveResult, which close dialogs, send the
 * move or update the password prompt.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.component.MapWrapper;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.model.bean.AgentlistBean;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.DeliverChooseGoodsModel;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.ui.main.adapter.DividerItemDecoration;
import com.miletro.miletro.ui.setting.activity.ForgetSafePasswordActivity;
import com.miletro.miletro.ui.stockcontrol.adapter.ConfirmMoveAdapter;
import com.miletro.miletro.ui.stockcontrol.contract.StockTransferContract;
import com.miletro.miletro.ui.stockcontrol.presenter.ConfirmMovePresenter;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.CircleImageView;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.gridpasswordview.GridPasswordView;
import com.miletro.aop.trace.TraceManager;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the StockTransferContract view: the injected presenter calls back into the show and hide
 * methods below after each move or password request.
 */
public class ConfirmMoveActivity extends BaseActivity<ConfirmMovePresenter> implements StockTransferContract.View {

    @BindView(R.id.rl_goods)
    RecyclerView rlGoods;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    ConfirmMoveAdapter confirmAdapter;

    /**
     * start stores the caller's screen under this key using one of the FROM_ values; nothing in
     * this class reads the extra back.
     */
    public static String FROM_KEY = "from";
    public static String FROM_TEAM_SUM_STOCK = "TeamSumStockActivity";
    public static String FROM_HOME = "HomeActivity";
    public static String FROM_STOCK = "StockActivity";

    /**
     * Each dialog is rebuilt whenever it is shown and kept in a field so that callbacks and
     * presenter replies can close it; a null field means that dialog has not been shown yet.
     */
    CommonDialog confirmDialog;
    CommonDialog fingerprintDialog;
    CommonDialog errorDialog;
    CommonDialog passwordDialog;
    CommonDialog forgetPasswordDialog;

    GridPasswordView passwordView;

    FingerprintIdentify fingerprintIdentify;
    /**
     * Comma-joined item ids and their counts, rebuilt on every confirm tap by showConfirmDialog
     * and sent unchanged by each moveStock call; the nth id pairs with the nth count.
     */
    StringBuilder itemIds = new StringBuilder();
    StringBuilder stockCounts = new StringBuilder();

    /**
     * Holds every goods entry passed in, including those with a zero count; its insertion order
     * sets the order of both the list rows and the id and count strings.
     */
    private LinkedHashMap<DeliverChooseGoodsBean, Integer> goodsCounts;//所有商品
    List<DeliverChooseGoodsModel> selectedGoods = new ArrayList<>();
    List<DeliverChooseGoodsModel> goodsModels = new ArrayList<>();


    AgentlistBean agentBean;
    /**
     * Created once per activity instance and sent with every move request made from it, so a move
     * sent after a fingerprint or password check carries the same id as any earlier attempt on
     * this screen.
     */
    private String batchId = StringUtils.createUniqueId();
    /**
     * Set by initFingerprint from the library's check and read when the confirm button decides
     * between fingerprint and password.
     */
    boolean fingerprintAvailable = false;


    @Override
    protected void initView() {
        // Supplies the presenter used by the move and password requests below.
        buildComponent().inject(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_rl_with_btn;
    }

    @Override
    protected void initData() {
        // initGoodsData must run first, because initGoodsList reads agentBean and selectedGoods,
        // which it fills.
        initGoodsData();
        initGoodsList();
    }

    /**
     * Closes whichever verification dialog was opened, posts RefreshEvent2(true) so subscribers
     * can reload stock, then opens the success screen.
     */
    @Override
    public void showMoveSuccess(String info) {
        if (fingerprintDialog != null) {
            fingerprintDialog.dismiss();
        }
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        ToastUtils.showToast(info);
        EventBusUtils.post(new RefreshEvent2(true));
        ChooseMoveGoodsSuccessActivity.start(this);
    }

    /**
     * Closes the verification dialogs and shows the message but keeps this screen open, so the
     * user can tap confirm again.
     */
    @Override
    public void showMoveFailure(String moveFailure) {
        if (fingerprintDialog != null) {
            fingerprintDialog.dismiss();
        }
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        ToastUtils.showToast(moveFailure);
    }

    /**
     * Static join point descriptors, built once in the static block below and handed to
     * TraceManager after onCreate and onDestroy run.
     */
    private static final JoinPoint.StaticPart onCreateJoinPoint;
    private static final JoinPoint.StaticPart onDestroyJoinPoint;

    // AspectJ 织入的 onCreate / onDestroy 执行切点
    static {
        Factory builder = new Factory("ConfirmMoveActivity.java", ConfirmMoveActivity.class);
        onCreateJoinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("4", "onCreate", "com.miletro.miletro.ui.stockcontrol.activity.ConfirmMoveActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 121);
        onDestroyJoinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("4", "onDestroy", "com.miletro.miletro.ui.stockcontrol.activity.ConfirmMoveActivity", "", "", "", "void"), 127);
    }


    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The join point is built before super.onCreate so the finally block can report to
        // TraceManager even if creation throws.
        JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, (Object) this, (Object) this, savedInstanceState);
        try {
            super.onCreate(savedInstanceState);
            // Registers this screen with AppManager; onDestroy removes it again.
            AppManager.addActivity(this);
        } finally {
            TraceManager.aspectOf().afterExecution(makeJP);
        }
    }

    @Override
    protected void onDestroy() {
        JoinPoint makeJP = Factory.makeJP(onDestroyJoinPoint, (Object) this, (Object) this);
        try {
            super.onDestroy();
            AppManager.removeActivity(this);
        } finally {
            TraceManager.aspectOf().afterExecution(makeJP);
        }
    }

    /**
     * 初始化商品数据
     */
    private void initGoodsData() {

        // The agent extra is required; the header and every move request read its name, avatar,
        // group and uid.
        agentBean = (AgentlistBean) getIntent().getSerializableExtra("agent_list_bean");

        // start always puts a MapWrapper under goods, which is what makes this unchecked cast
        // hold.
        MapWrapper<DeliverChooseGoodsBean, Integer> extra = (MapWrapper<DeliverChooseGoodsBean, Integer>) getIntent().getSerializableExtra("goods");
        goodsCounts = extra.getMap();//所有商品

        // Entries with a count of 0 are skipped: {A=2, B=0, C=1} yields two list rows, A with 2
        // and C with 1.
        for (Map.Entry<DeliverChooseGoodsBean, Integer> entry : goodsCounts.entrySet()) {
            int currentNum = entry.getValue();
            if (currentNum != 0) {
                selectedGoods.add(new DeliverChooseGoodsModel(entry.getKey(), currentNum));
            }
        }

        // goodsModels now refers to the same list object as selectedGoods, not a copy.
        goodsModels = selectedGoods;
        // Run here so fingerprintAvailable is already set before any confirm tap.
        initFingerprint();
    }

    private void initGoodsList() {
        btnConfirm.setText(R.string.confirm_move);

        // The adapter is given the selectedGoods list built in initGoodsData, so only goods with a
        // non-zero count appear.
        confirmAdapter = new ConfirmMoveAdapter(R.layout.item_good_move_confirm, selectedGoods);

        // Inflated against the RecyclerView's parent for layout params but not attached, since
        // addHeaderView places it in the list.
        View view = LayoutInflater.from(this).inflate(R.layout.item_confirm_move_header, (ViewGroup) rlGoods.getParent(), false);
        TextView tvReceiver = view.findViewById(R.id.tv_receiver);
        TextView tvLevel = view.findViewById(R.id.tv_agency_level);
        CircleImageView civ = view.findViewById(R.id.civ_img);

        // nullToEmpty keeps a missing avatar from reaching the image loader as null.
        ImageLoaderUtils.loadImage(activity, StringUtils.nullToEmpty(agentBean.getAvatar()), civ);
        tvReceiver.setText(agentBean.getShowName());
        // The level label is hidden when the agent has no group, instead of showing an empty line.
        if (StringUtils.isNotEmpty(agentBean.getGroup())) {
            tvLevel.setText(agentBean.getGroup());
        } else {
            tvLevel.setVisibility(View.GONE);
        }

        confirmAdapter.addHeaderView(view);

        rlGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlGoods.addItemDecoration(new DividerItemDecoration(this, 1));
        rlGoods.setAdapter(confirmAdapter);
    }

    //显示弹框
    private void showConfirmDialog() {

        // Reset on every call so repeated taps do not append to the strings from an earlier tap.
        itemIds = new StringBuilder();
        stockCounts = new StringBuilder();

        // For {A(id 5)=2, B=0, C(id 9)=1} this builds "5,9," and "2,1,", and the trailing commas
        // are cut below to give "5,9" and "2,1".
        for (Map.Entry<DeliverChooseGoodsBean, Integer> entry : goodsCounts.entrySet()) {
            if (entry.getValue() != 0) {
                itemIds.append(entry.getKey().getItem_id() + ",");
                stockCounts.append(entry.getValue() + ",");
            }
        }
        // Empty means every count was zero: the tip is shown and no dialog opens, which also keeps
        // deleteCharAt from running on an empty builder.
        if ("".equals(itemIds.toString())) {
            ToastUtils.showToast(this.getString(R.string.move_stock_tips));
            return;
        }
        itemIds.deleteCharAt(itemIds.length() - 1);
        stockCounts.deleteCharAt(stockCounts.length() - 1);


        confirmDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
        // Not cancelable, so only its two buttons can close it.
        confirmDialog.setCancelable(false);
        confirmDialog.setText(R.id.tv_dialog_title, this.getString(R.string.confirm_move));
        confirmDialog.setText(R.id.tv_dialog_describe, String.format(getString(R.string.confirm_moved_stock), agentBean.getShowName()));

        confirmDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
            }
        });

        // A payment switch of 1 requires verification: fingerprint only when SAFE_AUTH_PRIORITY is
        // 1, fingerprintAvailable is true and IS_OPEN_FINGERPRINT is 1, and every other case falls
        // back to the password dialog. With the switch null or any other value, the move is sent
        // at once.
        confirmDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //开启支付开关时才弹出验证窗口
                if (!StringUtils.isNull(LoginBean.getInstance().getPayment_switch()) && LoginBean.getInstance().getPayment_switch() == 1) {
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                    if (SpUtils.getInt(ConfirmMoveActivity.this, "SAFE_AUTH_PRIORITY") == 1) {
                        if (fingerprintAvailable) {
                            if (SpUtils.getInt(ConfirmMoveActivity.this, "IS_OPEN_FINGERPRINT") == 1) {
                                //调用指纹识别
                                fingerprintIdentify.startIdentify(10, new com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyListener() {
                                    // On a matching fingerprint the move is sent with the strings
                                    // built when the confirm dialog was opened.
                                    @Override
                                    public void onSucceed() {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("item_id", itemIds);
                                        map.put("stock", stockCounts);
                                        map.put("uid", agentBean.getUid());
                                        map.put("batch_id", batchId);
                                        presenter.moveStock(map);
                                    }

                                    @Override
                                    public void onNotMatch(int failedCount) {
                                        ToastUtils.showToast(R.string.fingerprint_failed);
                                    }

                                    @Override
                                    public void onFailed(boolean isDeviceLocked) {
                                        // Storing priority 2 sends later confirms straight to the
                                        // password dialog; hideLoading7 sets it back to 1 when
                                        // fingerprint is switched on.
                                        SpUtils.putInt(ConfirmMoveActivity.this, "SAFE_AUTH_PRIORITY", 2); // 由指纹识别转为密码输入
                                        // Lets the user either give up, which closes both dialogs
                                        // and stops identification, or switch to password entry.
                                        errorDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                                        errorDialog.setCancelable(false);
                                        errorDialog.setText(R.id.tv_dialog_title, ConfirmMoveActivity.this.getString(R.string.verification_multiple_error));
                                        errorDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
                                        errorDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (errorDialog != null) {
                                                    errorDialog.dismiss();
                                                }
                                                if (fingerprintDialog != null) {
                                                    fingerprintDialog.dismiss();
                                                }
                                                fingerprintIdentify.cancelIdentify();
                                            }
                                        });

                                        errorDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (errorDialog != null) {
                                                    errorDialog.dismiss();
                                                }
                                                if (fingerprintDialog != null) {
                                                    fingerprintDialog.dismiss();
                                                }
                                                showPasswordDialog();
                                                fingerprintIdentify.cancelIdentify();
                                            }
                                        });
                                        errorDialog.show();
                                        // hide rather than dismiss keeps the fingerprint dialog
                                        // around, so the error dialog's buttons can dismiss it
                                        // afterwards.
                                        if (fingerprintDialog != null) {
                                            fingerprintDialog.hide();
                                        }
                                    }

                                    @Override
                                    public void onStartFailedByDeviceLocked() {
                                        if (fingerprintDialog != null) {
                                            fingerprintDialog.dismiss();
                                        }
                                        showPasswordDialog();
                                        fingerprintIdentify.cancelIdentify();
                                    }
                                });
                                // Shown after identification has started; its close button cancels
                                // identification.
                                showFingerprintDialog();
                            } else {
                                showPasswordDialog();
                            }
                        } else {
                            showPasswordDialog();
                        }
                    } else {
                        showPasswordDialog();
                    }
                } else {
                    // No verification is needed on this path, so the confirm dialog closes and the
                    // move is sent with the same four fields.
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("item_id", itemIds);
                    map.put("stock", stockCounts);
                    map.put("uid", agentBean.getUid());
                    map.put("batch_id", batchId);
                    presenter.moveStock(map);
                }
            }
        });
        confirmDialog.show();
    }

    // 显示指纹识别框
    private void showFingerprintDialog() {
        fingerprintDialog = new CommonDialog(activity, R.layout.dialog_safe_fingerprint);
        fingerprintDialog.setCancelable(false);
        fingerprintDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fingerprintDialog != null) {
                    fingerprintDialog.dismiss();
                }
                // Stops the sensor from listening once the user closes the dialog.
                fingerprintIdentify.cancelIdentify();
            }
        });

        fingerprintDialog.show();
    }

    // 显示密码验证框
    private void showPasswordDialog() {
        passwordDialog = new CommonDialog(activity, R.layout.dialog_safe_password);
        passwordDialog.setCancelable(false);
        passwordDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordDialog != null) {
                    passwordDialog.dismiss();
                }
            }
        });

        // Reassigned for each new password dialog; showMoveResult clears whichever view is
        // current.
        passwordView = passwordDialog.findViewById(R.id.gpv_normail_twice);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String str) {
                // Any edit hides the error line left by a previous wrong password.
                passwordDialog.findViewById(R.id.tv_error).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onInputFinish(String psw) {
                Map<String, Object> map = new HashMap<>();
                // Only the encrypted result of CryptoUtils.encrypt is put in the request; the
                // typed password is not sent as entered.
                String pwd = CryptoUtils.encrypt(psw, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16B_");//加密
                map.put("paymentpwd", pwd);
                presenter.checkPaymentPassword(map);
            }
        });

        passwordDialog.show();

        // The 100 ms delay lets the keyboard request run after the dialog has been shown.
        passwordView.postDelayed(new Runnable() {
            @Override
            public void run() {
                passwordView.showKeyboard();
            }
        }, 100);
    }

    //初始化指纹识别
    private void initFingerprint() {
        fingerprintIdentify = new FingerprintIdentify(this.getApplicationContext(), new com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyExceptionListener() {
            @Override
            public void onCatchException(Throwable throwable) {
            }
        });
        // The result is cached in fingerprintAvailable so the confirm flow does not query the
        // library again.
        if (fingerprintIdentify.isFingerprintEnable()) {
            fingerprintAvailable = true;
        } else {
            fingerprintAvailable = false;
        }
    }

    /**
     * Restores fingerprint as the first choice when IS_OPEN_FINGERPRINT is 1, then sends the move
     * with the same item_id, stock, uid and batch_id fields as the other paths.
     */
    @Override
    public void hideLoading7() {
        if (SpUtils.getInt(ConfirmMoveActivity.this, "IS_OPEN_FINGERPRINT") == 1) {
            SpUtils.putInt(ConfirmMoveActivity.this, "SAFE_AUTH_PRIORITY", 1); // 由密码输入转为指纹识别
        }
        Map<String, Object> map = new HashMap<>();
        map.put("item_id", itemIds);
        map.put("stock", stockCounts);
        map.put("uid", agentBean.getUid());
        map.put("batch_id", batchId);
        presenter.moveStock(map);
    }

    /**
     * An error_count above 0 keeps the password dialog open and formats the count into the error
     * line, e.g. 2 into password_error_count. A count of 0 or less closes it and offers "try again
     * later" or the forget-password screen, with msg as the title.
     */
    @Override
    public void showMoveResult(int error_count, String msg) {
        // Cleared on every result so the next attempt starts from an empty field.
        passwordView.clearPassword();
        if (error_count > 0) {
            passwordDialog.findViewById(R.id.tv_error).setVisibility(View.VISIBLE);
            passwordDialog.setText(R.id.tv_error, String.format(getString(R.string.password_error_count), error_count));
        } else {
            if (passwordDialog != null) {
                passwordDialog.dismiss();
            }
            forgetPasswordDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
            forgetPasswordDialog.setCancelable(false);
            forgetPasswordDialog.setText(R.id.tv_dialog_title, msg);
            forgetPasswordDialog.setText(R.id.btn_dialog_cancel, getString(R.string.try_again_later));
            forgetPasswordDialog.setText(R.id.btn_dialog_confirm, getString(R.string.forget_password));
            forgetPasswordDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
            forgetPasswordDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forgetPasswordDialog.dismiss();
                }
            });
            forgetPasswordDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (forgetPasswordDialog != null) {
                        forgetPasswordDialog.dismiss();
                    }
                    Intent intent = new Intent(ConfirmMoveActivity.this, ForgetSafePasswordActivity.class);
                    startActivity(intent);
                }
            });
            forgetPasswordDialog.show();
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // The click is tracked before the confirm dialog opens, so it is recorded even when no
        // goods have a count.
        EventTracker.trackEvent(this, EventTracker.yicangConfirm);
        //显示弹框
        showConfirmDialog();
    }

    /**
     * Builds the intent this screen reads: goods and agent_list_bean are required by
     * initGoodsData, and from is stored under FROM_KEY.
     */
    public static void start(Context context, MapWrapper<DeliverChooseGoodsBean, Integer> goodsCounts, AgentlistBean agentBean, String from) {
        Intent intent = new Intent(context, ConfirmMoveActivity.class);
        intent.putExtra("goods", goodsCounts);
        intent.putExtra("agent_list_bean", agentBean);
        intent.putExtra(FROM_KEY, from);
        context.startActivity(intent);
    }
}
