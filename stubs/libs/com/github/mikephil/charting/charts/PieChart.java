// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.charts.PieChart), a pie/donut chart view.
// A small stand-in written from the app's callers: a plain View that keeps the data and draws the slices
// in their colours (starting at the top, clockwise) with the hole and the gaps between slices. Labels,
// values, description, legend, touch, rotation and animation are not drawn or run; their setters only store.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    /** Hole radius in percent of the pie radius (real default 50). */
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private boolean drawCenterText = true;
    private boolean rotationEnabled = true;
    private boolean touchEnabled = true;
    private String noDataText = "No chart data available.";

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Extra space around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    /** Highlighting is not drawn; null (clear) and any other value leave the chart as it is. */
    public void highlightValues(Highlight[] highs) {
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** No animation in the stand-in: the chart is drawn at its final state. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + offsetLeft * density;
        float top = getPaddingTop() + offsetTop * density;
        float right = getWidth() - getPaddingRight() - offsetRight * density;
        float bottom = getHeight() - getPaddingBottom() - offsetBottom * density;
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;

        float sum = data == null ? 0f : data.getYValueSum();
        if (sum <= 0f) {
            if (noDataText != null && noDataText.length() > 0) {
                paint.setColor(Color.rgb(247, 189, 51));
                paint.setTextSize(12 * density);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, cx, cy, paint);
            }
            return;
        }

        PieDataSet set = data.getDataSet();
        int visibleSlices = 0;
        for (int i = 0; i < set.getValues().size(); i++) {
            if (set.getValues().get(i).getValue() > 0f) {
                visibleSlices++;
            }
        }
        // The gap (dp at the outer edge) is left out of both ends of each slice; none for a single slice.
        float gapDegrees = visibleSlices <= 1 ? 0f
                : (float) Math.toDegrees(set.getSliceSpace() * density / radius);

        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        float angle = 270f;
        for (int i = 0; i < set.getValues().size(); i++) {
            float sweep = set.getValues().get(i).getValue() / sum * 360f;
            if (sweep <= 0f) {
                continue;
            }
            float drawSweep = sweep - gapDegrees;
            if (drawSweep > 0f) {
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle + gapDegrees / 2f, drawSweep, true, paint);
            }
            angle += sweep;
        }

        // The hole is drawn in white, the real default hole colour.
        if (holeRadius > 0f) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
    }
}
