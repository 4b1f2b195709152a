/*
 * Stand-in for EasyRefreshLayout (com.ajguan.library.EasyRefreshLayout), which no registry serves
 * here. A small replacement written from the app's callers: a ViewGroup around one content child.
 * Pulling down at the top past the header's height starts a refresh
 * (EasyEvent.onRefreshing) until refreshComplete(); load-more (EasyEvent.onLoadMore) fires when the
 * content can't scroll further down and is pulled up, or, in ADVANCE_MODEL, when a list is
 * scrolled to within advanceCount items of its end; it stays on until loadMoreComplete().
 */
package com.ajguan.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch events pass through onInterceptTouchEvent and onTouchEvent into checkDrag, which either
 * fires load-more or begins a drag that shifts the content by half the finger's travel beyond the
 * touch slop; on release, an offset at or past the refresh position starts a refresh, while
 * anything less moves back to zero and resets. Each change of state, and each new offset, is
 * passed to the header through IRefreshHeader. moveTo only records the offset and requests layout,
 * and onLayout then places the content that far down with the header directly above it. The
 * content is found lazily on first use as the first child other than the header, and the first
 * RecyclerView inside it both sets the scroll limits and carries the listener for advance
 * load-more. Listeners are called over a copy of the list, so one may register another during a
 * callback.
 */
public class EasyRefreshLayout extends ViewGroup {

    /** the content moves half the finger's way */
    private static final float DRAG_RATE = 0.5f;
    /** refresh distance while no header is set or it is not measured yet */
    private static final int DEFAULT_REFRESH_DP = 60;

    private final List<EasyEvent> easyEvents = new ArrayList<>();
    private final int touchSlop;

    private View refreshHeaderView;
    private View contentView;
    /** the list that decides "at the top" / "at the end" (the content or the first list in it) */
    private RecyclerView recyclerView;

    private State state = State.RESET;
    private boolean enablePullToRefresh = true;
    private LoadModel loadMoreModel = LoadModel.COMMON_MODEL;
    private int advanceCount;
    private boolean isLoadingMore;

    private int currentOffset;
    private float downY;
    private boolean isBeingDragged;

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    public void addEasyEvent(EasyEvent event) {
        if (event != null && !easyEvents.contains(event)) {
            easyEvents.add(event);
        }
    }

    /**
     * The header shown above the content while pulling/refreshing; it must implement
     * {@link IRefreshHeader}.
     */
    public void setRefreshHeadView(View headerView) {
        if (!(headerView instanceof IRefreshHeader)) {
            throw new ClassCastException("refreshHeaderView must implement the IRefreshHeader");
        }
        if (refreshHeaderView != null) {
            removeView(refreshHeaderView);
        }
        refreshHeaderView = headerView;
        addView(headerView);
    }

    public void setEnablePullToRefresh(boolean enablePullToRefresh) {
        this.enablePullToRefresh = enablePullToRefresh;
    }

    public void setLoadMoreModel(LoadModel loadMoreModel, int advanceCount) {
        this.loadMoreModel = loadMoreModel;
        this.advanceCount = advanceCount;
    }

    public void refreshComplete() {
        if (state != State.REFRESHING) {
            return;
        }
        changeState(State.COMPLETE);
        moveTo(0, false);
        changeState(State.RESET);
    }

    public void loadMoreComplete() {
        isLoadingMore = false;
    }

    // ---------------------------------------------------------------- refresh / load-more

    private void startRefresh() {
        changeState(State.REFRESHING);
        moveTo((int) getRefreshPos(), false);
        for (EasyEvent event : new ArrayList<>(easyEvents)) {
            event.onRefreshing();
        }
    }

    private void startLoadMore() {
        if (isLoadingMore || loadMoreModel == LoadModel.NONE || state == State.REFRESHING) {
            return;
        }
        isLoadingMore = true;
        for (EasyEvent event : new ArrayList<>(easyEvents)) {
            event.onLoadMore();
        }
    }

    private void changeState(State newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        IRefreshHeader header = (IRefreshHeader) refreshHeaderView;
        if (header == null) {
            return;
        }
        switch (newState) {
            case RESET:
                header.reset();
                break;
            case PULL:
                header.pull();
                break;
            case REFRESHING:
                header.refreshing();
                break;
            case COMPLETE:
                header.complete();
                break;
        }
    }

    private void moveTo(int offset, boolean isTouch) {
        int lastOffset = currentOffset;
        currentOffset = offset;
        if (refreshHeaderView != null) {
            ((IRefreshHeader) refreshHeaderView).onPositionChange(offset, lastOffset, getRefreshPos(), isTouch, state);
        }
        requestLayout();
    }

    private float getRefreshPos() {
        if (refreshHeaderView != null && refreshHeaderView.getMeasuredHeight() > 0) {
            return refreshHeaderView.getMeasuredHeight();
        }
        return DEFAULT_REFRESH_DP * getResources().getDisplayMetrics().density;
    }

    // ---------------------------------------------------------------- content

    private View getContentView() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != refreshHeaderView) {
                    contentView = child;
                    break;
                }
            }
            if (contentView != null) {
                recyclerView = findRecyclerView(contentView);
                if (recyclerView != null) {
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView rv, int dx, int dy) {
                            if (dy > 0 && loadMoreModel == LoadModel.ADVANCE_MODEL && isNearEnd(rv)) {
                                startLoadMore();
                            }
                        }
                    });
                }
            }
        }
        return contentView;
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean isNearEnd(RecyclerView rv) {
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        if (manager instanceof LinearLayoutManager && manager.getItemCount() > 0) {
            int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            return last >= manager.getItemCount() - 1 - advanceCount;
        }
        return !rv.canScrollVertically(1);
    }

    private View getScrollTarget() {
        return recyclerView != null ? recyclerView : getContentView();
    }

    private boolean canChildScrollUp() {
        View target = getScrollTarget();
        return target != null && target.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        View target = getScrollTarget();
        return target != null && target.canScrollVertically(1);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
        }
        return isBeingDragged;
    }

    /** Starts a pull at the top, or a load-more when pulled up at the end. */
    private void checkDrag(float y) {
        float dy = y - downY;
        if (dy < -touchSlop && !canChildScrollDown()) {
            startLoadMore();
        }
        if (!isBeingDragged && dy > touchSlop && enablePullToRefresh && state != State.REFRESHING
                && !canChildScrollUp()) {
            isBeingDragged = true;
            changeState(State.PULL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                isBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev.getY());
                if (isBeingDragged) {
                    int offset = (int) Math.max(0, (ev.getY() - downY - touchSlop) * DRAG_RATE);
                    moveTo(offset, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && currentOffset >= getRefreshPos()) {
                        startRefresh();
                    } else {
                        moveTo(0, false);
                        changeState(State.RESET);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    // ---------------------------------------------------------------- measure / layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getContentView();
        if (content != null) {
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            content.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
        if (refreshHeaderView != null) {
            measureChild(refreshHeaderView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + currentOffset;
        View content = getContentView();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (refreshHeaderView != null) {
            refreshHeaderView.layout(left, top - refreshHeaderView.getMeasuredHeight(),
                    left + refreshHeaderView.getMeasuredWidth(), top);
        }
    }
}
