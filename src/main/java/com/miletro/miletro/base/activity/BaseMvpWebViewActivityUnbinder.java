/*
 * Holds the Butter Knife bindings for a BaseMvpWebViewActivity. The constructor looks up the web
 * view and progress bar by id at once, and unbind nulls both fields and the target.
 */
package com.miletro.miletro.base.activity;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class BaseMvpWebViewActivityUnbinder<T extends BaseMvpWebViewActivity> implements Unbinder {
    protected T target;

    public BaseMvpWebViewActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Lookup fails if the id is missing or the view is of another type, and the quoted text
        // names the field in that error.
        target.mWebView = finder.findRequiredViewAsType(source, R.id.wv_webView, "field 'mWebView'", WebView.class);
        target.progressBar = finder.findRequiredViewAsType(source, R.id.pb_progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind works only once, because it nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;
        target.progressBar = null;
        this.target = null;
    }
}
