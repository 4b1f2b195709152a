/*
 * Finds the views in source and assigns them to the activity's fields, then routes et_keyword's
 * editor actions to searchByKeyword and its text changes to afterTextChanged. unbind clears those
 * fields, removes both listeners and can run only once.
 */
package com.miletro.miletro.ui.goods.activity;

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

public class GoodsListPriceActivity_ViewBinding<T extends GoodsListPriceActivity> implements Unbinder {
  protected T target;

  private View searchView;

  private TextWatcher textWatcher;

  public GoodsListPriceActivity_ViewBinding(final T target, final Finder finder, Object source) {
    this.target = target;

    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rvGoodsList = finder.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.id_empty_view, "field 'llEmpty'", LinearLayout.class);
    View view;
    // A single lookup of et_keyword serves the field and both listeners, and searchView keeps it
    // so unbind can remove the listeners.
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword', method 'searchByKeyword', and method 'afterTextChanged'");
    target.etKeyword = finder.castView(view, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
    searchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.searchByKeyword(p0, p1, p2);
      }
    });
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The text is forwarded from onTextChanged, not afterTextChanged, so the activity filters
        // while the edit is in progress; castParam turns the CharSequence into an Editable.
        target.afterTextChanged((Editable) finder.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mSerchCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mSerchCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.rvGoodsList = null;
    target.llEmpty = null;
    target.etKeyword = null;
    target.mSerchCancel = null;

    ((TextView) searchView).setOnEditorActionListener(null);
    ((TextView) searchView).removeTextChangedListener(textWatcher);
    // The watcher and view references are dropped once the listeners are removed.
    textWatcher = null;
    searchView = null;

    this.target = null;
  }
}
