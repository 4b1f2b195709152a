/*
 * Serves the user-profile screen with two server calls through DataManager, each scheduled by
 * applySchedulers, unwrapped by handleResult and registered with addDisposable. updateUserInfo
 * merges the returned user into the shared LoginBean singleton, saves it with LoginDao and passes
 * it to the view. getUploadToken hands the returned UploadTokenBean straight to the view. Errors
 * from either stream are handled by CommonSubscriber; an exception during the merge or save is
 * logged under TAG.
 */
package com.miletro.miletro.ui.userdata.presenter;

import com.miletro.miletro.util.BeanCopyUtil;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.util.LogUtil;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.UploadTokenBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.ui.userdata.contract.UserInfoContract;

import java.util.Map;

public class UserDataPresenter extends BasePresenter<UserInfoContract.View2> implements UserInfoContract.Presenter {
    /**
     * Log tag for exceptions raised while merging or saving the updated user.
     */
    private final String TAG = "UserDataPresenter";
    private DataManager dataManager;

    public UserDataPresenter(DataManager dataManager) {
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
                        // A null result skips the merge, so onUserInfoUpdated is not called.
                        if (loginBean != null) {
                            try {
                                // The fields are copied into the existing singleton rather than
                                // replacing it, so callers of getInstance see the update. The same
                                // object is then persisted and handed to the view.
                                BeanCopyUtil.copyProperties(LoginBean.getInstance(), loginBean);
                                LoginBean currentUser = LoginBean.getInstance();
                                LoginDao.updateLogin(currentUser);
                                mView.onUserInfoUpdated(currentUser);
                            } catch (Exception e) {
                                LogUtil.e(TAG, e.getMessage());
                            }
                        }
                    }
                }));
    }

    /**
     * The token bean is forwarded as delivered, with no null check, after the base subscriber's
     * onNext has run.
     */
    public void getUploadToken(Map<String, Object> options) {
        addDisposable(dataManager.getUpLoadToken(options)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<UploadTokenBean>(mView) {
                    @Override
                    public void onNext(UploadTokenBean uploadTokenBean) {
                        super.onNext(uploadTokenBean);
                        mView.onUploadTokenReceived(uploadTokenBean);
                    }
                }));
    }
}
