package com.miletro.miletro.widget.customflowlayout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame around one tag of a CustomTagFlowLayout (the adapter's view is child 0). It carries
 * the tag's state: 0 default, 1 selected, 2 normal, 3 not selectable. The screen draws the states
 * itself.
 */
public class TagView extends FrameLayout {

    public static final int STATE_DEFAULT = 0;
    public static final int STATE_CHECKED = 1;
    public static final int STATE_NORMAL = 2;
    public static final int STATE_UNCLICKABLE = 3;

    private int isChecked = STATE_DEFAULT;

    public TagView(Context context) {
        super(context);
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
