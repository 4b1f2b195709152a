/*
 * Lists the agents under one uid and lets the user drill down: tapping a row starts another
 * instance of this screen for that agent's uid and name, so the back stack follows the path taken
 * through the hierarchy. initData reads the extras and requests the first list. The presenter
 * answers through showAgentList, which builds the adapter once and afterwards only replaces its
 * data. Every text change reloads without the loading indicator, while the keyboard's search
 * action reloads with it. The search bar starts hidden and appears the first time a list of more
 * than five agents arrives.
 */
package com.miletro.miletro.ui.agency.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.model.bean.AgentlistBean;
import com.miletro.miletro.ui.agency.presenter.AgencyListPresenter;
import com.miletro.miletro.ui.agency.contract.AgencyListContract;
import com.miletro.miletro.ui.main.adapter.AgencyStructureAdapter;
import com.miletro.miletro.ui.main.adapter.DividerItemDecoration;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.widget.ClearEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代理商列表
 */
public class AgencyListActivity extends BaseActivity<AgencyListPresenter> implements AgencyListContract.AgencyListContractView {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl_common)
    RecyclerView rlCommon;
    /**
     * Parent whose agents are listed; 0 when the uid extra is missing.
     */
    private long uid;
    private String title;
    AgencyStructureAdapter adapter;
    /**
     * One-shot flag: true until the search bar has been revealed, after which the bar is never
     * hidden again, even if later lists are shorter.
     */
    private boolean searchShown = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list_with_search;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        uid = getIntent().getLongExtra("uid", 0);
        title = getIntent().getStringExtra("title");

        // A missing title extra becomes an empty toolbar title rather than null.
        initToolbar(toolBar, title == null ? "" : title, true);
        etKeyword.setHint(R.string.address_search_tips);
        llSearch.setVisibility(View.GONE);

        // The first request uses the field's current text; when that is empty only the uid is
        // sent.
        loadAgencyList(true, etKeyword.getText().toString());
    }


    @Override
    public void showAgentList(final List<AgentlistBean> agents) {
        // A null list is ignored, leaving the previous rows and the search bar state unchanged.
        if (agents != null) {
            // Example: a first answer with 6 agents shows the bar and clears the flag, while one
            // with 5 leaves the bar hidden.
            if (agents.size() > 5 && searchShown) {
                llSearch.setVisibility(View.VISIBLE);
                searchShown = false;
            }
            if (adapter == null) {
                adapter = new AgencyStructureAdapter(agents, new AgencyStructureAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Reads adapter.getData() at tap time, so the position maps into the list
                        // currently shown, including a keyword-filtered one.
                        AgencyListActivity.start(AgencyListActivity.this, adapter.getData().get(position).getUid(), adapter.getData().get(position).getShowName());
                    }
                });
                rlCommon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                // 添加分割线
                rlCommon.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
                rlCommon.setAdapter(adapter);
                // When a list has no rows, the item_empty_view placeholder is shown in place of
                // the rows.
                adapter.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
            } else {
                adapter.setNewData(agents);
            }
        }
    }

    /**
     * Always sends uid, and adds key only when StringUtils.isNull does not flag the keyword, so
     * clearing the field requests the unfiltered list again.
     */
    private void loadAgencyList(boolean loadingVisible, String keyword) {
        Map<String, Object> fetchParam = new HashMap<>();

        fetchParam.put("uid", uid);
        if (!StringUtils.isNull(keyword)) {
            fetchParam.put("key", keyword);
        }

        presenter.fetchAgentList(fetchParam, loadingVisible);
    }

    @OnEditorAction(R.id.et_keyword)
    public boolean searchByKeyword(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed; returning false for any other action leaves it
        // to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            loadAgencyList(true, etKeyword.getText().toString());
            return true;
        }
        return false;
    }

    @OnTextChanged(value = R.id.et_keyword, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // Fires after each edit, so typing "ab" sends two requests, for "a" and then "ab", both
        // without the loading indicator.
        loadAgencyList(false, editable.toString());
    }

    //--------------------静态调用----------------------
    public static void start(Context context, long uid, String title) {
        // Extra keys must match what initData reads: uid as a long and title as a String.
        Intent intent = new Intent(context, AgencyListActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
