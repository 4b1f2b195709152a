/*
 * Converts dp to whole pixels by the screen density, adding 0.5 before truncating: 16dp at density
 * 3 gives 48.
 */
package com.miletro.miletro.util;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
