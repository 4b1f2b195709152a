/*
 * Lists the four requests FinancePresenter serves; every one except refreshLogin takes a parameter
 * map.
 */
package com.miletro.miletro.ui.money.contract.finance;

import java.util.Map;

/**
 * Requests FinancePresenter serves.
 */
public interface FinancePresenterContract {

    void loadFinanceList(Map<String, Object> params);

    void refreshLogin();

    void loadMoneyLog(Map<String, Object> params);

    void refreshRead(Map<String, Object> params);
}
