package com.miletro.miletro.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The design library's TabLayout with a settable height. Its nested types are used through this
 * name (MaterialTabLayout.Tab, MaterialTabLayout.OnTabSelectedListener); child 0 is the tab strip,
 * a LinearLayout.
 */
public class MaterialTabLayout extends TabLayout {

    /**
     * The requested height in dp; 0 keeps TabLayout's own measuring.
     */
    private int tabHeight;

    public MaterialTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the height of the tab row.
     *
     * @param heightDp the height in dp
     */
    public void setTabHeight(int heightDp) {
        this.tabHeight = heightDp;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (tabHeight > 0) {
            int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabHeight,
                    getResources().getDisplayMetrics()));
            // Vertical padding of the strip (set by the screen) is added on top of the tab height.
            if (getChildCount() > 0) {
                px += getChildAt(0).getPaddingTop() + getChildAt(0).getPaddingBottom();
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(px, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
