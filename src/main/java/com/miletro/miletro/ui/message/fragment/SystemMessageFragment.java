/*
 * Shows the system message list. When the base class calls loadData, the fragment registers on
 * EventBus, builds the adapter over its own item list and asks the presenter for the first page.
 * Each page comes back through showListItems, which turns every message into a time row and a
 * message row. The refresh, next-page and reload paths go through the private loadData with
 * msg_alias "sys" and the base class's next page number. MessageSelectEvent marks rows read, and
 * the EventBus subscription ends in onDestroy.
 */
package com.miletro.miletro.ui.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.base.fragment.BaseNewRefreshFragment;
import com.miletro.miletro.event.MessageSelectEvent;
import com.miletro.miletro.model.bean.MessageBean;
import com.miletro.miletro.model.bean.MessageItemModel;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.ui.message.activity.MessageEventChoicenessActivity;
import com.miletro.miletro.ui.message.adapter.BrandMessageAdapter;
import com.miletro.miletro.ui.message.contract.MessageListContract;
import com.miletro.miletro.ui.message.presenter.SystemMessagePresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.NotificationUtils;
import com.miletro.miletro.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统消息（消息中心第一页）：与品牌消息同一列表，msg_alias 为 "sys"。每条消息一行时间、一行内容。
 */
public class SystemMessageFragment extends BaseNewRefreshFragment<SystemMessagePresenter> implements MessageListContract.View {
  @BindView(R.id.easy_rl)
  EasyRefreshLayout mEasyRl;
  @BindView(R.id.rl_common)
  RecyclerView mRlCommon;
  @BindView(R.id.no_net_work_area)
  LinearLayout mNoNetWorkArea;
  @BindView(R.id.ll_message_switch)
  LinearLayout mLlMessageSwitch;
  @BindView(R.id.tv_open_switch)
  TextView mTvOpenSwitch;

  /**
   * Both stay null until initView runs from loadData; the adapter is built on this same list, so
   * rows appended here are what it shows after a notify.
   */
  BrandMessageAdapter messageAdapter = null;
  List<MessageItemModel> messageItems = null;

  public static SystemMessageFragment newInstance(Bundle args) {
    SystemMessageFragment fragment = new SystemMessageFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void showListItems(PageBean<MessageBean> bean) {
    mNoNetWorkArea.setVisibility(View.GONE);
    handlePage(bean);
    List<MessageBean> list = bean.getData();
    // Each message adds a time row followed by a message row, so a page of 3 messages appends 6
    // rows.
    if (list != null && list.size() > 0) {
      for (MessageBean messageBean : list) {
        MessageItemModel itemModel = new MessageItemModel();
        itemModel.setShowType(3);
        itemModel.setData(StringUtils.defaultIfEmpty(messageBean.getCreate_time(), ""));
        messageItems.add(itemModel);

        MessageItemModel model = new MessageItemModel();
        // Only a null cover_img gives showType 6; any non-null value, even an empty one, gives 5
        // and a cover load.
        model.setShowType(messageBean.getCover_img() != null ? 5 : 6);
        model.setData(messageBean);
        messageItems.add(model);
      }
      // When isRefresh is set, the adapter takes the list through setNewData; otherwise the
      // appended rows are only announced with notifyDataSetChanged.
      if (isRefresh) {
        messageAdapter.setNewData(messageItems);
      } else {
        messageAdapter.notifyDataSetChanged();
      }
    } else {
      // An empty or null page leaves the rows as they are and installs an empty view that shows
      // the message icon with the tip text hidden.
      LinearLayout emptyView = (LinearLayout) View.inflate(mContext, R.layout.item_empty_view, null);
      ((ImageView) emptyView.findViewById(R.id.iv_empty_pic)).setImageDrawable(getResources().getDrawable(R.drawable.icon_message_empty));
      emptyView.findViewById(R.id.tv_tips).setVisibility(View.GONE);
      messageAdapter.setEmptyView(emptyView);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_common_refresh_list;
  }

  @Override
  protected void initViews() {
    buildComponent().inject(this);
  }

  @Override
  protected void loadFirstPage() {
    // Old rows are cleared and announced before the request, so the list does not keep showing
    // earlier content while the first page loads.
    messageItems.clear();
    messageAdapter.notifyDataSetChanged();
    loadData(false);
  }

  @Override
  protected void loadNextPage() {
    loadData(false);
  }

  @Override
  public void showEmpty() {
    mNoNetWorkArea.setVisibility(View.VISIBLE);
  }

  @Override
  protected void loadData() {
    // Registration happens here and is undone in onDestroy; notifyEvent reads messageItems, which
    // initView creates right after.
    EventBusUtils.register(this);
    initView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // This check runs on every resume, so the banner goes away once notifications are turned on in
    // settings and the user comes back.
    mLlMessageSwitch.setVisibility(NotificationUtils.isNotificationEnabled(mContext) ? View.GONE : View.VISIBLE);
  }

  private void loadData(boolean isRefresh) {
    Map<String, Object> params = new HashMap<>();
    params.put("msg_alias", "sys");
    // The page comes from getNextPage in the base class, so refresh, next page and reload all ask
    // for whatever page it reports.
    params.put("page", getNextPage());
    presenter.loadMessageList(params, isRefresh);
  }

  private void initView() {
    setupRefreshLayout(mEasyRl);

    messageItems = new ArrayList<>();
    messageAdapter = new BrandMessageAdapter(messageItems);
    mRlCommon.setLayoutManager(new LinearLayoutManager(mContext));
    mRlCommon.setAdapter(messageAdapter);

    mTvOpenSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NotificationUtils.openNotificationSettings(mContext);
      }
    });
    // A message row opens its page; time rows carry no MessageBean.
    messageAdapter.setOnItemClickListener(new BrandMessageAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(MessageItemModel itemModel, int pos) {
        if (pos != BrandMessageAdapter.POS_MESSAGE || !(itemModel.getData() instanceof MessageBean)) {
          return;
        }
        MessageBean messageBean = (MessageBean) itemModel.getData();
        Intent intent = new Intent(mContext, MessageEventChoicenessActivity.class);
        intent.putExtra("msgBean", messageBean);
        intent.putExtra("message_id", String.valueOf(messageBean.getId()));
        startActivity(intent);
      }
    });

    // The first request goes out only after the list and adapter exist, since showListItems
    // appends to messageItems.
    loadData(true);
  }

  /**
   * A message opened elsewhere was marked read; its row loses the unread mark.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void notifyEvent(MessageSelectEvent event) {
    for (MessageItemModel itemModel : messageItems) {
      if (itemModel.getData() instanceof MessageBean) {
        MessageBean messageBean = (MessageBean) itemModel.getData();
        // The bean id is turned into a string before equals. Every row with that id is marked, and
        // a single notifyDataSetChanged afterwards redraws them all.
        if (String.valueOf(messageBean.getId()).equals(event.getId())) {
          messageBean.setIs_read(1);
        }
      }
    }
    messageAdapter.notifyDataSetChanged();
  }

  @OnClick(R.id.no_net_work_area)
  public void netReload() {
    // The no-network area stays visible until a successful page reaches showListItems and hides
    // it.
    loadData(false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusUtils.unregister(this);
  }
}
