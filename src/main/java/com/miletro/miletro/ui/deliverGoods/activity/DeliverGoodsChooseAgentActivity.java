/*
 * Lets the user pick one agent from a server-loaded, letter-grouped list and submit an offline
 * delivery for the order id passed in the launch intent. initData asks the presenter for the list,
 * and showAgents flattens the grouped response through buildAgentList into agentlist. displayList
 * then points to that same list, the adapter shows it, and the side letter index is filled from
 * it. Each keyword edit or search action runs filterAgents, which rebuilds displayList from
 * agentlist and clears the selection. The confirm area sends batch_no and agent_uid through
 * presenter.offlineDeliver, and onLoadComplete opens the success screen.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.model.bean.AgentlistBaseBean;
import com.miletro.miletro.model.bean.AgentlistBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.ui.stockcontrol.contract.AgencyListContract;
import com.miletro.miletro.ui.stockcontrol.adapter.ChooseAgencyAdapter;
import com.miletro.miletro.ui.stockcontrol.presenter.AgencyListPresenterImpl;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.miletro.widget.WordsNavigation;
import com.miletro.commonlibrary.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliverGoodsChooseAgentActivity extends BaseActivity<AgencyListPresenterImpl> implements AgencyListContract.View, WordsNavigation.OnWordsChangeListener {
    @BindView(R.id.rel_agent)
    RelativeLayout rlAgent;
    @BindView(R.id.rv_common)
    RecyclerView rlCommon;
    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.wn_words)
    WordsNavigation wnWords;
    @BindView(R.id.view_search)
    View viewSearch;
    @BindView(R.id.ll_confirm_area)
    LinearLayout llConfirmArea;
    @BindView(R.id.tv_serch_cancel)
    TextView mSerchCancel;
    @BindView(R.id.empty_area)
    LinearLayout mEmptyArea;

    LinearLayoutManager layoutManager;
    ChooseAgencyAdapter adapter;
    /**
     * agentlist holds the full flattened list from the latest response, while displayList is what
     * the adapter shows: either the same list object or a filtered subset of it.
     */
    List<AgentlistBean> agentlist = new ArrayList<>();
    List<AgentlistBean> displayList = new ArrayList<>();
    /**
     * True while the keyword is non-empty; it decides whether the letter index is hidden and is
     * passed to setSearch on the first row.
     */
    boolean isSearch = false;
    /**
     * Set before the first request so that only the first response sets the visibility of the
     * index, search bar and confirm area.
     */
    boolean firstLoad = false;
    /**
     * Position in displayList of the chosen row, or -1 for none; it is reset whenever filtering
     * changes what the positions mean.
     */
    int selectedIndex = -1;
    public String orderId;

    /**
     * Index letters in response order, rebuilt by buildAgentList on every load.
     */
    private List<String> letterKeys = new ArrayList<>();
    private String[] wordsArray;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData.
        AppManager.removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_goods_choose_agent;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @OnClick(R.id.title_back)
    public void back() {
        finish();
    }

    @Override
    protected void initData() {
        AppManager.addActivity(this);
        firstLoad = true;
        setupViews();
        // Set by start(); if the activity is opened without it, confirming shows data_error
        // instead of submitting.
        orderId = getIntent().getStringExtra("ORDER_ID");
        // Uses the current keyword text; when it is empty, requestAgentList sends no "key"
        // parameter.
        requestAgentList(true, etKeyword.getText().toString());
    }

    private void setupViews() {
        // Touching the list area hides the keyboard, and returning false lets the touch reach
        // normal scrolling and clicks.
        rlAgent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtils.hideSoftInput(DeliverGoodsChooseAgentActivity.this);
                return false;
            }
        });
        etKeyword.setHint(R.string.agency_search_tips);
        // The cancel button is visible only while the search field has focus.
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
        rlCommon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtils.hideSoftInput(DeliverGoodsChooseAgentActivity.this);
                return false;
            }
        });
        mSerchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etKeyword.clearFocus();
                // Emptying the text fires afterTextChanged, which restores the full list and shows
                // the index again.
                etKeyword.setText("");
                KeyboardUtils.hideSoftInput(DeliverGoodsChooseAgentActivity.this);
            }
        });

        // Kept hidden until the first response shows that there are agents.
        wnWords.setVisibility(View.GONE);
        adapter = new ChooseAgencyAdapter(R.layout.item_agency, displayList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is cleared, then only the clicked row is marked and
                // the whole list is redrawn.
                for (AgentlistBean bean : displayList) {
                    bean.setSelect(false);
                }
                selectedIndex = position;
                displayList.get(position).setSelect(true);

                adapter.notifyDataSetChanged();
            }
        });
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlCommon.setLayoutManager(layoutManager);
        rlCommon.setAdapter(adapter);
        rlCommon.setItemViewCacheSize(displayList.size());

        wnWords.setOnWordsChangeListener(this);//设置导航栏的按下事件监听器
        rlCommon.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Highlights the index letter of the top visible row as the list scrolls.
                super.onScrolled(recyclerView, dx, dy);//滑动是选中所在字母
                if (displayList != null && displayList.size() > 0) {
                    layoutManager.findLastVisibleItemPosition();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    wnWords.setTouchIndex(displayList.get(firstVisibleItemPosition).getLetter());
                }
            }
        });

        llConfirmArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a selection; the request pairs batch_no (the order id) with the uid of the
                // selected row.
                if (selectedIndex == -1) {
                    ToastUtils.showToast(R.string.select_agent);
                } else {
                    AgentlistBean agentlistBean = displayList.get(selectedIndex);
                    if (agentlistBean != null) {
                        if (!StringUtils.isNull(orderId)) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("batch_no", orderId);
                            map.put("agent_uid", displayList.get(selectedIndex).getUid());
                            presenter.offlineDeliver(map, true);
                        } else {
                            ToastUtils.showToast(R.string.data_error);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void showAgents(List<AgentlistBaseBean> agents) {

        // Both fields get the same list object, so selection flags set through displayList are
        // also seen in agentlist.
        agentlist = buildAgentList(agents);
        displayList = agentlist;

        // Later responses, such as after netReload, leave these three views as the first response
        // set them.
        if (firstLoad) {
            firstLoad = false;
            if (displayList == null || displayList.size() == 0) {
                wnWords.setVisibility(View.GONE);
                viewSearch.setVisibility(View.GONE);
                llConfirmArea.setVisibility(View.GONE);
            } else {
                wnWords.setVisibility(View.VISIBLE);
                viewSearch.setVisibility(View.VISIBLE);
                llConfirmArea.setVisibility(View.VISIBLE);
            }
        }
        // Hides the area that showEmpty reveals.
        mEmptyArea.setVisibility(View.GONE);
        adapter.setNewData(displayList);

        // Built on every response; the adapter shows it only when the list has no rows.
        View view = View.inflate(this, R.layout.item_empty_view, null);
        ((TextView) view.findViewById(R.id.tv_tips)).setText(getString(R.string.zanwukexuandaili));
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtils.hideSoftInput(DeliverGoodsChooseAgentActivity.this);
                return false;
            }
        });
        adapter.setEmptyView(view);
    }

    @Override
    public void onLoadComplete() {
        startActivity(new Intent(this, OfflineDeliverGoodsSuccessActivity.class));
    }

    private void requestAgentList(boolean isRefresh, String keyword) {

        // Parameters are uid, an optional key, and the flags offlineOrder and letter, each sent as
        // "1"; isRefresh is passed on unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", LoginBean.getInstance().getUid());
        if (!StringUtils.isNull(keyword)) {
            map.put("key", keyword);
        }
        map.put("offlineOrder", "1");
        map.put("letter", "1");

        presenter.getAgentList(map, isRefresh);
    }

    @OnEditorAction(R.id.et_keyword)
    public boolean searchByKeyword(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled and consumed; other actions return false and keep
        // their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (StringUtils.isNull(etKeyword.getText().toString())) {
                isSearch = false;
            } else {
                isSearch = true;
            }
            filterAgents(etKeyword.getText().toString());
            return true;
        }
        return false;
    }

    @OnTextChanged(value = R.id.et_keyword, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable text) {
        String str = text.toString();

        if (StringUtils.isNull(str)) {
            isSearch = false;
        } else {
            isSearch = true;
        }
        filterAgents(str);

    }


    private void filterAgents(String str) {

        // The selection is cleared first because filtering changes row positions, which would
        // leave selectedIndex pointing at a different agent.
        for (AgentlistBean bean : displayList) {
            bean.setSelect(false);
        }
        selectedIndex = -1;
        adapter.notifyDataSetChanged();


        List<AgentlistBean> filteredList = new ArrayList<>();

        if (isSearch) {
            wnWords.setVisibility(View.GONE);
        } else {
            wnWords.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isNull(str)) {
            // Matching is a case-insensitive substring test on username, then name, group and
            // nickname. The continue statements add a row at most once, so "li" matching both
            // username "Li Wei" and nickname "lily" adds that row one time. Rows in the
            // recent-contacts section are skipped.
            for (AgentlistBean item : agentlist) {
                if (!getString(R.string.recent_contacts).equals(item.getLetter())) {
                    if (!StringUtils.isNull(item.getUsername()) && item.getUsername().toLowerCase().contains(str.toLowerCase())) {
                        filteredList.add(item);
                        continue;
                    }
                    if (!StringUtils.isNull(item.getName()) && item.getName().toLowerCase().contains(str.toLowerCase())) {
                        filteredList.add(item);
                        continue;
                    }
                    if (!StringUtils.isNull(item.getGroup()) && item.getGroup().toLowerCase().contains(str.toLowerCase())) {
                        filteredList.add(item);
                        continue;
                    }
                    if (!StringUtils.isNull(item.getNickname()) && item.getNickname().toLowerCase().contains(str.toLowerCase())) {
                        filteredList.add(item);
                    }

                }
            }

            // Only the first row carries the search flag.
            if (filteredList.size() > 0) {
                filteredList.get(0).setSearch(isSearch);
            }


            displayList = filteredList;
            adapter.setNewData(displayList);
        } else {
            // An empty keyword shows the full loaded list again.
            displayList = agentlist;
            adapter.setNewData(displayList);
        }

    }


    public static void start(Context context, String orderId) {
        // Builds the ORDER_ID extra that initData reads.
        Intent intent = new Intent(context, DeliverGoodsChooseAgentActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        context.startActivity(intent);
    }


    /**
     * 处理数据
     */
    private List<AgentlistBean> buildAgentList(List<AgentlistBaseBean> agents) {

        // Groups are flattened in response order. The "new" group gets the recent-contacts letter
        // and its group taken from group_title, and adds no index entry. A key that is a single
        // letter (matches needs the whole key to be one letter) keeps its items as they are and
        // adds that key to the index. Any other key gives its items "#" and adds one "#" entry.
        // Example: keys new, A, B, "1", "AB" give the index [A, B, #].
        letterKeys.clear();

        if (isSearch) {
            wnWords.setVisibility(View.GONE);
        } else {
            wnWords.setVisibility(View.VISIBLE);
        }

        List<AgentlistBean> agentlistBeans = new ArrayList<>();
        if (agents != null && agents.size() > 0) {//列表有数据

            for (AgentlistBaseBean baseBean : agents) {

                if (baseBean.getKey().equals("new") && baseBean.getList() != null && baseBean.getList().size() > 0) { //最新联系人
                    for (AgentlistBean agentlistBean : baseBean.getList()) {
                        agentlistBean.setLetter(getString(R.string.recent_contacts));
                        agentlistBean.setGroup(agentlistBean.getGroup_title());
                        agentlistBeans.add(agentlistBean);
                    }
                    continue;
                }

                if (baseBean.getKey().matches("^[A-Za-z]")) { //A~Z
                    if (baseBean.getList() != null && baseBean.getList().size() > 0) {
                        letterKeys.add(baseBean.getKey());
                        agentlistBeans.addAll(baseBean.getList());
                    }
                } else {//#
                    if (baseBean.getList() != null && baseBean.getList().size() > 0) {
                        // The index gets a single "#" entry, matching the "#" given to the items.
                        if (!letterKeys.contains("#")) {
                            letterKeys.add("#");
                        }
                        for (AgentlistBean agentlistBean : baseBean.getList()) {
                            agentlistBean.setLetter("#");
                            agentlistBeans.add(agentlistBean);
                        }
                    }
                }
            }

            // The index words are only replaced when not searching.
            if (!isSearch) {
                //获取字母组成的数组
                wordsArray = new String[letterKeys.size()];
                letterKeys.toArray(wordsArray);
                wnWords.setWords(wordsArray);
            }

            if (agentlistBeans.size() > 0) {
                agentlistBeans.get(0).setSearch(isSearch);
            }
            return agentlistBeans;
        } else {//列表无数据
            // With no data the result is empty, and letterKeys is cleared while the index keeps
            // its previous words.
            return agentlistBeans;
        }

    }

    @Override
    public void onWordsChanged(String letter) {
        scrollToLetter(letter);
    }


    /**
     * 根据索引来定位RecyclerView所需要跳转的位置
     */
    private void scrollToLetter(String letter) {
        // Scrolls the first row of agentlist with the touched letter to the top; a letter with no
        // rows does nothing.
        for (int i = 0; i < agentlist.size(); i++) {
            if (letter.equals(agentlist.get(i).getLetter())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public void showEmpty() {
        mEmptyArea.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_net_reload)
    public void netReload() {
        // Repeats the request with the current keyword as the key parameter.
        requestAgentList(true, etKeyword.getText().toString());
    }
}
