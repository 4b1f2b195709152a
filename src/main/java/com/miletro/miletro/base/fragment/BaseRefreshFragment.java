/*
 * Adds pull-to-refresh and load-more paging on top of BaseFragment through an EasyRefreshLayout,
 * with the server's pager reporting the next-page flag directly. Refresh and load-more events set
 * isRefresh and call loadFirstPage or loadNextPage. The subclass requests getNextPage, hands the
 * result to handlePager to advance currentPage and hasMore, and ends with finishRefresh or
 * showError, which close both indicators. setRefresh lets a subclass choose the mode before a
 * manual load.
 */
package com.miletro.miletro.base.fragment;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.miletro.miletro.base.mvp.Presenter;
import com.miletro.miletro.component.RefreshHeaderView;
import com.miletro.miletro.model.bean.PagerBean;

/**
 * 自定义刷新头部样式及下拉上拉加载更多监听事件
 */
public abstract class BaseRefreshFragment<T extends Presenter> extends BaseFragment<T> {

    private EasyRefreshLayout mEasyRefreshLayout;
    private int currentPage = 1;
    private int pageSize = 10;
    private int total = 0;
    private int hasMore = 0;
    private final int initialValue = 0;
    protected boolean isRefresh = true;

    protected abstract void loadFirstPage();

    protected abstract void loadNextPage();

    /**
     * After a successful load, a refresh resets currentPage to 1 and a load-more adds one; hasMore
     * is copied from the pager's next-page value.
     */
    protected void handlePager(PagerBean pager) {
        if (isRefresh) {
            setCurrentPage(initialValue + 1);
        } else {
            setCurrentPage(currentPage + 1);
        }

        setHasMore(pager.getNextpage());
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
                // Any nonzero hasMore allows a request; 0 only closes the load-more indicator.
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
        // The base handler dismisses the loading dialog first; both indicators are then stopped so
        // neither spinner stays up after a failure.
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
     * Returns 1 while refreshing, else currentPage + 1, e.g. 2 after the first page was handled.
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

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
