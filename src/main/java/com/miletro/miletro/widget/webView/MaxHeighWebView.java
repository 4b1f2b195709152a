/*
 * A WebView whose height can be capped: it measures as a normal WebView first, then lowers any
 * height above the limit while keeping the measured width.
 */
package com.miletro.miletro.widget.webView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MaxHeighWebView extends WebView {
    /**
     * Cap passed straight to setMeasuredDimension; -1 turns it off, and any value from 0 up turns
     * it on, so 0 collapses the view.
     */
    private int maxHeight = -1;

    public MaxHeighWebView(Context context) {
        super(context);
    }

    public MaxHeighWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeighWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaxHeighWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public void setMaxHeight(int maxHeight){
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: content measuring 800 high with maxHeight 500 reports 500, while content
        // measuring 300 is left at 300.
        if (maxHeight > -1 && getMeasuredHeight() > maxHeight){
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }
}
