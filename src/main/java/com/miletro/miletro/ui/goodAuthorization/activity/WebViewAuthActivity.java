package com.miletro.miletro.ui.goodAuthorization.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseWebViewActivity;
import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.util.SpUtils;

import java.util.Set;

/**
 * 商品授权: the server's authorization web page for one goods item (extra "itemId", int) and the
 * agent it is moved to (extra "uid", long), opened from ChooseMoveGoodsActivity. The page runs
 * under the app's login session (its stored cookie), and leaving it answers RESULT_OK so the goods
 * list reloads with the new authorization.
 */
public class WebViewAuthActivity extends BaseWebViewActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The same web view as the base class's, bound here since the base field is not visible from
     * this package.
     */
    @BindView(R.id.wv_webView)
    WebView wvAuth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected void onProgressChanged(WebView view, ProgressBar pb) {

    }

    @Override
    protected void initData() {
        initToolbar(toolBar, getString(R.string.hx_goods_authorization), true);
        int itemId = getIntent().getIntExtra("itemId", 0);
        long uid = getIntent().getLongExtra("uid", 0);
        String url = getString(R.string.base_url) + "index.php?m=Wap&a=productAuthorization&item_id=" + itemId + "&uid=" + uid;

        // The web view shares the login session that the app's requests carry.
        Set<String> cookies = SpUtils.getStringSet(MileTroApplication.getInstance(), "cookie");
        if (cookies != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
        }
        // Whatever was granted on the page, the caller reloads its list on return.
        setResult(RESULT_OK);
        wvAuth.loadUrl(url);
    }
}
