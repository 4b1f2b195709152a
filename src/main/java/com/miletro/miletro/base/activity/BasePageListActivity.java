/*
 * Base for paged lists shown in an EasyRefreshLayout. Refresh and load-more events set the
 * refreshing flag and call the subclass's onRefresh or onLoadMore, which request the page from
 * getNextPage. The subclass passes the result to onDataLoaded, which updates currentPage and
 * hasMore. finishRefresh and showError close both indicators, and initRefreshLayout must run
 * before any event can arrive.
 */
package com.miletro.miletro.base.activity;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.miletro.miletro.base.mvp.Presenter;
import com.miletro.miletro.component.RefreshHeaderView;
import com.miletro.miletro.model.bean.PageBean;

public abstract class BasePageListActivity<T extends Presenter> extends BaseActivity<T> {

    private EasyRefreshLayout mEasyRefreshLayout;
    private int currentPage = 1;
    private int pageSize = 10;
    private int loadedCount = 0;
    /**
     * 1 means another page exists and 0 means none. Starting at 0 blocks load-more until a first
     * page has been loaded.
     */
    private int hasMore = 0;
    private final int defaultState = 0;
    protected boolean refreshing = true;

    protected void onDataLoaded(PageBean pageBean) {
        // Refresh resets the page to 1, and a load-more advances it, e.g. currentPage 2 becomes 3,
        // which matches the page getNextPage requested.
        if (refreshing) {
            setCurrentPage(1);
        } else {
            setCurrentPage(currentPage + 1);
        }

        // Equal page numbers mean the final page has arrived, e.g. current 4 and last 4 gives
        // hasMore 0, and current 2 of 4 gives 1.
        if (pageBean.getLast_page() == pageBean.getCurrent_page()) {
            setHasMore(0);
        } else {
            setHasMore(1);
        }

    }

    protected void initRefreshLayout(EasyRefreshLayout easyRefreshLayout) {
        mEasyRefreshLayout = easyRefreshLayout;
        mEasyRefreshLayout.setRefreshHeadView(new RefreshHeaderView(this));
        initLoadListener();
    }

    protected void initLoadListener() {
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.ADVANCE_MODEL, 5);
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // No request is made here, so the load-more indicator has to be closed now or it
                // keeps showing.
                if (getHasMore() == 0) {
                    if (mEasyRefreshLayout != null) {
                        mEasyRefreshLayout.loadMoreComplete();
                    }
                    return;
                }
                // Clearing refreshing before the callback makes getNextPage return currentPage + 1
                // for the subclass's request.
                refreshing = false;
                BasePageListActivity.this.onLoadMore();
            }

            @Override
            public void onRefreshing() {
                refreshing = true;
                onRefresh();
            }
        });
    }

    @Override
    public void showError(Throwable error) {
        super.showError(error);
        if (mEasyRefreshLayout != null) {
            mEasyRefreshLayout.loadMoreComplete();
            mEasyRefreshLayout.refreshComplete();
        }
    }

    protected abstract void onRefresh();

    protected abstract void onLoadMore();

    @Override
    public void finishRefresh() {
        super.finishRefresh();
        if (mEasyRefreshLayout != null) {
            mEasyRefreshLayout.loadMoreComplete();
            mEasyRefreshLayout.refreshComplete();
        }
    }

    protected void refresh() {
        refreshing = true;
        onRefresh();
    }

    public int getNextPage() {
        // A refresh always asks for page 1. Otherwise, e.g. with currentPage 3, it asks for 4.
        return refreshing ? 1 : currentPage + 1;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

}
