/*
 * Runs a scan screen where goods are added to or removed from a batch, by camera QR scan or by a
 * typed code. Each code goes through handleScanCode, and dialogState picks the path: an add
 * request to the presenter, or a lookup for deletion. The presenter answers through the View2
 * callbacks, which update two lists and totalGoodsCount. scannedGoods keeps one copy per scanned
 * code for duplicate checks, while addedGoods keeps one entry per goods ID with summed quantities.
 * dialogState is changed by the confirm button, by emptying the list and by DialogStateEvent posts
 * over EventBus, and most callbacks end by calling startScanner so recognition resumes after each
 * reply.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.DialogStateEvent;
import com.miletro.miletro.model.bean.ScanDeliverGoodsBean;
import com.miletro.miletro.ui.deliverGoods.contract.ScanDeliverOperateContract;
import com.miletro.miletro.ui.deliverGoods.presenter.ScanDeliverGoodsPresenter;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.dialog.ScanGoodsBottomDialog;
import com.miletro.aop.trace.TraceManager;
import com.miletro.commonlibrary.util.KeyboardUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 *    Desc:提货扫码操作界面
 */
public class ScanDeliverGoodsActivity extends BaseActivity<ScanDeliverGoodsPresenter> implements QRCodeView.Delegate, ScanDeliverOperateContract.View2 {
    final String TAG = "ScanDeliverGoods";
    @BindView(R.id.mQRCodeView)
    QRCodeView mQRCodeView;//二维码扫码控件
    @BindView(R.id.iv_scan_bottom_mark)
    ImageView mIvScanBottomMark;//图片标识-是否添加了商品
    @BindView(R.id.tv_goods_text)
    TextView mTvGoodsText;//控制文字-是否添加了商品
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;//确认按钮
    @BindView(R.id.tv_goods_sum)
    TextView mTvGoodsSum;//所有商品的总数
    @BindView(R.id.tv_scan_num)
    TextView mTvScanNum;//单次扫码获取的商品数
    @BindView(R.id.rl_input_code_area)
    RelativeLayout mRlInputCodeArea;//输入条码区域View对象
    @BindView(R.id.et_code)
    EditText mEtCode;//输入条码框
    @BindView(R.id.tv_title)
    TextView mTvTitle;//界面标题
    @BindView(R.id.ll_light_area)
    LinearLayout llLightArea;//打开或关闭手电筒区域
    @BindView(R.id.tv_light_hint)
    TextView mTvLightHint;    //打开或关闭手电筒区域的文字，特征图标

    /**
     * Stays null until showBottomDialog first opens it, so every highlight and refresh call checks
     * both non-null and isShowing before touching it.
     */
    ScanGoodsBottomDialog bottomDialog = null;

    /**
     * Holds the presenter's own bean objects; their item num is changed in place as more of the
     * same goods are scanned or removed.
     */
    List<ScanDeliverGoodsBean> addedGoods = null; //按商品ID分组的商品列表，有添加减少按钮
    /**
     * Holds copies from copyGoodsBean, so in-place num changes on the grouped entries in
     * addedGoods never alter the per-code record kept here.
     */
    List<ScanDeliverGoodsBean> scannedGoods = null; //已扫描的商品列表，按条码(二维码)区分
    /**
     * Rises by each confirmed bean's num in showConfirm and falls by the removed count in
     * removeGoods; updateGoodsSummary chooses the gray or blue state from whether it is above
     * zero.
     */
    int totalGoodsCount;//商品总数量
    boolean hasAddedGoods = false;//底部区域状态，是否添加了商品
    Drawable blueIconDrawable;//底部区域状态，添加商品后的标识蓝色图标

