/*
 * Decides where the app goes after the splash screen. loadDomain fetches the server domain, sets
 * it as RetrofitUrlManager's global domain, and then calls checkLanguageSelection. That method
 * shows the language dialog when no language is set, otherwise it calls navigateNext directly. The
 * dialog's callbacks in the view also end in navigateNext, which picks home when a stored login
 * exists and otherwise one of two login screens based on the saved login type.
 */
package com.miletro.miletro.ui.welcome;

import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.AppSettings;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.DomainBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.retrofiturlmanager.RetrofitUrlManager;
import com.miletro.miletro.base.mvp.BasePresenter;

import java.util.List;

public class WelcomePresenter extends BasePresenter<WelcomeContract.View> implements WelcomeContract.Presenter {
    private DataManager dataManager;

    public WelcomePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void loadDomain() {
        addDisposable(dataManager.getDomain()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<DomainBean>(mView) {
                    @Override
                    public void onNext(DomainBean domainBean) {
                        super.onNext(domainBean);
                        applyDomain(domainBean);
                        checkLanguageSelection();
                    }
                }));
    }

    private void applyDomain(DomainBean domain) {
        if (domain != null) {
            if (!StringUtils.isNull(domain.getDomain())) {
                RetrofitUrlManager.getInstance()
                        .setGlobalDomain("http://" + domain.getDomain());
            }
        }
    }

    public void checkLanguageSelection() {
        // The dialog path defers navigation until the user chooses, while the other path navigates
        // at once.
        if (com.finddreams.languagelib.MultiLanguageUtil.getInstance().isLanguageUnset()) {
            mView.showDialog();
        } else {
            navigateNext();
        }
    }

    public void navigateNext() {
        // Any non-empty result from LoginDao.queryFirst counts as logged in. A null or empty list
        // falls through to the login-type setting.
        List<LoginBean> list = LoginDao.queryFirst();
        if (list != null && list.size() > 0) {
            mView.toHomeActivity();
        } else {
            // "1" selects the phone login screen
            if ("1".equals(AppSettings.getLoginType(MileTroApplication.getContext()))) {
                mView.toPhoneLoginActivity();
            } else {
                mView.toLoginActivity();
            }
        }
    }
}
