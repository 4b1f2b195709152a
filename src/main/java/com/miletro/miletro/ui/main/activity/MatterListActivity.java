/*
 * Pages through the posts of the user whose id arrives in the start intent, using the base pager
 * list. Pull-to-refresh and load-more both request getNextPage for that uid. showMatterList either
 * replaces or appends the adapter data, depending on the inherited refreshing flag. An EventBus
 * subscription, registered in initData and removed in onDestroy, triggers a refresh on a
 * RefreshEvent3 whose isRefresh is true.
 */
package com.miletro.miletro.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BasePagerListActivity;
import com.miletro.miletro.event.RefreshEvent3;
import com.miletro.miletro.model.bean.MatterBean;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.ui.main.adapter.MatterListAdapter;
import com.miletro.miletro.ui.main.contract.MatterListContract;
import com.miletro.miletro.ui.main.presenter.MatterListPresenter;
import com.miletro.miletro.util.EventBusUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The posts of one user (tapped author of a post), paged, titled with the user's name. A tap opens
 * the post with its comments; the list reloads when a post was changed or deleted there
 * (RefreshEvent3).
 */
public class MatterListActivity extends BasePagerListActivity<MatterListPresenter>
        implements MatterListContract.MatterListView {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.easy_refresh_layout)
    EasyRefreshLayout easyRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private MatterListAdapter adapter;
    /**
     * Author id sent with every page request; it is 0 when the intent lacks it.
     */
    private long uid;

    public static void start(Context context, long uid, String name) {
        Intent intent = new Intent(context, MatterListActivity.class);
        // Stored as a long, which getLongExtra in initData needs in order to read it back.
        intent.putExtra("uid", uid);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matter_list;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so events arrive only while the screen
        // exists.
        EventBusUtils.register(this);
        uid = getIntent().getLongExtra("uid", 0);
        initToolbar(toolBar, getIntent().getStringExtra("name"), true);
        adapter = new MatterListAdapter(new ArrayList<MatterBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(MatterListActivity.this, MatterCommentDetailActivity.class);
                // The clicked MatterBean travels in the intent, so it must stay Serializable or
                // Parcelable.
                intent.putExtra("matterBean", adapter.getItem(position));
                startActivity(intent);
            }
        });
        initRefreshLayout(easyRefreshLayout);
        // Only the first load shows the loading indicator; refresh and load-more pass false.
        loadData(true);
    }

    @Override
    protected void onRefresh() {
        loadData(false);
    }

    @Override
    protected void onLoadMore() {
        loadData(false);
    }

    private void loadData(boolean showLoading) {
        Map<String, Object> params = new HashMap<>();
        // The page number comes from the base class's paging state, not from this screen.
        params.put("page", getNextPage());
        params.put("uid", uid);
        presenter.getMatterList(params, showLoading);
    }

    @Override
    public void showMatterList(PagerBean<MatterBean> pagerBean) {
        // A null page returns before onDataLoaded, leaving the paging state and the list
        // untouched.
        if (pagerBean == null) {
            return;
        }
        onDataLoaded(pagerBean);
        // On refresh the page replaces the list, and null data gives an empty list. Otherwise
        // non-null data is appended, e.g. a second page of 10 after a first page of 10 gives 20
        // rows.
        if (refreshing) {
            adapter.setNewData(pagerBean.getData() == null ? new ArrayList<MatterBean>() : pagerBean.getData());
        } else if (pagerBean.getData() != null) {
            adapter.addData(pagerBean.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatterChanged(RefreshEvent3 event) {
        if (event.isRefresh()) {
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
