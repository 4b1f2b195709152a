/*
 * Wires ChooseMoveGoodsSuccessActivity's layout to its fields and click handlers, and undoes that
 * wiring on unbind. The constructor looks up each view from source through the Finder and stores
 * two of them as TextView fields on the target. Clicks on tv_complete, btn_back_home and
 * btn_check_order all go to the same onViewClicked(View), which receives the view that was
 * clicked. The private view fields exist only so unbind can detach those listeners later.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the views and listeners of ChooseMoveGoodsSuccessActivity.
 */
public class ActivityUnbinder<T extends ChooseMoveGoodsSuccessActivity> implements Unbinder {
    /**
     * Set to null by unbind, and a null target marks this binder as already unbound.
     */
    protected T target;

    private View viewTvComplete;

    private View viewBtnBackHome;

    private View viewBtnCheckOrder;

    public ActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tvSuccessTxt = finder.findRequiredViewAsType(source, R.id.tv_success_txt, "field 'tvSuccessTxt'", TextView.class);
        // findRequiredView fails if the layout lacks the id, and the description string names the
        // field and method in that error.
        view = finder.findRequiredView(source, R.id.btn_check_order, "field 'btnCheckorder' and method 'onViewClicked'");
        target.btnCheckorder = finder.castView(view, R.id.btn_check_order, "field 'btnCheckorder'", TextView.class);
        viewBtnCheckOrder = view;
        view = finder.findRequiredView(source, R.id.btn_back_home, "field 'btnBackHome' and method 'onViewClicked'");
        target.btnBackHome = finder.castView(view, R.id.btn_back_home, "field 'btnBackHome'", TextView.class);
        viewBtnBackHome = view;
        // tv_complete has no field on the target; it is looked up only so it can carry a click
        // listener.
        view = finder.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
        viewTvComplete = view;
        viewTvComplete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewBtnBackHome.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewBtnCheckOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSuccessTxt = null;
        target.btnCheckorder = null;
        target.btnBackHome = null;

        viewTvComplete.setOnClickListener(null);
        viewTvComplete = null;
        viewBtnBackHome.setOnClickListener(null);
        viewBtnBackHome = null;
        viewBtnCheckOrder.setOnClickListener(null);
        viewBtnCheckOrder = null;

        this.target = null;
    }
}
