/*
 * Stand-in for EasyRefreshLayout (com.ajguan.library.IRefreshHeader), which no registry serves
 * here; a small replacement written from the app's callers (component.RefreshHeaderView). The
 * header view set by EasyRefreshLayout.setRefreshHeadView is told each change of the pull.
 */
package com.ajguan.library;

public interface IRefreshHeader {

    /** back at rest, hidden */
    void reset();

    /** the user started pulling down */
    void pull();

    /** refresh running */
    void refreshing();

    /**
     * The header moved.
     *
     * @param currentPos the pull distance now
     * @param lastPos    the pull distance before
     * @param refreshPos the distance past which a release starts a refresh
     * @param isTouch    whether a finger drives the move
     * @param state      the current state
     */
    void onPositionChange(float currentPos, float lastPos, float refreshPos, boolean isTouch, State state);

    /** refresh finished */
    void complete();
}
