/*
 * Holds the network steps shared by the login screens. Each public method subscribes to a
 * DataManager request on the schedulers from RxSchedulers and registers the subscription with
 * addDisposable. It then passes the result to the view or to a protected hook, and subclasses
 * change outcomes by overriding onLoginRefreshed and onIsChangePwdChecked. The WeChat chain runs
 * getVerifyTime, oauthLogin, refreshLogin and checkChangePwd in turn, with the view's callbacks
 * starting each next step.
 */
package com.miletro.miletro.ui.login;

import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.BindStateBean;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.IsChangePwdBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.dao.BusinessDao;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.wxapi.WXEntryActivity;
import com.miletro.miletro.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 登录的Presenter
 */
public class LoginPresenter<V extends LoginContract.View2> extends BasePresenter<V> implements
        LoginContract.Presenter<V> {

    /**
     * Source of every request here; it is protected, so subclasses can issue their own calls.
     */
    protected DataManager dataManager;

    public LoginPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * 加载业务数据
     */
    public void loadBusinessData() {
        // handleResult turns the server response into the bare BusinessBean that onNext receives.
        addDisposable(dataManager.getBusinessData()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<BusinessBean>(mView, false) {
                    @Override
                    public void onNext(BusinessBean businessBean) {
                        super.onNext(businessBean);
                        saveBusinessData(businessBean);
                    }
                })
        );
    }

    /**
     * The bean is stored in the database and set as the shared instance, and only then does
     * WXEntryActivity.ensureApi run. The method is protected, so subclasses can extend it.
     */
    protected void saveBusinessData(BusinessBean businessBean) {
        BusinessDao.deleteAndInsert(businessBean);
        BusinessBean.setBusinessBean(businessBean);
        WXEntryActivity.ensureApi();
    }

    /**
     * 微信授权获取绑定状态
     *
     * @param map 参数
     */
    public void oauthLogin(Map<String, Object> map) {
        addDisposable(dataManager.oauthLogin(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<BindStateBean>(mView) {
                    @Override
                    public void onNext(BindStateBean bindStateBean) {
                        super.onNext(bindStateBean);
                        // The view chooses between registration and refreshLogin based on the
                        // returned bind state.
                        mView.onBindStateResult(bindStateBean);
                    }
                })
        );
    }

    /**
     * 刷新登录数据
     */
    public void refreshLogin() {
        addDisposable(dataManager.refreshLoginData()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView, false) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // The shared LoginBean is replaced before the hook runs. On the WeChat
                        // path, LoginActivity.navigateToHome later persists LoginBean.getInstance,
                        // so it stores this refreshed data.
                        LoginBean.setLoginBean(loginBean);
                        onLoginRefreshed(loginBean);
                    }
                })
        );
    }

    /**
     * 刷新后的登录数据交给页面; the phone login screen takes it under its own callback.
     */
    protected void onLoginRefreshed(LoginBean loginBean) {
        // Default hook: hands the refreshed login to onLoginResult, and overriding it reroutes the
        // result without touching refreshLogin.
        mView.onLoginResult(loginBean);
    }

    /**
     * 获取微信登录时间
     *
     * @param params 参数
     */
    public void getVerifyTime(Map<String, Object> params) {
        // This chain skips handleResult and checks the code itself. Code 1 passes the data to
        // onVerifyTimeResult; any other code shows the server message as a toast, and the WeChat
        // flow stops there.
        addDisposable(dataManager.getVerifyTime(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<VerifyTimeBean>>(mView) {
                    @Override
                    public void onNext(CommonResponse<VerifyTimeBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.onVerifyTimeResult(response.getData());
                        } else {
                            mView.showToast(response.getMsg());
                        }


                    }
                }));
    }

    /**
     * 加载业务开关
     */
    public void loadSwitch() {
        addDisposable(dataManager.getSwitch()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<SwitchBean>(mView, false) {
                    @Override
                    public void onNext(SwitchBean switchBean) {
                        super.onNext(switchBean);
                        // The view decides what to keep; LoginActivity ignores a null bean and
                        // caches the rest.
                        mView.onSwitchResult(switchBean);
                    }
                })
        );
    }


    /**
     * 检查是否已修改密码
     */
    public void checkChangePwd(String username) {
        // The username is the only parameter sent.
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        addDisposable(dataManager.getIsChangePwd(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<IsChangePwdBean>(mView) {
                    @Override
                    public void onNext(IsChangePwdBean isChangePwdBean) {
                        super.onNext(isChangePwdBean);
                        onIsChangePwdChecked(isChangePwdBean);
                    }
                }));
    }

    /**
     * Empty by default, so a presenter that does not override it drops the result;
     * LoginActivityPresenter turns it into navigation.
     */
    protected void onIsChangePwdChecked(IsChangePwdBean isChangePwdBean) {

    }

}