    String batchNo;//接口参数批次号
    /**
     * Compared against "dialog_state_add" and "dialog_state_delete" to decide whether a code is
     * added or looked up for deletion, what the confirm button does and which title is shown.
     */
    String dialogState = "dialog_state_add";//底部显示区域的状态
    boolean lightOn = false;  //手电筒状态，true代表手电筒打开状态，false代表手电筒关闭状态
    /**
     * The pattern gives 14 digits, which generateBatchNo uses as the prefix of the batch number.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");//批次号的时间格式

    private static JoinPoint.StaticPart onStartJoinPoint;
    private static JoinPoint.StaticPart onStopJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;

    static {
        // The static join-point descriptors are built once when the class is loaded, before any
        // lifecycle method can hand one to TraceManager.
        initJoinPoints();
    }

    /**
     * Each descriptor names one lifecycle method by name, declaring class and return type;
     * onStart, onStop and onDestroy build per-call join points from them with Factory.makeJP.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ScanDeliverGoodsActivity.java", ScanDeliverGoodsActivity.class);
        onStartJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onStart", "com.miletro.miletro.ui.deliverGoods.activity.ScanDeliverGoodsActivity", "", "", "", "void"), 150);
        onStopJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onStop", "com.miletro.miletro.ui.deliverGoods.activity.ScanDeliverGoodsActivity", "", "", "", "void"), 160);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.miletro.miletro.ui.deliverGoods.activity.ScanDeliverGoodsActivity", "", "", "", "void"), 168);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_deliver_goods;
    }

    @Override
    protected void initView() {
        // Sets up the presenter; it must run before any request method such as requestAddGoods,
        // since those all call presenter.
        buildComponent().inject(this);  //创建Presenter对象
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; without it onBottomDialogStateChangeEvent would
        // never receive the state changes posted as DialogStateEvent.
        EventBusUtils.register(this);//注册eventBus
        init();
    }

    private void init() {
        // A new batch number for each activity instance; every add and delete request carries it,
        // and it is also handed to the bottom dialog and to DeliverGoodsChooseAgentActivity.
        batchNo = generateBatchNo();//生成批次号

        addedGoods = new ArrayList<>();//按商品ID分组的商品列表，有添加减少按钮
        scannedGoods = new ArrayList<>();//已扫描的商品列表，按条码(二维码)区分

        // Registers this activity to receive onScanQRCodeSuccess and onScanQRCodeOpenCameraError.
        mQRCodeView.setDelegate(this);

        blueIconDrawable = getResources().getDrawable(R.drawable.icon_format_icon_blue);
        // The blue icon is tinted once here and reused by updateGoodsSummary on every refresh.
        blueIconDrawable = DrawableUtils.tintDrawable(activity, blueIconDrawable);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate2();
        // Keeps only the text after the first '='. If there is none, indexOf returns -1 and the
        // whole string is kept. For example, "p?code=X12" becomes "X12".
        result = result.substring(result.indexOf("=") + 1, result.length());
        // false marks camera input; the flag is passed through to presenter.addGoods.
        handleScanCode(result, false);
    }

    /**
     * In add state, a code already in scannedGoods (case-insensitive) only shows a toast and
     * resumes recognition; otherwise an add request is sent. In delete state, recognition pauses
     * and the goods are looked up by code. For any other state value the code is ignored.
     */
    private void handleScanCode(String result, boolean scanFromInput) {
        if ("dialog_state_add".equals(dialogState)) {
            if (isScanCodeAdded(result)) {
                ToastUtils.showToast(R.string.qrcode_scanned);//"该二维码已添加过"
                startScanner();
            } else {
                requestAddGoods(result, scanFromInput);//添加商品
            }
        } else if ("dialog_state_delete".equals(dialogState)) {
            stopScanner();
            queryGoodsByCode(result);//通过二维码查找商品信息
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showToast(getString(R.string.open_camera_error));//"打开相机出错"
    }

    @Override
    protected void onStart() {
        // Each lifecycle override hands its join point to TraceManager in finally, so the
        // after-advice runs even if the body throws.
        JoinPoint joinPoint = Factory.makeJP(onStartJoinPoint, ScanDeliverGoodsActivity.this, this);
        try {
            super.onStart();
            // The camera is restarted on every start, but recognition resumes only when the manual
            // input area is hidden, so returning to the screen while typing a code does not start
            // scanning.
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            if (mRlInputCodeArea.getVisibility() == View.GONE) {
                mQRCodeView.startSpot();
            }
        } finally {
            TraceManager.aspectOf().afterExecution(joinPoint);
        }
    }

    @Override
    protected void onStop() {
        JoinPoint joinPoint = Factory.makeJP(onStopJoinPoint, ScanDeliverGoodsActivity.this, this);
        try {
            mQRCodeView.stopCamera();
            // Resets the flag and label to the "open" state, so the next tap on the light area
            // takes the openFlashlight() branch.
            lightOn = false;
            mTvLightHint.setText(getString(R.string.scan_goods_light_open_str));//"打开手电筒"
            super.onStop();
        } finally {
            TraceManager.aspectOf().afterExecution(joinPoint);
        }
    }

    @Override
    protected void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, ScanDeliverGoodsActivity.this, this);
        try {
            // The QR view is released before unregistering from EventBus and calling super.
            mQRCodeView.onDestroy();
            EventBusUtils.unregister(this);
            super.onDestroy();
        } finally {
            TraceManager.aspectOf().afterExecution(joinPoint);
        }
    }

    @SuppressWarnings("deprecation")
    private void vibrate2() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration as feedback for each camera scan; this overload is deprecated, hence
        // the SuppressWarnings.
        vibrator.vibrate(200);
    }

    /**
     * Pauses code recognition only; the camera itself is started and stopped in onStart and
     * onStop.
     */
    public void stopScanner() {
        mQRCodeView.stopSpot();
    }

    public void startScanner() {
        mQRCodeView.startSpot();
    }

    @OnClick({
            R.id.iv_back,//返回按钮
            R.id.iv_scan_bottom_mark,
            R.id.ll_goods_content,
            R.id.btn_confirm,  //"确定"按钮
            R.id.iv_scan_history,//查看离线提货单
            R.id.tv_input_code,//"输入条码"
            R.id.ll_change_scan_code,//"切换扫描二维码"
            R.id.tv_confirm,//输入条码的确定
            R.id.rl_input_code_area,//输入条码窗口
            R.id.ll_light_area
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan_bottom_mark:
            case R.id.ll_goods_content:
                showBottomDialog();
                break;
            case R.id.btn_confirm:
                // In add state the confirm button moves on only once goods exist; in delete state
                // it switches back to add state instead.
                if ("dialog_state_add".equals(dialogState)) {
                    if (hasAddedGoods) {//有添加商品
                        // Hands the current batch number on to the next screen.
                        DeliverGoodsChooseAgentActivity.start(activity, batchNo);
                    }
                } else if ("dialog_state_delete".equals(dialogState)) {
                    // Leaving delete mode here resets only the state, the button label and the
                    // title; any open bottom dialog is left as it is.
                    dialogState = "dialog_state_add";
                    mBtnConfirm.setText(getString(R.string.common_next));
                    updateTitle();
                }
                break;
            // 查看离线提货单
            case R.id.iv_scan_history:
                OfflineDeliverGoodsListActivity.start(ScanDeliverGoodsActivity.this, "");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_light_area:  //打开或关闭手电筒区域
                if (!lightOn) {
                    mQRCodeView.openFlashlight();
                    lightOn = true;
                    mTvLightHint.setText(getString(R.string.scan_goods_light_close_str));//"关闭手电筒"
                } else {
                    mQRCodeView.closeFlashlight();
                    lightOn = false;
                    mTvLightHint.setText(getString(R.string.scan_goods_light_open_str));//"打开手电筒"
                }
                break;
            case R.id.tv_input_code:  //"输入条码"
                // The flashlight is closed without checking the flag, and the flag is reset so the
                // light toggle starts from "open" again.
                mQRCodeView.closeFlashlight();//关掉手电筒
                lightOn = false;
                mTvLightHint.setText(getString(R.string.scan_goods_light_open_str));//"打开手电筒"
                mRlInputCodeArea.setVisibility(View.VISIBLE);
                // The light area stays disabled while typing and is enabled again in the
                // ll_change_scan_code branch.
                llLightArea.setClickable(false);//不点击
                mEtCode.setText("");

                stopScanner();//手工输入条码时，暂时关闭扫描二维码功能
                // updateTitle reads the input area's visibility, so it has to follow the
                // setVisibility call above.
                updateTitle();
                break;
            case R.id.ll_change_scan_code://"切换扫描二维码"
                mRlInputCodeArea.setVisibility(View.GONE);
                // The area is now GONE, so updateTitle shows the general scan title whatever the
                // state is.
                updateTitle();
                llLightArea.setClickable(true);//重新恢复点击
                startScanner();
                break;
            case R.id.tv_confirm:
                KeyboardUtils.hideSoftInput(this);
                String content = mEtCode.getText().toString();
                // Blank or whitespace-only input only shows the hint toast. Otherwise the
                // untrimmed text is what gets handled.
                if (content == null || content.trim().length() <= 0) {
                    ToastUtils.showToast(R.string.input_scan_goods_hint);//"请输入条码"
                } else {
                    // true marks manual entry for the presenter.
                    handleScanCode(content, true);
                }
                break;
            case R.id.rl_input_code_area://输入条码窗口
                KeyboardUtils.hideSoftInput(ScanDeliverGoodsActivity.this);
                break;
        }
    }

    /**
     * 已经添加的商品列表
     */
    private void showBottomDialog() {
        // Opens only when at least one grouped entry exists. Each call builds a new dialog with
        // the current list, state and batch number, replacing the stored reference.
        if (addedGoods != null && addedGoods.size() > 0) {
            bottomDialog = new ScanGoodsBottomDialog(activity, addedGoods, dialogState, batchNo);
            bottomDialog.show();
        }
    }

    private void hideBottomDialog() {
        // Called from removeGoods once the last grouped entry is gone.
        bottomDialog.dismiss();
    }

    @Override
    public void showConfirm(ScanDeliverGoodsBean scanDeliverGoodsBean) {
        if (scanDeliverGoodsBean != null) {
            // The copy matters because the original bean may be added to addedGoods below and have
            // its num raised by later scans.
            scannedGoods.add(copyGoodsBean(scanDeliverGoodsBean));//记录已扫描的条码
            totalGoodsCount += scanDeliverGoodsBean.getItem().getNum();//总商品个数 + 扫描的商品个数
            if (isGoodsAdded(scanDeliverGoodsBean.getItem().getId())) {//该商品ID列表存在
                increaseGoodsCount(scanDeliverGoodsBean);//累加商品数量
            } else {//该商品ID列表不存在,直接往列表追加数据
                addedGoods.add(scanDeliverGoodsBean);

                // With the dialog open, the new row at the last index is highlighted; otherwise "+
                // n" flashes over the summary after 100 ms.
                if (bottomDialog != null && bottomDialog.isShowing()) { //显示出的是ScanGoodsBottomDialog对象
                    bottomDialog.highlightGoods(addedGoods.size() - 1, scanDeliverGoodsBean.getItem().getNum(), "operate_add");
                    bottomDialog.refreshGoods();
                } else {
                    mTvGoodsSum.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTvScanNum.setTextColor(activity.getResources().getColor(R.color.theme_bg_blue));
                            mTvScanNum.setText("+ " + scanDeliverGoodsBean.getItem().getNum());//+ 13
                            showBlinkText(mTvScanNum);
                        }
                    }, 100);
                }
            }
            // The summary is refreshed after the totals change, and then recognition resumes.
            updateGoodsSummary();//更新扫描添加的商品总数量
            startScanner();
        }
    }

    @Override
    public void showTip(String msg) {
        ToastUtils.showToast(msg);
        startScanner();
    }


    @Override
    public void showScanResult(ScanDeliverGoodsBean scanDeliverGoodsBean, String scode) {
        removeGoods(scanDeliverGoodsBean.getItem().getId(), scanDeliverGoodsBean.getItem().getNum(), scode);//删除商品
        startScanner();
    }

    @Override
    public void showSuccess(String msg) {
        /**
         * 再扫一个
         */
        if (msg != null && msg.length() > 0) {
            // A non-empty message shows a non-cancelable, single-button dialog, and recognition
            // resumes only when that button is tapped; a null or empty message resumes at once.
            final CommonDialog dialog2 = new CommonDialog(activity, R.layout.dialog_bg_white);
            dialog2.getView(R.id.tv_dialog_describe).setVisibility(View.GONE);
            LinearLayout llCancel = dialog2.getView(R.id.ll_dialog_cancel);
            llCancel.setVisibility(View.GONE);
            TextView tvConfirm = dialog2.getView(R.id.btn_dialog_confirm);
            tvConfirm.setText(getString(R.string.haodeQwozhidaole));
            dialog2.setCancelable(false);
            dialog2.setText(R.id.tv_dialog_title, msg);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog2.dismiss();
                    startScanner();
                }
            });
            dialog2.show();
        } else {
            startScanner();
        }
    }


    @Override
    public void showDetail(final ScanDeliverGoodsBean scanDeliverGoodsBean) {
        if (scanDeliverGoodsBean != null) {
            String hint = getString(R.string.if_del) + scanDeliverGoodsBean.getItem().getTitle() + scanDeliverGoodsBean.getScanCode();//是否删除
            final CommonDialog dialog = new CommonDialog(activity, R.layout.dialog_bg_white);
            dialog.getView(R.id.tv_dialog_describe).setVisibility(View.GONE);
            dialog.setCancelable(false);
            dialog.setText(R.id.tv_dialog_title, hint);
            dialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    startScanner();
                }
            });
            dialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDeleteGoods(scanDeliverGoodsBean.getScanCode(), true, scanDeliverGoodsBean);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            startScanner();
        }
    }

    @Override
    public void showFailure(String msg) {
        ToastUtils.showToast(msg);
        startScanner();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * 已添加商品，设置左下角区域显示，更新商品总数量
     */
    private void updateGoodsSummary() {
        hasAddedGoods = false; //是否添加了商品
        if (totalGoodsCount <= 0) { //未添加商品
            mIvScanBottomMark.setImageDrawable(getResources().getDrawable(R.drawable.icon_format_icon_gray));//灰色标识
            mTvGoodsText.setText(getString(R.string.no_add_goods));//未添加商品
            mTvGoodsSum.setText(String.format(getString(R.string.goods_sum), "" + totalGoodsCount));//共 0 件商品
            mTvGoodsSum.setTextColor(getResources().getColor(R.color.theme_text));

            mTvGoodsSum.setTextColor(getResources().getColor(R.color.theme_text));
            mBtnConfirm.setBackgroundColor(getResources().getColor(R.color.button_unclick));//灰界面
        } else {
            hasAddedGoods = true; //是否添加了商品
            mIvScanBottomMark.setImageDrawable(blueIconDrawable); //蓝色标识
            mTvGoodsText.setText(getString(R.string.already_add_goods));//已添加商品
            mTvGoodsSum.setText(String.format(getString(R.string.goods_sum), "" + totalGoodsCount));//共14件商品
            mTvGoodsSum.setTextColor(getResources().getColor(R.color.text));

            mTvGoodsSum.setTextColor(getResources().getColor(R.color.text));
            mBtnConfirm.setBackgroundColor(getResources().getColor(R.color.theme_bg_blue));//蓝色界面
        }
    }

    /**
     * "是否添加过该QR条码"
     * 检测条码是否已经添加过了，QR二维码不能重复
     *
     * @param result 扫码结果
     * @return true已经添加过，false没有添加
     */
    private boolean isScanCodeAdded(String result) {
        // The comparison upper-cases both sides with the default locale, so "ab12" matches a
        // stored "AB12".
        if (scannedGoods != null && scannedGoods.size() > 0) {
            for (ScanDeliverGoodsBean bean : scannedGoods) {
                if (bean.getScanCode().toUpperCase().equals(result.toUpperCase())) {
                    return true; //已经添加过该QR条码
                }
            }
        }
        return false; //未添加
    }

    /**
     * 是否添加过该商品, 使用商品ID检索
     *
     * @param goodsID
     * @return
     */
    private boolean isGoodsAdded(int goodsID) {
        // Linear search by goods ID; the list holds at most one entry per ID because showConfirm
        // only appends unknown IDs.
        if (addedGoods != null && addedGoods.size() > 0) {
            for (ScanDeliverGoodsBean bean : addedGoods) {
                if (bean.getItem().getId() == goodsID) {
                    return true;//该商品ID列表存在
                }
            }
        }
        return false;//该商品ID列表不存在
    }

    /**
     * 增加已添加的某个商品的数量
     *
     * @param scanDeliverGoodsBean
     */
    private void increaseGoodsCount(final ScanDeliverGoodsBean scanDeliverGoodsBean) {
        // Finds the entry with the same goods ID, highlights its index in an open dialog, flashes
        // "+ n" and adds the scanned num in place. The dialog is refreshed once after the loop.
        if (addedGoods != null && addedGoods.size() > 0) {
            int goodsId = scanDeliverGoodsBean.getItem().getId();
            for (int i = 0; i < addedGoods.size(); i++) {
                ScanDeliverGoodsBean temp = addedGoods.get(i);
                if (temp.getItem().getId() == goodsId) {

                    if (bottomDialog != null && bottomDialog.isShowing()) {
                        bottomDialog.highlightGoods(i, scanDeliverGoodsBean.getItem().getNum(), "operate_add");
                    }

                    mTvGoodsSum.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTvScanNum.setTextColor(activity.getResources().getColor(R.color.theme_bg_blue));
                            mTvScanNum.setText("+ " + scanDeliverGoodsBean.getItem().getNum());
                            showBlinkText(mTvScanNum);
                        }
                    }, 100);
                    // For example, an entry holding 3 plus a scanned num of 2 is stored as 5.
                    int cnt = temp.getItem().getNum() + scanDeliverGoodsBean.getItem().getNum();
                    temp.getItem().setNum(cnt);

                    break;
                }
            }
            if (bottomDialog != null && bottomDialog.isShowing()) { //显示出的是ScanGoodsBottomDialog对象
                bottomDialog.refreshGoods();
            }
        }
    }

    /**
     * 删除某个商品
     *
     * @param goodsID  商品ID
     * @param count    商品个数
     * @param barcodeT 商品条码
     */
    private void removeGoods(int goodsID, int count, String barcodeT) { //删除该商品条码在商品信息列表中的条目
        // Drops the first scannedGoods entry whose code matches (case-insensitive), subtracts
        // count from the total, then reduces the grouped entry for goodsID.
        if (scannedGoods != null && scannedGoods.size() > 0) {
            for (int i = 0; i < scannedGoods.size(); i++) {
                ScanDeliverGoodsBean bean = scannedGoods.get(i);
                if (barcodeT.toUpperCase().equals(bean.getScanCode().toUpperCase())) {//不区分大小写
                    scannedGoods.remove(i);
                    break;
                }
            }
        }
        // The total is reduced even when no scanned code matched above.
        totalGoodsCount -= count;

        if (addedGoods != null && addedGoods.size() > 0) {
            for (int i = 0; i < addedGoods.size(); i++) {
                ScanDeliverGoodsBean temp = addedGoods.get(i);
                if (temp.getItem().getId() == goodsID) { //商品ID

                    if (bottomDialog != null && bottomDialog.isShowing()) {
                        bottomDialog.highlightGoods(i, count, "operate_reduce");
                    }

                    mTvGoodsSum.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTvScanNum.setTextColor(activity.getResources().getColor(R.color.theme_bg_blue));
                            mTvScanNum.setText("- " + count);
                            showBlinkText(mTvScanNum);
                        }
                    }, 100);
                    int cnt = temp.getItem().getNum() - count;//该商品的个数
                    // Only an exact zero drops the row; any other result is written back as the
                    // new num. For example, 5 minus 2 leaves 3, and a later minus 3 removes the
                    // row.
                    if (cnt == 0) {
                        addedGoods.remove(i); //移除该商品
                    } else {
                        temp.getItem().setNum(cnt);//更新商品个数显示
                    }

                    break;
                }
            }
            if (bottomDialog != null && bottomDialog.isShowing()) {
                bottomDialog.refreshGoods();
            }
        }
        // With the list now empty, the screen goes back to add state, restores the "next" label
        // and closes the dialog.
        if (addedGoods.size() == 0) { //列表数量=0，被删除完成
            mBtnConfirm.setText(getString(R.string.common_next));//"下一步"
            dialogState = "dialog_state_add"; //状态切换为添加商品
            hideBottomDialog();
        }
        updateGoodsSummary();//刷新界面商品个数显示数据
    }

    /**
     * 添加某个商品
     *
     * @param result
     * @param scanFromInput true输入条码的方式
     */
    private void requestAddGoods(String result, boolean scanFromInput) {
        // Sends the code and the batch number; scanFromInput is passed through to
        // presenter.addGoods.
        Map<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("code", result);
        mapParams.put("batch_no", batchNo);
        presenter.addGoods(mapParams, scanFromInput);
    }

    /**
     * 删除某个商品
     *
     * @param result
     * @param scanFromInput
     * @param itemBean
     */
    private void requestDeleteGoods(String result, boolean scanFromInput, ScanDeliverGoodsBean itemBean) {
        Map<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("code", result);
        mapParams.put("batch_no", batchNo);
        // The is_del flag sets this request apart from an add, which carries the same code and
        // batch_no keys.
        mapParams.put("is_del", "1");
        presenter.deleteGoods(mapParams, itemBean, result, scanFromInput);
    }

    private void queryGoodsByCode(String result) {
        // The lookup sends only the code, without the batch number.
        Map<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("code", result);
        presenter.queryGoods(mapParams);
    }

    /**
     * Delivered on the main thread so the button and title can be changed directly. A state other
     * than the two known values is still stored, but the UI is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomDialogStateChangeEvent(DialogStateEvent dialogStateEvent) {
        if (dialogStateEvent != null) {
            dialogState = dialogStateEvent.getState();
            if ("dialog_state_add".equals(dialogState)) {
                mBtnConfirm.setText(getString(R.string.common_next));//"下一步"
                updateTitle();
            } else if ("dialog_state_delete".equals(dialogState)) {
                updateTitle();
                mBtnConfirm.setText(getString(R.string.common_complete));//"完成"
            }
        }
    }

    private void updateTitle() {
        // While the input area is visible, the title follows the add or delete state; while
        // scanning, the general title is shown in either state.
        if (mRlInputCodeArea.getVisibility() == View.VISIBLE) {
            if ("dialog_state_add".equals(dialogState)) {
                mTvTitle.setText(getString(R.string.input_scan_goods_list_str));//输入条码
            } else if ("dialog_state_delete".equals(dialogState)) {
                mTvTitle.setText(getString(R.string.delete_scan_goods_list_str));//输入要删除的条码
            }
        } else {
            mTvTitle.setText(getString(R.string.scan_goods_title));//扫一扫商品二维码
        }
    }

    private void showBlinkText(final TextView view) {
        view.setVisibility(View.VISIBLE);
        // Alpha goes 0 to 1 and back to 0 over 1.5 s, and the view is set GONE when the animation
        // ends, so each flash leaves the label hidden.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1f, 0f);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        objectAnimator.setDuration(1500).start();
    }


    private ScanDeliverGoodsBean copyGoodsBean(ScanDeliverGoodsBean bean) {
        // Builds new outer and item beans with the same id, image url, title, code, num and scan
        // code, so that later setNum calls on the grouped entry do not reach this copy.
        ScanDeliverGoodsBean copyBean = new ScanDeliverGoodsBean();
        ScanDeliverGoodsBean.ItemBean itemBean = new ScanDeliverGoodsBean.ItemBean();
        itemBean.setId(bean.getItem().getId());
        itemBean.setImg_url(bean.getItem().getImg_url());
        itemBean.setTitle(bean.getItem().getTitle());
        itemBean.setCode(bean.getItem().getCode());
        itemBean.setNum(bean.getItem().getNum());
        copyBean.setItem(itemBean);
        copyBean.setScanCode(bean.getScanCode());
        return copyBean;
    }

    private String generateBatchNo() {
        // Math.random() is in [0,1), so *9+1 is in [1,10) and *1000 truncates to 1000..9999. For
        // example, 0.5 gives 5500, and the batch is the 14 time digits followed by 5500.
        String postfix = String.valueOf((int) ((Math.random() * 9 + 1) * 1000));
        return dateFormat.format(new Date()) + postfix;
    }

}
