/*
 * Sends a user-info update and, when a result arrives, merges it into the shared LoginBean
 * singleton, saves that singleton through LoginDao and passes it to the view. The stream is
 * scheduled with applySchedulers, unwrapped by handleResult into a LoginBean, and registered with
 * addDisposable. Failures during the merge or save are only logged under TAG.
 */
package com.miletro.miletro.ui.userdata.presenter;

import com.miletro.miletro.util.BeanCopyUtil;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.util.LogUtil;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.ui.userdata.contract.ChangeNickNameContract;

import java.util.Map;

public class ChangeNickNamePresenter extends BasePresenter<ChangeNickNameContract.View2> implements ChangeNickNameContract.Presenter {
    /**
     * Log tag used when merging or saving the returned user throws.
     */
    private final String TAG = "ChangeNickNamePresenter";
    private DataManager dataManager;

    public ChangeNickNamePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void updateUserInfo(Map<String, Object> options) {
        addDisposable(dataManager.updateUserInfo(options)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView) {

                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // A null result skips the merge and save entirely, and the view then gets
                        // no callback.
                        if (loginBean != null) {
                            try {
                                // The response's properties are copied into the existing singleton
                                // instead of replacing it, so code that later calls getInstance
                                // sees the new values. That same object is then saved and handed
                                // to the view.
                                BeanCopyUtil.copyProperties(LoginBean.getInstance(), loginBean);
                                LoginBean currentUser = LoginBean.getInstance();
                                LoginDao.updateLogin(currentUser);
                                mView.onNickNameUpdated(currentUser);
                            } catch (Exception e) {
                                LogUtil.e(TAG, e.getMessage());
                            }
                        }
                    }
                }));
    }
}
