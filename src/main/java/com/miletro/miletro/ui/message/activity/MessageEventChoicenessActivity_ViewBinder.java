/*
 * Binds an activity's views by creating a MessageEventChoicenessActivity_Binding; the returned
 * object must later be unbound to let go of those views.
 */
package com.miletro.miletro.ui.message.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageEventChoicenessActivity_ViewBinder implements ViewBinder<MessageEventChoicenessActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageEventChoicenessActivity target, Object source) {
    return new MessageEventChoicenessActivity_Binding<>(target, finder, source);
  }
}
