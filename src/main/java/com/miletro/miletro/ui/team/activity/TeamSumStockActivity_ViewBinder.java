/*
 * Binds a TeamSumStockActivity by creating a TeamSumStockActivityUnbinder from the finder and
 * source, then returning it as the Unbinder for later cleanup.
 */
package com.miletro.miletro.ui.team.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamSumStockActivity_ViewBinder
        implements ViewBinder<TeamSumStockActivity> {
    @Override
    public Unbinder bind(Finder finder, TeamSumStockActivity target, Object source) {
        return new TeamSumStockActivityUnbinder<>(target, finder, source);
    }
}
