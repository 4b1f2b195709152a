/*
 * Binds the open-agency form: the toolbar, the level picker text, the name and mobile inputs, the
 * cost and cost-explanation rows, the original price, the country-code views, the confirm and
 * choose-area panels, the submit text and the content containers. Three of these views (confirm
 * area, level text and choose area) also send clicks to the activity's onViewClicked. The
 * constructor binds everything in one pass. unbind clears the seventeen activity fields, then
 * detaches and drops the three listener views, and then the target; calling it again throws.
 */
package com.miletro.miletro.ui.agency.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the views and listeners of DredgeAgencyActivity.
 */
public class DredgeAgencyActivity_Unbinder<T extends DredgeAgencyActivity> implements Unbinder {
    protected T target;

    /**
     * Raw View behind mConfimView, held so its listener can be detached after that field is
     * cleared.
     */
    private View viewLlConfirmArea;

    /**
     * Raw View behind mLevelTextView, kept for the same reason.
     */
    private View viewTvLevel;

    /**
     * Raw View behind llChooseArea, kept for the same reason.
     */
    private View viewLlChooseArea;

    public DredgeAgencyActivity_Unbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The toolBar field is read from id iv_toolbar_left; the required lookup fails unless the
        // view under that id is a Toolbar.
        target.toolBar = finder.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'toolBar'", Toolbar.class);
        // The level text is a field and a click source: it is found once, cast to TextView for the
        // field, and the raw View is kept for its listener.
        view = finder.findRequiredView(source, R.id.tv_level, "field 'mLevelTextView' and method 'onViewClicked'");
        target.mLevelTextView = finder.castView(view, R.id.tv_level, "field 'mLevelTextView'", TextView.class);
        viewTvLevel = view;
        target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // Several field names differ from their ids (ll_ex to llDredgeCost, ll_change_ex to
        // llDredgeCostExplain, tv_ex to tvCost, tv_change_ex to tvDredgeCostExplain), so renaming
        // a layout id means changing the matching line here.
        target.llDredgeCost = finder.findRequiredViewAsType(source, R.id.ll_ex, "field 'llDredgeCost'", LinearLayout.class);
        target.llDredgeCostExplain = finder.findRequiredViewAsType(source, R.id.ll_change_ex, "field 'llDredgeCostExplain'", LinearLayout.class);
        target.tvCost = finder.findRequiredViewAsType(source, R.id.tv_ex, "field 'tvCost'", TextView.class);
        target.tvDredgeCostExplain = finder.findRequiredViewAsType(source, R.id.tv_change_ex, "field 'tvDredgeCostExplain'", TextView.class);
        target.tvOriginalPrice = finder.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.etMobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.mlevelAreaView = finder.findRequiredViewAsType(source, R.id.ll_level_area, "field 'mlevelAreaView'", LinearLayout.class);
        // The confirm area is both a LinearLayout field and a click source, handled with the same
        // find, cast and keep pattern.
        view = finder.findRequiredView(source, R.id.ll_confirm_area, "field 'mConfimView' and method 'onViewClicked'");
        target.mConfimView = finder.castView(view, R.id.ll_confirm_area, "field 'mConfimView'", LinearLayout.class);
        viewLlConfirmArea = view;
        target.slContent = finder.findRequiredViewAsType(source, R.id.slContent, "field 'slContent'", ScrollView.class);
        target.tvCodeCountry = finder.findRequiredViewAsType(source, R.id.tv_code_country, "field 'tvCodeCountry'", TextView.class);
        target.tvCodeCountryCode = finder.findRequiredViewAsType(source, R.id.tv_code_country_code, "field 'tvCodeCountryCode'", TextView.class);
        // The choose-area panel follows the same pattern; its raw View goes to viewLlChooseArea.
        view = finder.findRequiredView(source, R.id.ll_choose_area, "field 'llChooseArea' and method 'onViewClicked'");
        target.llChooseArea = finder.castView(view, R.id.ll_choose_area, "field 'llChooseArea'", LinearLayout.class);
        viewLlChooseArea = view;
        target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // All listeners are attached after the last lookup, so if any required view is missing the
        // constructor throws before wiring clicks. All three forward to one onViewClicked, which
        // distinguishes them by the View passed in.
        viewLlConfirmArea.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewTvLevel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewLlChooseArea.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBar = null;
        target.mLevelTextView = null;
        target.etName = null;
        target.llDredgeCost = null;
        target.llDredgeCostExplain = null;
        target.tvCost = null;
        target.tvDredgeCostExplain = null;
        target.tvOriginalPrice = null;
        target.etMobile = null;
        target.mlevelAreaView = null;
        target.mConfimView = null;
        target.slContent = null;
        target.tvCodeCountry = null;
        target.tvCodeCountryCode = null;
        target.llChooseArea = null;
        target.tvSubmit = null;
        target.llContent = null;

        // Listeners are removed only after the activity's fields are cleared; that works because
        // these separate references still point at the views.
        viewLlConfirmArea.setOnClickListener(null);
        viewLlConfirmArea = null;
        viewTvLevel.setOnClickListener(null);
        viewTvLevel = null;
        viewLlChooseArea.setOnClickListener(null);
        viewLlChooseArea = null;

        this.target = null;
    }
}
