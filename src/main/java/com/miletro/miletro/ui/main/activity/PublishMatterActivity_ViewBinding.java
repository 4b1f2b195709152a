/*
 * Binds five views of PublishMatterActivity and routes clicks on iv_video to the activity's
 * no-argument onViewClicked. unbind nulls the fields, removes that one listener, and may run only
 * once.
 */
package com.miletro.miletro.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class PublishMatterActivity_ViewBinding<T extends PublishMatterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener after ivVideo is nulled.
   */
  private View viewIvVideo;

  public PublishMatterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The toolbar id here is tool_bar, unlike the toolBar id that other screens use.
    target.toolBar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rlPic = finder.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RecyclerView.class);
    // Looked up once and then cast, so the same instance fills the field and gets the listener.
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    viewIvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so iv_video is the only click this binding routes to it.
        target.onViewClicked();
      }
    });
    target.cbIsOrigin = finder.findRequiredViewAsType(source, R.id.cb_is_origin, "field 'cbIsOrigin'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.etContent = null;
    target.rlPic = null;
    target.ivVideo = null;
    target.cbIsOrigin = null;

    // Removing the listener drops its hold on the activity through target.
    viewIvVideo.setOnClickListener(null);
    viewIvVideo = null;

    this.target = null;
  }
}
