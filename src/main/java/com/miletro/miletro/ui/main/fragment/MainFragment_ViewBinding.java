/*
 * Fills the home fragment's view fields when constructed, routes two labels to onViewClick1 and
 * eight home areas to onViewClicked, and undoes all of it in unbind. Each clickable view is also
 * kept in a private field, so unbind can remove its listener after the fragment's own fields are
 * nulled. Until construction the fragment's bound fields stay null, and unbind may run only once.
 */
package com.miletro.miletro.ui.main.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ajguan.library.EasyRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Typed on T so the same binding serves MainFragment and its subclasses.
 */
public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  /**
   * Private copies of the ten clicked views. unbind nulls the fragment's fields first, so these
   * are what remain for removing the listeners.
   */
  private View viewTvHomeNearOperation;

  private View viewTvHomeListLabel;

  private View viewLlHomeMyLower;

  private View viewLlHomeMyStock;

  private View viewLlHomeMyOrder;

  private View viewLlHomeMoveRecode;

  private View viewLlHomeToMove;

  private View viewLlHomeDeliver;

  private View viewLlHomeDredgeAgency;

  private View viewLlHomeTopUp;

  /**
   * target is final so the anonymous click listeners below can call back into it.
   */
  public MainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clicked view: found once, cast into the field, kept in its private copy,
    // then given a listener.
    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing from
    // the layout or belongs to another view type.
    target.easyRefresh = finder.findRequiredViewAsType(source, R.id.easy_refresh, "field 'easyRefresh'", EasyRefreshLayout.class);
    // These eight icons, and the layout after them, are bound without click listeners.
    target.ivStockMove = finder.findRequiredViewAsType(source, R.id.iv_stock_move, "field 'ivStockMove'", ImageView.class);
    target.ivStockDeliver = finder.findRequiredViewAsType(source, R.id.iv_stock_deliver, "field 'ivStockDeliver'", ImageView.class);
    target.ivMoveRecord = finder.findRequiredViewAsType(source, R.id.iv_move_record, "field 'ivMoveRecord'", ImageView.class);
    target.ivDredgeAgency = finder.findRequiredViewAsType(source, R.id.iv_dredge_agency, "field 'ivDredgeAgency'", ImageView.class);
    target.ivDeliverRecord = finder.findRequiredViewAsType(source, R.id.iv_deliver_record, "field 'ivDeliverRecord'", ImageView.class);
    target.ivLowerAgency = finder.findRequiredViewAsType(source, R.id.iv_lower_agency, "field 'ivLowerAgency'", ImageView.class);
    target.ivGoodsStock = finder.findRequiredViewAsType(source, R.id.iv_goods_stock, "field 'ivGoodsStock'", ImageView.class);
    target.ivAccount = finder.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.llTeamNearOperation = finder.findRequiredViewAsType(source, R.id.ll_team_near_operation, "field 'llTeamNearOperation'", LinearLayout.class);
    // findRequiredView and castView are called separately here because the plain View is also
    // needed for the listener and the private copy.
    view = finder.findRequiredView(source, R.id.tv_home_near_operation, "field 'tvHomeNearOperation' and method 'onViewClick1'");
    target.tvHomeNearOperation = finder.castView(view, R.id.tv_home_near_operation, "field 'tvHomeNearOperation'", TextView.class);
    viewTvHomeNearOperation = view;
    // The debouncing listener ignores further taps until a re-enable step it posts to the main
    // thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick1(p0);
      }
    });
    // rvHomeNearOperation gets no listener, unlike the label just above it.
    target.rvHomeNearOperation = finder.findRequiredViewAsType(source, R.id.rv_home_near_operation, "field 'rvHomeNearOperation'", RecyclerView.class);
    // This label shares onViewClick1 with tv_home_near_operation, so that method receives either
    // view and can tell them apart by id.
    view = finder.findRequiredView(source, R.id.tv_home_list_label, "field 'tvHomeListLabel' and method 'onViewClick1'");
    target.tvHomeListLabel = finder.castView(view, R.id.tv_home_list_label, "field 'tvHomeListLabel'", TextView.class);
    viewTvHomeListLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick1(p0);
      }
    });
    // rvNearConnection is bound as a LinearLayout, so a RecyclerView with this id would fail the
    // type check.
    target.rvNearConnection = finder.findRequiredViewAsType(source, R.id.rv_near_connection, "field 'rvNearConnection'", LinearLayout.class);
    // The top pager is bound for the fragment to fill; nothing here attaches to it.
    target.mTopViewPager = finder.findRequiredViewAsType(source, R.id.top_viewpager, "field 'mTopViewPager'", ViewPager.class);
    // The eight home areas from here on all go to onViewClicked, which receives the tapped view.
    view = finder.findRequiredView(source, R.id.ll_home_my_lower, "field 'mHomeMyLowerArea' and method 'onViewClicked'");
    target.mHomeMyLowerArea = finder.castView(view, R.id.ll_home_my_lower, "field 'mHomeMyLowerArea'", LinearLayout.class);
    viewLlHomeMyLower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home_my_stock, "field 'mHomeMyStockArea' and method 'onViewClicked'");
    target.mHomeMyStockArea = finder.castView(view, R.id.ll_home_my_stock, "field 'mHomeMyStockArea'", LinearLayout.class);
    viewLlHomeMyStock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home_my_order, "field 'mHomeMyOrderArea' and method 'onViewClicked'");
    target.mHomeMyOrderArea = finder.castView(view, R.id.ll_home_my_order, "field 'mHomeMyOrderArea'", LinearLayout.class);
    viewLlHomeMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home_move_recode, "field 'mHomeMoveRecodeArea' and method 'onViewClicked'");
    target.mHomeMoveRecodeArea = finder.castView(view, R.id.ll_home_move_recode, "field 'mHomeMoveRecodeArea'", LinearLayout.class);
    viewLlHomeMoveRecode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home_to_move, "field 'mHomeToMoveArea' and method 'onViewClicked'");
    target.mHomeToMoveArea = finder.castView(view, R.id.ll_home_to_move, "field 'mHomeToMoveArea'", LinearLayout.class);
    viewLlHomeToMove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home_deliver, "field 'mHomeDeliver' and method 'onViewClicked'");
    target.mHomeDeliver = finder.castView(view, R.id.ll_home_deliver, "field 'mHomeDeliver'", LinearLayout.class);
    viewLlHomeDeliver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home_dredge_agency, "field 'mHomeDredgeAgency' and method 'onViewClicked'");
    target.mHomeDredgeAgency = finder.castView(view, R.id.ll_home_dredge_agency, "field 'mHomeDredgeAgency'", LinearLayout.class);
    viewLlHomeDredgeAgency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last clickable area; each of the ten has its own private copy for unbind.
    view = finder.findRequiredView(source, R.id.ll_home_top_up, "field 'mHomeTopUpArea' and method 'onViewClicked'");
    target.mHomeTopUpArea = finder.castView(view, R.id.ll_home_top_up, "field 'mHomeTopUpArea'", LinearLayout.class);
    viewLlHomeTopUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three index views are bound without listeners, so unbind only nulls them.
    target.mIndexFirst = finder.findRequiredViewAsType(source, R.id.index_first, "field 'mIndexFirst'", LinearLayout.class);
    target.mIndexSecond = finder.findRequiredViewAsType(source, R.id.index_second, "field 'mIndexSecond'", LinearLayout.class);
    target.mIndexThird = finder.findRequiredViewAsType(source, R.id.index_third, "field 'mIndexThird'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the fragment drop its view references; any read after this returns
    // null.
    target.easyRefresh = null;
    target.ivStockMove = null;
    target.ivStockDeliver = null;
    target.ivMoveRecord = null;
    target.ivDredgeAgency = null;
    target.ivDeliverRecord = null;
    target.ivLowerAgency = null;
    target.ivGoodsStock = null;
    target.ivAccount = null;
    target.llTeamNearOperation = null;
    target.tvHomeNearOperation = null;
    target.rvHomeNearOperation = null;
    target.tvHomeListLabel = null;
    target.rvNearConnection = null;
    target.mTopViewPager = null;
    target.mHomeMyLowerArea = null;
    target.mHomeMyStockArea = null;
    target.mHomeMyOrderArea = null;
    target.mHomeMoveRecodeArea = null;
    target.mHomeToMoveArea = null;
    target.mHomeDeliver = null;
    target.mHomeDredgeAgency = null;
    target.mHomeTopUpArea = null;
    target.mIndexFirst = null;
    target.mIndexSecond = null;
    target.mIndexThird = null;

    // The listeners capture target, so removing them stops these views from still reaching the
    // fragment after unbind.
    viewTvHomeNearOperation.setOnClickListener(null);
    viewTvHomeNearOperation = null;
    viewTvHomeListLabel.setOnClickListener(null);
    viewTvHomeListLabel = null;
    viewLlHomeMyLower.setOnClickListener(null);
    viewLlHomeMyLower = null;
    viewLlHomeMyStock.setOnClickListener(null);
    viewLlHomeMyStock = null;
    viewLlHomeMyOrder.setOnClickListener(null);
    viewLlHomeMyOrder = null;
    viewLlHomeMoveRecode.setOnClickListener(null);
    viewLlHomeMoveRecode = null;
    viewLlHomeToMove.setOnClickListener(null);
    viewLlHomeToMove = null;
    viewLlHomeDeliver.setOnClickListener(null);
    viewLlHomeDeliver = null;
    viewLlHomeDredgeAgency.setOnClickListener(null);
    viewLlHomeDredgeAgency = null;
    // The order of these pairs does not matter, since each pair touches only its own view.
    viewLlHomeTopUp.setOnClickListener(null);
    viewLlHomeTopUp = null;

    // Cleared last, so a repeat call hits the check above.
    this.target = null;
  }
}
