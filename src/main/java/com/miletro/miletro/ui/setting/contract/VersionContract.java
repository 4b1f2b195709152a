/*
 * MVP contract for the version check. SettingActivity implements View, receiving the loaded
 * VersionBean and the logout callback.
 */
package com.miletro.miletro.ui.setting.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.VersionBean;

public interface VersionContract
{
    interface View extends MvpView
    {
        void onVersionLoaded(VersionBean versionBean);

        void openSystemSettings();
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View>
    {
    }
}
