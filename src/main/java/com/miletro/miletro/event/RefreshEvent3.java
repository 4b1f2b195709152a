/*
 * Immutable event with one refresh flag, set by the poster and read through isRefresh.
 */
package com.miletro.miletro.event;

/**
 * 素材发布、点赞、评论、删除后刷新素材列表
 */
public class RefreshEvent3 {

    private final boolean refresh;

    public RefreshEvent3(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
