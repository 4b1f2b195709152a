package com.miletro.miletro.widget.listener;

import android.view.View;

/**
 * A click listener that lets through one click per interval: taps that follow the last accepted
 * one within 1 s are dropped, so a quick double tap opens a dialog only once.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
