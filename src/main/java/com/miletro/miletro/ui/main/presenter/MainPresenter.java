/*
 * Sends the home tab's requests through DataManager and passes each answer to
 * MainContract.MainView through its own callback. Each method builds one Rx chain:
 * applySchedulers, then handleResult, then a CommonSubscriber whose onNext calls super first and
 * the view second. requestHomeData starts three independent chains, and their answers can arrive
 * in any order. requestUserInfo also writes the user to LoginDao and LoginBean, requestShareUrl
 * filters its answer through showShare, and most other methods forward the answer as it arrives.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.BusinessConfigBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.MainBannerDataBean;
import com.miletro.miletro.model.bean.MessageReadNumBean;
import com.miletro.miletro.model.bean.OpenAgentShareBean;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.TeamMemberBean;
import com.miletro.miletro.model.bean.UserLogBean;
import com.miletro.miletro.model.bean.UserRemind;
import com.miletro.miletro.model.bean.VersionBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.ui.main.contract.MainContract;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the home tab: banners, near connections, recent operations, the user, unread counts,
 * reminders, push and share settings, and the app version. Only the first share-url request may
 * show the loading dialog; every other call loads quietly.
 */
public class MainPresenter extends BasePresenter<MainContract.MainView>
        implements MainContract.Presenter<MainContract.MainView> {

    /**
     * Source of every request; assigned only in the constructor.
     */
    private DataManager dataManager;

    public MainPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The banner data, plus the two lists kept locally for other screens: the order cancel reasons
     * and the province/city json.
     */
    public void requestHomeData() {
        // These are three separate subscriptions that share nothing. A failure in one does not
        // cancel the other two.
        addDisposable(dataManager.getHomeData()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<MainBannerDataBean>(mView, false) {
                    @Override
                    public void onNext(MainBannerDataBean bean) {
                        super.onNext(bean);
                        mView.showBanners(bean);
                    }
                }));
        addDisposable(dataManager.getOrderCancelOptions()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<String[]>(mView, false) {
                    @Override
                    public void onNext(String[] options) {
                        super.onNext(options);
                        // The array goes to the view as received; it is not checked for null or
                        // emptiness here.
                        mView.saveOrderCancelOptions(options);
                    }
                }));
        addDisposable(dataManager.getAreaJson()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<String>(mView, false) {
                    @Override
                    public void onNext(String area) {
                        super.onNext(area);
                        // A value StringUtils.isNull rejects is dropped, so saveArea is never
                        // called with a blank answer.
                        if (!StringUtils.isNull(area)) {
                            mView.saveArea(area);
                        }
                    }
                }));
    }

    /**
     * The user is stored before the view hears of it.
     */
    public void requestUserInfo() {
        // The steps match HomePresenter.loadUserInfo, but there is no onError override here. Login
        // errors take CommonSubscriber's default path like any other error.
        addDisposable(dataManager.refreshLoginData()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView, false) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        LoginDao.deleteAndInsert(loginBean);
                        LoginBean.setLoginBean(loginBean);
                        mView.onLoginSuccess(loginBean);
                    }
                }));
    }

    /**
     * First page of the user's recent operations.
     */
    public void requestMessageList() {
        Map<String, Object> params = new HashMap<>();
        // This method only ever requests page 1; it has no way to ask for later pages.
        params.put("page", 1);
        addDisposable(dataManager.getUserLogList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<PagerBean<UserLogBean>>(mView, false) {
                    @Override
                    public void onNext(PagerBean<UserLogBean> pagerBean) {
                        super.onNext(pagerBean);
                        mView.showUserLogs(pagerBean);
                    }
                }));
    }

    /**
     * Number of stock-move cancel notices waiting; polled every 60 seconds.
     */
    public void requestPushNotice() {
        addDisposable(dataManager.getPushNotice()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<Integer>(mView, false) {
                    @Override
                    public void onNext(Integer count) {
                        super.onNext(count);
                        // Unboxing a null Integer would throw, so a null count is reported as 0.
                        mView.onSafeStateChanged(count == null ? 0 : count);
                    }
                }));
    }

    public void requestBusinessConfig() {
        addDisposable(dataManager.getBusinessConfig()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<BusinessConfigBean>(mView, false) {
                    @Override
                    public void onNext(BusinessConfigBean bean) {
                        super.onNext(bean);
                        // The config goes to initPushConfig unchanged; nothing is stored here.
                        mView.initPushConfig(bean);
                    }
                }));
    }

    /**
     * The share page of a newly opened agent; the dialog opens only while the server marks it
     * shareable (status 1).
     *
     * @param showLoading whether the loading dialog is shown meanwhile
     */
    public void requestShareUrl(boolean showLoading) {
        // showLoading is passed straight to CommonSubscriber. requestAppShareUrl always passes
        // false.
        addDisposable(dataManager.getOpenAgentShare()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<OpenAgentShareBean>(mView, showLoading) {
                    @Override
                    public void onNext(OpenAgentShareBean bean) {
                        super.onNext(bean);
                        // Whether the dialog opens is decided in showShare, not here.
                        showShare(bean);
                    }
                }));
    }

    /**
     * After an agent was opened (RefreshAgentEvent).
     */
    public void requestAppShareUrl() {
        // Makes the same request with the loading dialog suppressed.
        requestShareUrl(false);
    }

    private void showShare(OpenAgentShareBean bean) {
        // All three conditions must hold. A null bean is rejected first, so the getters are never
        // called on it. For example, status 1 with a blank share_url does nothing, status 0 with a
        // URL does nothing, and only status 1 with a non-empty URL opens the dialog.
        if (bean != null && bean.getStatus() == 1 && !StringUtils.isNull(bean.getShare_url())) {
            mView.showAgentShareDialog(bean.getShare_url());
        }
    }

    /**
     * Unread message counts per message tab.
     */
    public void requestUnreadNum(Map<String, Object> params) {
        // The caller's params are sent as they are, and the list reaches showMessageUnread
        // unchanged.
        addDisposable(dataManager.getMessageReadNum(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<List<MessageReadNumBean>>(mView, false) {
                    @Override
                    public void onNext(List<MessageReadNumBean> list) {
                        super.onNext(list);
                        mView.showMessageUnread(list);
                    }
                }));
    }

    /**
     * Same request as requestUnreadNum.
     */
    public void loadMessageCount(Map<String, Object> params) {
        requestUnreadNum(params);
    }

    public void loadNearConnections(Map<String, Object> params) {
        // The params pass through untouched, and the member list goes to showNearConnections as
        // received.
        addDisposable(dataManager.getNearConnections(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<List<TeamMemberBean>>(mView, false) {
                    @Override
                    public void onNext(List<TeamMemberBean> list) {
                        super.onNext(list);
                        mView.showNearConnections(list);
                    }
                }));
    }

    public void requestRemind(Map<String, Object> params) {
        // This is the same endpoint as HomePresenter.loadUserRemind, but here the caller supplies
        // the params and the answer goes to handleUserRemind.
        addDisposable(dataManager.getUserRemind(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<UserRemind>(mView, false) {
                    @Override
                    public void onNext(UserRemind userRemind) {
                        super.onNext(userRemind);
                        mView.handleUserRemind(userRemind);
                    }
                }));
    }

    /**
     * Keys: title, app, isUp, vercode.
     */
    public void checkVersion(Map<String, Object> params) {
        // The caller fills in the keys listed above; this method sends params unchanged.
        addDisposable(dataManager.checkVersion(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<VersionBean>(mView, false) {
                    @Override
                    public void onNext(VersionBean versionBean) {
                        super.onNext(versionBean);
                        mView.showVersionUpdate(versionBean);
                    }
                }));
    }
}
