/*
 * Binds the stock summary screen. The toolbar, no-network layout, list, empty-state views, search
 * field and cancel text go into the activity's fields. Taps on the no-network layout go to
 * onViewClicked, editor actions on the search field go to searchByKeyword, and finished text edits
 * go to afterTextChanged. The constructor performs every lookup and attaches every listener.
 * unbind clears the fields, removes the watcher and both listeners, and can run only once.
 */
package com.miletro.miletro.ui.team.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.miletro.widget.EmptyRecyclerView;

/**
 * Binds the views and listeners of TeamSumStockActivity.
 */
public class TeamSumStockActivityUnbinder<T extends TeamSumStockActivity> implements Unbinder {
    protected T target;

    private View viewLlNoNetwork;

    /**
     * The search field, kept so unbind can detach its editor-action listener and its watcher.
     */
    private View viewEtKey;

    /**
     * The same watcher instance that the constructor adds, needed because removal works by
     * instance.
     */
    private TextWatcher viewEtKeyTextWatcher;

    public TeamSumStockActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        // Looked up once and used both as the llNoNetwork field and as the click source.
        view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetwork' and method 'onViewClicked'");
        target.llNoNetwork = finder.castView(view, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
        viewLlNoNetwork = view;
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mEmptyView = finder.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mEmptyView'", LinearLayout.class);
        // The id is et_key while the activity field is etKeyword. The description lists all three
        // bindings that depend on this view, and it appears in the exception raised when the view
        // is missing.
        view = finder.findRequiredView(source, R.id.et_key, "field 'etKeyword' and method 'searchByKeyword' and method 'afterTextChanged'");
        target.etKeyword = finder.castView(view, R.id.et_key, "field 'etKeyword'", ClearEditText.class);
        viewEtKey = view;
        // The cancel text is only stored in a field; no listener is attached to it here.
        target.mSerchCancel = finder.findRequiredViewAsType(source, R.id.tv_serach_cancel, "field 'mSerchCancel'", TextView.class);
        target.mEmptyImage = finder.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'mEmptyImage'", ImageView.class);
        // Debounced, so quick repeated taps call onViewClicked once.
        viewLlNoNetwork.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        ((TextView) viewEtKey).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The boolean goes back to TextView to say whether the action was consumed.
                return target.searchByKeyword(p0, p1, p2);
            }
        });
        // Only afterTextChanged is forwarded; the before and on callbacks do nothing.
        viewEtKeyTextWatcher = new TextWatcher() {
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
        ((TextView) viewEtKey).addTextChangedListener(viewEtKeyTextWatcher);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolBar = null;
        target.llNoNetwork = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.etKeyword = null;
        target.mSerchCancel = null;
        target.mEmptyImage = null;

        ((TextView) viewEtKey).removeTextChangedListener(viewEtKeyTextWatcher);
        viewEtKeyTextWatcher = null;
        viewLlNoNetwork.setOnClickListener(null);
        viewLlNoNetwork = null;
        ((TextView) viewEtKey).setOnEditorActionListener(null);
        // Nulled after both the watcher removal and the editor-listener reset, because both read
        // this field.
        viewEtKey = null;

        // Cleared last, so the null check at the top catches a repeated unbind.
        this.target = null;
    }
}
