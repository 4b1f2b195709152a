/*
 * Binding for ChangeAccountActivity: the constructor fills nine view fields by id and attaches
 * click listeners to the operation-type text and the back icon. Both listeners call onViewClicked
 * with the tapped view, so the activity tells the two apart by that view. unbind nulls the fields,
 * detaches the two listeners and drops the activity; a second call throws.
 */
package com.miletro.miletro.ui.money.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class ChangeAccountActivityUnbinder<T extends ChangeAccountActivity> implements Unbinder {

    protected T target;
    private View viewTvOperationType;
    private View viewIvBack;

    public ChangeAccountActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mLogoView = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoView'", ImageView.class);
        target.mTitleView = finder.findRequiredViewAsType(source, R.id.rlyt_title_view, "field 'mTitleView'", RelativeLayout.class);
        target.mAccountArea = finder.findRequiredViewAsType(source, R.id.ll_account_area, "field 'mAccountArea'", LinearLayout.class);
        target.mTvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        // The description names both the field and the method, so if the view is missing,
        // ButterKnife's error reports both uses.
        view = finder.findRequiredView(source, R.id.tv_operation_type, "field 'mTvOperationType' and method 'onViewClicked'");
        target.mTvOperationType = finder.castView(view, R.id.tv_operation_type, "field 'mTvOperationType'", TextView.class);
        viewTvOperationType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view itself, so the activity can branch on its id; the same
                // method also handles the back icon.
                target.onViewClicked(p0);
            }
        });
        target.mShowAccountArea = finder.findRequiredViewAsType(source, R.id.ll_show_account_area, "field 'mShowAccountArea'", LinearLayout.class);
        target.mTvAccount = finder.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mTvAliNumHint = finder.findRequiredViewAsType(source, R.id.tv_ali_num_hint, "field 'mTvAliNumHint'", TextView.class);
        target.etInputAccount = finder.findRequiredViewAsType(source, R.id.et_input_account, "field 'etInputAccount'", EditText.class);
        // The back icon has no field; viewIvBack is kept only so unbind can remove its listener.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLogoView = null;
        target.mTitleView = null;
        target.mAccountArea = null;
        target.mTvNotice = null;
        target.mTvOperationType = null;
        target.mShowAccountArea = null;
        target.mTvAccount = null;
        target.mTvAliNumHint = null;
        target.etInputAccount = null;

        // Listeners are removed through the stored views, not the fields, because the back icon
        // has no field and the fields were set to null just above.
        viewTvOperationType.setOnClickListener(null);
        viewTvOperationType = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        this.target = null;
    }
}
