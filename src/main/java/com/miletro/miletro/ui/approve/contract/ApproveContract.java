package com.miletro.miletro.ui.approve.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.UploadTokenBean;

import java.util.Map;

/**
 * 实名认证 / 账号激活: one presenter (ApprovePresenter) serves the activation screen
 * (ActivateAccountActivity) and the photo upload screen (ApproveDataActivity).
 */
public interface ApproveContract {

    interface ApproveView extends MvpView {

        /**
         * The fresh user after getLoginInfo, and after submitIdentity the user as the server holds
         * it once the documents are in.
         */
        void onLoginInfoLoaded(LoginBean data);

        /**
         * Only the upload screen asks for a token, so only it needs to act on the answer.
         */
        default void onUploadTokenLoaded(UploadTokenBean data) {
        }

        /**
         * Only the activation screen logs out, so only it needs to leave for the login page.
         */
        default void showLoginPage() {
        }
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<ApproveView> {

        void getLoginInfo();

        void logout(Map<String, Object> params);

        void requestUploadToken(Map<String, Object> params);

        void submitIdentity(Map<String, Object> params);
    }
}
