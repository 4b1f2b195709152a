/*
 * Declares the app-wide Dagger component. AppModule supplies the application Context and
 * HttpModule supplies the network objects. Its five getters expose these objects to dependent
 * components; FragmentComponent, for example, reads getDataManager.
 */
package com.miletro.miletro.di.component;

import android.content.Context;

import com.miletro.miletro.di.module.AppModule;
import com.miletro.miletro.di.module.HttpModule;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.RetrofitHelper;
import com.miletro.miletro.model.http.api.ApiService;
import com.miletro.miletro.model.http.api.DownloadApis;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Application-wide objects; built once by MileTroApplication.getAppComponent().
 */
@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    // Returns the application object that AppModule was given, not an activity.
    Context getContext();

    DataManager getDataManager();

    ApiService getApiService();

    RetrofitHelper getRetrofitHelper();

    DownloadApis getDownloadApis();
}
