/*
 * Shows a paged, pull-to-refresh list of matter posts. Loading goes through the presenter, which
 * answers with showMatterList for one page and with finishRefresh or showError when a request
 * ends. The page and nextPage fields carry the paging state between those answers and the
 * load-more gesture. Page 1 is requested on start, on pull-down, on a RefreshEvent3 whose
 * isRefresh is true and on every tab selection, and it replaces the list; later pages are
 * appended. The EventBus subscription lasts from loadData until onDestroyView.
 */
package com.miletro.miletro.ui.main.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miletro.miletro.R;
import com.miletro.miletro.base.fragment.BaseFragment;
import com.miletro.miletro.component.RefreshHeaderView;
import com.miletro.miletro.event.MatterTabSelectedEvent;
import com.miletro.miletro.event.RefreshEvent3;
import com.miletro.miletro.model.bean.MatterBean;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.ui.main.activity.MatterCommentDetailActivity;
import com.miletro.miletro.ui.main.activity.PublishMatterActivity;
import com.miletro.miletro.ui.main.adapter.MatterListAdapter;
import com.miletro.miletro.ui.main.contract.MatterContract;
import com.miletro.miletro.ui.main.presenter.MatterPresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.PhotoPickerUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The matter (素材/动态) tab: a paged feed of posts. A tap opens the post with its comments; the
 * add button picks pictures or a video for a new post, whose result (request 23) HomeActivity takes and hands
 * to PublishMatterActivity. The feed reloads when a post was published, changed or deleted
 * (RefreshEvent3) and whenever the tab is switched to.
 */
public class MatterFragment extends BaseFragment<MatterPresenter> implements MatterContract.MatterView {

    @BindView(R.id.easy_refresh)
    EasyRefreshLayout easyRefresh;
    @BindView(R.id.rv_matter)
    RecyclerView rvMatter;

    private MatterListAdapter adapter;
    /**
     * Last page shown. Load-more asks for page + 1, so with page 3 showing it requests page 4.
     */
    private int page = 1;
    /**
     * 0 once the last page was loaded.
     */
    private int nextPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_matter;
    }

    @Override
    protected void initViews() {
        // Injects this fragment's dependencies through its component; every load below goes
        // through presenter.
        buildComponent().inject(this);
    }

    @Override
    protected void loadData() {
        // Registered here and unregistered in onDestroyView, so the subscribers below only run
        // while the views exist.
        EventBusUtils.register(this);
        // Starts empty; showMatterList fills it.
        adapter = new MatterListAdapter(new ArrayList<MatterBean>());
        rvMatter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvMatter.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MatterCommentDetailActivity.class);
                intent.putExtra("matterBean", adapter.getItem(position));
                startActivity(intent);
            }
        });
        easyRefresh.setRefreshHeadView(new RefreshHeaderView(getActivity()));
        easyRefresh.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // A nextPage of 0 means the last page is already shown, so the load-more spinner
                // is closed without a request.
                if (nextPage != 0) {
                    presenter.loadMatterList(page + 1);
                } else {
                    easyRefresh.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Always page 1, which replaces the whole list in showMatterList.
                presenter.loadMatterList(1);
            }
        });
        presenter.loadMatterList(1);
    }

    @Override
    public void showMatterList(PagerBean<MatterBean> pagerBean, int page) {
        // A null result changes nothing: neither the list nor the paging state.
        if (pagerBean == null) {
            return;
        }
        // The page is stored only when a result arrives, so a failed load-more leaves page
        // unchanged and the next try asks for the same page again.
        this.page = page;
        nextPage = pagerBean.getNextpage();
        if (page == 1) {
            // Page 1 replaces the list, and a null data list becomes an empty one so the old posts
            // are cleared. For example, a refresh after the only post was deleted shows an empty
            // list, not the stale one.
            adapter.setNewData(pagerBean.getData() == null ? new ArrayList<MatterBean>() : pagerBean.getData());
        } else if (pagerBean.getData() != null) {
            // Later pages are appended; a null data list leaves the list as it is.
            adapter.addData(pagerBean.getData());
        }
    }

    @OnClick(R.id.iv_add_matter)
    public void onViewClicked(View view) {
        EventTracker.trackEvent(getActivity(), EventTracker.addMatter);
        // The picker allows up to PublishMatterActivity.maxPicCount pictures.
        PhotoPickerUtils.pickMedia(getActivity(), PublishMatterActivity.maxPicCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatterChanged(RefreshEvent3 event) {
        // Only events with isRefresh true reload, and the null check skips the reload when no
        // presenter is set.
        if (event.isRefresh() && presenter != null) {
            presenter.loadMatterList(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelected(MatterTabSelectedEvent event) {
        // Every tab selection reloads page 1, again only when a presenter is set.
        if (presenter != null) {
            presenter.loadMatterList(1);
        }
    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
        // Guarded because unbind sets easyRefresh to null, and a reply that arrives after the view
        // is gone must not touch it. Both completions are called because this one callback ends
        // either a pull-down or a load-more.
        if (easyRefresh != null) {
            easyRefresh.refreshComplete();
            easyRefresh.loadMoreComplete();
        }
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        // Stops the spinners on failure so the user can pull again.
        finishRefresh();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are released so that no event reaches a fragment without
        // views.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }
}
