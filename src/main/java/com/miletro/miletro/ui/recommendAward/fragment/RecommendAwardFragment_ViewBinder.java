/*
 * Butter Knife entry point: every bind call builds a new RecommendAwardFragment_ViewBinding, which
 * looks the fragment's views up in source.
 */
package com.miletro.miletro.ui.recommendAward.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendAwardFragment_ViewBinder implements ViewBinder<RecommendAwardFragment> {
  @Override
  public Unbinder bind(Finder finder, RecommendAwardFragment target, Object source) {
    return new RecommendAwardFragment_ViewBinding<>(target, finder, source);
  }
}
