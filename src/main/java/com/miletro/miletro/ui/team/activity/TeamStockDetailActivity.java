/*
 * Shows a paged stock-detail list for the user whose uid arrives in the launch intent, filtered by
 * a stock type picked from a popup. Every request goes through loadData, which sends type, page,
 * limit and uid to the presenter; the presenter answers through showStockDetail or showEmpty.
 * Paging state, the refreshing flag and the refresh and load-more hooks come from
 * BasePagerListActivity. This class keeps selectedType and selectList so that the popup and the
 * server response agree on which type is marked selected.
 */
package com.miletro.miletro.ui.team.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BasePagerListActivity;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.SelectBean;
import com.miletro.miletro.model.bean.TeamStockDetailBean;
import com.miletro.miletro.ui.team.adapter.TeamStockDetailAdapter;
import com.miletro.miletro.ui.team.contract.TeamStockDetailContract.TeamStockDetailView;
import com.miletro.miletro.ui.team.presenter.TeamStockDetailPresenter;
import com.miletro.miletro.widget.EmptyRecyclerView;
import com.miletro.miletro.widget.SelectPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamStockDetailActivity extends BasePagerListActivity<TeamStockDetailPresenter>
    implements TeamStockDetailView {

  @BindView(R.id.toolbar) Toolbar mToolBar;
  @BindView(R.id.easy_refresh_layout) EasyRefreshLayout mEasyRefreshLayout;
  @BindView(R.id.recyclerview) EmptyRecyclerView mRecyclerView;
  @BindView(R.id.ll_no_network) LinearLayout llNoNetwork;
  TeamStockDetailAdapter adapter;
  /**
   * Created lazily on the first menu tap and reused after that.
   */
  SelectPopupWindow stockTypePopup = null;
  List<SelectBean> selectList = new ArrayList<>();
  /**
   * Type sent with each request; it is 0 until the user picks another entry in the popup.
   */
  Integer selectedType = 0;
  long uid;

  @Override protected int getLayoutId() {
    return R.layout.activity_stock_detail;
  }

  @Override protected void initView() {
    buildComponent().inject(this);
  }

  @Override protected void initData() {
    // The title depends on whether the viewed uid is the logged-in user's own.
    uid = this.getIntent().getExtras().getLong("uid");
    if (LoginBean.getInstance().getUid() == uid) {
      initToolbar(mToolBar, getString(R.string.my_stock_detail_title), true);
    } else {
      initToolbar(mToolBar, getString(R.string.ta_stock_detail_title), true);
    }
    initRefreshLayout(mEasyRefreshLayout);
    loadData(true);
  }

  /**
   * Refresh and load-more send identical parameters here, so any difference between them lies in
   * the page number that getNextPage() returns.
   */
  @Override protected void onRefresh() {
    loadData(false);
  }

  @Override protected void onLoadMore() {
    loadData(false);
  }

  @Override public void showStockDetail(PagerBean<TeamStockDetailBean> data) {
    llNoNetwork.setVisibility(View.GONE);
    onDataLoaded(data);
    // The select list is refilled in place rather than replaced, so a popup already built around
    // selectList sees the new entries. An entry is marked selected only if its type equals
    // selectedType: with selectedType 0, only the type-0 entry gets 1.
    if (data != null) {
      selectList.clear();
      selectList.addAll(data.getSelect_data());
      for (SelectBean item : selectList) {
        if (item.getType() == selectedType) {
          item.setSelected(1);
        } else {
          item.setSelected(0);
        }
      }
      // The adapter, layout manager, empty view and footer are set up on the first non-null
      // response only. Later responses update the count and pass the page to updateData together
      // with the base class's refreshing flag.
      if (adapter == null) {
        adapter = new TeamStockDetailAdapter(this, data.getData(), data.getCount());
        //创建默认的线性LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
        adapter.addFooterView(View.inflate(this, R.layout.view_grey_footer, null));
        //创建并设置Adapter
        mRecyclerView.setAdapter(adapter);
      } else {
        adapter.setCount(data.getCount());
        adapter.updateData(data.getData(), refreshing);
      }
    }
  }

  @Override public void showEmpty() {
    llNoNetwork.setVisibility(View.VISIBLE);
  }

  @OnClick public void onViewClicked() {
    loadData(true);
  }

  /**
   * vsible is true for the first load and the retry click, and false for refresh and load-more.
   */
  public void loadData(boolean vsible) {
    Map<String, Object> params = new HashMap<>();
    params.put("type", selectedType);
    params.put("page", getNextPage());
    // Each page holds 15 rows; the page number comes from the base class's paging state.
    params.put("limit", 15);
    params.put("uid", uid);
    presenter.getStockDetail(params, vsible);
  }

  private void showSelectPopup() {
    if (selectList != null && selectList.size() > 0) {
      if (stockTypePopup == null) {
        stockTypePopup = new SelectPopupWindow(this, selectList);
        stockTypePopup.setOnSelectListener(new SelectPopupWindow.OnSelectListener() {
          @Override public void onItemSelected(int position) {
            stockTypePopup.dismiss();
            SelectBean obj = selectList.get(position);
            for (SelectBean item : selectList) {
              if (item.getType() == obj.getType()) {
                item.setSelected(1);
              } else {
                item.setSelected(0);
              }
            }
            // selectedType is set before refresh() so that any load it triggers sends the new
            // type.
            selectedType = obj.getType();
            refresh();
          }

          @Override public void onDismiss() {

          }
        });
      }
      stockTypePopup.showBelow(mToolBar);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_add, menu);
    menu.findItem(R.id.menu_add).setIcon(getResources().getDrawable(R.drawable.icon_repertory_choose));
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_add) {
      showSelectPopup();
    }
    // Returns true for every item, not only the type menu entry.
    return true;
  }
}
