/*
 * Binds the views of DeliverDataActivity's layout to its fields and sends clicks on the freight
 * row and the submit button to onViewClicked. The constructor does all the binding. It keeps the
 * two clicked views so unbind can detach their listeners. unbind nulls the fields, removes the
 * listeners and clears target; a second call throws.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.miletro.miletro.R;

public class DeliverDataActivity_Unbinder<T extends DeliverDataActivity> implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as released.
   */
  protected T target;

  /**
   * Kept only so unbind can clear the click listener set in the constructor.
   */
  private View tvFreightView;

  private View btnSubmitView;

  public DeliverDataActivity_Unbinder(final T target, final Finder finder, Object source) {
    this.target = target;

    // Each lookup finds the id in source and casts it; the quoted name identifies the field if the
    // view is missing or has another type.
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etProvince = finder.findRequiredViewAsType(source, R.id.et_province, "field 'etProvince'", EditText.class);
    target.etCity = finder.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etArea = finder.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvFreight = finder.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvGoodsList = finder.findRequiredViewAsType(source, R.id.tv_goods_list, "field 'tvGoodsList'", TextView.class);
    target.tvGoodsSum = finder.findRequiredViewAsType(source, R.id.tv_goods_sum, "field 'tvGoodsSum'", TextView.class);
    View view;
    // tv_freight is bound above as a field and is looked up again here as a click source.
    view = finder.findRequiredView(source, R.id.tv_freight, "method 'onViewClicked'");
    tvFreightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same onViewClicked, which branches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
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
    // A second unbind fails here instead of working on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.etName = null;
    target.etMobile = null;
    target.etProvince = null;
    target.etCity = null;
    target.etArea = null;
    target.etAddress = null;
    target.etRemark = null;
    target.tvFreight = null;
    target.tvGoodsList = null;
    target.tvGoodsSum = null;

    // Listeners are removed before the view references are dropped, because afterwards there is no
    // handle left to detach them.
    tvFreightView.setOnClickListener(null);
    tvFreightView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // Clearing target last makes any later unbind hit the guard.
    this.target = null;
  }
}
