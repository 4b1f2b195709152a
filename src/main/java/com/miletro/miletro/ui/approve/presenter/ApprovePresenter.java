/*
 * One presenter serves both the activation screen and the identity photo screen through
 * ApproveContract. getLoginInfo and submitIdentity both end with a LoginBean and share the same
 * steps: store it through LoginDao, set it in LoginBean, then call onLoginInfoLoaded. logout
 * checks the raw response code itself, and requestUploadToken unwraps the answer and passes the
 * token on. The four requests are independent, and views implement only the callbacks the contract
 * leaves without a default.
 */
package com.miletro.miletro.ui.approve.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.UploadTokenBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.approve.contract.ApproveContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * 账号激活 / 实名认证资料提交
 */
public class ApprovePresenter extends BasePresenter<ApproveContract.ApproveView> implements ApproveContract.Presenter {

    /**
     * Set once by the injected constructor and shared by all four requests.
     */
    private DataManager dataManager;

    @Inject
    public ApprovePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * 刷新登录用户信息; the screens read LoginBean.getInstance(), so it is stored before the view
     * hears of it.
     */
    @Override
    public void getLoginInfo() {
        // The answer is unwrapped through handleResult, so onNext gets the LoginBean itself.
        addDisposable(dataManager.refreshLoginData()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView, false) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // The user is written to LoginDao first, then to LoginBean's static
                        // holder, and the view is told last.
                        LoginDao.deleteAndInsert(loginBean);
                        LoginBean.setLoginBean(loginBean);
                        mView.onLoginInfoLoaded(loginBean);
                    }
                }));
    }

    /**
     * 退出登录
     */
    @Override
    public void logout(Map<String, Object> params) {
        // There is no handleResult step, so the raw response and its code reach onNext.
        addDisposable(dataManager.logout(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                    @Override
                    public void onNext(CommonResponse<Object> response) {
                        super.onNext(response);
                        // Only code 1 leads to showLoginPage, which does nothing in views that
                        // keep the contract's default.
                        if (response.getCode() == 1) {
                            mView.showLoginPage();
                        } else {
                            // Any other code shows the server's message, so the user stays on the
                            // screen.
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * 获取七牛上传凭证
     *
     * @param params filename
     */
    @Override
    public void requestUploadToken(Map<String, Object> params) {
        // No loading dialog of its own: the upload screen shows its progress dialog meanwhile.
        addDisposable(dataManager.getUpLoadToken(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<UploadTokenBean>(mView, false) {
                    // false is passed to CommonSubscriber, as in getLoginInfo and submitIdentity.
                    @Override
                    public void onNext(UploadTokenBean uploadTokenBean) {
                        super.onNext(uploadTokenBean);
                        // The token goes to onUploadTokenLoaded, which does nothing in views that
                        // keep the contract's default.
                        mView.onUploadTokenLoaded(uploadTokenBean);
                    }
                }));
    }

    /**
     * 提交实名认证资料; the server answers with the user as it now stands (review_status).
     *
     * @param params name, id_number, id_img, id_img_side, id_type
     */
    @Override
    public void submitIdentity(Map<String, Object> params) {
        // The answer is unwrapped through handleResult, so onNext gets the updated LoginBean.
        addDisposable(dataManager.submitIdentity(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView, false) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // The same store-then-notify order as getLoginInfo keeps LoginBean current
                        // before the view reads it.
                        LoginDao.deleteAndInsert(loginBean);
                        LoginBean.setLoginBean(loginBean);
                        // This reuses the getLoginInfo callback, so the view cannot tell from the
                        // call which request produced the user.
                        mView.onLoginInfoLoaded(loginBean);
                    }
                }));
    }
}
