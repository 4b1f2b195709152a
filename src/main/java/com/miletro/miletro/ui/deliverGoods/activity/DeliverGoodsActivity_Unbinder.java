/*
 * Binds the toolbar, tab layout and view pager of DeliverGoodsActivity into its fields and nulls
 * them again on unbind. No listeners are attached, so no view references are kept.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.miletro.miletro.R;

public class DeliverGoodsActivity_Unbinder<T extends DeliverGoodsActivity> implements Unbinder {
  protected T target;

  public DeliverGoodsActivity_Unbinder(final T target, final Finder finder, Object source) {
    this.target = target;

    // Each lookup casts the view to the given type and names the field in the error if it is
    // missing.
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tlTabLayout = finder.findRequiredViewAsType(source, R.id.tl_tabLayout, "field 'tlTabLayout'", TabLayout.class);
    target.vpViewPager = finder.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vpViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.tlTabLayout = null;
    target.vpViewPager = null;


    // A null target marks the bindings as released.
    this.target = null;
  }
}
