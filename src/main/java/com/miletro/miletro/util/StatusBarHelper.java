/*
 * Nothing touches the window until init(): with() only stores the activity, statusBarColor() only
 * records a colour, and init() reads that state once. A colour set after init() therefore shows
 * only when init() runs again.
 */
package com.miletro.miletro.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置：with(activity)[.statusBarColor(color)].init()。
 * Without a colour the status bar turns transparent and the layout reaches under it.
 */
public class StatusBarHelper {

    private final Activity activity;
    /**
     * Boxed so that null can mean no colour was chosen. A colour of 0 is still a real choice and
     * takes the else branch in init().
     */
    private Integer statusBarColor;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public StatusBarHelper statusBarColor(int color) {
        this.statusBarColor = color;
        return this;
    }

    public void init() {
        // Window.setStatusBarColor exists only from Lollipop on, so earlier versions return with
        // the window unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        if (statusBarColor == null) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(statusBarColor);
        }
    }
}
