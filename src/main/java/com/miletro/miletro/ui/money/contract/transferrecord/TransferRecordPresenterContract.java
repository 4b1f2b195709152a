package com.miletro.miletro.ui.money.contract.transferrecord;

import java.util.Map;

/**
 * Requests TransferRecordPresenter serves.
 */
public interface TransferRecordPresenterContract {

    /** 转账记录 {uid, limit, page} */
    void loadTransferRecord(Map<String, Object> params, boolean showLoading);
}
