/*
 * Binds BaseWebViewActivity's web view and progress bar to their layout views in the constructor,
 * and nulls both in unbind. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.miletro.miletro.base.activity;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class BaseWebViewActivityViewBinding<T extends BaseWebViewActivity> implements Unbinder {
  protected T target;

  public BaseWebViewActivityViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // the layout must contain both views.
    target.mWebView = finder.findRequiredViewAsType(source, R.id.wv_webView, "field 'mWebView'", WebView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.pb_progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.progressBar = null;

    this.target = null;
  }
}
