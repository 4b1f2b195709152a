/*
 * Checks on every layout pass of the activity's decor view how far the visible window frame stops
 * short of the root view's height. State kept in the anonymous listener turns these raw heights
 * into one show call and one hide call for each time the keyboard appears. The listener is never
 * removed here, so it lives as long as the decor view.
 */
package com.miletro.miletro.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the height the window loses to it.
 */
public class KeyboardHelper {

    public static void setKeyboardListener(Activity activity, final KeyboardListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int screenHeight = decorView.getRootView().getHeight();
                // The gap below the visible frame; e.g. on a 1920 px screen a bottom of 1100 gives
                // 820, more than 320, so the keyboard counts as shown.
                int keyboardHeight = screenHeight - visible.bottom;
                // More than a sixth of the screen covered: the keyboard is up.
                boolean nowShown = keyboardHeight > screenHeight / 6;
                if (nowShown && !shown) {
                    shown = true;
                    lastHeight = keyboardHeight;
                    listener.onKeyboardShow(keyboardHeight);
                } else if (!nowShown && shown) {
                    shown = false;
                    // The height saved at show time is reported, because by now the current gap is
                    // small.
                    listener.onKeyboardHide(lastHeight);
                }
            }
        });
    }

    public interface KeyboardListener {
        void onKeyboardShow(int height);

        void onKeyboardHide(int height);
    }
}
