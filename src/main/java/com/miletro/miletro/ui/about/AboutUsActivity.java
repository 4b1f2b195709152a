/*
 * Fills a read-only about screen from the shared BusinessBean singleton and the app's version
 * name, with no request of its own. It shows whatever BusinessBean holds when initData runs. The
 * view fields it fills are set by AboutUsActivity_Unbinder, which ButterKnife creates through
 * AboutUsActivity_ViewBinder.
 */
package com.miletro.miletro.ui.about;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.SimpleActivity;
import com.miletro.miletro.util.AppInfoUtils;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.model.bean.BusinessBean;

/**
 * 关于我们
 */
public class AboutUsActivity extends SimpleActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_copyright)
    TextView tvCopyright;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.sl_about)
    ScrollView slAbout;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;

    @Override
    protected void initData() {
        initToolbar(toolBar, getString(R.string.about_us), true);
        // Falls back to the app_name string whenever StringUtils.isNull reports the business title
        // as missing.
        tvAppName.setText(StringUtils.isNull(BusinessBean.getInstance().getTitle()) ? getString(R.string.app_name) : BusinessBean.getInstance().getTitle());
        tvCopyright.setText(StringUtils.nullToEmpty(BusinessBean.getInstance().getCopyright()));
        tvContent.setText(StringUtils.nullToEmpty(BusinessBean.getInstance().getSeller_info()));
        tvVersion.setText(AppInfoUtils.getVersionName());
        // The logo is a bundled mipmap resource, so no network image is involved here.
        ImageLoaderUtils.loadImage(this, R.mipmap.ic_logo, ivLogo, 10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
