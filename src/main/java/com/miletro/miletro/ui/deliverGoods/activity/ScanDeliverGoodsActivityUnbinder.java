/*
 * Binds ScanDeliverGoodsActivity to its layout. Eleven view fields, from the QR code view to the
 * light hint, are filled by id, and ten views get debounced click listeners that all forward the
 * clicked view to onViewClick. unbind reverses both steps, nulling the fields and then detaching
 * each listener, and clears the target so a second call throws. Four of the clickable views (the
 * bottom mark, the confirm button, the input area and the light area) are also fields, so each
 * field and its listener sit on the same view.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import com.miletro.miletro.R;

public class ScanDeliverGoodsActivityUnbinder<T extends ScanDeliverGoodsActivity> implements Unbinder {
  /**
   * Null after unbind; unbind tests it to reject a second call.
   */
  protected T target;

  /**
   * These ten View fields exist only so unbind can remove each click listener.
   */
  private View ivBackView;

  private View ivScanBottomMarkView;

  private View llGoodsContentView;

  private View btnConfirmView;

  private View ivScanHistoryView;

  private View tvInputCodeView;

  private View llChangeScanCodeView;

  private View tvConfirmView;

  private View rlInputCodeAreaView;

  private View llLightAreaView;

  public ScanDeliverGoodsActivityUnbinder(final T target, final Finder finder, Object source) {
    this.target = target;

    // Each required lookup finds the view by id and casts it to the field's type. The quoted text
    // names the field in the error raised when the view is missing.
    target.mQRCodeView = finder.findRequiredViewAsType(source, R.id.mQRCodeView, "field 'mQRCodeView'", QRCodeView.class);
    target.mIvScanBottomMark = finder.findRequiredViewAsType(source, R.id.iv_scan_bottom_mark, "field 'mIvScanBottomMark'", ImageView.class);
    target.mTvGoodsText = finder.findRequiredViewAsType(source, R.id.tv_goods_text, "field 'mTvGoodsText'", TextView.class);
    // btn_confirm is the button field; the separate tv_confirm id is bound for clicks only.
    target.mBtnConfirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    target.mTvGoodsSum = finder.findRequiredViewAsType(source, R.id.tv_goods_sum, "field 'mTvGoodsSum'", TextView.class);
    target.mTvScanNum = finder.findRequiredViewAsType(source, R.id.tv_scan_num, "field 'mTvScanNum'", TextView.class);
    target.mRlInputCodeArea = finder.findRequiredViewAsType(source, R.id.rl_input_code_area, "field 'mRlInputCodeArea'", RelativeLayout.class);
    target.mEtCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.llLightArea = finder.findRequiredViewAsType(source, R.id.ll_light_area, "field 'llLightArea'", LinearLayout.class);
    target.mTvLightHint = finder.findRequiredViewAsType(source, R.id.tv_light_hint, "field 'mTvLightHint'", TextView.class);
    View view;
    // Every listener calls the same onViewClick with the clicked view, so that method must branch
    // on the view's id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan_bottom_mark, "method 'onViewClick'");
    ivScanBottomMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ll_goods_content is clickable but has no matching field in the target.
    view = finder.findRequiredView(source, R.id.ll_goods_content, "method 'onViewClick'");
    llGoodsContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // iv_scan_history, tv_input_code, ll_change_scan_code and tv_confirm are also bound for clicks
    // only.
    view = finder.findRequiredView(source, R.id.iv_scan_history, "method 'onViewClick'");
    ivScanHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_input_code, "method 'onViewClick'");
    tvInputCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_scan_code, "method 'onViewClick'");
    llChangeScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // rl_input_code_area is both the mRlInputCodeArea field and a click target.
    view = finder.findRequiredView(source, R.id.rl_input_code_area, "method 'onViewClick'");
    rlInputCodeAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ll_light_area, like the input area, is both a field (llLightArea) and a click target.
    view = finder.findRequiredView(source, R.id.ll_light_area, "method 'onViewClick'");
    llLightAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields go first; then each listener is removed before its view reference is dropped.
    target.mQRCodeView = null;
    target.mIvScanBottomMark = null;
    target.mTvGoodsText = null;
    target.mBtnConfirm = null;
    target.mTvGoodsSum = null;
    target.mTvScanNum = null;
    target.mRlInputCodeArea = null;
    target.mEtCode = null;
    target.mTvTitle = null;
    target.llLightArea = null;
    target.mTvLightHint = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanBottomMarkView.setOnClickListener(null);
    ivScanBottomMarkView = null;
    llGoodsContentView.setOnClickListener(null);
    llGoodsContentView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivScanHistoryView.setOnClickListener(null);
    ivScanHistoryView = null;
    tvInputCodeView.setOnClickListener(null);
    tvInputCodeView = null;
    llChangeScanCodeView.setOnClickListener(null);
    llChangeScanCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlInputCodeAreaView.setOnClickListener(null);
    rlInputCodeAreaView = null;
    llLightAreaView.setOnClickListener(null);
    llLightAreaView = null;

    // Clearing the target last is what makes a repeated unbind hit the check above.
    this.target = null;
  }
}
