/*
 * Binds DeliverGoodsChooseAgentActivity to its layout. The constructor fills eight view fields,
 * routes taps on the back and reload views to back and netReload, and hooks the keyword box twice.
 * Editor actions go to searchByKeyword, and each finished text change goes to afterTextChanged.
 * unbind nulls the fields, then undoes each hook, using the kept watcher instance to remove
 * exactly that watcher, and clears the target; after that a second unbind throws.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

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

public class ViewBindingHelper<T extends DeliverGoodsChooseAgentActivity> implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on it.
   */
  protected T target;

  private View titleBackView;

  private View btnNetReloadView;

  /**
   * The same view as target.etKeyword, kept for removing its two listeners.
   */
  private View etKeywordView;

  /**
   * Stored because removeTextChangedListener needs the exact instance that was added.
   */
  private TextWatcher textWatcher;

  /**
   * Binds the agent picker's views; the keyword box gets the editor action and the after-text-changed call.
   */
  public ViewBindingHelper(final T target, final Finder finder, Object source) {
    this.target = target;

    target.rlAgent = finder.findRequiredViewAsType(source, R.id.rel_agent, "field 'rlAgent'", RelativeLayout.class);
    target.rlCommon = finder.findRequiredViewAsType(source, R.id.rv_common, "field 'rlCommon'", RecyclerView.class);
    target.etKeyword = finder.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
    target.wnWords = finder.findRequiredViewAsType(source, R.id.wn_words, "field 'wnWords'", WordsNavigation.class);
    target.viewSearch = finder.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", View.class);
    target.llConfirmArea = finder.findRequiredViewAsType(source, R.id.ll_confirm_area, "field 'llConfirmArea'", LinearLayout.class);
    target.mSerchCancel = finder.findRequiredViewAsType(source, R.id.tv_serch_cancel, "field 'mSerchCancel'", TextView.class);
    target.mEmptyArea = finder.findRequiredViewAsType(source, R.id.empty_area, "field 'mEmptyArea'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "method 'back'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back and netReload take no arguments, so the clicked view is not passed on.
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_net_reload, "method 'netReload'");
    btnNetReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.netReload();
      }
    });
    // The lookup text names searchByKeyword, which is what appears if et_keyword is missing.
    view = finder.findRequiredView(source, R.id.et_keyword, "method 'searchByKeyword'");
    etKeywordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The boolean from searchByKeyword goes back to the TextView; true marks the action as
        // handled.
        return target.searchByKeyword(p0, p1, p2);
      }
    });
    textWatcher = new TextWatcher() {
      // Only afterTextChanged is forwarded; the two other callbacks are left empty.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Runs after each change to the keyword box's text.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once; the target is null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAgent = null;
    target.rlCommon = null;
    target.etKeyword = null;
    target.wnWords = null;
    target.viewSearch = null;
    target.llConfirmArea = null;
    target.mSerchCancel = null;
    target.mEmptyArea = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btnNetReloadView.setOnClickListener(null);
    btnNetReloadView = null;
    ((TextView) etKeywordView).setOnEditorActionListener(null);
    ((TextView) etKeywordView).removeTextChangedListener(textWatcher);
    // Set to null only after it was removed from the keyword view.
    textWatcher = null;
    etKeywordView = null;

    this.target = null;
  }
}
