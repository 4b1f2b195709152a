/*
 * Base for paged lists in an EasyRefreshLayout whose responses carry a next-page value. Pull and
 * load-more events set refreshing and call the subclass's onRefresh or onLoadMore, which fetch the
 * page from getNextPage. onDataLoaded then advances currentPage and copies the next-page value
 * into hasMore. finishRefresh and showError close the indicators, and initRefreshLayout must be
 * called first.
 */
package com.miletro.miletro.base.activity;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.miletro.miletro.base.mvp.Presenter;
import com.miletro.miletro.component.RefreshHeaderView;
import com.miletro.miletro.model.bean.PagerBean;

public abstract class BasePagerListActivity<T extends Presenter> extends BaseActivity<T> {

    private EasyRefreshLayout mEasyRefreshLayout;
    private int currentPage = 1;
    private int pageSize = 10;
    private int loadedCount = 0;
    /**
     * Starts at 0, which blocks load-more until onDataLoaded stores a value.
     */
    private int hasMore = 0;
    private final int defaultState = 0;
    protected boolean refreshing = true;

    protected void onDataLoaded(PagerBean pagerBean) {
        // e.g. refresh sets page 1, and a load-more from page 2 sets page 3.
        if (refreshing) {
            setCurrentPage(1);
        } else {
            setCurrentPage(currentPage + 1);
        }

        // The bean's value is stored as is. Only 0 stops load-more, so any other number allows
        // another request.
        setHasMore(pagerBean.getNextpage());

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
                // With nothing left to load, the indicator is closed here because no request will
                // finish it.
                if (getHasMore() == 0) {
                    if (mEasyRefreshLayout != null) {
                        mEasyRefreshLayout.loadMoreComplete();
                    }
                    return;
                }
                // Must precede the callback so getNextPage yields currentPage + 1 instead of 1.
                refreshing = false;
                BasePagerListActivity.this.onLoadMore();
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
        // e.g. not refreshing with currentPage 5 requests 6, and refreshing always requests 1.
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
