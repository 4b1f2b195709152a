/*
 * Wires the SettingActivity screen. The constructor looks up five views into the activity's fields
 * and attaches a click listener to eight views: the logout text and seven layout rows. Each
 * listener forwards the clicked View to target.onViewClicked, so the activity tells the rows apart
 * by the view it receives. The eight clicked views are kept in private fields so that unbind can
 * remove their listeners. unbind nulls the activity's fields, detaches and drops each listener
 * view, and then clears target, after which any further unbind throws IllegalStateException.
 */
package com.miletro.miletro.ui.setting.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * 个人设置
 */
public class SettingActivityUnbinder<T extends SettingActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the listener; after the cast, the activity's tvLogout field
     * refers to the same view.
     */
    private View logoutView;
    private View versionLayout;
    private View alipayLayout;
    private View safeLayout;
    private View changePwdLayout;
    private View bindAccountLayout;
    private View newMessageLayout;
    private View languageLayout;

    public SettingActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
        target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvNewVersion = finder.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
        // tv_logout is looked up once as a plain View. castView then checks it as a TextView for
        // the field, and the same View object receives the click listener.
        View view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        logoutView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This captures the final constructor parameter target rather than the field, so
                // clearing this.target in unbind does not stop it; only removing the listener
                // does.
                target.onViewClicked(v);
            }
        });
        target.tvAccountName = finder.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);

        // The local view variable is reused for each row. Every lookup requires its id to exist,
        // so a layout missing any of these rows fails at bind time.
        view = finder.findRequiredView(source, R.id.ll_version, "method 'onViewClicked'");
        versionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_to_alipay, "method 'onViewClicked'");
        alipayLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_to_safe, "method 'onViewClicked'");
        safeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_change_pwd, "method 'onViewClicked'");
        changePwdLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_bind_account, "method 'onViewClicked'");
        bindAccountLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_to_new_message, "method 'onViewClicked'");
        newMessageLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_to_language_setting, "method 'onViewClicked'");
        languageLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run; the check also guards the listener fields
        // below, which are null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.tvVersion = null;
        target.tvNewVersion = null;
        target.tvLogout = null;
        target.tvAccountName = null;

        // Each listener is detached before its field is nulled, because that field is this
        // object's only handle on the view.
        logoutView.setOnClickListener(null);
        logoutView = null;
        versionLayout.setOnClickListener(null);
        versionLayout = null;
        alipayLayout.setOnClickListener(null);
        alipayLayout = null;
        safeLayout.setOnClickListener(null);
        safeLayout = null;
        changePwdLayout.setOnClickListener(null);
        changePwdLayout = null;
        bindAccountLayout.setOnClickListener(null);
        bindAccountLayout = null;
        newMessageLayout.setOnClickListener(null);
        newMessageLayout = null;
        languageLayout.setOnClickListener(null);
        languageLayout = null;

        this.target = null;
    }
}
