/*
 * Shows a web page whose address and optional heading arrive as the intent extras "url" and
 * "title". initData reads both, sets up the toolbar with the given heading (or empty text) and
 * loads the address. When a page finishes loading, the page's own title fills the heading only if
 * no heading was passed in.
 */
package com.miletro.miletro.ui.common;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseWebViewActivity;
import com.miletro.miletro.util.StringUtils;

/**
 * - 通用webview Activity
 */
public class WebViewActivity extends BaseWebViewActivity {

    String url;

    String title;


    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onPageFinished(WebView affyWebView, String url) {
        super.onPageFinished(affyWebView, url);
        if (affyWebView==null)return;
        // A passed-in title takes priority; the page title is only a fallback, and a null page
        // title becomes empty text.
        if (StringUtils.isNull(title) && tvTitle!=null) tvTitle.setText(StringUtils.nullToEmpty(affyWebView.getTitle()));
    }

    @Override
    protected void onProgressChanged(WebView view, ProgressBar pb) {

    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (StringUtils.isNull(title)){
            initToolbar(toolBar, "", true);
        }else {
            initToolbar(toolBar, title, true);
        }
        mWebView.loadUrl(StringUtils.nullToEmpty(url));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web_view;
    }


}
