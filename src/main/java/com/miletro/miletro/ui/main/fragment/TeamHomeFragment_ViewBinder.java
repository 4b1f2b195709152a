/*
 * bind creates the binding of a TeamHomeFragment to its source views, and the returned Unbinder
 * later releases it.
 */
package com.miletro.miletro.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamHomeFragment_ViewBinder implements ViewBinder<TeamHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, TeamHomeFragment target, Object source) {
    return new TeamHomeFragment_ViewBinding<>(target, finder, source);
  }
}
