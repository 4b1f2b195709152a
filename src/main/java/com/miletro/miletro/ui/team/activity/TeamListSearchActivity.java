/*
 * Runs a search over team members with a saved keyword history. The screen shows one of two
 * panels. One panel lists past keywords, with a footer that clears them. The other lists results
 * for the current search. search() is the single entry point for the search button, the keyboard
 * search action and a tapped history item. It saves the keyword through TeamKeyWordDao, switches
 * to the results panel and asks the presenter for matching members. The presenter reports back
 * through showSearchResult and showKeywordHistory, and clearing the input switches the screen back
 * to the history panel.
 */
package com.miletro.miletro.ui.team.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.TeamMemberBean;
import com.miletro.miletro.model.bean.TeamSearchKeyWordBean;
import com.miletro.miletro.model.dao.TeamKeyWordDao;
import com.miletro.miletro.ui.main.adapter.DividerItemDecoration;
import com.miletro.miletro.ui.team.adapter.TeamSearchKeywordAdapter;
import com.miletro.miletro.ui.team.adapter.TeamSearchListAdapter;
import com.miletro.miletro.ui.team.contract.TeamListSearchContract;
import com.miletro.miletro.ui.team.presenter.TeamListSearchPresenter;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.commonlibrary.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamListSearchActivity extends BaseActivity<TeamListSearchPresenter>
        implements TeamListSearchContract.View {
    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.rl_team_list)
    RecyclerView rlTeamList;
    @BindView(R.id.rl_search_list)
    RecyclerView rlSearchList;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_search_list)
    LinearLayout llSearchList;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    /**
     * Holds the saved keywords for the history panel; its data is replaced in full by each
     * showKeywordHistory call.
     */
    TeamSearchKeywordAdapter keywordAdapter;
    TeamSearchListAdapter searchListAdapter;
    /**
     * A clear-history row added to the keyword list as a footer; showKeywordHistory shows or hides
     * it.
     */
    View footerView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_list_search;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Touching either list hides the soft keyboard, so the user can scroll without closing it
        // by hand.
        rlSearchList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(TeamListSearchActivity.this);
                // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls
                // and delivers item clicks.
                return false;
            }
        });
        rlTeamList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(TeamListSearchActivity.this);
                return false;
            }
        });
        keywordAdapter = new TeamSearchKeywordAdapter(new ArrayList<>());
        // The parent is passed only to get layout params; attachToRoot is false because the
        // adapter adds the view itself as a footer.
        footerView = LayoutInflater.from(this).inflate(R.layout.include_search_footer_view, (ViewGroup) rlSearchList.getParent(), false);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空搜索历史
                TeamKeyWordDao.deleteAll();
                // After the table is emptied, loading again sends an empty list to
                // showKeywordHistory, which clears the panel and hides this footer.
                presenter.loadKeywords();
            }
        });
        keywordAdapter.addFooterView(footerView);
        rlSearchList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlSearchList.setAdapter(keywordAdapter);
        keywordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //搜索点击的历史
                search(((TeamSearchKeyWordBean)adapter.getData().get(position)).getKeyWord());
                // The field is filled after the search starts. The text is not empty, so
                // afterTextChanged does not switch back to the history panel.
                etKeyword.setText(((TeamSearchKeyWordBean)adapter.getData().get(position)).getKeyWord());
            }
        });

        searchListAdapter = new TeamSearchListAdapter(new ArrayList<>());
        rlTeamList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlTeamList.addItemDecoration(new DividerItemDecoration(this, 1));
        // Shown by the adapter whenever a search returns no members.
        searchListAdapter.setEmptyView(View.inflate(this, R.layout.include_search_empty_view, null));
        rlTeamList.setAdapter(searchListAdapter);

        // Fills the history panel, which is the panel shown when the screen opens.
        presenter.loadKeywords();
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search(etKeyword.getText().toString());
                break;
        }
    }

    @OnEditorAction(R.id.et_keyword)
    public boolean searchByKeyword(TextView textView, int keyCode, KeyEvent keyEvent) {
        // Only the IME search action is consumed. Other editor actions return false and keep their
        // default behaviour.
        if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
            search(etKeyword.getText().toString());
            return true;
        }
        return false;
    }

    @OnTextChanged(value = R.id.et_keyword, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // Clearing the input, for example with the clear button, drops the old results, hides
        // their list and reloads the history, which may have gained entries from earlier searches.
        if (StringUtils.isNull(s.toString())) {
            rlTeamList.setVisibility(View.GONE);
            searchListAdapter.setNewData(null);
            llSearchList.setVisibility(View.VISIBLE);
            //检索历史
            presenter.loadKeywords();
        }
    }

    @Override
    public void showSearchResult(List<TeamMemberBean> list) {
        searchListAdapter.setNewData(list);
    }

    @Override
    public void showKeywordHistory(List<TeamSearchKeyWordBean> list) {
        // The clear-history footer is shown only when there is at least one saved keyword; a null
        // or empty list hides it.
        if (list != null && list.size() > 0) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
        keywordAdapter.setNewData(list);
    }

    /**
     * Rejects a keyword that StringUtils.isNull flags, showing a toast. Otherwise it stores the
     * keyword before sending the request, so the keyword stays in the history even if the request
     * fails.
     */
    private void search(String keyword){
        if (StringUtils.isNull(keyword)) {
            ToastUtils.showToast(getString(R.string.keyword_empty));
        } else {
            KeyboardUtils.hideSoftInput(this);
            //添加到数据库
            TeamSearchKeyWordBean keyWordBean = new TeamSearchKeyWordBean();
            keyWordBean.setKeyWord(keyword);
            TeamKeyWordDao.insertKeyword(keyWordBean);

            // Switches panels before results arrive; until showSearchResult runs, the results list
            // shows whatever it held before.
            rlTeamList.setVisibility(View.VISIBLE);
            llSearchList.setVisibility(View.GONE);
            Map<String, Object> params = new HashMap<>();
            params.put("key", keyword);
            // The request always uses the logged-in user's uid, together with the keyword under
            // "key".
            params.put("uid", LoginBean.getInstance().getUid());
            presenter.searchMembers(params);
        }
    }
}
