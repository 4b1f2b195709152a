/*
 * Shows one member's operation log as a paged, pull-to-refresh list. initData reads the uid from
 * the launch intent, sets up the toolbar, list and refresh layout, then asks for the first page.
 * Refresh and load-more ask again through the same loadData. The presenter answers in
 * showUserLogs, which either replaces the adapter's rows or appends to them.
 */
package com.miletro.miletro.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BasePagerListActivity;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.UserLogBean;
import com.miletro.miletro.ui.main.adapter.HomeUserLogAdapter;
import com.miletro.miletro.ui.main.contract.UserOperationLogContract;
import com.miletro.miletro.ui.main.presenter.UserOperationLogPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The whole operation log of one member and his team, paged, in the rows of the home "recent
 * operations" list.
 * Reached from the home screen's "recent operations" label with the own uid.
 */
public class UserOperationLogActivity extends BasePagerListActivity<UserOperationLogPresenter>
        implements UserOperationLogContract.UserOperationLogView {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.easy_refresh_layout)
    EasyRefreshLayout easyRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private HomeUserLogAdapter adapter;
    /**
     * Read once from the "uid" extra in initData and sent with every page request.
     */
    private long uid;

    /**
     * The extra key "uid" must match the key initData reads back.
     */
    public static void start(Context context, long uid) {
        Intent intent = new Intent(context, UserOperationLogActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_operation_log;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Without the extra this is 0, and 0 is then sent as the uid.
        uid = getIntent().getLongExtra("uid", 0);
        initToolbar(toolBar, getString(R.string.user_operation_log_title), true);
        adapter = new HomeUserLogAdapter(new ArrayList<UserLogBean>(), R.layout.item_home_near_operation);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initRefreshLayout(easyRefreshLayout);
        // Only this first load passes true for showLoading; refresh and load-more pass false.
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
        // The page number comes from the base class, so this method keeps no paging state of its
        // own.
        params.put("page", getNextPage());
        params.put("uid", uid);
        presenter.getUserLogList(params, showLoading);
    }

    @Override
    public void showUserLogs(PagerBean<UserLogBean> pagerBean) {
        // A null page changes nothing: the base class is not told and the rows stay.
        if (pagerBean == null) {
            return;
        }
        onDataLoaded(pagerBean);
        // On a refresh the rows are replaced, and a null data list clears them; on load-more a
        // null list leaves them as they are.
        if (refreshing) {
            adapter.setNewData(pagerBean.getData() == null ? new ArrayList<UserLogBean>() : pagerBean.getData());
        } else if (pagerBean.getData() != null) {
            adapter.addData(pagerBean.getData());
        }
    }
}
