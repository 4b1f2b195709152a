/*
 * Connects the list activity to ButterKnife: bind passes target, finder and source to a
 * RecommendAwardListUnbinder and returns it for later unbinding.
 */
package com.miletro.miletro.ui.recommendAward.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendAwardListActivity_ViewBinder implements ViewBinder<RecommendAwardListActivity> {
    @Override
    public Unbinder bind(Finder finder, RecommendAwardListActivity target, Object source) {
        return new RecommendAwardListUnbinder<>(target, finder, source);
    }
}
