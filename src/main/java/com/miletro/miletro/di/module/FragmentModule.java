package com.miletro.miletro.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

/**
 * The fragment a FragmentComponent is built for.
 */
@Module
public class FragmentModule {

    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The fragment's activity; null while the fragment is not attached. */
    @Provides
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
