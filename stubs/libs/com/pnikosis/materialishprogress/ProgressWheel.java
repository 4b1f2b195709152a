/*
 * Stand-in for materialish-progress's ProgressWheel (no registry serves it here), which the served
 * SweetAlertDialog inflates. A plain progress view: it keeps the values SweetAlert's ProgressHelper
 * sets and reads, and draws one arc for the progress.
 */
package com.pnikosis.materialishprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressWheel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int barColor = 0xFFA5DC86;
    private int barWidth = 4;
    private int rimColor = 0;
    private int rimWidth = 4;
    private int circleRadius = 40;
    private float spinSpeed = 0.75f;
    private float progress;
    private boolean spinning;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinning = attrs != null && attrs.getAttributeBooleanValue(
                "http://schemas.android.com/apk/res-auto", "progressIndeterminate", false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(barWidth);
        paint.setColor(barColor);
        RectF box = new RectF(barWidth, barWidth, getWidth() - barWidth, getHeight() - barWidth);
        // Unlike the library, which draws a rim circle and animates a turning bar, this stub draws
        // one still arc from the top: 270 degrees while spinning, else progress × 360 (0.5 → 180).
        canvas.drawArc(box, -90, spinning ? 270 : progress * 360, false, paint);
    }

    public boolean isSpinning() { return spinning; }
    public void spin() { spinning = true; invalidate(); }
    public void stopSpinning() { spinning = false; invalidate(); }
    public void resetCount() { progress = 0; invalidate(); }
    public float getProgress() { return spinning ? -1 : progress; }
    public void setProgress(float progress) { spinning = false; this.progress = Math.min(1, progress); invalidate(); }
    /**
     * The library moves to the new progress step by step in setProgress and jumps at once only
     * here; this stub jumps in both.
     */
    public void setInstantProgress(float progress) { setProgress(progress); }
    public int getCircleRadius() { return circleRadius; }
    public void setCircleRadius(int circleRadius) { this.circleRadius = circleRadius; }
    public int getBarWidth() { return barWidth; }
    public void setBarWidth(int barWidth) { this.barWidth = barWidth; }
    public int getBarColor() { return barColor; }
    public void setBarColor(int barColor) { this.barColor = barColor; invalidate(); }
    public int getRimWidth() { return rimWidth; }
    public void setRimWidth(int rimWidth) { this.rimWidth = rimWidth; }
    public int getRimColor() { return rimColor; }
    public void setRimColor(int rimColor) { this.rimColor = rimColor; }
    public float getSpinSpeed() { return spinSpeed; }
    public void setSpinSpeed(float spinSpeed) { this.spinSpeed = spinSpeed; }
}
