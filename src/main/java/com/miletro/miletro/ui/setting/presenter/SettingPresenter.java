/*
 * Serves the settings screen with two server calls, a version check and a logout, each reporting
 * to VersionContract.View. checkVersion goes through handleResult and so receives the VersionBean
 * alone. logout keeps the whole CommonResponse and decides on its code: code 1 calls
 * openSystemSettings, and any other code shows the message.
 */
package com.miletro.miletro.ui.setting.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.VersionBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.setting.contract.VersionContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人设置：版本检查与退出登录
 */
public class SettingPresenter extends BasePresenter<VersionContract.View> implements VersionContract.Presenter {
    private DataManager dataManager;

    public SettingPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The version found is handed to onVersionLoaded, which decides between the update dialog and
     * the "already latest" toast.
     */
    public void checkVersion(Map<String, Object> params) {
        // The two type arguments show the step: applySchedulers keeps CommonResponse<VersionBean>,
        // and handleResult turns it into a stream of VersionBean for the subscriber.
        addDisposable(dataManager.checkVersion(params)
                .compose(RxSchedulers.<CommonResponse<VersionBean>>applySchedulers())
                .compose(RxSchedulers.<VersionBean>handleResult())
                .subscribeWith(new CommonSubscriber<VersionBean>(mView) {
                    @Override
                    public void onNext(VersionBean versionBean) {
                        super.onNext(versionBean);
                        mView.onVersionLoaded(versionBean);
                    }
                }));
    }

    /**
     * Tells the server the session ends; on success the view clears the local login
     * (openSystemSettings is the view's logout callback).
     */
    public void logout(HashMap<String, Object> params) {
        // The response data is typed as Object because only the code and message are read. A
        // failed request reaches only CommonSubscriber's onError, with no extra handling here.
        addDisposable(dataManager.logout(params)
                .compose(RxSchedulers.<CommonResponse<Object>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                    @Override
                    public void onNext(CommonResponse<Object> response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.openSystemSettings();
                        } else {
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }
}
