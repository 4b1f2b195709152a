package com.miletro.miletro.event;

/**
 * 切换首页标签：1 首页，2 素材，3 团队，4 我的
 */
public class TabChangeEvent {

    private final int index;

    public TabChangeEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
