/*
 * Dagger module that returns, on every call, exactly the activity passed to its constructor.
 */
package com.miletro.miletro.di.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * The screen an ActivityComponent is built for.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    public Activity provideActivity() {
        return activity;
    }
}
