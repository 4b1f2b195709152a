package com.miletro.miletro.ui.register.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.ui.register.contract.ApplyForUserThreeView;

import javax.inject.Inject;

/**
 * 申请第三步: the screen asks the server nothing; the presenter only holds the view.
 */
public class ApplyForUserThreePresenter extends BasePresenter<ApplyForUserThreeView> {

    private DataManager dataManager;

    @Inject
    public ApplyForUserThreePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
