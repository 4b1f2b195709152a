/*
 * Butter Knife binder that creates a PublishMatterActivity_ViewBinding, which fills the activity's
 * annotated view fields.
 */
package com.miletro.miletro.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishMatterActivity_ViewBinder implements ViewBinder<PublishMatterActivity> {
    @Override
    public Unbinder bind(Finder finder, PublishMatterActivity target, Object source) {
        return new PublishMatterActivity_ViewBinding<>(target, finder, source);
    }
}
