/*
 * Shows whether the signed-in user has a WeChat account linked, and lets the user link or unlink
 * it. A tap on the checkbox either starts a WeChat login or, after a confirmation dialog, asks the
 * presenter to unlink. A WxBean arriving on the EventBus is turned into a bind request. The
 * presenter reports back through onBindSuccess and onUnbindSuccess, which update the login and the
 * checkbox. The activity registers on the EventBus in initData and unregisters in onDestroy.
 */
package com.miletro.miletro.ui.userdata.activity;

import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.miletro.aop.trace.TraceManager;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.config.CacheConfig;
import com.miletro.miletro.ui.userdata.contract.BindThirdContract;
import com.miletro.miletro.ui.userdata.presenter.BindThirdPresenter;
import com.miletro.miletro.util.DialogUtil;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.GsonUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.WxBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindThirdActivity extends BaseActivity<BindThirdPresenter> implements BindThirdContract.View2 {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    @BindView(R.id.cb_wx_check)
    CheckBox cbWxCheck;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    static {
        ajc$preClinit();
    }

    // Join point metadata for the woven trace aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("BindThirdActivity.java", BindThirdActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.miletro.miletro.ui.userdata.activity.BindThirdActivity", "", "", "", "void"), 124);
    }

    @Override
    public void onBindSuccess(LoginBean loginBean) {
        // Replaces the stored login record and the in-memory login with the one returned after
        // binding, so its oauth data makes refreshCheckState and onViewClicked treat the account
        // as linked.
        LoginDao.deleteAndInsert(loginBean);
        LoginBean.setLoginBean(loginBean);
        this.cbWxCheck.setChecked(true);
    }

    @Override
    public void onUnbindSuccess(String message) {
        ToastUtils.showToast(message);
        // Clearing oauth on the in-memory login is what later sends onViewClicked down the link
        // path again.
        LoginBean.getInstance().setOauth(null);
        this.cbWxCheck.setChecked(false);
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        EventBusUtils.register(this);
        initToolbar(this.toolBar, getString(R.string.bind_wx_account), true);
        refreshCheckState();
    }

    private void refreshCheckState() {
        LoginBean loginBean = LoginBean.getInstance();
        // A missing login counts as not linked, and so does a login without oauth data.
        if (loginBean == null || loginBean.getOauth() == null) {
            this.cbWxCheck.setChecked(false);
        } else {
            this.cbWxCheck.setChecked(true);
        }
    }

    @OnClick(R.id.cb_wx_check)
    public void onViewClicked() {
        LoginBean bean = LoginBean.getInstance();
        // The checkbox flips itself on tap, so each branch sets it back to the current state; it
        // only changes in the success callbacks.
        if (bean == null || bean.getOauth() == null) {
            this.cbWxCheck.setChecked(false);
            WXEntryActivity.sendLoginRequest();
            return;
        }
        this.cbWxCheck.setChecked(true);
        // Unlinking needs confirmation, and the dialog is dismissed before the unlink request is
        // sent.
        DialogUtil.showConfirmDialog(this, 3, getString(R.string.unbind_tips)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                BindThirdActivity.this.unbindWechat();
            }
        }).show();
    }

    private void unbindWechat() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", CacheConfig.statusC);
        this.presenter.unBindThird(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxBean wxBean) {
        if (wxBean != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("type", CacheConfig.statusC);
            params.put("openid", wxBean.getOpenid());
            params.put("oauth_data", GsonUtils.toJson(wxBean));
            this.presenter.bindThird(params);
        }
    }

    @Override
    protected void onDestroy() {
        // The try/finally makes the trace aspect's afterExecution run even if super.onDestroy or
        // the unregister call throws.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        try {
            super.onDestroy();
            EventBusUtils.unregister(this);
        } finally {
            TraceManager.aspectOf().afterExecution(joinPoint);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_third;
    }
}
