/*
 * Connects the detail activity to ButterKnife: bind passes target, finder and source to a
 * RecommendAwardDetailUnbinder and returns it for later unbinding.
 */
package com.miletro.miletro.ui.recommendAward.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendAwardDetailActivity_ViewBinder implements ViewBinder<RecommendAwardDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, RecommendAwardDetailActivity target, Object source) {
        return new RecommendAwardDetailUnbinder<>(target, finder, source);
    }
}
