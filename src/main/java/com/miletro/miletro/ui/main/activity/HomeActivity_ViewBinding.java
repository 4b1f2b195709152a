/*
 * Binds the views of HomeActivity by id and routes clicks on four tab containers (rl_home,
 * rl_discover, rl_team and rl_mine) to the activity's single onViewClicked(View), which receives
 * the tapped view. unbind nulls every bound field, removes the four click listeners, and may run
 * only once.
 */
package com.miletro.miletro.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here because unbind must remove their listeners even after
   * the target's fields are nulled.
   */
  private View viewRlHome;

  private View viewRlDiscover;

  private View viewRlTeam;

  private View viewRlMine;

  /**
   * target is final because the anonymous click listeners call into it.
   */
  public HomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.fragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.rbHome = finder.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbMatter = finder.findRequiredViewAsType(source, R.id.rb_matter, "field 'rbMatter'", RadioButton.class);
    target.rbTeam = finder.findRequiredViewAsType(source, R.id.rb_team, "field 'rbTeam'", RadioButton.class);
    target.rbMine = finder.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // Views that need both a field and a listener are looked up once with findRequiredView and
    // then cast, so the same instance fills the field and gets the listener.
    view = finder.findRequiredView(source, R.id.rl_home, "field 'rlHome' and method 'onViewClicked'");
    target.rlHome = finder.castView(view, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    viewRlHome = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because all four containers share one handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_discover, "field 'rlDiscover' and method 'onViewClicked'");
    target.rlDiscover = finder.castView(view, R.id.rl_discover, "field 'rlDiscover'", RelativeLayout.class);
    viewRlDiscover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_team, "field 'rlTeam' and method 'onViewClicked'");
    target.rlTeam = finder.castView(view, R.id.rl_team, "field 'rlTeam'", RelativeLayout.class);
    viewRlTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine, "field 'rlMine' and method 'onViewClicked'");
    target.rlMine = finder.castView(view, R.id.rl_mine, "field 'rlMine'", RelativeLayout.class);
    viewRlMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The label views and badge images below are bound as fields only, with no listeners.
    target.tvHome = finder.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvMatter = finder.findRequiredViewAsType(source, R.id.tv_matter, "field 'tvMatter'", TextView.class);
    target.tvTeam = finder.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvMine = finder.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.ivMineRed = finder.findRequiredViewAsType(source, R.id.iv_mine_red, "field 'ivMineRed'", ImageView.class);
    target.civCustomLogo = finder.findRequiredViewAsType(source, R.id.civ_custom_logo, "field 'civCustomLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentContainer = null;
    target.rbHome = null;
    target.rbMatter = null;
    target.rbTeam = null;
    target.rbMine = null;
    target.radioGroup = null;
    target.rlHome = null;
    target.rlDiscover = null;
    target.rlTeam = null;
    target.rlMine = null;
    target.tvHome = null;
    target.tvMatter = null;
    target.tvTeam = null;
    target.tvMine = null;
    target.ivMineRed = null;
    target.civCustomLogo = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener keeps
    // through target.
    viewRlHome.setOnClickListener(null);
    viewRlHome = null;
    viewRlDiscover.setOnClickListener(null);
    viewRlDiscover = null;
    viewRlTeam.setOnClickListener(null);
    viewRlTeam = null;
    viewRlMine.setOnClickListener(null);
    viewRlMine = null;

    this.target = null;
  }
}
