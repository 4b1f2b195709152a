package com.miletro.miletro.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

import com.miletro.miletro.R;

/**
 * 图标着色与颜色换算：icons take the theme colour (R.color.theme_bg_blue), and lighter shades of a
 * colour are made by lowering its alpha.
 */
public class DrawableUtils {

    /** Alpha of the theme-coloured mask over the login picture. */
    public static final float ALPHA_MASK = 0.6f;
    /** Alpha of the theme-coloured tab bar background. */
    public static final float ALPHA_TAB = 0.8f;
    /** Alpha of a light theme-coloured background (e.g. a chosen spec). */
    public static final float BACKGROUND_ALPHA = 0.1f;

    /**
     * A copy of the drawable tinted with the theme colour.
     */
    public static Drawable tintDrawable(Context context, Drawable drawable) {
        return tintDrawable(drawable, ColorStateList.valueOf(context.getResources().getColor(R.color.theme_bg_blue)));
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrapped, colors);
        // Compound drawables are drawn with their bounds, so they keep their natural size.
        wrapped.setBounds(0, 0, wrapped.getIntrinsicWidth(), wrapped.getIntrinsicHeight());
        return wrapped;
    }

    /**
     * Shows the image in grey (no saturation).
     */
    public static void setGray(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * The colour with its alpha set to the given fraction (0..1).
     */
    public static int getAlphaColor(int color, float alpha) {
        return Color.argb(Math.round(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** A light shade of the colour, for a background. */
    public static int convertColor(int color) {
        return getAlphaColor(color, BACKGROUND_ALPHA);
    }

    /** A half-light shade of the colour, for a border line. */
    public static int toStrokeColor(int color) {
        return getAlphaColor(color, 0.3f);
    }

    /** The dimmer shade shown while a text is not selected (or not pressed). */
    public static int getPressedColor(int color) {
        return getAlphaColor(color, 0.6f);
    }

    /**
     * Text colours: the first colour when selected or pressed, the second otherwise.
     */
    public static ColorStateList createColorStateList(int selectedColor, int normalColor) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        return new ColorStateList(states, new int[]{selectedColor, selectedColor, normalColor});
    }
}
