/*
 * Shows brand messages (requested with msg_alias "cus") as a paged, pull-to-refresh list. The base
 * class's loadData() hook registers on the event bus and calls initView, which builds the shared
 * row list and adapter and requests the first page through the presenter. Each page arrives in
 * showChoicenessList, which turns every MessageBean into a time row plus a content row. A
 * MessageSelectEvent marks matching rows read in place. The notification banner is shown when
 * system notifications are off, and this is checked again on every resume.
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
import com.miletro.miletro.ui.message.contract.MessageChoicenessContract;
import com.miletro.miletro.ui.message.presenter.BrandMessagePresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.NotificationUtils;
import com.miletro.miletro.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandMessageFragment extends BaseNewRefreshFragment<BrandMessagePresenter> implements MessageChoicenessContract.View {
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
   * Stays null until initView runs, so loadFirstPage, showChoicenessList and notifyEvent all
   * depend on initView having run first.
   */
  BrandMessageAdapter messageAdapter = null;
  /**
   * The adapter is built on this same list instance, so appending rows here and notifying the
   * adapter is enough to change what is displayed.
   */
  List<MessageItemModel> messageItems = null;


  /**
   * The args bundle goes straight to setArguments, so the base fragment can read it later.
   */
  public static BrandMessageFragment newInstance(Bundle args) {
    BrandMessageFragment fragment = new BrandMessageFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void showChoicenessList(PageBean<MessageBean> bean) {

    // A page has arrived, so any earlier no-network prompt is hidden.
    mNoNetWorkArea.setVisibility(View.GONE);
    // 分页数据处理
    handlePage(bean);
    List<MessageBean> list = bean.getData();
    if (list != null && list.size() > 0) {
      for (MessageBean messageBean : list) {
        MessageItemModel itemModel = new MessageItemModel();
        String createTime = messageBean.getCreate_time();
        // Time row (type 3) holding the create time, or "" when it is empty.
        itemModel.setShowType(3);
        itemModel.setData(StringUtils.defaultIfEmpty(createTime, ""));
        messageItems.add(itemModel);

        MessageItemModel model = new MessageItemModel();
        // Each message adds two rows: a type 5 row when it has a cover image, otherwise a type 6
        // row. For example, a page of 3 messages adds 6 rows.
        if(messageBean.getCover_img() != null) {
          model.setShowType(5);
          model.setData(messageBean);
        } else {
          model.setShowType(6);
          model.setData(messageBean);
        }
        messageItems.add(model);
      }
      // isRefresh is a base-class field. On refresh the adapter is given the list again; otherwise
      // the rows were appended to the list it already holds, so notifying it is enough.
      if (isRefresh) {
        messageAdapter.setNewData(messageItems);
      } else {
        messageAdapter.notifyDataSetChanged();
      }
    } else {
      // 空页面, 设置空白页面
      LinearLayout emptyView = (LinearLayout) View.inflate(mContext, R.layout.item_empty_view, null);
      ((ImageView) emptyView.findViewById(R.id.iv_empty_pic)).setImageDrawable(getResources().getDrawable(R.drawable.icon_message_empty));
      // An empty page sets an empty view with the message-empty picture and hides its tip text.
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
    // Only dependency injection happens here; the list setup waits for loadData().
    buildComponent().inject(this);
  }

  @Override
  protected void loadFirstPage() {
      // Clears the rows and redraws before the request, so stale rows are not shown while page one
      // loads.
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
      // Shows the no-network area; tapping it retries the load through netReload.
      mNoNetWorkArea.setVisibility(View.VISIBLE);
  }

  @Override
  protected void loadData() {
    // Registered here and unregistered in onDestroy, so notifyEvent only runs while the fragment
    // exists.
    EventBusUtils.register(this);
    initView();
  }

  @Override
  public void onResume() {
      super.onResume();
      // Checked again on each resume because the settings screen opened from tv_open_switch can
      // change the setting while the fragment is paused.
      if (NotificationUtils.isNotificationEnabled(mContext)) {
          mLlMessageSwitch.setVisibility(View.GONE);
      } else {
          mLlMessageSwitch.setVisibility(View.VISIBLE);
      }
  }

  private void loadData(boolean isRefresh) {
    Map<String, Object> params = new HashMap<>();
    // msg_alias stays fixed, and the page number comes from the base class's paging state.
    params.put("msg_alias", "cus");
    params.put("page", getNextPage());
    presenter.loadMessageList(params, isRefresh);
  }

  private void initView() {
    // 初始化下拉刷新、加载更多视图
    setupRefreshLayout(mEasyRl);

    // The list must be created before the adapter so that both share the same instance.
    messageItems = new ArrayList<>();
    messageAdapter = new BrandMessageAdapter(messageItems);
    mRlCommon.setLayoutManager(new LinearLayoutManager(mContext));
    mRlCommon.setAdapter(messageAdapter);

    // Only shows the banner here; onResume decides later whether it is hidden or shown.
    if (!NotificationUtils.isNotificationEnabled(mContext)) {
      mLlMessageSwitch.setVisibility(View.VISIBLE);
    }
    //去设置    打开手机系统设置页面
    mTvOpenSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NotificationUtils.openNotificationSettings(mContext);
      }
    });
      messageAdapter.setOnItemClickListener(new BrandMessageAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(MessageItemModel itemModel, int pos) {
              MessageBean messageBean = null;
              if (itemModel.getData() instanceof MessageBean) {
                  messageBean = (MessageBean)itemModel.getData();
              }
              // Only the adapter-supplied pos value 1 opens the detail screen; every other value
              // is ignored.
              switch (pos) {
                  case 1 :
                      // Time rows hold a String rather than a MessageBean, so clicks on them stop
                      // here.
                      if (messageBean == null) {
                        return;
                      }
                      Intent intent = new Intent(mContext, MessageEventChoicenessActivity.class);
                      // Sends the bean itself and its id as a String.
                      intent.putExtra("msgBean", messageBean);
                      intent.putExtra("message_id", String.valueOf(messageBean.getId()));
                      startActivity(intent);
                      break;
                  default:
                    break;
              }
          }
      });

    // Sends the first request with isRefresh set to true.
    loadData(true);
  }

  /**
   * 获取到已读消息的id,如果id在列表里,标记为已读
   */
  private void markMessageRead(long messageId) {
    // Checks every row; time rows fail the instanceof test. Every bean whose id matches is set to
    // is_read 1 in memory only.
    for (MessageItemModel itemModel : messageItems) {
      if (itemModel.getData() instanceof MessageBean) {
        MessageBean messageBean = ((MessageBean) itemModel.getData());
        if (messageBean.getId() == messageId) {
          messageBean.setIs_read(1);
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void notifyEvent(MessageSelectEvent event) {
    // The event id is parsed with Long.valueOf; after marking, the whole list is redrawn.
    markMessageRead(Long.valueOf(event.getId()));
    messageAdapter.notifyDataSetChanged();
  }

  @OnClick(R.id.no_net_work_area)
  public void netReload() {
    // Retries from the page the base class's paging state currently points to.
    loadData(false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusUtils.unregister(this);
  }
}
