/*
 * Account settings hub. It shows the masked withdrawal account, the app version and a new-version
 * badge, and routes row taps to sub-screens. It also opens a language picker, asks the presenter
 * for a version check, and confirms logout in a dialog. Presenter results come back through
 * onVersionLoaded and openSystemSettings. EventBus is registered in initData and unregistered in
 * onDestroy, so RefreshAccountEvent can update the account name while the screen lives.
 */
package com.miletro.miletro.ui.setting.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.event.RefreshAccountEvent;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.VersionBean;
import com.miletro.miletro.ui.money.activity.ChangeAccountActivity;
import com.miletro.miletro.ui.setting.contract.VersionContract;
import com.miletro.miletro.ui.setting.presenter.SettingPresenter;
import com.miletro.miletro.ui.userdata.activity.BindThirdActivity;
import com.miletro.miletro.ui.userdata.activity.ChangePwdActivity;
import com.miletro.miletro.util.AppInfoUtils;
import com.miletro.miletro.util.AppUpdater;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.LoginUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.dialog.LanguageDialog;
import com.finddreams.languagelib.MultiLanguageUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity<SettingPresenter> implements VersionContract.View
{
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    /**
     * Kept as a field so both button listeners can reach the dialog. A new one is built on each
     * logout tap.
     */
    CommonDialog confirmDialog;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView()
    {
        buildComponent().inject(this);
    }

    @Override
    protected void initData()
    {
        initToolbar(toolbar, getString(R.string.setting_account_tips), true);
        refreshAccountInfo();
        // EventBus registration happens after the views are filled, and onDestroy undoes it.
        EventBusUtils.register(this);
    }

    private void refreshAccountInfo()
    {
        // Shows the masked Alipay account when one exists; otherwise shows the "not set" string.
        if (LoginBean.getInstance() != null && !StringUtils.isNull(LoginBean.getInstance().getAlipay()))
        {
            tvAccountName.setText(StringUtils.maskAccount(LoginBean.getInstance().getAlipay()));
        }
        else
        {
            tvAccountName.setText(getString(R.string.not_setting));
        }
        tvVersion.setText(AppInfoUtils.getVersionName());

        // The badge is only ever made visible here, never hidden again. It depends on a
        // VersionBean already stored, for example by onVersionLoaded.
        if (VersionBean.getInstance() != null && AppUpdater.hasNewVersion(VersionBean.getInstance()))
        {
            tvNewVersion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves every row listed in the annotation. A few branches record an EventTracker
     * event before they open their screen or run their action.
     */
    @OnClick({ R.id.ll_to_alipay, R.id.ll_change_pwd, R.id.ll_bind_account,  R.id.ll_to_new_message,  R.id.ll_to_language_setting,R.id.ll_to_safe, R.id.ll_version, R.id.tv_logout})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_to_safe:
                startActivity(new Intent(this, SettingSafeActivity.class));
                break;
            case R.id.ll_to_alipay:
                EventTracker.trackEvent(this, EventTracker.moneySetAli);
                startActivity(new Intent(this, ChangeAccountActivity.class));
                break;
            case R.id.ll_bind_account:
                startActivity(new Intent(this, BindThirdActivity.class));
                break;
            case R.id.ll_change_pwd:
                EventTracker.trackEvent(this, EventTracker.userInfoPasswordModi);
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.ll_to_new_message:
                startActivity(new Intent(this, SettingNewMessageActivity.class));
                break;
            case R.id.ll_to_language_setting:
                showDialog();
                break;
            case R.id.ll_version:
                EventTracker.trackEvent(this, EventTracker.mineVersion);
                requestVersionCheck();
                break;
            case R.id.tv_logout:
                // The logout dialog cannot be dismissed by back or an outside tap. Only its cancel
                // and confirm buttons close it.
                confirmDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                confirmDialog.setCancelable(false);
                confirmDialog.setText(R.id.tv_dialog_title, getString(R.string.tips));
                confirmDialog.setText(R.id.tv_dialog_describe, getString(R.string.common_confim_out));
                confirmDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (confirmDialog != null)
                        {
                            confirmDialog.dismiss();
                        }
                    }
                });
                confirmDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The logout request goes to the presenter first and the dialog closes
                        // after. The local logout itself happens later, in openSystemSettings.
                        logout();
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            default:
                break;
        }

    }

    /**
     * 设置语言
     */
    private void showDialog()
    {
        // The three labels are matched by exact text in onLanguageSelected, so changing them means
        // changing those comparisons too.
        LanguageDialog languageDialog = new LanguageDialog(activity, R.layout.dialog_language, new String[]{"跟随系统", "中文", "English"});
        languageDialog.setCancelable(true);
        languageDialog.setListener(new LanguageDialog.LanguageDialogListener()
        {
            @Override
            public void onLanguageSelected(String language)
            {
                // "English" maps to 1 and "中文" to 2. Any other label, including "跟随系统", maps to 0.
                // The comparison ignores case.
                if (language.equalsIgnoreCase("English"))
                {
                    MultiLanguageUtil.getInstance().updateLanguage(1);
                }
                else if (language.equalsIgnoreCase("中文"))
                {
                    MultiLanguageUtil.getInstance().updateLanguage(2);
                }
                else
                {
                    MultiLanguageUtil.getInstance().updateLanguage(0);
                }
                languageDialog.dismiss();
                ToastUtils.showToast(R.string.common_restart);
                // After any language choice the app shows the restart toast and exits, so the new
                // language takes effect on the next launch.
                MileTroApplication.getInstance().exitApp();
            }

            @Override
            public void onDefaultSelected()
            {
                languageDialog.dismiss();
            }
        });
        languageDialog.show();
    }

    private void requestVersionCheck()
    {
        // These are the fields of the version-check request. vercode is the installed version
        // code, and the others are fixed values.
        Map<String, Object> map = new HashMap<>();
        map.put("title", "miletro");
        map.put("app", 2);
        map.put("isUp", 1);
        map.put("vercode", AppInfoUtils.getVersionCode());
        presenter.checkVersion(map);
    }

    private void logout()
    {
        HashMap<String, Object> map = new HashMap<>();
        // Logout sends an empty parameter map.
        presenter.logout(map);
    }

    @Override
    public void onVersionLoaded(VersionBean bean)
    {
        // The bean is stored globally so that refreshAccountInfo's badge check can read it.
        // AppUpdater is then run with its dialog enabled, and onLatestVersion shows a toast when
        // no update is needed.
        VersionBean.setVersionBean(bean);
        AppUpdater.UpdateBuilder builder = new AppUpdater.UpdateBuilder().setVersionBean(bean).setShowDialog(true).setCallback(new AppUpdater.UpdateCallback()
        {
            @Override
            public void onLatestVersion()
            {
                ToastUtils.showToast(getString(R.string.common_best_new_version));
            }
        });
        new AppUpdater(SettingActivity.this, builder).start();
    }

    @Override
    public void openSystemSettings()
    {
        // This callback performs the local logout through LoginUtils and records the logout event.
        LoginUtils.logout(this);
        EventTracker.trackEvent(this, EventTracker.mineLogout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshAccountEvent event)
    {
        // The account name is only rewritten when the event asks for a refresh. Delivery is on the
        // main thread, so touching the view is allowed.
        if (event.isRefreshAccount())
        {
            tvAccountName.setText(StringUtils.maskAccount(LoginBean.getInstance().getAlipay()));
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
