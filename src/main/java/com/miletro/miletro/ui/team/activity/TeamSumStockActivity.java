/*
 * Shows the summed stock of each goods item for the user whose uid comes in the intent or in a
 * later MessageEvent, with a search box that filters the loaded list on the device. initData
 * registers with EventBus, requests a message detail if the intent carries a message id, builds
 * the adapter and then asks the presenter for the summary; onDestroy unregisters. The presenter
 * answers through showGoodsList, showEmpty and showMessage. goodsList holds the last loaded items,
 * and filteredGoodsList holds the subset currently shown, which filterGoods rebuilds from
 * goodsList on every keyword change.
 */
package com.miletro.miletro.ui.team.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.MessageEvent;
import com.miletro.miletro.event.ErrorEvent;
import com.miletro.miletro.event.RefreshEvent4;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.bean.SpecBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.ui.team.adapter.TeamSumStockAdapter;
import com.miletro.miletro.ui.team.contract.TeamSumStockContract.TeamSumStockView;
import com.miletro.miletro.ui.team.presenter.TeamSumStockPresenter;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.miletro.widget.EmptyRecyclerView;
import com.miletro.miletro.widget.MaxHeightScrollerView;
import com.miletro.miletro.widget.dialog.StockSpecDialog;
import com.miletro.commonlibrary.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamSumStockActivity extends BaseActivity<TeamSumStockPresenter> implements TeamSumStockView {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;
    @BindView(R.id.recyclerview)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.ll_empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.et_key)
    ClearEditText etKeyword;
    @BindView(R.id.tv_serach_cancel)
    TextView mSerchCancel;
    @BindView(R.id.iv_empty_view)
    ImageView mEmptyImage;
    TeamSumStockAdapter adapter = null;
    /**
     * Holds the last non-empty result from the server; filtering never modifies it.
     */
    List<DeliverChooseGoodsBean> goodsList = new ArrayList<>();
    /**
     * Either goodsList itself or a new list of matches built by filterGoods.
     */
    List<DeliverChooseGoodsBean> filteredGoodsList = new ArrayList<>();
    long uid = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_sum_stock;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        //EventBus
        EventBusUtils.register(this);
        //读取参数
        Intent intent = this.getIntent();
        //处理消息传键
        handleIntentMessage();
        // The uid is read after handleIntentMessage because detail requests use only the message
        // ids.
        uid = intent.getExtras().getLong("uid");
        if (LoginBean.getInstance().getUid() == uid) {
            initToolbar(mToolBar, getString(R.string.team_achievement_detail_sum_stock_str), true);
        } else {
            initToolbar(mToolBar, getString(R.string.team_achievement_detail_sum_stock_other_str), true);
        }
        etKeyword.setHint(R.string.goods_search_tips);
        //搜索框获得焦点时显示取消按钮
        etKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mSerchCancel.setVisibility(View.VISIBLE);
                } else {
                    mSerchCancel.setVisibility(View.GONE);
                }
            }
        });
        mSerchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus hides the cancel button through the focus listener, and clearing
                // the text triggers afterTextChanged, which restores the full list.
                etKeyword.clearFocus();
                etKeyword.setText("");
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(TeamSumStockActivity.this);
            }
        });
        //初始化数据
        mEmptyImage.setImageResource(R.drawable.icon_achievement_empty);
        adapter = new TeamSumStockAdapter(goodsList);
        adapter.setOnSpecClickListener(new TeamSumStockAdapter.OnSpecClickListener() {
            @Override
            public void onSpecClick(int position) {
                // position indexes adapter.getData(), the list currently shown, which may be a
                // filtered subset rather than goodsList.
                final List<SpecBean> attr = adapter.getData().get(position).getAttr();
                final StockSpecDialog specDialog = new StockSpecDialog(activity, attr);
                MaxHeightScrollerView maxHeightScrollerView = (MaxHeightScrollerView) specDialog.getView(R.id.sl_max);
                // The spec list scrolls once it would exceed 265 dp, converted to pixels for this
                // screen.
                maxHeightScrollerView.setMaxHeight(DensityUtils.dp2px(TeamSumStockActivity.this, 265f));
                specDialog.setCancelable(false);//设置屏幕外点击无效
                specDialog.setOnClickListener(R.id.iv_close_deposit_dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        specDialog.dismiss();
                    }
                });
                specDialog.show();
            }
        });
        // The adapter is attached before loadSumStock runs, so showGoodsList always has an adapter
        // to fill.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        loadSumStock();
    }

    // 接收消息
    private void handleIntentMessage() {
        String id = this.getIntent().getStringExtra("message_id");
        // message_id takes precedence, and message_ext_id is used only when no message_id is
        // present; with neither, no detail request is made.
        if (!StringUtils.isNull(id)) {
            loadDetail(id, true);
        } else {
            String extId = this.getIntent().getStringExtra("message_ext_id");
            if (!StringUtils.isNull(extId)) {
                loadDetail(extId, false);
            }
        }
    }

    /**
     * 获取库存汇总
     */
    private void loadSumStock() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        // is_certificate is sent only when the switch settings exist and product authorization is
        // not disabled. For example, uid 7 with authorization enabled sends uid 7 and
        // is_certificate "1"; otherwise only uid 7 is sent.
        if (SwitchBean.getInstance() != null &&
                !SwitchBean.getInstance().getProduct_authorization().isDisable()) {
            params.put("is_certificate", "1");
        }
        presenter.getSumStock(params);
    }

    /**
     * 按消息id或扩展id请求
     *
     * @param id 消息id
     * @param isGlobalMessageId true 时按 id 请求，否则按 ext_id 请求
     */
    private void loadDetail(String id, boolean isGlobalMessageId) {
        Map<String, Object> params = new HashMap<>();
        // The request carries exactly one key, id or ext_id, chosen by isGlobalMessageId.
        if (isGlobalMessageId) {
            params.put("id", id);
        } else {
            params.put("ext_id", id);
        }
        presenter.getDetail(params);
    }

    @Override
    public void showGoodsList(PageBean<DeliverChooseGoodsBean> data) {
        llNoNetwork.setVisibility(View.GONE);
        // An empty or missing page leaves the previous goods on screen. A non-empty page replaces
        // goodsList in place and shows it whole, without reapplying the keyword currently in the
        // search box.
        if (data.getData() != null && data.getData().size() > 0) {
            goodsList.clear();
            goodsList.addAll(data.getData());
            filteredGoodsList = goodsList;
            adapter.setNewData(goodsList);
        }
        // The empty view is set on every response, whether or not the list changed.
        adapter.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
    }

    @Override
    public void showEmpty() {
        llNoNetwork.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String msg) {
        // An error is reported as an ErrorEvent, followed by a RefreshEvent4 for other
        // subscribers.
        EventBusUtils.post(new ErrorEvent(msg));
        EventBusUtils.post(new RefreshEvent4());
    }

    @OnClick(R.id.ll_no_network)
    public void onViewClicked() {
        loadSumStock();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(MessageEvent event) {
        // Any exception in this handler is caught and ignored, such as a missing uid extra failing
        // the unboxing cast, and the steps already run stay in effect.
        try {
            //取参数
            uid = (long) event.getExtras().get("uid");
            if (LoginBean.getInstance().getUid() == uid) {
                initToolbar(mToolBar, getString(R.string.team_achievement_detail_sum_stock_str), true);
            } else {
                initToolbar(mToolBar, getString(R.string.team_achievement_detail_sum_stock_other_str), true);
            }
            // The summary is reloaded for the new uid before any message detail is requested, with
            // the same id-before-ext-id rule as handleIntentMessage.
            loadSumStock();
            //消息id
            String id = event.getId();
            if (!StringUtils.isNull(id)) {
                loadDetail(id, true);
            } else {
                String ext_id = event.getExtId();
                if (!StringUtils.isNull(ext_id)) {
                    loadDetail(ext_id, false);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 按键监听方法
     *
     * @param v v
     * @param actionId actionId
     * @param event event
     */
    @OnEditorAction(R.id.et_key)
    public boolean searchByKeyword(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; other editor actions return false so the system
        // handles them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏软键盘
            KeyboardUtils.hideSoftInput(TeamSumStockActivity.this);
            filterGoods(etKeyword.getText().toString());
            return true;
        }
        return false;
    }

    @OnTextChanged(value = R.id.et_key, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // Filtering also runs after each text change, so pressing search only repeats it and hides
        // the keyboard.
        filterGoods(s.toString());
    }

    private void filterGoods(String keyword) {
        List<DeliverChooseGoodsBean> r = new ArrayList<>();
        if (!StringUtils.isNull(keyword)) {
            for (DeliverChooseGoodsBean bean : goodsList) {
                // Matching is a case-insensitive substring test on item_title, so the keyword
                // "tea" keeps "Green Tea"; items whose title StringUtils.isNull flags are skipped.
                if (!StringUtils.isNull(bean.getItem_title()) &&
                        bean.getItem_title().toLowerCase().contains(keyword.toLowerCase())) {
                    r.add(bean);
                }
            }
            filteredGoodsList = r;
            adapter.setNewData(filteredGoodsList);
        } else {
            // A keyword that StringUtils.isNull flags shows the full goodsList again.
            filteredGoodsList = goodsList;
            adapter.setNewData(filteredGoodsList);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call at the start of initData.
        EventBusUtils.unregister(this);
    }
}
