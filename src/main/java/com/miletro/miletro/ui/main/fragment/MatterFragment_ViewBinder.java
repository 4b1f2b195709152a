/*
 * bind creates the binding of a MatterFragment to its source views, and the returned Unbinder
 * later releases it.
 */
package com.miletro.miletro.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatterFragment_ViewBinder implements ViewBinder<MatterFragment> {
  @Override
  public Unbinder bind(Finder finder, MatterFragment target, Object source) {
    return new MatterFragment_ViewBinding<>(target, finder, source);
  }
}
