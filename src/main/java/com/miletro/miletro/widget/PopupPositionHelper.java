package com.miletro.miletro.widget;

import android.view.View;

/**
 * Places a popup next to the view it belongs to.
 */
public class PopupPositionHelper {

    /**
     * The screen position (x, y) for the popup's top-left corner: centred horizontally over the
     * anchor, above it when there is room and below it otherwise.
     */
    public static int[] calculatePopupPosition(View anchorView, View contentView) {
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorWidth = anchorView.getWidth();
        int anchorHeight = anchorView.getHeight();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int x = anchorLoc[0] + (anchorWidth - popupWidth) / 2;
        int y = anchorLoc[1] - popupHeight;
        if (y < 0) {
            y = anchorLoc[1] + anchorHeight;
        }
        return new int[]{x, y};
    }
}
