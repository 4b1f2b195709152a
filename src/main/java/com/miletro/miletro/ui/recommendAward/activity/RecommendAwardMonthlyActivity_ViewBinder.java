/*
 * Lets ButterKnife bind the monthly award activity by creating a RecommendAwardMonthlyUnbinder,
 * which performs the view lookups and is returned for later unbinding.
 */
package com.miletro.miletro.ui.recommendAward.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendAwardMonthlyActivity_ViewBinder implements ViewBinder<RecommendAwardMonthlyActivity> {
  @Override
  public Unbinder bind(Finder finder, RecommendAwardMonthlyActivity target, Object source) {
    return new RecommendAwardMonthlyUnbinder<>(target, finder, source);
  }
}
