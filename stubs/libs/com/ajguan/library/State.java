/*
 * Stand-in for EasyRefreshLayout (com.ajguan.library.State), which no registry serves here;
 * a small replacement written from the app's callers. The refresh header's states.
 */
package com.ajguan.library;

public enum State {
    RESET,
    PULL,
    REFRESHING,
    COMPLETE
}
