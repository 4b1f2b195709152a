/*
 * Looks up the team search screen's views in the source, stores them in the activity's fields, and
 * routes clicks, editor actions and finished text edits to the activity's handler methods. The
 * constructor does all binding. unbind reverses it by clearing the activity fields, detaching
 * every listener it added and dropping its own references. unbind can run only once, because a
 * second call finds target null and throws. The keyword field is looked up once and then serves a
 * field, an editor-action listener and a text watcher.
 */
package com.miletro.miletro.ui.team.activity;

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

/**
 * Binds the views and listeners of TeamListSearchActivity.
 */
public class TeamListSearchActivityUnbinder<T extends TeamListSearchActivity> implements Unbinder {
    protected T target;

    private View viewIvBack;

    private View viewTvSearch;

    private View viewEtKeyword;

    /**
     * Kept so that unbind can remove exactly this watcher, since a TextView holds several watchers
     * and removes them by instance.
     */
    private TextWatcher viewEtKeywordTextWatcher;

    public TeamListSearchActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the source, and its message uses this
        // description, which names every binding that needs the view. castView then checks that
        // the view is a ClearEditText.
        view = finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword' and method 'searchByKeyword' and method 'afterTextChanged'");
        target.etKeyword = finder.castView(view, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
        viewEtKeyword = view;
        target.rlTeamList = finder.findRequiredViewAsType(source, R.id.rl_team_list, "field 'rlTeamList'", RecyclerView.class);
        target.rlSearchList = finder.findRequiredViewAsType(source, R.id.rl_search_list, "field 'rlSearchList'", RecyclerView.class);
        target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.llSearchList = finder.findRequiredViewAsType(source, R.id.ll_search_list, "field 'llSearchList'", LinearLayout.class);
        target.rlSearch = finder.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        // The back and search views are bound only to listeners, so no activity field receives
        // them. Both share onViewClicked, which gets the clicked view so it can tell them apart.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        viewTvSearch = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has reset
        // it after the previous one, so a quick double tap calls onViewClicked once.
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewTvSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((TextView) viewEtKeyword).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The activity's boolean is passed back to TextView, which treats true as the
                // action having been handled.
                return target.searchByKeyword(p0, p1, p2);
            }
        });
        // Only afterTextChanged is forwarded; the other two callbacks are left empty.
        viewEtKeywordTextWatcher = new TextWatcher() {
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
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etKeyword = null;
        target.rlTeamList = null;
        target.rlSearchList = null;
        target.llSearch = null;
        target.llSearchList = null;
        target.rlSearch = null;

        ((TextView) viewEtKeyword).removeTextChangedListener(viewEtKeywordTextWatcher);
        viewEtKeywordTextWatcher = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        ((TextView) viewEtKeyword).setOnEditorActionListener(null);
        // Nulled only after the watcher removal and the editor-listener reset above, because both
        // read this field.
        viewEtKeyword = null;

        // Clearing target last is what makes the null check at the top catch a repeated unbind.
        this.target = null;
    }
}
