/*
 * Binds eleven view fields of PhoneLoginActivity by id when constructed and sets them all back to
 * null in unbind. It attaches no listeners, so unbind has none to clear. A second unbind call
 * fails because target is already null.
 */
package com.miletro.miletro.ui.login;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.CommonTabLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.widget.WrapContentHeightViewPager;

public class PhoneLoginActivity_Unbinder<T extends PhoneLoginActivity> implements Unbinder {
  protected T target;

  public PhoneLoginActivity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with its quoted field description if the layout lacks the id or the view
    // has another type, so layout ids and field types must stay in step.
    target.tvForgetPwd = finder.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.tvRegister = finder.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.vpChooseLogin = finder.findRequiredViewAsType(source, R.id.vp_choose_login, "field 'vpChooseLogin'", WrapContentHeightViewPager.class);
    target.tlTabLayout = finder.findRequiredViewAsType(source, R.id.tl_tab_layout, "field 'tlTabLayout'", CommonTabLayout.class);
    target.btnPhoneLogin = finder.findRequiredViewAsType(source, R.id.btn_phone_login, "field 'btnPhoneLogin'", TextView.class);
    target.tvWechatLogin = finder.findRequiredViewAsType(source, R.id.tv_wechat_login, "field 'tvWechatLogin'", TextView.class);
    target.tvChooseDerma = finder.findRequiredViewAsType(source, R.id.tv_choose_derma, "field 'tvChooseDerma'", TextView.class);
    target.rlLoginTopBg = finder.findRequiredViewAsType(source, R.id.rl_login_top_bg, "field 'rlLoginTopBg'", RelativeLayout.class);
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.rlScroll = finder.findRequiredViewAsType(source, R.id.rl_scroll, "field 'rlScroll'", RelativeLayout.class);
    target.rlRoot = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field means code that touches them after unbind meets null rather than stale
    // views.
    target.tvForgetPwd = null;
    target.tvRegister = null;
    target.vpChooseLogin = null;
    target.tlTabLayout = null;
    target.btnPhoneLogin = null;
    target.tvWechatLogin = null;
    target.tvChooseDerma = null;
    target.rlLoginTopBg = null;
    target.ivLogo = null;
    target.rlScroll = null;
    target.rlRoot = null;

    // Clearing target marks this binding as used up, which the guard above checks.
    this.target = null;
  }
}
