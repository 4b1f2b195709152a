/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout.listener.OnTabSelectListener), which no
 * registry serves here; a small replacement written from the app's callers.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** a tab other than the current one was tapped (it is now the current tab) */
    void onTabSelect(int position);

    /** the current tab was tapped again */
    void onTabReselect(int position);
}
