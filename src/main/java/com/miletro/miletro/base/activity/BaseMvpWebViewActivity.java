package com.miletro.miletro.base.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.miletro.miletro.base.mvp.Presenter;

/**
 * Base for web-page screens with an injected presenter. The layout must hold the web view
 * (wv_webView) and its progress bar (pb_progressBar); the binder fills both.
 */
public abstract class BaseMvpWebViewActivity<T extends Presenter> extends BaseActivity<T> {

    protected WebView mWebView;
    ProgressBar progressBar;

    /**
     * Injects the presenter; runs before the presenter is attached.
     */
    protected abstract void injectDependencies();

    /**
     * Called once the web view is set up, before initData loads a page.
     */
    public abstract void onWebViewReady(WebView webView, ProgressBar webProgressBar);

    @Override
    protected void initView() {
        injectDependencies();
        initWebView();
        onWebViewReady(mWebView, progressBar);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
