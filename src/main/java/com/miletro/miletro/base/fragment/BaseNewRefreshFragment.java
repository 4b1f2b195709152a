/*
 * Adds pull-to-refresh and load-more paging on top of BaseFragment through an EasyRefreshLayout,
 * using page data that carries current and last page numbers. The layout's events set isRefresh
 * and call loadFirstPage or loadNextPage. The subclass requests getNextPage, passes the response
 * to handlePage to advance currentPage and hasMore, and then calls finishRefresh or showError to
 * stop both indicators. setupRefreshLayout must run before any paging event.
 */
package com.miletro.miletro.base.fragment;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.miletro.miletro.base.mvp.Presenter;
import com.miletro.miletro.component.RefreshHeaderView;
import com.miletro.miletro.model.bean.PageBean;

/**
 * 自定义刷新头部样式及下拉上拉加载更多监听事件：支持新的pageBean
 */
public abstract class BaseNewRefreshFragment<T extends Presenter> extends BaseFragment<T> {

    private EasyRefreshLayout mEasyRefreshLayout;
    private int currentPage = 1;
    private int pageSize = 10;
    private int total = 0;
    /**
     * 1 while more pages exist, 0 otherwise; it starts at 0, so load-more does nothing until the
     * first handlePage.
     */
    private int hasMore = 0;
    private final int initialValue = 0;
    protected boolean isRefresh = true;

    protected abstract void loadFirstPage();

    protected abstract void loadNextPage();

    /**
     * Call after a successful load: a refresh resets currentPage to 1, and a load-more adds one,
     * e.g. from 2 to 3. hasMore becomes 0 when last_page equals current_page, such as page 3 of 3,
     * otherwise 1.
     */
    protected void handlePage(PageBean pageBean) {
        if (isRefresh) {
            setCurrentPage(initialValue + 1);
        } else {
            setCurrentPage(currentPage + 1);
        }

        if (pageBean.getLast_page() == pageBean.getCurrent_page()) {
            setHasMore(0);
        } else {
            setHasMore(1);
        }
    }

    protected void setupRefreshLayout(EasyRefreshLayout refreshLayout) {
        mEasyRefreshLayout = refreshLayout;
        mEasyRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getActivity()));
        initRefreshListener();
    }

    /**
     * 下拉上拉事件监听
     */
    protected void initRefreshListener() {
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.ADVANCE_MODEL, 5);
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // With no further pages the load-more indicator is closed at once instead of
                // requesting anything.
                if (getHasMore() == 0) {
                    if (mEasyRefreshLayout != null) {
                        mEasyRefreshLayout.loadMoreComplete();
                    }
                }else{
                    isRefresh = false;
                    loadNextPage();
                }
            }

            @Override
            public void onRefreshing() {
                isRefresh = true;
                loadFirstPage();
            }
        });
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        if (mEasyRefreshLayout != null) {
            mEasyRefreshLayout.loadMoreComplete();
            mEasyRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
        if (mEasyRefreshLayout != null) {
            mEasyRefreshLayout.loadMoreComplete();
            mEasyRefreshLayout.refreshComplete();
        }
    }

    /**
     * 重新刷新界面
     */
    public void refresh() {
        isRefresh = true;
        loadFirstPage();
    }

    /**
     * Page to request: 1 while refreshing, otherwise one past currentPage, e.g. 3 after page 2 was
     * handled.
     */
    public int getNextPage() {
        if (isRefresh) {
            return initialValue + 1;
        } else {
            return currentPage + 1;
        }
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
