/*
 * Stand-in for EasyRefreshLayout (com.ajguan.library.LoadModel), which no registry serves here;
 * a small replacement written from the app's callers. How load-more is started.
 */
package com.ajguan.library;

public enum LoadModel {
    /** load-more by pulling up at the end of the content */
    COMMON_MODEL,
    /** load-more fired while scrolling, a few items before the end of the list */
    ADVANCE_MODEL,
    /** no load-more */
    NONE
}
