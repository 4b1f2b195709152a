/*
 * Binds ChooseAgencyActivity's views and input callbacks, and releases them in unbind. Seven views
 * go straight into target fields. iv_left and ll_load_error get debounced click listeners that
 * call back() and netReload(). et_keyword is also the etKeyword field and gets two text callbacks:
 * a keyboard action goes to searchByKeyword, and every finished edit goes to afterTextChanged. The
 * listened views and the watcher are kept in private fields so unbind can detach exactly what was
 * attached.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.miletro.widget.WordsNavigation;

/**
 * Binds the views and listeners of ChooseAgencyActivity.
 */
public class ChooseAgencyActivityUnbinder<T extends ChooseAgencyActivity> implements Unbinder {
    protected T target;

    private View viewIvLeft;

    private View viewLlLoadError;

    private View viewEtKeyword;

    /**
     * Held so that removeTextChangedListener in unbind receives the same instance that was added;
     * a different watcher object would not be removed.
     */
    private TextWatcher viewEtKeywordTextWatcher;

    public ChooseAgencyActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.rlCommon = finder.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RecyclerView.class);
        target.rlAgent = finder.findRequiredViewAsType(source, R.id.rl_agent, "field 'rlAgent'", RelativeLayout.class);
        // The one view is cast to ClearEditText for the field and also kept as a plain View for
        // attaching listeners. The later casts of that View to TextView fail at runtime if the
        // bound view is not a TextView.
        view = finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword' and method 'searchByKeyword' and method 'afterTextChanged'");
        target.etKeyword = finder.castView(view, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
        viewEtKeyword = view;
        target.wnWords = finder.findRequiredViewAsType(source, R.id.wn_words, "field 'wnWords'", WordsNavigation.class);
        target.viewSearch = finder.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", View.class);
        target.mSerchCancel = finder.findRequiredViewAsType(source, R.id.search_cancel, "field 'mSerchCancel'", TextView.class);
        target.mEmptyArea = finder.findRequiredViewAsType(source, R.id.empty_area, "field 'mEmptyArea'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.iv_left, "method 'back'");
        viewIvLeft = view;
        view = finder.findRequiredView(source, R.id.ll_load_error, "method 'netReload'");
        viewLlLoadError = view;
        viewIvLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        viewLlLoadError.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.netReload();
            }
        });
        ((TextView) viewEtKeyword).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The returned boolean tells the TextView whether the editor action was consumed,
                // so searchByKeyword decides whether the default action still runs.
                return target.searchByKeyword(p0, p1, p2);
            }
        });
        viewEtKeywordTextWatcher = new TextWatcher() {
            // Only afterTextChanged is bound, so the other two TextWatcher callbacks stay empty.
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) viewEtKeyword).addTextChangedListener(viewEtKeywordTextWatcher);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlCommon = null;
        target.rlAgent = null;
        target.etKeyword = null;
        target.wnWords = null;
        target.viewSearch = null;
        target.mSerchCancel = null;
        target.mEmptyArea = null;

        ((TextView) viewEtKeyword).removeTextChangedListener(viewEtKeywordTextWatcher);
        viewEtKeywordTextWatcher = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewLlLoadError.setOnClickListener(null);
        viewLlLoadError = null;
        ((TextView) viewEtKeyword).setOnEditorActionListener(null);
        // viewEtKeyword is cleared last because both the watcher removal and the editor-action
        // reset above go through it.
        viewEtKeyword = null;

        this.target = null;
    }
}
