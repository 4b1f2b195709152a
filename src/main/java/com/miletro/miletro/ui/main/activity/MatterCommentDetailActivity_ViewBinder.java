/*
 * Creates the view binding for MatterCommentDetailActivity, handing the target, finder and source
 * to MatterCommentDetailActivity_ViewBinding.
 */
package com.miletro.miletro.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatterCommentDetailActivity_ViewBinder implements ViewBinder<MatterCommentDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, MatterCommentDetailActivity target, Object source) {
        return new MatterCommentDetailActivity_ViewBinding<>(target, finder, source);
    }
}
