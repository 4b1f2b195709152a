/*
 * Flies a 16dp theme-coloured circle from the centre of the start view to the centre of the end
 * view along a quadratic Bézier curve over 500 ms. The dot is added to root for the flight and
 * removed when the animation ends. The optional listener hears of the start and the end. Positions
 * are measured in window coordinates, then made relative to root.
 */
package com.miletro.miletro.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miletro.miletro.R;

/**
 * 加入购物车动画：a small theme-coloured dot flies on an arc from the tapped view to the cart icon.
 */
public class CartAnimationUtils {

    /**
     * @param root the screen's root layout, which the dot is added to for the flight
     */
    public static void startFlyAnimation(final ViewGroup root, View startView, View endView,
                                         final FlyAnimListener listener) {
        int[] rootLoc = new int[2];
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        // All three locations are window coordinates, so subtracting root's location turns them
        // into offsets within root, where the dot is moved by setX and setY.
        root.getLocationInWindow(rootLoc);
        startView.getLocationInWindow(startLoc);
        endView.getLocationInWindow(endLoc);

        int size = DensityUtils.dp2px(root.getContext(), 16);
        final ImageView dot = new ImageView(root.getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(root.getResources().getColor(R.color.theme_bg_blue));
        dot.setImageDrawable(drawable);
        root.addView(dot, new ViewGroup.LayoutParams(size, size));

        // Centres the dot on the view: a start view at x 300 within root, 100 px wide, with a 48
        // px dot gives 300 + (100 - 48) / 2 = 326.
        final float startX = startLoc[0] - rootLoc[0] + (startView.getWidth() - size) / 2f;
        final float startY = startLoc[1] - rootLoc[1] + (startView.getHeight() - size) / 2f;
        final float endX = endLoc[0] - rootLoc[0] + (endView.getWidth() - size) / 2f;
        final float endY = endLoc[1] - rootLoc[1] + (endView.getHeight() - size) / 2f;
        // The control point sits above the higher end, so the dot rises before it drops.
        final float controlX = (startX + endX) / 2f;
        // A smaller y is higher on screen, so the control point sits 80dp above the higher of the
        // two ends.
        final float controlY = Math.min(startY, endY) - DensityUtils.dp2px(root.getContext(), 80);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // Quadratic Bézier: t = 0 gives the start, t = 1 the end, and t = 0.5 gives a
                // quarter of the start, half the control point and a quarter of the end.
                dot.setX(u * u * startX + 2 * u * t * controlX + t * t * endX);
                dot.setY(u * u * startY + 2 * u * t * controlY + t * t * endY);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the dot here also clears it when the animation is cancelled, since
                // cancelling still ends the animator.
                root.removeView(dot);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public interface FlyAnimListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
