/*
 * Binds a ScanGoodsBottomDialog to its views. The constructor looks up each view by id in source,
 * stores it in the dialog's fields, and routes taps on three views to the dialog's onViewClicked.
 * The same object is returned as the Unbinder and keeps those three views, so unbind can detach
 * their listeners and null every field it set. unbind works once; a second call throws.
 */
package com.miletro.miletro.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.miletro.miletro.widget.MaxHeightRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the views of ScanGoodsBottomDialog and wires its click handler; unbind clears both.
 */
public class ScanGoodsBottomDialog_ViewBinding<T extends ScanGoodsBottomDialog> implements Unbinder {
  protected T target;

  private View view_tv_goods_clear;

  private View view_btn_confirm;

  private View view_rl_scan_goods_list_all;

  public ScanGoodsBottomDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_goods_clear, "field 'mTvGoodsClear' and method 'onViewClicked'");
    target.mTvGoodsClear = finder.castView(view, R.id.tv_goods_clear, "field 'mTvGoodsClear'", TextView.class);
    // Kept here so that unbind can still remove this view's listener after the dialog's field has
    // been nulled.
    view_tv_goods_clear = view;
    // The debouncing listener ignores further taps until the main thread has handled the one it
    // passed on, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlGoods = finder.findRequiredViewAsType(source, R.id.rl_goods, "field 'mRlGoods'", MaxHeightRecyclerView.class);
    target.mTvGoodsSum = finder.findRequiredViewAsType(source, R.id.tv_goods_sum, "field 'mTvGoodsSum'", TextView.class);
    target.mIvScanBottomMark = finder.findRequiredViewAsType(source, R.id.iv_scan_bottom_mark, "field 'mIvScanBottomMark'", ImageView.class);
    target.mTvGoodsText = finder.findRequiredViewAsType(source, R.id.tv_goods_text, "field 'mTvGoodsText'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view_btn_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvScanGoodsTitle = finder.findRequiredViewAsType(source, R.id.tv_scan_goods_title, "field 'mTvScanGoodsTitle'", TextView.class);
    target.mScanGoodsListTitleArea = finder.findRequiredViewAsType(source, R.id.scan_goods_list_title_area, "field 'mScanGoodsListTitleArea'", LinearLayout.class);
    // This view has no field in the dialog and only its click is wired, so this binding's own
    // reference is the only one unbind can use.
    view = finder.findRequiredView(source, R.id.rl_scan_goods_list_all, "method 'onViewClicked'");
    view_rl_scan_goods_list_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled at the end, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvGoodsClear = null;
    target.mRlGoods = null;
    target.mTvGoodsSum = null;
    target.mIvScanBottomMark = null;
    target.mTvGoodsText = null;
    target.mBtnConfirm = null;
    target.mTvScanGoodsTitle = null;
    target.mScanGoodsListTitleArea = null;

    // Listeners are removed before the references are dropped, so these views no longer reach the
    // dialog through onViewClicked.
    view_tv_goods_clear.setOnClickListener(null);
    view_tv_goods_clear = null;
    view_btn_confirm.setOnClickListener(null);
    view_btn_confirm = null;
    view_rl_scan_goods_list_all.setOnClickListener(null);
    view_rl_scan_goods_list_all = null;

    this.target = null;
  }
}
