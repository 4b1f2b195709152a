/*
 * Wires the views of MessageEventChoicenessActivity on top of the base unbinder. The constructor
 * looks up the title, picture and right icon by id and puts a debounced click handler on the back
 * view that calls back(). unbind calls the base unbind, then clears those three fields and removes
 * the listener.
 */
package com.miletro.miletro.ui.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseMvpWebViewActivityUnbinder;

public class MessageEventChoicenessActivity_Binding<T extends MessageEventChoicenessActivity> extends BaseMvpWebViewActivityUnbinder<T> {
  private View backView;

  public MessageEventChoicenessActivity_Binding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each required lookup throws if the id is missing from the layout, and the error names the
    // field.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    backView = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind runs; the field clearing below goes through this local.
    MessageEventChoicenessActivity target = this.target;

    super.unbind();
    target.tvTitle = null;
    target.ivPic = null;
    target.ivRight = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
