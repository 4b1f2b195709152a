/*
 * ButterKnife calls this for DredgeAgencyActivity; it returns a new DredgeAgencyActivity_Unbinder
 * that binds the target's views from the source.
 */
package com.miletro.miletro.ui.agency.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DredgeAgencyActivity_ViewBinder implements ViewBinder<DredgeAgencyActivity> {
  @Override
  public Unbinder bind(Finder finder, final DredgeAgencyActivity target, Object source) {
    return new DredgeAgencyActivity_Unbinder<>(target, finder, source);
  }
}
