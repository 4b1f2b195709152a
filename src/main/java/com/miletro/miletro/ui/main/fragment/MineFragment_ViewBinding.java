/*
 * Binds MineFragment to its layout. The constructor looks up the header views and red dots as
 * fields and routes nine clickable entries to onViewClicked. It keeps each clicked view so that
 * unbind can detach the listener. Three entries (approve, deposit and recommend award) are both a
 * field and a click target, so each is looked up once and then cast. unbind nulls every field and
 * listener and can run only once.
 */
package com.miletro.miletro.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  private View viewLlMineApprove;

  private View viewLlMineDeposit;

  private View viewLlMineUser;

  private View viewLlMineFinance;

  private View viewLlMineRecommendAward;

  private View viewLlMineGoodsPrice;

  private View viewLlMineMessage;

  private View viewLlMineSetting;

  private View viewLlMineAbout;

  public MineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivMineAvatar = finder.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'ivMineAvatar'", ImageView.class);
    target.tvMineName = finder.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineMobile = finder.findRequiredViewAsType(source, R.id.tv_mine_mobile, "field 'tvMineMobile'", TextView.class);
    // Found once for both uses. The description names the field and the method, so a missing id
    // reports both.
    view = finder.findRequiredView(source, R.id.ll_mine_approve, "field 'llMineApprove' and method 'onViewClicked'");
    // castView fails with that description when the view is not a LinearLayout.
    target.llMineApprove = finder.castView(view, R.id.ll_mine_approve, "field 'llMineApprove'", LinearLayout.class);
    viewLlMineApprove = view;
    // The debouncing listener drops further clicks until the main thread's next pass, so a double
    // tap starts one page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The red dots are fields only and have no click.
    target.ivMineApproveRed = finder.findRequiredViewAsType(source, R.id.iv_mine_approve_red, "field 'ivMineApproveRed'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_mine_deposit, "field 'llMineDeposit' and method 'onViewClicked'");
    target.llMineDeposit = finder.castView(view, R.id.ll_mine_deposit, "field 'llMineDeposit'", LinearLayout.class);
    viewLlMineDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMineDepositRed = finder.findRequiredViewAsType(source, R.id.iv_mine_deposit_red, "field 'ivMineDepositRed'", ImageView.class);
    // Click-only entries keep no field in the fragment, only a reference here so that unbind can
    // detach the listener.
    view = finder.findRequiredView(source, R.id.ll_mine_user, "method 'onViewClicked'");
    viewLlMineUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_finance, "method 'onViewClicked'");
    viewLlMineFinance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_recommend_award, "field 'llMineRecommendAward' and method 'onViewClicked'");
    target.llMineRecommendAward = finder.castView(view, R.id.ll_mine_recommend_award, "field 'llMineRecommendAward'", LinearLayout.class);
    viewLlMineRecommendAward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_goods_price, "method 'onViewClicked'");
    viewLlMineGoodsPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_message, "method 'onViewClicked'");
    viewLlMineMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_setting, "method 'onViewClicked'");
    viewLlMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_about, "method 'onViewClicked'");
    viewLlMineAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's null checks in showUser, showRedDots and showSwitches rely on these fields
    // being nulled.
    target.ivMineAvatar = null;
    target.tvMineName = null;
    target.tvMineMobile = null;
    target.llMineApprove = null;
    target.ivMineApproveRed = null;
    target.llMineDeposit = null;
    target.ivMineDepositRed = null;
    target.llMineRecommendAward = null;

    // Detaching each listener drops the reference from the view back to the fragment.
    viewLlMineApprove.setOnClickListener(null);
    viewLlMineApprove = null;
    viewLlMineDeposit.setOnClickListener(null);
    viewLlMineDeposit = null;
    viewLlMineUser.setOnClickListener(null);
    viewLlMineUser = null;
    viewLlMineFinance.setOnClickListener(null);
    viewLlMineFinance = null;
    viewLlMineRecommendAward.setOnClickListener(null);
    viewLlMineRecommendAward = null;
    viewLlMineGoodsPrice.setOnClickListener(null);
    viewLlMineGoodsPrice = null;
    viewLlMineMessage.setOnClickListener(null);
    viewLlMineMessage = null;
    viewLlMineSetting.setOnClickListener(null);
    viewLlMineSetting = null;
    viewLlMineAbout.setOnClickListener(null);
    viewLlMineAbout = null;

    // Marks the binding as used, so it cannot be unbound again.
    this.target = null;
  }
}
