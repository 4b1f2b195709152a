/*
 * Binds a TeamStockDetailActivity by building a TeamStockDetailActivityUnbinder from the finder
 * and source, then returning it so the caller can unbind later.
 */
package com.miletro.miletro.ui.team.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamStockDetailActivity_ViewBinder
        implements ViewBinder<TeamStockDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, TeamStockDetailActivity target, Object source) {
        return new TeamStockDetailActivityUnbinder<>(target, finder, source);
    }
}
