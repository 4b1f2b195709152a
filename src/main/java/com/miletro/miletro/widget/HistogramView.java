/*
 * setBarLists copies the bars into the view's own list and invalidates. onDraw then lays the bars
 * out from that copy on every pass, using the current size and padding. The two Paints and the
 * RectF are fields and are reused for each bar.
 */
package com.miletro.miletro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.miletro.miletro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart of a few counts: one bar per {@link Bar}, heights relative to the largest value, the
 * bar's label above it and its title below. Bars are spread evenly across the width.
 */
public class HistogramView extends View {

    private final List<Bar> barLists = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public HistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setColor(getResources().getColor(R.color.theme_bg_blue));
        textPaint.setColor(getResources().getColor(R.color.text_8c));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    /**
     * A null list clears the chart. Because the bars are copied, later changes to the caller's
     * list show only after setBarLists is called again.
     */
    public void setBarLists(List<Bar> bars) {
        barLists.clear();
        if (bars != null) {
            barLists.addAll(bars);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (barLists.isEmpty()) {
            return;
        }
        // max starts at 0, so when every value is 0 it stays 0 and each bar gets zero height
        // instead of dividing by zero.
        int max = 0;
        for (Bar bar : barLists) {
            max = Math.max(max, bar.value);
        }
        // One text row is 1.4 times the text size. One row is reserved above the bars for labels
        // and one below for titles, and the bars fill the space between top and bottom.
        float textHeight = textPaint.getTextSize() * 1.4f;
        float top = getPaddingTop() + textHeight;
        float bottom = getHeight() - getPaddingBottom() - textHeight;
        float chartHeight = Math.max(0, bottom - top);
        // Example: width 600 with no padding and 3 bars gives slots of 200, bars 80 wide, centred
        // at 100, 300 and 500.
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) barLists.size();
        float barWidth = slot * 0.4f;
        for (int i = 0; i < barLists.size(); i++) {
            Bar bar = barLists.get(i);
            float centerX = getPaddingLeft() + slot * i + slot / 2f;
            float height = max > 0 ? chartHeight * bar.value / max : 0;
            rect.set(centerX - barWidth / 2f, bottom - height, centerX + barWidth / 2f, bottom);
            canvas.drawRect(rect, barPaint);
            if (bar.label != null) {
                canvas.drawText(bar.label, centerX, rect.top - textHeight * 0.3f, textPaint);
            }
            if (bar.title != null) {
                canvas.drawText(bar.title, centerX, bottom + textHeight * 0.9f, textPaint);
            }
        }
    }

    /**
     * One bar: its title (below), its value (height) and the text drawn above it.
     */
    public class Bar {
        private final String title;
        private final int value;
        private final String label;

        /**
         * Bar is an inner class, so it is created through a HistogramView instance, e.g. view.new
         * Bar(title, value, label).
         */
        public Bar(String title, int value, String label) {
            this.title = title;
            this.value = value;
            this.label = label;
        }
    }
}
