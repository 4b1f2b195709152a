/*
 * Lets the user type a delivery code by hand instead of scanning it, and sends the code to
 * InputDeliverGoodsCodePresenter for checking. ButterKnife binds the layout, and onViewClick
 * handles all three clickable views: the scan switch and the back icon both just finish, while
 * confirm validates the text and calls requestCodeCheck.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.ui.deliverGoods.contract.ScanDeliverContract;
import com.miletro.miletro.ui.deliverGoods.presenter.InputDeliverGoodsCodePresenter;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.model.bean.ScanDeliverGoodsBean;

import java.util.HashMap;
import java.util.Map;

public class InputDeliverGoodsCodeActivity extends BaseActivity<InputDeliverGoodsCodePresenter> implements ScanDeliverContract.View2 {

    @BindView(R.id.et_code)
    EditText mEtCode;

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_deliver_code;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_change_scan_code, R.id.tv_confirm, R.id.iv_back})
    public void onViewClick(View view) {
        int id = view.getId();
        if (R.id.ll_change_scan_code == id) {
            finish();
        } else if (R.id.tv_confirm == id) {
            String code = mEtCode.getText().toString();
            // Whitespace-only input counts as empty, but the untrimmed text is what gets sent, so
            // " ab " goes out with its spaces.
            if (code == null || code.trim().length() <= 0) {
                ToastUtils.showToast(R.string.qrcode_not_empty);
            } else {
                requestCodeCheck(code);
            }
        } else if (R.id.iv_back == id) {
            finish();
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * The code goes out as the single "code" parameter of checkDeliverCode.
     */
    private void requestCodeCheck(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        presenter.checkDeliverCode(params);
    }

    @Override
    public void showScanResult(ScanDeliverGoodsBean scanDeliverGoodsBean) {

    }
}
