/*
 * Lays out up to nine pictures as equal square cells, three to a row. setImageUrls replaces all
 * children with one ImageView per url, hands each view to the static ImageLoader and wires its tap
 * to report that view's index. onMeasure derives the cell side from the given width and measures
 * each child to exactly that square. onLayout then places children by index using their measured
 * size. The loader is shared by every instance and is only used while urls are set, so cells added
 * before it is set stay empty.
 */
package com.miletro.miletro.widget.nineimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miletro.miletro.R;

import java.util.List;

/**
 * Grid of up to nine pictures, three per row, square cells. How a picture is loaded is set once
 * for the app with {@link #setImageLoader}.
 */
public class NineGridView extends ViewGroup {

    private static final int COLUMNS = 3;

    /**
     * Static, so one loader serves every grid; when it is null, cells are still added but nothing
     * is loaded into them.
     */
    private static ImageLoader imageLoader;

    private OnImageItemClickListener onImageItemClickListener;

    /**
     * Space between cells in px.
     */
    private int gridSpacing;

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3dp in pixels, truncated rather than rounded; for example, a density of 2.75 gives 8.
        gridSpacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        onImageItemClickListener = listener;
    }

    /**
     * One cell per url (at most nine), each shown through the app's ImageLoader.
     */
    public void setImageUrls(List<String> urls) {
        // Old cells are removed first, so a null or empty list leaves the grid empty, measuring 0
        // tall plus padding.
        removeAllViews();
        if (urls == null) {
            return;
        }
        for (int i = 0; i < urls.size() && i < 9; i++) {
            // Copied into a final local so that each cell's listener reports its own position.
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            // Every cell gets this same id, so a lookup by it finds only one of them.
            imageView.setId(R.id.iv_nine_grid_image);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageItemClickListener != null) {
                        onImageItemClickListener.onImageItemClick(index);
                    }
                }
            });
            addView(imageView);
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), imageView, urls.get(i));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The cell side is the width less padding and two gaps, split three ways. For example,
        // width 330 with no padding and spacing 6 gives (330 - 12) / 3 = 106.
        int cell = (width - getPaddingLeft() - getPaddingRight() - gridSpacing * (COLUMNS - 1)) / COLUMNS;
        int count = Math.min(getChildCount(), 9);
        // Rows round up: four pictures give (4 + 2) / 3 = 2 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Two rows of 106 with spacing 6 give 2 * 106 + 6 = 218, before padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gridSpacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = Math.min(getChildCount(), 9);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Takes the side measured in onMeasure instead of recomputing it. Index 4 falls in
            // column 1, row 1, so left = paddingLeft + (cell + spacing).
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gridSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gridSpacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    /**
     * A tap on the cell of the index-th picture.
     */
    public interface OnImageItemClickListener {
        void onImageItemClick(int index);
    }

    /**
     * Shows a picture's url in a cell.
     */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);
    }
}
