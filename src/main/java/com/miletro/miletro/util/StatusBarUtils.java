/*
 * Sets the window's status bar colour. On Marshmallow and later it then sets or clears the
 * light-status-bar flag from isLight(color), so the icon tint follows the chosen colour.
 */
package com.miletro.miletro.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 设置状态栏颜色；浅色（如白色）状态栏配深色图标
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // Starts from the current flags so that other system UI bits set earlier survive; only
            // the light-bar bit changes.
            int flags = decorView.getSystemUiVisibility();
            // Light colours (e.g. white) get dark status icons so they stay visible.
            if (isLight(color)) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * Weighted luminance scaled to 0..1. White gives 1.0 and counts as light, while pure green
     * gives 0.587 and does not, because the cutoff is strictly above 0.7.
     */
    private static boolean isLight(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.7;
    }
}
