/*
 * Binds the toolbar and the et_nick_name input into ChangeWechatUserActivity, using the same ids
 * the nickname screen binds. unbind nulls both fields and then the target.
 */
package com.miletro.miletro.ui.userdata.activity;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class ChangeWechatUserActivityUnbinder<T extends ChangeWechatUserActivity> implements Unbinder {
    protected T target;

    public ChangeWechatUserActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.etNickName = finder.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a repeated unbind, since the first unbind set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBar = null;
        target.etNickName = null;
        this.target = null;
    }
}
