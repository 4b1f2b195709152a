/*
 * Dagger module that supplies the application object as the app-wide Context.
 * DaggerComponentBuilder caches that Context, and HttpModule reads R.string.base_url through it.
 */
package com.miletro.miletro.di.module;

import android.content.Context;

import com.miletro.miletro.base.app.MileTroApplication;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Application-wide objects.
 */
@Module
public class AppModule {

    private final MileTroApplication application;

    public AppModule(MileTroApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Context provideApplicationContext() {
        return application;
    }
}
