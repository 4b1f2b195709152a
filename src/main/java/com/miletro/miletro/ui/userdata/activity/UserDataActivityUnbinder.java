/*
 * Connects the user profile layout to UserDataActivity. The constructor fills eleven display
 * fields and the wechat row field by id from source. It then attaches debounced click listeners to
 * five rows that call back into the activity's onViewClicked. Each clicked row is also held in a
 * private field so unbind can remove its listener. unbind clears the activity's fields, then the
 * listeners, then the target, and it may be called only once.
 */
package com.miletro.miletro.ui.userdata.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.miletro.miletro.widget.CircleImageView;

/**
 * 我的资料
 */
public class UserDataActivityUnbinder<T extends UserDataActivity> implements Unbinder {
    protected T target;

    /**
     * These are the rows with click listeners. Only ll_wechat_user also has a field in the
     * activity; the other four are reachable only through these fields.
     */
    private View chooseSexView;
    private View wechatUserView;
    private View editUserDataView;
    private View editNameView;
    private View chooseAreaView;

    /**
     * target is final so the anonymous listeners can capture it.
     */
    public UserDataActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        // ivUserPic is cast to CircleImageView, so the layout must declare that type at this id or
        // the lookup fails.
        target.ivUserPic = finder.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
        target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvWechatUser = finder.findRequiredViewAsType(source, R.id.tv_wechat_user, "field 'tvWechatUser'", TextView.class);
        target.tvAccount = finder.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvRealName = finder.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.tvMyLevel = finder.findRequiredViewAsType(source, R.id.tv_my_level, "field 'tvMyLevel'", TextView.class);
        // viewLine uses findRequiredView without a type, so any View class is accepted.
        target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.llRealName = finder.findRequiredViewAsType(source, R.id.ll_real_name, "field 'llRealName'", LinearLayout.class);
        // This row is both a field and a click target, so one lookup serves both and its
        // description names both.
        View view = finder.findRequiredView(source, R.id.ll_wechat_user, "field 'llWechatUser' and method 'onViewClicked'");
        target.llWechatUser = finder.castView(view, R.id.ll_wechat_user, "field 'llWechatUser'", LinearLayout.class);
        wechatUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The next three rows are looked up only for their click listener, so the description
        // names just the method.
        view = finder.findRequiredView(source, R.id.ll_choose_sex, "method 'onViewClicked'");
        chooseSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_edit_user_data, "method 'onViewClicked'");
        editUserDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_edit_name, "method 'onViewClicked'");
        editNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_choose_area, "method 'onViewClicked'");
        chooseAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This row calls the no-argument onViewClicked, so unlike the other four it does
                // not pass the clicked view.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBar = null;
        target.ivUserPic = null;
        target.tvSex = null;
        target.tvName = null;
        target.tvWechatUser = null;
        target.tvAccount = null;
        target.tvArea = null;
        target.tvRealName = null;
        target.tvMyLevel = null;
        target.viewLine = null;
        target.llRealName = null;
        target.llWechatUser = null;

        // Listeners are removed through the private fields, which the constructor set for every
        // row that got one. Removing them drops the views' hold on the captured target.
        wechatUserView.setOnClickListener(null);
        wechatUserView = null;
        chooseSexView.setOnClickListener(null);
        chooseSexView = null;
        editUserDataView.setOnClickListener(null);
        editUserDataView = null;
        editNameView.setOnClickListener(null);
        editNameView = null;
        chooseAreaView.setOnClickListener(null);
        chooseAreaView = null;

        this.target = null;
    }
}
