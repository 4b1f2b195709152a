package com.miletro.miletro.ui.main.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the pages beside the current one, so overlapping neighbours (negative page margin) sit
 * behind it. The current page is full size; a page one width away is at MIN_SCALE.
 */
public class MainPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        // The nearer page is drawn on top.
        page.setTranslationZ(-offset);
    }
}
