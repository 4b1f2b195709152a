/*
 * Binds WebViewAuthActivity's toolbar, title and web view on top of the base web-view bindings,
 * and clears them when unbound. The super constructor binds the base views first. Unbinding
 * releases the base views before this class's fields are nulled.
 */
package com.miletro.miletro.ui.goodAuthorization.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseWebViewActivityViewBinding;

public class WebViewAuthActivity_Unbinder<T extends WebViewAuthActivity> extends BaseWebViewActivityViewBinding<T> {
  public WebViewAuthActivity_Unbinder(T target, Finder finder, Object source) {
    // Each find is required, so a layout without one of these ids fails at bind time instead of
    // leaving a null field.
    super(target, finder, source);

    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wvAuth = finder.findRequiredViewAsType(source, R.id.wv_webView, "field 'wvAuth'", WebView.class);
  }

  @Override
  public void unbind() {
    // The target is saved to a local first, since the base unbind may clear this binding's own
    // reference to it.
    T target = this.target;

    super.unbind();

    target.toolBar = null;
    target.tvTitle = null;
    target.wvAuth = null;
  }
}
