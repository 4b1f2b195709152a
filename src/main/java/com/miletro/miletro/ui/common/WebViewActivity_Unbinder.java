/*
 * Binds WebViewActivity's title and toolbar views on top of the base binding. The constructor
 * looks up both required views by id after the superclass has bound its own views. unbind lets the
 * superclass release first, then clears both fields.
 */
package com.miletro.miletro.ui.common;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseWebViewActivityViewBinding;

public class WebViewActivity_Unbinder<T extends WebViewActivity> extends BaseWebViewActivityViewBinding<T> {
  public WebViewActivity_Unbinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvTitle = null;
    target.toolBar = null;
  }
}
