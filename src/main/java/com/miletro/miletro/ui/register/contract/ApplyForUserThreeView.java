package com.miletro.miletro.ui.register.contract;

import com.miletro.miletro.base.mvp.MvpView;

/**
 * 申请第三步 (ApplyForUserThreeActivity): shows the applicant card and shares to WeChat without
 * asking the server, so it has no callbacks of its own.
 */
public interface ApplyForUserThreeView extends MvpView {
}
