/*
 * Binds the preview activity by returning a new ImagePreviewBinding built from the target
 * activity, the finder and the source object.
 */
package com.miletro.miletro.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatterCenterImagePreviewActivity_ViewBinder implements ViewBinder<MatterCenterImagePreviewActivity> {
  @Override
  public Unbinder bind(Finder finder, MatterCenterImagePreviewActivity target, Object source) {
    return new ImagePreviewBinding<>(target, finder, source);
  }
}
