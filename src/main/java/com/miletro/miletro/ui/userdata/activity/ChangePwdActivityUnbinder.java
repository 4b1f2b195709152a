/*
 * Connects the change-password layout to ChangePwdActivity. The constructor looks up each view by
 * id in source and stores it in the activity's field. It also wires the two input fields' focus
 * changes to onViewFocusChange and three clickable views to onViewClicked. The views that got
 * listeners are kept in private fields as well, because unbind needs them to remove those
 * listeners after the activity's fields are cleared. unbind works only once per construction.
 */
package com.miletro.miletro.ui.userdata.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * 修改登录密码
 */
public class ChangePwdActivityUnbinder<T extends ChangePwdActivity> implements Unbinder {
    protected T target;

    /**
     * These are the views that carry listeners. They are held here so unbind can detach the
     * listeners even after the activity's own fields are nulled.
     */
    private View loginCodeView;
    private View loginPwdView;
    private View checkPwdView;
    private View confirmView;
    private View getCodeView;

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public ChangePwdActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredView fails if the id is absent, and the description string names the field
        // and method for that error. castView then requires the view to be an EditText.
        View view = finder.findRequiredView(source, R.id.ed_login_code, "field 'edLoginCode' and method 'onViewFocusChange'");
        target.edLoginCode = finder.castView(view, R.id.ed_login_code, "field 'edLoginCode'", EditText.class);
        loginCodeView = view;
        // Both gaining and losing focus go to the activity, and the hasFocus flag tells which one
        // happened.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onViewFocusChange(v, hasFocus);
            }
        });
        view = finder.findRequiredView(source, R.id.ed_login_pwd, "field 'edLoginPwd' and method 'onViewFocusChange'");
        target.edLoginPwd = finder.castView(view, R.id.ed_login_pwd, "field 'edLoginPwd'", EditText.class);
        loginPwdView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onViewFocusChange(v, hasFocus);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_check_pwd, "field 'ivCheckPwd' and method 'onViewClicked'");
        target.ivCheckPwd = finder.castView(view, R.id.iv_check_pwd, "field 'ivCheckPwd'", ImageView.class);
        checkPwdView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid
        // repeated taps are not all delivered to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two layouts only get fields and no listener, so unbind has nothing to detach for
        // them.
        target.llLoginCode = finder.findRequiredViewAsType(source, R.id.ll_login_code, "field 'llLoginCode'", LinearLayout.class);
        target.llLoginPwd = finder.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'llLoginPwd'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmBtn' and method 'onViewClicked'");
        target.mConfirmBtn = finder.castView(view, R.id.btn_confirm, "field 'mConfirmBtn'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPhoneNum = finder.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mPhoneNum'", TextView.class);
        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        // All three click handlers share onViewClicked and pass the clicked view, so the activity
        // must tell them apart by that view.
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
        // Checking target first makes a second unbind throw before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edLoginCode = null;
        target.edLoginPwd = null;
        target.ivCheckPwd = null;
        target.llLoginCode = null;
        target.llLoginPwd = null;
        target.mConfirmBtn = null;
        target.mPhoneNum = null;
        target.toolBar = null;
        target.tvGetCode = null;

        // Detaching the listeners drops the views' references to the captured target. This must
        // happen before the private fields are nulled, because those fields are the only handles
        // left to these views.
        loginCodeView.setOnFocusChangeListener(null);
        loginCodeView = null;
        loginPwdView.setOnFocusChangeListener(null);
        loginPwdView = null;
        checkPwdView.setOnClickListener(null);
        checkPwdView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;

        // Cleared last, which makes the check at the top reject any further unbind.
        this.target = null;
    }
}
