/*
 * Implements the pull-to-refresh header as a 60dp row with a spinner and a status line, switched
 * by the refresh layout's callbacks. The text moves from pull to release while a drag crosses the
 * refresh position, to refreshing with the spinner shown, and to complete with the spinner hidden.
 * reset and pull both return it to the plain pull state.
 */
package com.miletro.miletro.component;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ajguan.library.IRefreshHeader;
import com.ajguan.library.State;
import com.miletro.miletro.R;

/**
 * 列表下拉刷新的头部：一个转圈的进度条和一行提示文字
 * （下拉刷新 / 释放立即刷新 / 正在刷新... / 刷新完成）
 */
public class RefreshHeaderView extends FrameLayout implements IRefreshHeader {

    private final ProgressBar progressBar;
    private final TextView tvState;

    public RefreshHeaderView(Context context) {
        super(context);
        // Converts 60dp to pixels: at density 3 the header is 180 pixels tall.
        int height = (int) (60 * getResources().getDisplayMetrics().density);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        // A 20dp spinner, 60 pixels at density 3; its half, 30 pixels, becomes the gap before the
        // text.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // Hidden until refreshing starts.
        progressBar.setVisibility(View.GONE);
        content.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        tvState = new TextView(context);
        tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvState.setTextColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = size / 2;
        content.addView(tvState, textParams);
        // The starting text equals the reset state, so a new header looks like one just reset.
        tvState.setText(R.string.refresh_header_pull);
    }

    @Override
    public void reset() {
        progressBar.setVisibility(View.GONE);
        tvState.setText(R.string.refresh_header_pull);
    }

    @Override
    public void pull() {
        progressBar.setVisibility(View.GONE);
        tvState.setText(R.string.refresh_header_pull);
    }

    @Override
    public void refreshing() {
        progressBar.setVisibility(View.VISIBLE);
        tvState.setText(R.string.refresh_header_refreshing);
    }

    /**
     * 手指拖动越过刷新位置时，提示在“下拉刷新”和“释放立即刷新”之间切换
     */
    @Override
    public void onPositionChange(float currentPos, float lastPos, float refreshPos, boolean isTouch, State state) {
        // Only a finger drag in the PULL state changes the text; release animations and other
        // states leave it alone.
        if (!isTouch || state != State.PULL) {
            return;
        }
        // Text changes only when a move crosses refreshPos. With refreshPos 180, going from 185 to
        // 175 restores the pull text and going from 170 to 190 shows the release text; moves on
        // one side, or landing exactly on 180, change nothing.
        if (currentPos < refreshPos && lastPos >= refreshPos) {
            tvState.setText(R.string.refresh_header_pull);
        } else if (currentPos > refreshPos && lastPos <= refreshPos) {
            tvState.setText(R.string.refresh_header_release);
        }
    }

    @Override
    public void complete() {
        // Hides the spinner while the completion text shows; the next reset restores the pull
        // text.
        progressBar.setVisibility(View.GONE);
        tvState.setText(R.string.refresh_header_complete);
    }
}
