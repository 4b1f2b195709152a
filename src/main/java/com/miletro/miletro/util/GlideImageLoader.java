package com.miletro.miletro.util;

import android.content.Context;
import android.widget.ImageView;

import com.miletro.miletro.widget.nineimage.NineGridView;

/**
 * The app's NineGridView loader (set in HomeActivity); loads through ImageLoaderUtils.
 */
public class GlideImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        ImageLoaderUtils.loadImage(context, url, imageView);
    }
}
