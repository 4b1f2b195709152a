/*
 * Immutable event holding one state string; the constructor accepts any string without checking
 * it.
 */
package com.miletro.miletro.event;

/**
 * 扫码发货底部弹窗的状态："dialog_state_add" 或 "dialog_state_delete"
 */
public class DialogStateEvent {

    private final String state;

    public DialogStateEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
