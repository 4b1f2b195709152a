/*
 * Binds TeamHomeFragment to its layout. The avatar and name become fields, and seven entries are
 * routed to onViewClicked through debouncing listeners. Their views are kept so that unbind can
 * detach them. unbind clears the fields and listeners and works only once.
 */
package com.miletro.miletro.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class TeamHomeFragment_ViewBinding<T extends TeamHomeFragment> implements Unbinder {
  protected T target;

  private View viewLlTeamMember;

  private View viewLlTeamSumStock;

  private View viewLlTeamStock;

  private View viewLlTeamLocation;

  private View viewLlTeamAchievement;

  private View viewLlTeamStockControl;

  private View viewLlTeamAgency;

  public TeamHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description when the id is missing or the view has
    // another type.
    target.ivTeamAvatar = finder.findRequiredViewAsType(source, R.id.iv_team_avatar, "field 'ivTeamAvatar'", ImageView.class);
    target.tvTeamName = finder.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_team_member, "method 'onViewClicked'");
    viewLlTeamMember = view;
    // Debouncing drops further clicks until the main thread's next pass, so a double tap opens one
    // page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_team_sum_stock, "method 'onViewClicked'");
    viewLlTeamSumStock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_team_stock, "method 'onViewClicked'");
    viewLlTeamStock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_team_location, "method 'onViewClicked'");
    viewLlTeamLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_team_achievement, "method 'onViewClicked'");
    viewLlTeamAchievement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_team_stock_control, "method 'onViewClicked'");
    viewLlTeamStockControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_team_agency, "method 'onViewClicked'");
    viewLlTeamAgency = view;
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
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, refreshData sees a null tvTeamName and returns early.
    target.ivTeamAvatar = null;
    target.tvTeamName = null;

    // Detaching the listeners keeps these views from holding the fragment.
    viewLlTeamMember.setOnClickListener(null);
    viewLlTeamMember = null;
    viewLlTeamSumStock.setOnClickListener(null);
    viewLlTeamSumStock = null;
    viewLlTeamStock.setOnClickListener(null);
    viewLlTeamStock = null;
    viewLlTeamLocation.setOnClickListener(null);
    viewLlTeamLocation = null;
    viewLlTeamAchievement.setOnClickListener(null);
    viewLlTeamAchievement = null;
    viewLlTeamStockControl.setOnClickListener(null);
    viewLlTeamStockControl = null;
    viewLlTeamAgency.setOnClickListener(null);
    viewLlTeamAgency = null;

    this.target = null;
  }
}
