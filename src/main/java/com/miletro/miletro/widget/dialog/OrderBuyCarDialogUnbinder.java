/*
 * Binds the views of the OrderBuyCarDialog layout into the dialog's fields and sends clicks from
 * five views to its onViewClicked method. Two of those views, rl_order_buy_car_all and
 * ll_goods_content, are bound only for their clicks and have no field on the dialog, so only this
 * class holds them. unbind clears the dialog's fields, detaches all five listeners, and throws if
 * it is called a second time.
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
 * Binds the views of OrderBuyCarDialog and wires its click handler; unbind clears both.
 */
public class OrderBuyCarDialogUnbinder<T extends OrderBuyCarDialog> implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  protected T target;

  private View view_tv_car_clear;

  private View view_iv_shopping_car;

  private View view_btn_confirm;

  /**
   * Click-only view; this field is the binding's only reference to it.
   */
  private View view_rl_order_buy_car_all;

  private View view_ll_goods_content;

  /**
   * All lookups throw if an id is missing from the source or a view has the wrong type, so a
   * mismatched layout fails while the dialog is being built.
   */
  public OrderBuyCarDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_car_clear, "field 'tvCarClear' and method 'onViewClicked'");
    target.tvCarClear = finder.castView(view, R.id.tv_car_clear, "field 'tvCarClear'", TextView.class);
    view_tv_car_clear = view;
    // Debounced, so clicks that arrive again before the main thread's next pass are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list must be a MaxHeightRecyclerView with the id rl_car_goods in this layout.
    target.rlCarGoods = finder.findRequiredViewAsType(source, R.id.rl_car_goods, "field 'rlCarGoods'", MaxHeightRecyclerView.class);
    target.tvGoodsSum = finder.findRequiredViewAsType(source, R.id.tv_goods_sum, "field 'tvGoodsSum'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_shopping_car, "field 'ivShoppingCar' and method 'onViewClicked'");
    target.ivShoppingCar = finder.castView(view, R.id.iv_shopping_car, "field 'ivShoppingCar'", ImageView.class);
    view_iv_shopping_car = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsText = finder.findRequiredViewAsType(source, R.id.tv_goods_text, "field 'tvGoodsText'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view_btn_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShopList = finder.findRequiredViewAsType(source, R.id.ll_shop_list, "field 'llShopList'", LinearLayout.class);
    target.llBottomArea = finder.findRequiredViewAsType(source, R.id.ll_bottom_area, "field 'llBottomArea'", LinearLayout.class);
    // The description names only the method, because this view has no field on the dialog.
    view = finder.findRequiredView(source, R.id.rl_order_buy_car_all, "method 'onViewClicked'");
    view_rl_order_buy_car_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second click-only view; like rl_order_buy_car_all, it is kept only here.
    view = finder.findRequiredView(source, R.id.ll_goods_content, "method 'onViewClicked'");
    view_ll_goods_content = view;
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
    // A second unbind call fails here, because the end of the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the eight fields set on the dialog are cleared, since the two click-only views were
    // never stored there.
    target.tvCarClear = null;
    target.rlCarGoods = null;
    target.tvGoodsSum = null;
    target.ivShoppingCar = null;
    target.tvGoodsText = null;
    target.btnConfirm = null;
    target.llShopList = null;
    target.llBottomArea = null;

    // Detaches every listener the constructor set, then drops the reference held here.
    view_tv_car_clear.setOnClickListener(null);
    view_tv_car_clear = null;
    view_iv_shopping_car.setOnClickListener(null);
    view_iv_shopping_car = null;
    view_btn_confirm.setOnClickListener(null);
    view_btn_confirm = null;
    view_rl_order_buy_car_all.setOnClickListener(null);
    view_rl_order_buy_car_all = null;
    view_ll_goods_content.setOnClickListener(null);
    view_ll_goods_content = null;

    // Cleared last, so the guard trips only after unbinding has finished.
    this.target = null;
  }
}
