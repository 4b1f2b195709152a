/*
 * Lets the user pick an agent from a list supplied by the server, then opens either the transfer
 * screen or the move-goods screen, depending on the "from" extra. initData reads the extras and
 * asks the presenter for the list. The presenter answers through showAgents, which uses
 * convertAgents to flatten the grouped response into agentlist and passes it to the adapter.
 * Typing a keyword filters agentlist locally into displayedAgents. The side letter bar scrolls the
 * list and follows the first visible row. The isSearch flag, set by the keyword handlers, decides
 * whether the letter bar is shown and is stamped onto the first listed item.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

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
import com.miletro.miletro.ui.money.activity.TransferActivity;
import com.miletro.miletro.ui.stockcontrol.adapter.ChooseAgencyAdapter;
import com.miletro.miletro.ui.stockcontrol.contract.AgencyListContract;
import com.miletro.miletro.ui.stockcontrol.presenter.AgencyListPresenterImpl;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.miletro.widget.WordsNavigation;
import com.miletro.commonlibrary.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseAgencyActivity extends BaseActivity<AgencyListPresenterImpl> implements AgencyListContract.View, WordsNavigation.OnWordsChangeListener {
    @BindView(R.id.rl_common)
    RecyclerView rlCommon;
    @BindView(R.id.rl_agent)
    RelativeLayout rlAgent;
    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.wn_words)
    WordsNavigation wnWords;
    @BindView(R.id.view_search)
    View viewSearch;
    @BindView(R.id.search_cancel)
    TextView mSerchCancel;
    @BindView(R.id.empty_area)
    LinearLayout mEmptyArea;
    private long userId;
    private String source;
    LinearLayoutManager layoutManager;
    ChooseAgencyAdapter adapter;
    /**
     * Full flattened list from the last response; keyword filtering and letter jumps both work on
     * this list.
     */
    List<AgentlistBean> agentlist = new ArrayList<>();
    /**
     * List currently given to the adapter: the same object as agentlist when no keyword is set,
     * otherwise a new filtered list.
     */
    List<AgentlistBean> displayedAgents = new ArrayList<>();
    /**
     * True while the keyword box is non-empty; it hides the letter bar and stops convertAgents
     * from replacing the bar's words.
     */
    boolean isSearch = false;//切换为搜索状态
    /**
     * Set in initData so that only the first showAgents call decides whether the letter bar and
     * search bar are shown at all.
     */
    boolean firstLoad = false;
    /**
     * Group keys collected by convertAgents in response order; they become the letter bar's
     * entries.
     */
    private List<String> letterIndex = new ArrayList<>();
    /**
     * Value of the "from" extra that sends a picked agent to the transfer screen and makes the
     * request ask for transfer candidates.
     */
    public static String FROM_TRANSFER = "from_transfer";
    private String[] letters;

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list_with_search;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @OnClick(R.id.iv_left)
    public void back() {
        finish();
    }

    @Override
    protected void initData() {
        AppManager.addActivity(this);
        firstLoad = true;
        // The adapter must exist before showAgents runs, because that method calls setNewData on
        // it.
        initListViews();


        // The extras are read before loadAgents because the request carries uid and uses source to
        // choose between the transfer and new flags; uid is 0 when the extra is absent.
        userId = getIntent().getLongExtra("uid", 0);
        source = getIntent().getStringExtra(ConfirmMoveActivity.FROM_KEY);
        loadAgents(true, etKeyword.getText().toString());

    }

    private void initListViews() {
        // Returning false only hides the keyboard and lets the touch go on to the view's usual
        // handling, such as scrolling.
        rlAgent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(ChooseAgencyActivity.this);
                return false;
            }
        });
        etKeyword.setHint(R.string.agency_search_tips);
        etKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {// 此处为得到焦点时的处理内容
                    mSerchCancel.setVisibility(View.VISIBLE);
                } else {// 此处为失去焦点时的处理内容
                    mSerchCancel.setVisibility(View.GONE);
                }
            }
        });
        rlCommon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(ChooseAgencyActivity.this);
                return false;
            }
        });
        // Clearing the text fires afterTextChanged with an empty key, which restores the full list
        // and the letter bar; clearing focus hides this button through the focus listener above.
        mSerchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etKeyword.clearFocus();
                etKeyword.setText("");
                KeyboardUtils.hideSoftInput(ChooseAgencyActivity.this);
            }
        });
        wnWords.setVisibility(View.GONE);
        // The adapter starts on the empty displayedAgents; setNewData later swaps in each new
        // list.
        adapter = new ChooseAgencyAdapter(R.layout.item_agency, displayedAgents);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The agent is read from the adapter's current data, so while a keyword is set the
                // position refers to the filtered list.
                if (FROM_TRANSFER.equals(source)) {
                    TransferActivity.start(ChooseAgencyActivity.this, (AgentlistBean) adapter.getData().get(position));
                } else {
                    ChooseMoveGoodsActivity.start(ChooseAgencyActivity.this, (AgentlistBean) adapter.getData().get(position), getIntent().getStringExtra(ConfirmMoveActivity.FROM_KEY));
                }
            }
        });
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlCommon.setLayoutManager(layoutManager);
        rlCommon.setAdapter(adapter);
        rlCommon.setItemViewCacheSize(displayedAgents.size());
        wnWords.setOnWordsChangeListener(this);
        // Keeps the letter bar on the letter of the topmost visible row; for example, if the first
        // visible agent's letter is "C", the bar's touch index is set to "C".
        rlCommon.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns early on an empty list so that get(first) is never called on it.
                if (displayedAgents == null || displayedAgents.size() <= 0){
                    return;
                }
                layoutManager.findLastVisibleItemPosition();
                int first = layoutManager.findFirstVisibleItemPosition();
                wnWords.setTouchIndex(displayedAgents.get(first).getLetter());
            }
        });
    }

    @Override
    public void showAgents(List<AgentlistBaseBean> list) {
        // convertAgents also replaces the letter bar's words unless a search is active.
        agentlist = convertAgents(list);
        displayedAgents = agentlist;
        if (firstLoad) {
            firstLoad = false;
            // An empty first result hides both the letter bar and the search box; later responses
            // never change these two here.
            if (displayedAgents == null || displayedAgents.size() == 0) {
                wnWords.setVisibility(View.GONE);
                viewSearch.setVisibility(View.GONE);
            } else {
                wnWords.setVisibility(View.VISIBLE);
                viewSearch.setVisibility(View.VISIBLE);
            }
        }
        // A successful response hides the area that showEmpty may have shown.
        mEmptyArea.setVisibility(View.GONE);
        adapter.setNewData(displayedAgents);
        // A new empty view is built for each response; the adapter displays it when
        // displayedAgents has no rows.
        View view = View.inflate(this,R.layout.item_empty_view,null);
        TextView textView = view.findViewById(R.id.tv_tips);
        textView.setText(getString(R.string.zanwukexuandaili));
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(ChooseAgencyActivity.this);
                return false;
            }
        });
        adapter.setEmptyView(view);


    }

    /**
     * Builds the request map: uid always, key only when non-empty, exactly one of transfer or new
     * depending on source, and letter=1. isRefresh is passed straight to the presenter.
     */
    private void loadAgents(boolean isRefresh, String key) {
        Map<String, Object> parasMap = new HashMap<>();
        parasMap.put("uid", userId);
        if (!StringUtils.isNull(key)) {
            parasMap.put("key", key);
        }
        if (FROM_TRANSFER.equals(source)) {
            parasMap.put("transfer", "1");
        } else {
            parasMap.put("new", "1");
        }
        parasMap.put("letter", "1");
        presenter.getAgentList(parasMap, isRefresh);
    }


    // 根据关键字查询--------->
    @OnEditorAction(R.id.et_keyword)
    public boolean searchByKeyword(TextView view, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled here; for any other action, returning false
        // leaves the event to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 搜索
            KeyboardUtils.hideSoftInput(this);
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

    /**
     * Runs on every edit, so filtering is live; pressing search afterwards repeats the same filter
     * on the same text.
     */
    @OnTextChanged(R.id.et_keyword)
    void afterTextChanged(Editable s) {
        String key = s.toString();
        if (StringUtils.isNull(key)) {
            isSearch = false;
        } else {
            isSearch = true;
        }
        filterAgents(key);


    }

    /**
     * 根据关键字搜索代理商
     *
     * @param key
     */
    private void filterAgents(String key) {
        List<AgentlistBean> agentsFilterd = new ArrayList<>();
        if (isSearch) {
            wnWords.setVisibility(View.GONE);
        } else {
            wnWords.setVisibility(View.VISIBLE);
        }
        // Matching is a case-insensitive substring test on username, then name, then group, then
        // nickname; an agent is added once, at its first match. For example, the key "li" matches
        // the username "Lily".
        if (!StringUtils.isNull(key)) {
            for (AgentlistBean agent : agentlist) {
                // Agents in the recent section are skipped, so results come only from the lettered
                // groups.
                if (getString(R.string.recent_transfers).equals(agent.getLetter()) || getString(R.string.recently_moved_stock).equals(agent.getLetter())) {
                    continue;
                }
                if (!StringUtils.isNull(agent.getUsername()) && agent.getUsername().toLowerCase().contains(key.toLowerCase())) {
                    agentsFilterd.add(agent);
                } else if (!StringUtils.isNull(agent.getName()) && agent.getName().toLowerCase().contains(key.toLowerCase())) {
                    agentsFilterd.add(agent);
                } else if (!StringUtils.isNull(agent.getGroup()) && agent.getGroup().toLowerCase().contains(key.toLowerCase())) {
                    agentsFilterd.add(agent);
                } else if (!StringUtils.isNull(agent.getNickname()) && agent.getNickname().toLowerCase().contains(key.toLowerCase())) {
                    agentsFilterd.add(agent);
                }
            }
            // Only the first result gets the search flag.
            if (agentsFilterd.size() > 0) {
                agentsFilterd.get(0).setSearch(isSearch);
            }
            displayedAgents = agentsFilterd;
            adapter.setNewData(displayedAgents);
        } else {
            // An empty key shows agentlist again, unchanged and unfiltered.
            displayedAgents = agentlist;
            adapter.setNewData(displayedAgents);
        }

    }//------------->

    public static void start(Context context, long uid, String from) {
        Intent starter = new Intent(context, ChooseAgencyActivity.class);
        starter.putExtra("uid", uid);
        starter.putExtra(ConfirmMoveActivity.FROM_KEY, from);
        context.startActivity(starter);
    }

    /**
     * Flattens the groups in order. A group keyed "new" becomes the recent section: each agent
     * gets the recent label as its letter, and its group is copied from its group title. A key
     * that is exactly one ASCII letter (String.matches needs the whole key to match, so "A"
     * qualifies but "AB" does not) is indexed, and its agents are added as they are. Any other key
     * is indexed as well, but its agents get the letter "#". Groups with null or empty lists are
     * skipped, and the "new" group adds no index entry.
     */
    private List<AgentlistBean> convertAgents(List<AgentlistBaseBean> list) {
        letterIndex.clear();
        if (isSearch) {
            wnWords.setVisibility(View.GONE);
        } else {
            wnWords.setVisibility(View.VISIBLE);
        }

        List<AgentlistBean> agentlist = new ArrayList<>();
        // A null or empty response gives an empty list and leaves the letter bar's words as they
        // were.
        if (list != null && list.size() > 0) {
            for (AgentlistBaseBean item : list) {
                if (item.getKey().equals("new") && item.getList() != null && item.getList().size() > 0) {
                    for (AgentlistBean agent : item.getList()) {
                        if (FROM_TRANSFER.equals(source)) {
                            agent.setLetter(getString(R.string.recent_transfers));
                        } else {
                            agent.setLetter(getString(R.string.recently_moved_stock));
                        }
                        agent.setGroup(agent.getGroup_title());
                        agentlist.add(agent);
                    }
                } else if (item.getKey().matches("^[A-Za-z]")) {
                    if (item.getList() != null && item.getList().size() > 0) {
                        letterIndex.add(item.getKey());
                        agentlist.addAll(item.getList());
                    }
                } else {
                    if (item.getList() != null && item.getList().size() > 0) {
                        letterIndex.add(item.getKey());
                        for (AgentlistBean agenttemp : item.getList()) {
                            agenttemp.setLetter("#");
                            agentlist.add(agenttemp);
                        }
                    }
                }
            }
            // During a search the letter bar keeps its earlier words.
            if (!isSearch) {
                letters = new String[letterIndex.size()];
                letterIndex.toArray(letters);
                wnWords.setWords(letters);
            }
            if (agentlist.size() > 0) {
                agentlist.get(0).setSearch(isSearch);
            }
            return agentlist;
        } else {
            return agentlist;
        }


    }

    /**
     * Required by the view contract; no action is needed when loading ends.
     */
    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onWordsChanged(String words) {
        scrollToLetter(words);
    }

    /**
     * Scrolls so that the first agent in agentlist whose letter equals the chosen word sits at the
     * top; if no agent matches, nothing happens.
     */
    private void scrollToLetter(String words) {
        for (int i = 0; i < agentlist.size(); i++) {
            if (words.equals(agentlist.get(i).getLetter())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public void showEmpty() {
        // The next successful showAgents hides this area again.
        mEmptyArea.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_load_error)
    public void netReload() {
        // Reloads with the keyword currently in the box, so the request carries it as its key.
        loadAgents(true, etKeyword.getText().toString());
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Pairs with AppManager.addActivity in initData.
        AppManager.removeActivity(this);

    }


}
