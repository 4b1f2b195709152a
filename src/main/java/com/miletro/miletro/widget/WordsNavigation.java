package com.miletro.miletro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.miletro.miletro.R;

/**
 * The letter index bar beside an alphabetical list: A-Z and "#" (names without a letter) until
 * setWords gives the letters that occur. Touching
 * or sliding over a letter highlights it and reports it; the list can mark the letter of its first
 * visible row with setTouchIndex.
 */
public class WordsNavigation extends View {

    private static final String[] DEFAULT_WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * The letters shown, top to bottom.
     */
    private String[] words = DEFAULT_WORDS;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchIndex = -1;
    private OnWordsChangeListener onWordsChangeListener;

    public WordsNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordsNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = cellHeight();
        float top = firstTop(cellHeight);
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineOffset = cellHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < words.length; i++) {
            paint.setColor(getResources().getColor(i == touchIndex ? R.color.theme_bg_blue : R.color.text));
            canvas.drawText(words[i], x, top + cellHeight * i + baselineOffset, paint);
        }
    }

    /**
     * Each letter gets a 27th of the height (less when there are more letters), so a short list
     * of letters stays compact.
     */
    private float cellHeight() {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        return available / Math.max(words.length, DEFAULT_WORDS.length);
    }

    /**
     * The top of the first letter: the letters are centred vertically.
     */
    private float firstTop(float cellHeight) {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (available - cellHeight * words.length) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cellHeight = cellHeight();
                float offset = event.getY() - firstTop(cellHeight);
                int index = offset < 0 ? -1 : (int) (offset / cellHeight);
                if (index >= 0 && index < words.length
                        && (index != touchIndex || event.getAction() == MotionEvent.ACTION_DOWN)) {
                    touchIndex = index;
                    invalidate();
                    if (onWordsChangeListener != null) {
                        onWordsChangeListener.onWordsChanged(words[index]);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Highlights this letter (no report); an unknown letter clears the highlight.
     */
    public void setTouchIndex(String word) {
        int index = -1;
        for (int i = 0; i < words.length; i++) {
            if (words[i].equals(word)) {
                index = i;
                break;
            }
        }
        if (index != touchIndex) {
            touchIndex = index;
            invalidate();
        }
    }

    /**
     * Replaces the letters shown (e.g. only the initials that have entries); the highlight is
     * cleared.
     */
    public void setWords(String[] words) {
        this.words = words == null ? new String[0] : words;
        touchIndex = -1;
        invalidate();
    }

    public void setOnWordsChangeListener(OnWordsChangeListener onWordsChangeListener) {
        this.onWordsChangeListener = onWordsChangeListener;
    }

    public interface OnWordsChangeListener {
        /**
         * The letter touched on the bar.
         */
        void onWordsChanged(String words);
    }
}
