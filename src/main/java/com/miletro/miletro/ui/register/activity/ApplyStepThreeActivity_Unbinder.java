/*
 * Butter Knife binding for the register profile step. The constructor assigns seven views to the
 * activity and puts a debounced listener on five clickable views, each passing the tapped view
 * along. unbind nulls the seven fields, removes the five listeners, drops the five view references
 * and finally clears target.
 */
package com.miletro.miletro.ui.register.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the profile fields; the password eye, city row, both sex rows and btn_next go to onViewClicked.
 */
public class ApplyStepThreeActivity_Unbinder<T extends ApplyStepThreeActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, kept so unbind can detach each listener from the view it was set
   * on.
   */
  private View viewIvCheckPwd;

  private View viewLlSelectCity;

  private View viewLlSelectSexMan;

  private View viewLlSelectSexWoman;

  private View viewBtnNext;

  public ApplyStepThreeActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivSexMan = finder.findRequiredViewAsType(source, R.id.iv_sex_man, "field 'ivSexMan'", ImageView.class);
    target.ivSexWoman = finder.findRequiredViewAsType(source, R.id.iv_sex_woman, "field 'ivSexWoman'", ImageView.class);
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.etRealName = finder.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.edUserPwd = finder.findRequiredViewAsType(source, R.id.ed_user_pwd, "field 'edUserPwd'", EditText.class);
    // The eye icon is both a field and a click target, so the view is found once and then cast
    // with castView; ivCheckPwd and viewIvCheckPwd point at the same object.
    view = finder.findRequiredView(source, R.id.iv_check_pwd, "field 'ivCheckPwd' and method 'onViewClicked'");
    target.ivCheckPwd = finder.castView(view, R.id.iv_check_pwd, "field 'ivCheckPwd'", ImageView.class);
    viewIvCheckPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view on, so onViewClicked can only tell the five apart
        // by that view.
        target.onViewClicked(p0);
      }
    });
    target.tvSelectCity = finder.findRequiredViewAsType(source, R.id.tv_select_city, "field 'tvSelectCity'", TextView.class);
    // The city row is click-only; its text shows in tvSelectCity, which is bound just above as a
    // plain field.
    view = finder.findRequiredView(source, R.id.ll_select_city, "method 'onViewClicked'");
    viewLlSelectCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sex rows are click-only, while ivSexMan and ivSexWoman are plain fields without
    // listeners.
    view = finder.findRequiredView(source, R.id.ll_select_sex_man, "method 'onViewClicked'");
    viewLlSelectSexMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_sex_woman, "method 'onViewClicked'");
    viewLlSelectSexWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_next gets a listener but no field.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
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
    // Only one unbind per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSexMan = null;
    target.ivSexWoman = null;
    target.toolBar = null;
    target.etRealName = null;
    target.edUserPwd = null;
    target.ivCheckPwd = null;
    target.tvSelectCity = null;

    // Each listener captures target, so it is removed before its view reference is dropped;
    // otherwise the views would keep the activity reachable.
    viewIvCheckPwd.setOnClickListener(null);
    viewIvCheckPwd = null;
    viewLlSelectCity.setOnClickListener(null);
    viewLlSelectCity = null;
    viewLlSelectSexMan.setOnClickListener(null);
    viewLlSelectSexMan = null;
    viewLlSelectSexWoman.setOnClickListener(null);
    viewLlSelectSexWoman = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    this.target = null;
  }
}
