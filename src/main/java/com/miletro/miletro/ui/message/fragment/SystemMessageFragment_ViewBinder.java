package com.miletro.miletro.ui.message.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Each bind call creates a new SystemMessageFragment_ViewBinding for the fragment. The returned
 * Unbinder releases those view bindings.
 */
public final class SystemMessageFragment_ViewBinder implements ViewBinder<SystemMessageFragment> {
  @Override
  public Unbinder bind(final Finder finder, final SystemMessageFragment target,
      Object source) {
    return new SystemMessageFragment_ViewBinding<>(
      target, finder, source);
  }
}
