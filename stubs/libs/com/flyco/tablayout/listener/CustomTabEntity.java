/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout.listener.CustomTabEntity), which no registry
 * serves here; a small replacement written from the app's callers. One tab of a CommonTabLayout.
 */
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    /** 0 for no icon */
    @DrawableRes
    int getTabSelectedIcon();

    /** 0 for no icon */
    @DrawableRes
    int getTabUnselectedIcon();
}
