/*
 * Connects AgencyListActivity to its layout. The constructor looks up four required views through
 * the Finder and stores them in the activity's fields. It forwards editor actions on the keyword
 * box to searchByKeyword and finished text edits to afterTextChanged. unbind reverses all of this
 * and may run only once; a second call throws because target is already null.
 */
package com.miletro.miletro.ui.agency.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.miletro.miletro.widget.ClearEditText;

/**
 * Binds the views and listeners of AgencyListActivity.
 */
public class AgencyListActivity_Unbinder<T extends AgencyListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept as a plain View so unbind can still detach the listeners after the activity's etKeyword
     * field has been cleared.
     */
    private View viewEtKeyword;

    /**
     * Held so that unbind removes this exact watcher instance.
     */
    private TextWatcher viewEtKeywordTextWatcher;

    public AgencyListActivity_Unbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        // The description names every binding on this view and goes into the error raised when the
        // id is missing from the layout.
        view = finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword' and method 'searchByKeyword' and method 'afterTextChanged'");
        target.etKeyword = finder.castView(view, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
        viewEtKeyword = view;
        target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.rlCommon = finder.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RecyclerView.class);
        ((TextView) viewEtKeyword).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The activity's return value decides whether the editor action counts as handled.
                return target.searchByKeyword(p0, p1, p2);
            }
        });
        viewEtKeywordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // Only afterTextChanged is forwarded; the other two callbacks are left empty.
                target.afterTextChanged(p0);
            }
        };
        ((TextView) viewEtKeyword).addTextChangedListener(viewEtKeywordTextWatcher);
    }

    @Override
    public void unbind() {
        // Copied to a local because the field is cleared at the end of this method.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBar = null;
        target.etKeyword = null;
        target.llSearch = null;
        target.rlCommon = null;

        ((TextView) viewEtKeyword).removeTextChangedListener(viewEtKeywordTextWatcher);
        viewEtKeywordTextWatcher = null;
        ((TextView) viewEtKeyword).setOnEditorActionListener(null);
        viewEtKeyword = null;

        // Clearing the target last marks the binding as released, which is what the check at the
        // top detects.
        this.target = null;
    }
}
