/*
 * Holds one final flag fixed at construction; both constructors end in the one-argument form.
 */
package com.miletro.miletro.event;

/**
 * 通用刷新；无参构造表示需要刷新
 */
public class RefreshEvent {

    private final boolean refresh;

    public RefreshEvent() {
        this(true);
    }

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
