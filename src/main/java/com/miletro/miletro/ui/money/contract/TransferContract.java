package com.miletro.miletro.ui.money.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.VerifyTimeBean;

/**
 * 转账 (TransferActivity, served by TransferPresenter).
 */
public interface TransferContract {

    interface TransferView extends MvpView {

        void onTransferSuccess();

        /** 验证流程失败/中断 */
        void onVerifyCancelled();

        /** 安全密码已通过，提交转账 */
        void onSafeAuthSkipped();

        /**
         * 安全密码错误
         *
         * @param remaining 剩余次数
         * @param message   服务器提示
         */
        void onPasswordError(int remaining, String message);

        void dismissSafePasswordDialog();

        void onVerifyTimeReceived(VerifyTimeBean verifyTimeBean);
    }
}
