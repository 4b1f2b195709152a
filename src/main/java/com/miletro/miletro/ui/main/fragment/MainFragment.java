/*
 * Runs the app's home screen: on first load it fires a batch of presenter requests, receives the
 * answers through the MainContract view callbacks, and rebuilds the affected views from fields on
 * this fragment. Near-connection, user-log and banner results are also written to an ACache, so
 * the next start paints them from cache before the network answers. Each layout and page builder
 * branches on the home-style setting. The top banner is a looping ViewPager of five pages that
 * jumps silently at its ends. Pull-to-refresh, EventBus events and a 60-second timer re-issue
 * requests, and the agent-share dialog leads into a one-time safe-auth prompt through a flag
 * checked in onResume.
 */
package com.miletro.miletro.ui.main.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.base.config.CacheConfig;
import com.miletro.miletro.base.fragment.BaseFragment;
import com.miletro.miletro.component.RefreshHeaderView;
import com.miletro.miletro.event.AccountActivatedEvent;
import com.miletro.miletro.event.CancelEvent;
import com.miletro.miletro.event.HomeRefreshEvent;
import com.miletro.miletro.event.LoginStateEvent;
import com.miletro.miletro.event.MessageNumChangeEvent;
import com.miletro.miletro.event.MessageTabNumChangeEvent;
import com.miletro.miletro.event.RefreshAgentEvent;
import com.miletro.miletro.event.RefreshEvent4;
import com.miletro.miletro.event.TabChangeEvent;
import com.miletro.miletro.util.ACache;
import com.miletro.miletro.util.AppInfoUtils;
import com.miletro.miletro.util.AppSettings;
import com.miletro.miletro.util.AppUpdater;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.DeviceUtils;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.FileOpenUtil;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.LogUtil;
import com.miletro.miletro.util.SessionUtils;
import com.miletro.miletro.util.ShareUtils;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.enums.AgencyRelationEnum;
import com.miletro.miletro.model.bean.BusinessConfigBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.MainBannerBusinessBean;
import com.miletro.miletro.model.bean.MainBannerDataBean;
import com.miletro.miletro.model.bean.MainBannerGoodsBean;
import com.miletro.miletro.model.bean.MainBannerTeamBean;
import com.miletro.miletro.model.bean.MessageReadNumBean;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.SelectBean;
import com.miletro.miletro.model.bean.TeamMemberBean;
import com.miletro.miletro.model.bean.UserLogBean;
import com.miletro.miletro.model.bean.UserRemind;
import com.miletro.miletro.model.bean.VersionBean;
import com.miletro.miletro.ui.agency.activity.DredgeAgencyActivity;
import com.miletro.miletro.ui.common.WebViewActivity;
import com.miletro.miletro.ui.deliverGoods.activity.DeliverChooseGoodsActivity;
import com.miletro.miletro.ui.deliverGoods.activity.DeliverGoodsActivity;
import com.miletro.miletro.ui.login.adapter.LoginPagerAdapter;
import com.miletro.miletro.ui.main.activity.UserOperationLogActivity;
import com.miletro.miletro.ui.main.adapter.HomeUserLogAdapter;
import com.miletro.miletro.ui.main.contract.MainContract;
import com.miletro.miletro.ui.main.presenter.MainPresenter;
import com.miletro.miletro.ui.main.transformer.MainPageTransformer;
import com.miletro.miletro.ui.money.activity.FinanceActivity;
import com.miletro.miletro.ui.setting.activity.SettingSafeActivity;
import com.miletro.miletro.ui.stockcontrol.activity.ChooseAgencyActivity;
import com.miletro.miletro.ui.stockcontrol.activity.ConfirmMoveActivity;
import com.miletro.miletro.ui.stockcontrol.activity.StockHistoryActivity;
import com.miletro.miletro.ui.team.activity.TeamAchievementActivity;
import com.miletro.miletro.ui.team.activity.TeamAchievementDetailActivity;
import com.miletro.miletro.ui.team.activity.TeamMemberActivity;
import com.miletro.miletro.ui.team.activity.TeamOtherDataDetailActivity;
import com.miletro.miletro.ui.team.activity.TeamSumStockActivity;
import com.miletro.miletro.widget.CircleImageView;
import com.miletro.miletro.widget.HistogramView;
import com.miletro.miletro.widget.autofit.AutofitTextView;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the MainContract view. The presenter calls the show/save/handle methods below with
 * fetched data, and this class turns each result into cached state plus rebuilt views. The
 * presenter field comes from BaseFragment and is used from loadData onward.
 */
public class MainFragment extends BaseFragment<MainPresenter> implements MainContract.MainView {
    private final String TAG = "MainFragment";

    /**
     * Pull-to-refresh container. Its spinner is stopped by refreshComplete in both showError and
     * finishRefresh, so a refresh ends whether the presenter reports success or failure.
     */
    @BindView(R.id.easy_refresh)
    EasyRefreshLayout easyRefresh;
    @BindView(R.id.iv_stock_move)
    ImageView ivStockMove;
    @BindView(R.id.iv_stock_deliver)
    ImageView ivStockDeliver;
    @BindView(R.id.iv_move_record)
    ImageView ivMoveRecord;
    @BindView(R.id.iv_dredge_agency)
    ImageView ivDredgeAgency;
    @BindView(R.id.iv_deliver_record)
    ImageView ivDeliverRecord;
    @BindView(R.id.iv_lower_agency)
    ImageView ivLowerAgency;
    @BindView(R.id.iv_goods_stock)
    ImageView ivGoodsStock;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.ll_team_near_operation)
    LinearLayout llTeamNearOperation;
    @BindView(R.id.tv_home_near_operation)
    TextView tvHomeNearOperation;
    @BindView(R.id.rv_home_near_operation)
    RecyclerView rvHomeNearOperation;
    @BindView(R.id.tv_home_list_label)
    TextView tvHomeListLabel;

    /**
     * Holds the near-connection rows (or the empty-state view) as a horizontal LinearLayout.
     * showNearConnections removes all its children before adding new ones, so repeated results
     * replace the rows instead of stacking them.
     */
    @BindView(R.id.rv_near_connection)
    LinearLayout rvNearConnection;
    /**
     * Banner pager. showTopBanners may point this field at top_viewpager2 instead, and from then
     * on every call, including setCurrentItem in the page-change listener, goes to the
     * replacement.
     */
    @BindView(R.id.top_viewpager)
    ViewPager mTopViewPager;
    @BindView(R.id.ll_home_my_lower)
    LinearLayout mHomeMyLowerArea;
    @BindView(R.id.ll_home_my_stock)
    LinearLayout mHomeMyStockArea;
    @BindView(R.id.ll_home_my_order)
    LinearLayout mHomeMyOrderArea;
    @BindView(R.id.ll_home_move_recode)
    LinearLayout mHomeMoveRecodeArea;
    @BindView(R.id.ll_home_to_move)
    LinearLayout mHomeToMoveArea;
    @BindView(R.id.ll_home_deliver)
    LinearLayout mHomeDeliver;
    @BindView(R.id.ll_home_dredge_agency)
    LinearLayout mHomeDredgeAgency;
    @BindView(R.id.ll_home_top_up)
    LinearLayout mHomeTopUpArea;
    /**
     * The three indicator dots under the banner. updateIndicator maps the five banner positions
     * onto these three, because the first and last pages duplicate real pages.
     */
    @BindView(R.id.index_first)
    LinearLayout mIndexFirst;
    @BindView(R.id.index_second)
    LinearLayout mIndexSecond;
    @BindView(R.id.index_third)
    LinearLayout mIndexThird;
    /**
     * These four count labels are reassigned each time createBusinessPage builds a page, so they
     * always refer to the most recently built business page. refreshBusinessData writes the chosen
     * period's numbers through them.
     */
    TextView tvGetStockCount;
    TextView tvRetailCount;
    TextView tvSelfGetCount;
    TextView tvMoveStockCount;
    /**
     * Only assigned when the home style is "1". The other style has tabs instead of this selector
     * and never sets it.
     */
    TextView tvBusinessDaySelect;

    /**
     * Created once, lazily, in showUserLogList. Later results only swap its data, so the item
     * layout picked at creation stays for the fragment's lifetime.
     */
    HomeUserLogAdapter userLogAdapter;
    /**
     * The banner's pages in order team, goods, business, team, goods. The first and last entries
     * duplicate the third and second real pages, which is what lets the pager wrap around.
     */
    List<View> topViewPages = new ArrayList<>();
    /**
     * Current banner position, starting at 1, the first real page (goods). It is updated in
     * onPageSelected and reused by showTopBanners, so a rebuild reopens the banner at the same
     * page.
     */
    int topPagerIndex = 1;
    /**
     * In-memory copy of the latest non-empty near-connection list, also persisted under
     * intimateCacheKey. An empty result leaves both this list and the cached copy unchanged.
     */
    ArrayList<TeamMemberBean> nearConnectionMembers = new ArrayList<>();
    PagerBean<UserLogBean> userLogPage = new PagerBean<>();
    MainBannerDataBean bannerData = new MainBannerDataBean();
    /**
     * Cache keys for the three results restored by loadCachedData. Each show method writes under
     * the same key it is read back from.
     */
    public final String intimateCacheKey = "cache_key_intimate";
    public final String userLogCacheKey = "cache_key_user_log_list";
    public final String bannerCacheKey = "cache_key_banner_data";
    /**
     * Null until initViews2 assigns it. That happens before any presenter request is sent, so the
     * callbacks that write to the cache find it set.
     */
    ACache dataCache = null;
    CommonDialog agentShareDialog;
    /**
     * Set after the user chooses to share in the agent-share dialog, so the safe-auth prompt waits
     * until onResume runs again. showSafeAuthDialog clears it first, so one share leads to at most
     * one attempt.
     */
    boolean pendingAgentShare;
    CommonDialog safeAuthDialog;
    /**
     * Period code for the business figures: 7 shows week data, 30 month data, and
     * refreshBusinessData treats any other value, including the initial -1, as the whole-period
     * data. It is sent as the "day" extra by openTeamAchievement.
     */
    int businessDayType = -1;
    /**
     * Picker options filled by loadCachedData with three entries whose types 7, 30 and 0 are the
     * period codes used by businessDayType.
     */
    private List<SelectBean> businessSelectItems = new ArrayList<>();
    /**
     * Row preselected when the period picker opens. It is set when a row is chosen and reset to 0
     * on pull-to-refresh.
     */
    int businessSelectedIndex = 0;
    OptionsPickerView optionsPicker;

    /**
     * A home style of "1" selects fragment_home_main2. Any other value, null included, selects
     * fragment_home_main. Several builders below test for "0" instead, so a value that is neither
     * gets this layout but skips their "0" branches.
     */
    @Override
    protected int getLayoutId() {
        if ("1".equals(AppSettings.getHomeStyle(getActivity()))) {
            return R.layout.fragment_home_main2;
        }
        return R.layout.fragment_home_main;
    }

    /**
     * The presenter's near-connection result. A non-empty list replaces the in-memory list and the
     * cache, then is shown as a pager in style "1" or as rows otherwise. A null or empty list
     * shows the empty-state view and keeps the previous list and cache.
     */
    @Override
    public void showNearConnections(List<TeamMemberBean> list) {
        // Clears the container in both branches. In the pager case the container is also hidden,
        // and in the empty case it receives only the hint view.
        rvNearConnection.removeAllViews();
        if (list != null && list.size() != 0) {
            nearConnectionMembers.clear();
            nearConnectionMembers.addAll(list);
            // The cache is written before rendering, so the next start restores exactly this list
            // in loadCachedData even if rendering fails.
            dataCache.putObject(intimateCacheKey, nearConnectionMembers);

            if ("1".equals(AppSettings.getHomeStyle(getActivity()))) {
                rvNearConnection.setVisibility(View.GONE);
                showNearConnectionPager();
            } else {
                rvNearConnection.setVisibility(View.VISIBLE);
                showNearConnectionList();
            }
        } else {
            rvNearConnection.setVisibility(View.VISIBLE);
            //初始化数据为空时的视图
            View view = LayoutInflater.from(mContext).inflate(R.layout.include_team_empty_view, null);
            TextView tvHint = (TextView) view.findViewById(R.id.tv_team_empty_text);
            tvHint.setText(R.string.empty_near_relationship);
            ImageView imgHint = (ImageView) view.findViewById(R.id.iv_team_empty);
            imgHint.setImageDrawable(getResources().getDrawable(R.drawable.icon_near_empty));
            rvNearConnection.addView(view);
        }
    }

    /**
     * The page object must not be null, because its data is dereferenced at once. An empty page
     * hides the whole recent-operations section and keeps the previously cached page.
     */
    @Override
    public void showUserLogs(PagerBean<UserLogBean> list) {
        if (list.getData() != null && list.getData().size() != 0) {
            userLogPage = list;
            dataCache.putObject(userLogCacheKey, userLogPage);
            showUserLogList();
        } else {
            // Only visibility changes here. showUserLogList sets the section visible again the
            // next time data arrives.
            llTeamNearOperation.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the area text to the "area" file on a new plain thread so the file I/O runs off the
     * main thread. Each call starts its own thread, and nothing orders two overlapping writes.
     * getActivity() is evaluated when the thread runs, not when this method is called.
     */
    @Override
    public void saveArea(String area) {
        Thread saveAreaThread = new Thread(new Runnable() {
            @Override
            public void run() {
                FileOpenUtil.saveFileContent(getActivity(), "area", area);
            }
        });
        saveAreaThread.start();
    }

    /**
     * Only broadcasts a LoginStateEvent(true). Whatever reacts to a login subscribes to that event
     * elsewhere.
     */
    @Override
    public void onLoginSuccess(LoginBean data) {
        EventBusUtils.post(new LoginStateEvent(true));
    }

    /**
     * Stores the result in VersionBean's static holder first, then runs AppUpdater with its dialog
     * enabled. The finish callback is empty, so nothing here depends on when the update flow ends.
     */
    @Override
    public void showVersionUpdate(VersionBean versionBean) {
        VersionBean.setVersionBean(versionBean);
        AppUpdater.UpdateBuilder updater = new AppUpdater.UpdateBuilder()
                .setVersionBean(versionBean)
                .setShowDialog(true)
                .setCallback(new AppUpdater.UpdateCallback() {
                    @Override
                    public void onFinish() {

                    }
                });
        AppUpdater appUpdater = new AppUpdater(getActivity(), updater);
        appUpdater.start();
    }

    /**
     * Builds a new non-cancelable dialog on each call, so the user must pick one of its two
     * buttons. "No" goes straight to the safe-auth prompt. "Yes" opens the share with the given
     * url and defers that prompt to the next onResume through pendingAgentShare.
     */
    @Override
    public void showAgentShareDialog(String url) {
        agentShareDialog = new CommonDialog(mContext, R.layout.dialog_open_agent_share);
        agentShareDialog.setCancelable(false);

        agentShareDialog.setOnClickListener(R.id.tv_no_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agentShareDialog != null) {
                    agentShareDialog.dismiss();
                }
                showSafeAuthDialog();
            }
        });

        agentShareDialog.setOnClickListener(R.id.tv_yes_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agentShareDialog != null) {
                    agentShareDialog.dismiss();
                }
                ShareUtils.share(mContext, url);
                EventTracker.trackEvent(mContext, EventTracker.share);
                // The flag is set after the share has been started. Setting it earlier could let
                // onResume show the prompt before the user returns.
                pendingAgentShare = true;
            }
        });

        agentShareDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a share made from the agent-share dialog and shows the follow-up prompt only
        // now.
        if (pendingAgentShare) showSafeAuthDialog();
    }

    /**
     * Shows the one-time prompt to set up security. It does nothing when the payment switch is 1.
     * Otherwise it reads a per-uid flag, and only when that read returns -1 does it store 1 and
     * show the dialog. Later calls for the same uid therefore skip it. The confirm button opens
     * SettingSafeActivity, and the cancel button only dismisses.
     */
    private void showSafeAuthDialog() {
        // Cleared before any early return, so a pending share is consumed even when no dialog ends
        // up shown.
        pendingAgentShare = false;
        // getPayment_switch() can be null. The null check comes first because comparing it with 1
        // unboxes the value.
        if (LoginBean.getInstance().getPayment_switch() != null && LoginBean.getInstance().getPayment_switch() == 1) {
            return;
        } else {
            int httpCode = SpUtils.getInt(getActivity(), "CLOSE_SAFE_AUTH_OPEN_AGENT_TAG_" + LoginBean.getInstance().getUid());
            if (httpCode == -1) {
                // Marks the prompt as shown before the dialog opens, so even an app exit while the
                // dialog is up counts as shown for this uid.
                SpUtils.putInt(getActivity(), "CLOSE_SAFE_AUTH_OPEN_AGENT_TAG_" + LoginBean.getInstance().getUid(), 1);

                safeAuthDialog = new CommonDialog(mContext, R.layout.dialog_bg_white);
                safeAuthDialog.setCancelable(false);
                safeAuthDialog.setText(R.id.tv_dialog_title, getString(R.string.common_reminder));
                safeAuthDialog.setText(R.id.tv_dialog_describe, getString(R.string.dialog_to_safe));
                safeAuthDialog.setText(R.id.btn_dialog_confirm, getString(R.string.dialog_to_safe_setting));
                safeAuthDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (safeAuthDialog != null) {
                            safeAuthDialog.dismiss();
                        }
                    }
                });
                safeAuthDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (safeAuthDialog != null) {
                            safeAuthDialog.dismiss();
                        }
                        Intent intent = new Intent(getActivity(), SettingSafeActivity.class);
                        startActivity(intent);
                    }
                });
                safeAuthDialog.show();
            }
        }
    }

    /**
     * A null result keeps the current banner data and pages. Otherwise the data is cached, then
     * all five banner pages are rebuilt from it.
     */
    @Override
    public void showBanners(MainBannerDataBean recordsBean) {
        if (recordsBean != null) {
            bannerData = recordsBean;
            dataCache.putObject(bannerCacheKey, bannerData);
            showTopBanners();
        }
    }

    /**
     * Joins the options with commas and always ends with the localized "other reasons" entry. For
     * example ["A","B"] becomes "A,B," followed by that entry. A null or empty array writes
     * nothing, so the previously cached string stays.
     */
    @Override
    public void saveOrderCancelOptions(String[] options) {
        if (options != null && options.length > 0) {
            StringBuilder strBuilder = new StringBuilder();
            for (String option : options) {
                strBuilder.append(option).append(",");
            }
            strBuilder.append(getString(R.string.other_reasons));
            dataCache.put("order_cancel_options", strBuilder.toString());
        }
    }

    /**
     * Stores 1 under the per-uid IS_CLICK_ID_NUMBER_ key when getId_remind() is 1, and 0 for any
     * other value. It then posts AccountActivatedEvent and asks for fresh user info. A null remind
     * changes nothing.
     */
    @Override
    public void handleUserRemind(UserRemind userRemind) {
        if (userRemind != null) {
            if (userRemind.getId_remind() == 1) {
                SpUtils.putInt(getActivity(), "IS_CLICK_ID_NUMBER_" + LoginBean.getInstance().getUid(), 1);
            } else {
                SpUtils.putInt(getActivity(), "IS_CLICK_ID_NUMBER_" + LoginBean.getInstance().getUid(), 0);
            }
            EventBusUtils.post(new AccountActivatedEvent());
            presenter.requestUserInfo();
        }
    }

    /**
     * Writes the SYS and CUS unread counts as strings for the message tabs, then posts
     * MessageTabNumChangeEvent. Aliases are upper-cased first, so "sys" also matches. Every
     * entry's alias must be non-null.
     */
    @Override
    public void showMessageUnread(List<MessageReadNumBean> list) {
        if (list != null) {
            if (list.size() > 0) {
                // A single entry sets its own tab and zeroes the other. For example [{SYS, 3}]
                // stores sys "3" and cus "0". A single entry with another alias writes nothing.
                if (list.size() == 1) {
                    if (list.get(0).getMsg_alias().toUpperCase().equals("SYS")) {
                        dataCache.put("message_list_tab_sys", String.valueOf(list.get(0).getNum()));
                        dataCache.put("message_list_tab_cus", "0");
                    } else if (list.get(0).getMsg_alias().toUpperCase().equals("CUS")) {
                        dataCache.put("message_list_tab_cus", String.valueOf(list.get(0).getNum()));
                        dataCache.put("message_list_tab_sys", "0");
                    }
                } else {
                    // With several entries each matching alias sets its tab, and a tab missing
                    // from the list keeps its previously cached count.
                    for (MessageReadNumBean bean : list) {
                        if (bean.getMsg_alias().toUpperCase().equals("SYS")) {
                            dataCache.put("message_list_tab_sys", String.valueOf(bean.getNum()));
                        } else if (bean.getMsg_alias().toUpperCase().equals("CUS")) {
                            dataCache.put("message_list_tab_cus", String.valueOf(bean.getNum()));
                        }
                    }
                }
            } else {
                // An empty list zeroes both tabs. A null list skips everything, including the
                // event.
                dataCache.put("message_list_tab_sys", "0");
                dataCache.put("message_list_tab_cus", "0");
            }
            EventBusUtils.post(new MessageTabNumChangeEvent());
        }
    }

    /**
     * Stores the Xiaomi app id and key in OnePushCache only when they are non-empty, then
     * initialises push whatever was stored. A null bean skips both.
     */
    @Override
    public void initPushConfig(BusinessConfigBean bean) {
        if (bean != null) {
            if (!StringUtils.isNull(bean.getXiaomi_app_id())) {
                com.peng.one.push.cache.OnePushCache.putXiaomiAppId(mContext, bean.getXiaomi_app_id());
            }
            if (!StringUtils.isNull(bean.getXiaomi_app_key())) {
                com.peng.one.push.cache.OnePushCache.putXiaomiAppKey(mContext, bean.getXiaomi_app_key());
            }
            initPushSdk();
        }
    }

    /**
     * Any positive auth value turns CacheConfig.enabled on, and zero or a negative value turns it
     * off. CancelEvent is posted in both cases.
     */
    @Override
    public void onSafeStateChanged(int currentAuth) {
        if (currentAuth > 0) {
            CacheConfig.enabled = true;
        } else {
            CacheConfig.enabled = false;
        }
        EventBusUtils.post(new CancelEvent());
    }

    /**
     * Registration comes first so that events posted while handling the first responses reach this
     * fragment. initViews2 must run before loadCachedData because it assigns dataCache, which
     * loadCachedData reads.
     */
    @Override
    protected void loadData() {
        EventBusUtils.register(this);
        initViews2();
        loadCachedData();
        requestMessageCount();
        requestRemindData();
    }

    /**
     * Swaps the eight shortcut icons for their alternate set when the theme color differs from the
     * default color. It then opens the cache, sends the initial requests, starts the refresh timer
     * and wires pull-to-refresh.
     */
    private void initViews2() {
        /**
         * 更换首页图标为变色模式
         */
        if (getResources().getColor(R.color.theme_bg_blue) != getResources().getColor(R.color.default_theme_color)) {
            ivLowerAgency.setImageDrawable(getResources().getDrawable(R.drawable.icon_bianse_homepage_xiaji));
            ivGoodsStock.setImageDrawable(getResources().getDrawable(R.drawable.icon_bianse_homepage_kucun));
            ivDeliverRecord.setImageDrawable(getResources().getDrawable(R.drawable.icon_bianse_homepage_dingdan));
            ivMoveRecord.setImageDrawable(getResources().getDrawable(R.drawable.icon_bianse_homepage_yicangjilu));
            ivDredgeAgency.setImageDrawable(getResources().getDrawable(R.drawable.icon_bianse_homepage_xinzeng));
            ivStockMove.setImageDrawable(getResources().getDrawable(R.drawable.icon_bianse_homepage_yicang));
            ivStockDeliver.setImageDrawable(getResources().getDrawable(R.drawable.icon_bianse_homepage_fahuo));
            ivAccount.setImageDrawable(getResources().getDrawable(R.drawable.icon_bianse_homepage_chongzhi));
        }

        //获取缓存数据
        dataCache = ACache.get(mContext);

        //加载用户亲密关系数据
        requestNearConnections();

        // dataCache has just been assigned above. Every request from here on can be answered by
        // callbacks that write to the cache.
        presenter.requestHomeData();

        //版本更新
        requestVersion();

        presenter.requestUserInfo();

        presenter.requestMessageList();

        presenter.requestPushNotice();

        presenter.requestBusinessConfig();

        // Called with true on first load, while the pull-to-refresh and HomeRefreshEvent paths
        // pass false.
        presenter.requestShareUrl(true);

        // 每60秒定时刷新
        startRefreshTimer();

        //重新定义下拉刷新
        easyRefresh.setRefreshHeadView(new RefreshHeaderView(getActivity()));
        // Load-more is empty, so only pull-down does anything. Its spinner is stopped by
        // finishRefresh or showError once the presenter reports back.
        easyRefresh.addEasyEvent(new EasyRefreshLayout.EasyEvent() {

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                presenter.requestUserInfo();
                //亲密关系
                requestNearConnections();
                presenter.requestHomeData();
                // After these requests the picker's preselected row is reset to the first option,
                // matching the period 7 that a rebuilt business page binds.
                presenter.requestShareUrl(false);
                //重置业务数据选择
                businessSelectedIndex = 0;
            }
        });

        // Sent with an empty parameter map. The result arrives through showMessageUnread.
        presenter.requestUnreadNum(new HashMap<String, Object>());

    }

    /**
     * Restores the cached results so the screen has content before the network answers. A missing
     * key reads back null and that part is skipped. The banner is rendered in every case, from a
     * fresh MainBannerDataBean when nothing is cached, which gives its empty states. It also
     * adjusts the safe-auth priority and fills the period picker options.
     */
    private void loadCachedData() {
        //读取缓存
        ArrayList<TeamMemberBean> cachedIntimates = (ArrayList<TeamMemberBean>) dataCache.getAsObject(intimateCacheKey);
        PagerBean<UserLogBean> cachedUserLogs = (PagerBean<UserLogBean>) dataCache.getAsObject(userLogCacheKey);
        MainBannerDataBean cachedBannerData = (MainBannerDataBean) dataCache.getAsObject(bannerCacheKey);
        if (cachedBannerData != null) {
            bannerData = cachedBannerData;
        }

        // Rows are shown whatever the home style is. If a network result arrives,
        // showNearConnections clears these rows and renders in the right mode.
        if (cachedIntimates != null) {
            nearConnectionMembers.addAll(cachedIntimates);
            showNearConnectionList();
        }

        if (cachedUserLogs != null) {
            userLogPage = cachedUserLogs;
            showUserLogList();
        }

        showTopBanners();

        // When the payment switch is 1, the priority stays 1 only if fingerprint is on and the
        // priority was already 1. Every other combination stores 2.
        if (LoginBean.getInstance().getPayment_switch() != null && LoginBean.getInstance().getPayment_switch() == 1) {
            if (SpUtils.getInt(getActivity(), "IS_OPEN_FINGERPRINT") == 1 && SpUtils.getInt(getActivity(), "SAFE_AUTH_PRIORITY") == 1) {
                SpUtils.putInt(getActivity(), "SAFE_AUTH_PRIORITY", 1);
            } else {
                SpUtils.putInt(getActivity(), "SAFE_AUTH_PRIORITY", 2);
            }
        }

        // Options are appended, not replaced. The first (type 7) starts selected, matching the
        // period that createBusinessPage binds by default.
        SelectBean weekBean = new SelectBean();
        weekBean.setSelected(1);
        weekBean.setTitle(getString(R.string.qtiannei));
        weekBean.setType(7);
        businessSelectItems.add(weekBean);

        SelectBean monthBean = new SelectBean();
        monthBean.setSelected(0);
        monthBean.setTitle(getString(R.string.main_top_view_page_business_month));
        monthBean.setType(30);
        businessSelectItems.add(monthBean);

        SelectBean allBean = new SelectBean();
        allBean.setSelected(0);
        allBean.setTitle(getString(R.string.main_top_view_page_business_all));
        allBean.setType(0);
        businessSelectItems.add(allBean);
    }

    /**
     * Runs the injection component against this fragment before loadData uses the presenter.
     */
    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    private void requestNearConnections() {
        Map<String, Object> params = new HashMap<>();
        // Asks for at most 5 near connections. The row view shows up to 3 of them and the pager up
        // to 4.
        params.put("limit", 5);
        presenter.loadNearConnections(params);
    }

    private void requestRemindData() {
        HashMap<String, Object> params = new HashMap<>();
        presenter.requestRemind(params);
    }

    private void requestVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("title", "miletro");
        params.put("app", 2);
        params.put("isUp", 1);
        // Sends the installed version code along with fixed title, app and isUp values. The result
        // comes back through showVersionUpdate.
        params.put("vercode", AppInfoUtils.getVersionCode());
        presenter.checkVersion(params);
    }

    /**
     * The list label opens the member list for the logged-in uid, and the recent-operations label
     * opens that uid's operation log.
     */
    @OnClick({R.id.tv_home_list_label, R.id.tv_home_near_operation})
    public void onViewClick1(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_home_list_label:
                //查看我的团队成员
                intent = new Intent(getContext(), TeamMemberActivity.class);
                intent.putExtra("uid", LoginBean.getInstance().getUid());
                getContext().startActivity(intent);
                break;
            case R.id.tv_home_near_operation:
                UserOperationLogActivity.start(getActivity(), LoginBean.getInstance().getUid());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeRefreshEvent event) {
        // Acts only when the event asks for a refresh. It repeats the pull-to-refresh requests and
        // also fetches the unread count again.
        if (event.isRefresh()) {
            presenter.requestUserInfo();
            presenter.requestShareUrl(false);
            //更新亲密关系
            requestNearConnections();
            presenter.requestHomeData();
            presenter.requestUnreadNum(new HashMap<String, Object>());
        }
    }

    /***
     * 消息未读数改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNumChangeEvent(MessageNumChangeEvent event) {
        // Any change in message count triggers a fresh unread fetch. The new tab counts arrive in
        // showMessageUnread.
        presenter.requestUnreadNum(new HashMap<String, Object>());
    }

    /***
     * 消息已读，未读数重新获取
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRead(RefreshEvent4 event) {
        // Reading a message changes the unread counts, so they are fetched again in the same way.
        presenter.requestUnreadNum(new HashMap<String, Object>());
    }

    /**
     * RefreshAgentEvent asks the presenter for the app share url without refreshing anything else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareAppUrl(RefreshAgentEvent event) {
        presenter.requestAppShareUrl();
    }

    /**
     * Pairs with the registration in loadData, so no event reaches this fragment after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Stops the pull-to-refresh spinner after the base error handling. The null check skips this
     * when the layout is not bound.
     */
    @Override
    public void showError(Throwable throwable) {
        super.showError(throwable);
        if (easyRefresh != null) easyRefresh.refreshComplete();
    }

    /**
     * Ends a pull-to-refresh spinner once the presenter reports that loading has finished.
     */
    @Override
    public void finishRefresh() {
        super.finishRefresh();
        if (easyRefresh != null) easyRefresh.refreshComplete();
    }

    /**
     * Every 60 seconds, the first tick coming after a full minute, it fetches push notices and
     * business config again. The subscription goes to addDisposable so its lifetime follows the
     * base fragment's disposables.
     */
    private void startRefreshTimer() {
        Flowable<Long> timer = Flowable.interval(60L, TimeUnit.SECONDS);
        addDisposable(timer
                .doOnNext(new io.reactivex.functions.Consumer<Long>() {
                    // Logs the tick counter 0, 1, 2 and so on. It runs before observeOn, so on
                    // interval's own scheduler rather than the main thread.
                    @Override
                    public void accept(Long val) throws Exception {
                        LogUtil.debug(val + "");
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    // Runs on the main thread because of the observeOn above, so the presenter
                    // calls start from the UI thread.
                    @Override
                    public void accept(Long val) throws Exception {
                        presenter.requestPushNotice();
                        presenter.requestBusinessConfig();
                    }
                }));
    }

    /**
     * 首页快速入口
     */
    @OnClick({R.id.ll_home_my_lower, R.id.ll_home_my_stock, R.id.ll_home_my_order, R.id.ll_home_move_recode, R.id.ll_home_to_move, R.id.ll_home_deliver, R.id.ll_home_dredge_agency, R.id.ll_home_top_up})
    public void onViewClicked(View view) {
        // Each shortcut logs its own tracking event and then opens its screen. Screens about the
        // user's own data receive the logged-in uid. The tracker ids are not numbered in the order
        // of these cases.
        switch (view.getId()) {
            case R.id.ll_home_my_lower:
                EventTracker.trackEvent(getActivity(), EventTracker.homeDashboard1);
                //我的下级
                Intent intent1 = new Intent(getActivity(), TeamMemberActivity.class);
                intent1.putExtra("uid", LoginBean.getInstance().getUid());
                startActivity(intent1);
                break;
            case R.id.ll_home_my_stock:
                EventTracker.trackEvent(getActivity(), EventTracker.homeDashboard2);
                //我的库存
                Intent intent2 = new Intent(getActivity(), TeamSumStockActivity.class);
                intent2.putExtra("uid", LoginBean.getInstance().getUid());
                startActivity(intent2);
                break;
            case R.id.ll_home_my_order:
                EventTracker.trackEvent(getActivity(), EventTracker.homeDashboard3);
                //查看我的订货
                Intent intent3 = new Intent(getActivity(), DeliverGoodsActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_home_move_recode:
                EventTracker.trackEvent(getActivity(), EventTracker.homeDashboard4);
                //移仓记录
                startActivity(new Intent(getActivity(), StockHistoryActivity.class));
                break;
            case R.id.ll_home_to_move:
                EventTracker.trackEvent(getActivity(), EventTracker.homeDashboard6);
                //移仓
                ChooseAgencyActivity.start(getActivity(), LoginBean.getInstance().getUid(), ConfirmMoveActivity.FROM_HOME);
                break;
            case R.id.ll_home_deliver:
                EventTracker.trackEvent(getActivity(), EventTracker.homeDashboard7);
                //发货
                Intent intent1_2 = new Intent(getActivity(), DeliverChooseGoodsActivity.class);
                // The "from" extra tells the goods-picking screen it was opened from the home
                // screen.
                intent1_2.putExtra("from", "HomeActivity");
                startActivity(intent1_2);
                break;
            case R.id.ll_home_dredge_agency:
                EventTracker.trackEvent(getActivity(), EventTracker.homeDashboard5);
                //开通代理点
                Intent intent11 = new Intent(getActivity(), DredgeAgencyActivity.class);
                startActivity(intent11);
                break;
            case R.id.ll_home_top_up:
                EventTracker.trackEvent(getActivity(), EventTracker.homeDashboard8);
                //充值
                startActivity(new Intent(getActivity(), FinanceActivity.class));
                break;
        }
    }

    /**
     * 更新Banner下的Indicator
     */
    private void updateIndicator() {
        // Banner positions run 0 to 4, with pages 0 and 4 being copies of 3 and 1. So both 1 and 4
        // light the first dot, 2 lights the second, and both 0 and 3 light the third. The size-1
        // test comes first and catches position 4.
        if (topPagerIndex == (topViewPages.size() - 1)) {
            mIndexFirst.setBackground(getContext().getResources().getDrawable(R.drawable.shape_main_view_page_indicator));
            mIndexSecond.setBackground(getContext().getResources().getDrawable(R.drawable.shape_main_view_page_indicator_unselect));
            mIndexThird.setBackground(getContext().getResources().getDrawable(R.drawable.shape_main_view_page_indicator_unselect));
        } else if (topPagerIndex == 0) {
            mIndexFirst.setBackground(getContext().getResources().getDrawable(R.drawable.shape_main_view_page_indicator_unselect));
            mIndexSecond.setBackground(getContext().getResources().getDrawable(R.drawable.shape_main_view_page_indicator_unselect));
            mIndexThird.setBackground(getContext().getResources().getDrawable(R.drawable.shape_main_view_page_indicator));
        } else if (1 == topPagerIndex) {
            mIndexFirst.setBackground(getContext().getResources().getDrawable(R.drawable.shape_main_view_page_indicator));
            mIndexSecond.setBackground(getContext().getResources().getDrawable(R.drawable.shape_main_view_page_indicator_unselect));
            mIndexThird.setBackground(getContext().getResources().getDrawable(R.drawable.shape_main_view_page_indicator_unselect));
        } else if (2 == topPagerIndex) {
            mIndexFirst.setBackground(getContext().getResources().getDrawable(R.drawable.shape_main_view_page_indicator_unselect));
            mIndexSecond.setBackground(getContext().getResources().getDrawable(R.drawable.shape_main_view_page_indicator));
            mIndexThird.setBackground(getContext().getResources().getDrawable(R.drawable.shape_main_view_page_indicator_unselect));
        } else if (3 == topPagerIndex) {
            mIndexFirst.setBackground(getContext().getResources().getDrawable(R.drawable.shape_main_view_page_indicator_unselect));
            mIndexSecond.setBackground(getContext().getResources().getDrawable(R.drawable.shape_main_view_page_indicator_unselect));
            mIndexThird.setBackground(getContext().getResources().getDrawable(R.drawable.shape_main_view_page_indicator));
        }
    }

    /**
     * 绑定亲密关系Item
     */
    private void bindNearConnection(View view, final TeamMemberBean member) {
        // Click routing by relation: DOWN and SELF open the achievement detail, EQUAL opens the
        // same screen marked "from_same_level", and any other relation opens the other-member data
        // screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {

                if (AgencyRelationEnum.valueOfRelation(member.getU_relation()).getType()
                        == AgencyRelationEnum.DOWN.getType()
                        || AgencyRelationEnum.valueOfRelation(member.getU_relation()).getType()
                        == AgencyRelationEnum.SELF.getType())
                { //跳转下级,查看团队成员
                    TeamAchievementDetailActivity.start(mContext, member.getUid());
                }
                else if (AgencyRelationEnum.valueOfRelation(member.getU_relation()).getType()
                        == AgencyRelationEnum.EQUAL.getType())
                { //查看同级
                    TeamAchievementDetailActivity.startFrom(mContext, member.getUid(), "from_same_level");
                }
                else
                {//other 查看他人
                    TeamOtherDataDetailActivity.start(mContext, member.getUid());
                }
            }
        });

        // Avatar and group icon are loaded by url. A member whose status equals
        // CacheConfig.counter is grayed out and gets the forbidden text color.
        CircleImageView civIcon = (CircleImageView) view.findViewById(R.id.iv_pic);
        ImageLoaderUtils.loadAvatar(getActivity(), member.getAvatar(), civIcon);

        TextView nameText = (TextView) view.findViewById(R.id.tv_nearconnection_name);
        nameText.setText(StringUtils.nullToEmpty(member.getShowName()));
        ImageView ivGroup = (ImageView) view.findViewById(R.id.iv_agent_level);
        ImageLoaderUtils.loadIcon(getActivity(), member.getGroup_icon(), ivGroup);
        //是否已冻结
        if (member.getStatus() == CacheConfig.counter) {
            DrawableUtils.setGray(civIcon);
            DrawableUtils.setGray(ivGroup);
            nameText.setTextColor(mContext.getResources().getColor(R.color.forbidden_text));
        } else {
            // Removing the filter matters for the single-member view, which is reused across calls
            // and may have been grayed by an earlier member.
            civIcon.setColorFilter(null);
            ivGroup.setColorFilter(null);
            nameText.setTextColor(mContext.getResources().getColor(R.color.text));
        }
        TextView groupText = (TextView) view.findViewById(R.id.tv_home_nearconnection_title);
        groupText.setText(StringUtils.nullToEmpty(member.getTitle()));
    }

    /**
     * 绑定亲密关系Pager item
     */
    private void showNearConnectionPager() {

        // Used in home style "1". Exactly one member is shown in the fixed single view with the
        // pager hidden. Two or more fill the pager with up to the first 4 members. An empty list
        // leaves the pager with no pages.
        ViewPager vpNearConnection = (ViewPager) rootView.findViewById(R.id.near_connection_viewpager);
        View mSingleNearConnectionView = rootView.findViewById(R.id.il_home_nearconnection);
        List<View> viewList = new ArrayList<>();

        if (null != nearConnectionMembers && nearConnectionMembers.size() > 0) {
            if (nearConnectionMembers.size() == 1) {
                vpNearConnection.setVisibility(View.GONE);
                mSingleNearConnectionView.setVisibility(View.VISIBLE);
                TeamMemberBean member = nearConnectionMembers.get(0);
                View nearConnectionView = mSingleNearConnectionView;
                bindNearConnection(nearConnectionView, member);
            } else {
                vpNearConnection.setVisibility(View.VISIBLE);
                mSingleNearConnectionView.setVisibility(View.GONE);
                for (int index = 0; index < nearConnectionMembers.size(); index++) {
                    if (index < 4) {
                        TeamMemberBean member = nearConnectionMembers.get(index);
                        View nearConnectionView =
                                LayoutInflater.from(getActivity()).inflate(R.layout.item_home_nearconnection, null);
                        bindNearConnection(nearConnectionView, member);
                        viewList.add(nearConnectionView);
                    }
                }
            }
        }

        vpNearConnection.setPageTransformer(true, new MainPageTransformer());
        vpNearConnection.setPageMargin(DensityUtils.dp2px(mContext, -5));
        // A negative page margin of 5dp overlaps neighbouring pages, and keeping 3 pages offscreen
        // keeps up to four members loaded while paging.
        vpNearConnection.setOffscreenPageLimit(3);
        vpNearConnection.setAdapter(new LoginPagerAdapter(viewList));
    }

    /**
     * 绑定亲密关系List Item
     */
    private void showNearConnectionList() {
        // Appends a row for each of the first 3 members without clearing the container. Callers
        // either clear it first (showNearConnections) or call on a freshly laid-out container
        // (loadCachedData).
        for (int index = 0; index < nearConnectionMembers.size(); index++) {
            if (index < 3) {
                final TeamMemberBean member = nearConnectionMembers.get(index);
                View nearConnectionView =
                        LayoutInflater.from(mContext).inflate(R.layout.item_home_near_connection, null);

                nearConnectionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        if (AgencyRelationEnum.valueOfRelation(member.getU_relation()).getType()
                                == AgencyRelationEnum.DOWN.getType()
                                || AgencyRelationEnum.valueOfRelation(member.getU_relation()).getType()
                                == AgencyRelationEnum.SELF.getType())
                        { //跳转下级,查看团队成员
                            TeamAchievementDetailActivity.start(mContext, member.getUid());
                        }
                        else if (AgencyRelationEnum.valueOfRelation(member.getU_relation()).getType()
                                == AgencyRelationEnum.EQUAL.getType())
                        { //查看同级
                            TeamAchievementDetailActivity.startFrom(mContext, member.getUid(), "from_same_level");
                        }
                        else
                        {//other 查看他人
                            TeamOtherDataDetailActivity.start(mContext, member.getUid());
                        }
                    }
                });

                CircleImageView civIcon = (CircleImageView) nearConnectionView.findViewById(R.id.iv_home_near_logo);
                ImageView ivAgencyIcon = (ImageView) nearConnectionView.findViewById(R.id.iv_bottom);
                ImageLoaderUtils.loadAvatar(getActivity(), member.getAvatar(), civIcon);
                AutofitTextView tvLevel = (AutofitTextView) nearConnectionView.findViewById(R.id.tv_home_near_level);
                tvLevel.setText(StringUtils.nullToEmpty(member.getGroup_title()));
                AutofitTextView tvName = (AutofitTextView) nearConnectionView.findViewById(R.id.tv_home_near_name);
                tvName.setText(StringUtils.nullToEmpty(member.getShowName()));
                AutofitTextView tvTitle = (AutofitTextView) nearConnectionView.findViewById(R.id.tv_home_near_relationship);
                tvTitle.setText(StringUtils.nullToEmpty(member.getTitle()));
                // Zero width with weight 1 makes the rows share the width equally. For example, 5
                // members still give 3 rows, each a third wide.
                nearConnectionView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                TextView tvForbidden = (TextView) nearConnectionView.findViewById(R.id.tv_forbidden);
                rvNearConnection.addView(nearConnectionView);

                //是否已冻结
                if (member.getStatus() == CacheConfig.counter) {
                    DrawableUtils.setGray(civIcon);
                    DrawableUtils.setGray(ivAgencyIcon);
                    tvLevel.setTextColor(getResources().getColor(R.color.forbidden_text));
                    tvName.setTextColor(getResources().getColor(R.color.forbidden_text));
                    tvForbidden.setVisibility(View.VISIBLE);
                } else {
                    civIcon.setColorFilter(null);
                    ivAgencyIcon.setColorFilter(null);
                    tvLevel.setTextColor(getResources().getColor(R.color.label_text));
                    tvName.setTextColor(getResources().getColor(R.color.text));
                    // INVISIBLE rather than GONE keeps the frozen label's space, so frozen and
                    // active rows line up.
                    tvForbidden.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void showUserLogList() {
        // Shown here because showUserLogs hides the section on an empty result.
        llTeamNearOperation.setVisibility(View.VISIBLE);
        if (userLogAdapter == null) {
            // Only style "0" uses the first item layout. Every other value, including ones the
            // fragment layout treats as the default, uses the second.
            if ("0".equals(AppSettings.getHomeStyle(getActivity()))) {
                userLogAdapter = new HomeUserLogAdapter(userLogPage.getData(), R.layout.item_home_near_operation);
            } else {
                userLogAdapter = new HomeUserLogAdapter(userLogPage.getData(), R.layout.item_home_near_operation2);
            }
            rvHomeNearOperation.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvHomeNearOperation.setAdapter(userLogAdapter);
        } else {
            // Later results reuse the adapter and only replace its data.
            userLogAdapter.setNewData(userLogPage.getData());
        }

    }

    /**
     * 展厅所展示页面
     */
    private void showTopBanners() {
        // Builds five new page views from bannerData on every call, so a rebuild reflects the
        // latest data. The extra team and goods pages at the ends let the pager loop.
        topViewPages.clear();
        topViewPages.add(createTeamPage(bannerData.getTeamBean()));
        topViewPages.add(createGoodsPage(bannerData.getGoodsBean()));
        topViewPages.add(createBusinessPage(bannerData.getBusinessBean()));

        topViewPages.add(createTeamPage(bannerData.getTeamBean()));
        topViewPages.add(createGoodsPage(bannerData.getGoodsBean()));

        LoginPagerAdapter pageAdapter = new LoginPagerAdapter(topViewPages);

        // In home style "1" on a ROM reported as "sys_miui", the banner moves to a second pager
        // view and the original is hidden.
        if ("1".equals(AppSettings.getHomeStyle(getActivity())) && DeviceUtils.getRomType() != null && DeviceUtils.getRomType().equals("sys_miui")) {
            mTopViewPager.setVisibility(View.GONE);
            mTopViewPager = (ViewPager) rootView.findViewById(R.id.top_viewpager2);
            mTopViewPager.setVisibility(View.VISIBLE);
        }

        mTopViewPager.setAdapter(pageAdapter);

        if ("1".equals(AppSettings.getHomeStyle(getActivity())))
        {
            mTopViewPager.setPageTransformer(true, new MainPageTransformer());
            mTopViewPager.setOffscreenPageLimit(2);
            mTopViewPager.setPageMargin(DensityUtils.dp2px(mContext, -10));
        } else {
            mTopViewPager.setPageMargin(DensityUtils.dp2px(mContext, 8));
        }
        // Reopens the banner at the saved position without animation.
        mTopViewPager.setCurrentItem(topPagerIndex, false);
        // The listener is replaced on each rebuild so that repeated calls don't stack listeners.
        mTopViewPager.clearOnPageChangeListeners();
        mTopViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                topPagerIndex = position;
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // When scrolling stops on a copy page it jumps without animation to the
                        // real page with the same content. From 0 it goes to size-2, which is 3
                        // (team), and from size-1 (4) it goes to 1 (goods).
                        if (topPagerIndex == 0) {
                            mTopViewPager.setCurrentItem(topViewPages.size() - 2, false);
                        } else if (topPagerIndex == (topViewPages.size() - 1)) {
                            mTopViewPager.setCurrentItem(1, false);
                        }
                }
            }
        });
    }

    /**
     * 商品库存展示
     */
    private View createGoodsPage(final MainBannerGoodsBean goodsBean) {
        // Builds the goods-stock page. If getShowimg() is 1 the page is just a clickable image
        // that opens the bean's url. Otherwise it shows up to two (style "0": three) stock
        // entries, a total and, in style "0", a pie of all entries. A null bean gets an empty
        // state.
        View view = null;
        if ("1".equals(AppSettings.getHomeStyle(getActivity()))) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_main_top_view_page_goods2, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_main_top_view_page_goods, null);
        }

        ImageView imEmpty = (ImageView) view.findViewById(R.id.im_empty);
        LinearLayout llMain = (LinearLayout) view.findViewById(R.id.ll_content);

        LinearLayout llLeftArea = null;
        View firstCircleMark = null;
        View secondCircleMark = null;
        View otherCircleMark = null;
        PieChart pieChart = null;
        TextView tvOtherCount = null;
        TextView tvOtherContent = null;
        TextView tvTitle = null;
        View firstCountNull = null;
        View firstContentNull = null;
        View secondCountNull = null;
        View secondContentNull = null;
        View otherCountNull = null;
        View otherContentNull = null;

        // These views exist only in the style "0" layout. In other styles these locals stay null,
        // and every later use of them sits behind a "0" check.
        if ("0".equals(AppSettings.getHomeStyle(getActivity()))) {
            llLeftArea = (LinearLayout) view.findViewById(R.id.ll_left_area);
            firstCircleMark = view.findViewById(R.id.first_circle_mark);
            secondCircleMark = view.findViewById(R.id.second_circle_mark);
            otherCircleMark = view.findViewById(R.id.other_circle_mark);
            pieChart = (PieChart) view.findViewById(R.id.pie_chart_goods);
            tvOtherCount = (TextView) view.findViewById(R.id.tv_other_count);
            tvOtherContent = (TextView) view.findViewById(R.id.tv_other_content);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            firstCountNull = view.findViewById(R.id.first_count_null);
            firstContentNull = view.findViewById(R.id.first_content_null);
            secondCountNull = view.findViewById(R.id.second_count_null);
            secondContentNull = view.findViewById(R.id.second_content_null);
            otherCountNull = view.findViewById(R.id.other_count_null);
            otherContentNull = view.findViewById(R.id.other_content_null);
        }

        final TextView tvFirstCount = (TextView) view.findViewById(R.id.tv_first_count);
        final TextView tvFirstContent = (TextView) view.findViewById(R.id.tv_first_content);
        final TextView tvSecondCount = (TextView) view.findViewById(R.id.tv_second_count);
        final TextView tvSecondContent = (TextView) view.findViewById(R.id.tv_second_content);

        final AutofitTextView tvSumCount = (AutofitTextView) view.findViewById(R.id.tv_sum_count);

        if (goodsBean != null) {
            //如果goodsBean.getShowimg() == 1就展示图片
            if (1 == goodsBean.getShowimg()) {
                imEmpty.setVisibility(View.VISIBLE);
                imEmpty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("url", goodsBean.getUrl());
                        getContext().startActivity(intent);
                    }
                });
                llMain.setVisibility(View.GONE);
                ImageLoaderUtils.loadImage(getContext(), goodsBean.getImgurl(), imEmpty);
            } else {
                imEmpty.setVisibility(View.GONE);
                llMain.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventTracker.trackEvent(getActivity(), EventTracker.homeBannerBus);
                        Intent goodIntent = new Intent(getContext(), TeamSumStockActivity.class);
                        goodIntent.putExtra("uid", LoginBean.getInstance().getUid());
                        startActivity(goodIntent);
                    }
                });

                // Any exception in the binding below, such as an unexpected drawable type, is
                // logged, and the bindings after it are skipped.
                try {
                    List<PieEntry> sliceList = new ArrayList<>();
                    if (goodsBean.getData() != null && goodsBean.getData().size() > 0) {
                        if ("0".equals(AppSettings.getHomeStyle(getActivity()))) {
                            // With one item the left legend area is hidden and the item's title
                            // becomes the page title. With more items the generic goods title is
                            // used.
                            if (goodsBean.getData().size() == 1) {
                                llLeftArea.setVisibility(View.GONE);
                                tvTitle.setText(goodsBean.getData().get(0).getTitle());
                            } else {
                                tvTitle.setText(getString(R.string.main_top_self_goods_title));
                                llLeftArea.setVisibility(View.VISIBLE);
                            }
                        }

                        // Entries 0 and 1 fill the first and second slots, and entry 2 fills the
                        // third only in style "0". Later entries get no text but still become pie
                        // slices below.
                        for (int i = 0; i < goodsBean.getData().size(); i++) {
                            MainBannerGoodsBean.DataBean bean = goodsBean.getData().get(i);
                            if (i == 0) {
                                // A stock above 100000 shrinks the title to 12dip. For example
                                // 150000 qualifies and 99999 does not.
                                if (bean.getStock() > 0 && bean.getStock() > 100000) {
                                    tvFirstContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                                }
                                tvFirstContent.setText(bean.getTitle());
                                if ("0".equals(AppSettings.getHomeStyle(getActivity()))) {
                                    firstCircleMark.setVisibility(View.VISIBLE);
                                    GradientDrawable drawable = (GradientDrawable) firstCircleMark.getBackground();
                                    drawable.setColor(getContext().getResources().getColor(R.color.color_f1648a));
                                    drawable.setStroke(0, 0);
                                    tvFirstCount.setText(bean.getStock() + "");
                                } else {
                                    // Other styles group digits with commas. For example 1234567
                                    // shows as "1,234,567", while style "0" shows the plain
                                    // number.
                                    DecimalFormat g2 = new DecimalFormat(",##0");
                                    tvFirstCount.setText(g2.format(bean.getStock()) + "");
                                }

                            } else if (i == 1) {
                                if (bean.getStock() > 0 && bean.getStock() > 100000) {
                                    tvSecondContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                                }
                                tvSecondContent.setText(bean.getTitle());
                                if ("0".equals(AppSettings.getHomeStyle(getActivity()))) {
                                    secondCircleMark.setVisibility(View.VISIBLE);
                                    GradientDrawable drawable = (GradientDrawable) secondCircleMark.getBackground();
                                    drawable.setColor(getContext().getResources().getColor(R.color.color_6499fa));
                                    drawable.setStroke(0, 0);
                                    tvSecondCount.setText(bean.getStock() + "");
                                } else {
                                    DecimalFormat g2 = new DecimalFormat(",##0");
                                    tvSecondCount.setText(g2.format(bean.getStock()) + "");
                                }

                            } else if (i == 2 && "0".equals(AppSettings.getHomeStyle(getActivity()))) {
                                if (bean.getStock() > 0 && bean.getStock() > 100000) {
                                    tvOtherContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                                }
                                tvOtherContent.setText(bean.getTitle());
                                tvOtherCount.setText(bean.getStock() + "");
                                otherCircleMark.setVisibility(View.VISIBLE);
                                GradientDrawable drawable = (GradientDrawable) otherCircleMark.getBackground();
                                drawable.setColor(getContext().getResources().getColor(R.color.color_22b3fc));
                                drawable.setStroke(0, 0);
                            }
                        }
                        if ("0".equals(AppSettings.getHomeStyle(getActivity()))) {
                            tvSumCount.setText(goodsBean.getTotal() + "");
                        } else {
                            DecimalFormat g2 = new DecimalFormat(",##0");
                            tvSumCount.setText(g2.format(goodsBean.getTotal()) + "");
                        }

                        // Every entry becomes a slice sized by its stock and labelled by its
                        // title, including entries beyond the third.
                        for (MainBannerGoodsBean.DataBean bean : goodsBean.getData()) {
                            sliceList.add(new PieEntry(bean.getStock(), bean.getTitle()));
                        }

                    }
                    if ("0".equals(AppSettings.getHomeStyle(getActivity())))
                    {
                        pieChart.setExtraOffsets(0, 0, 0, 0);
                        pieChart.highlightValues(null);
                        pieChart.setUsePercentValues(false);
                        pieChart.getDescription().setEnabled(false);
                        pieChart.setDrawEntryLabels(false);
                        pieChart.getLegend().setEnabled(false);
                        pieChart.setNoDataText("");
                        pieChart.animateY(1500);
                        pieChart.setHoleRadius(80f);
                        pieChart.setTransparentCircleRadius(0f);
                        pieChart.setDrawCenterText(false);
                        pieChart.setRotationEnabled(false);
                        pieChart.setTouchEnabled(false);
                        //添加数据
                        PieDataSet pieDataSet = new PieDataSet(sliceList, "");
                        pieDataSet.setSliceSpace(5f);

                        // One slice gets a single color. Otherwise the three color resources are
                        // resolved against the context and repeat for slices beyond the third.
                        if (sliceList.size() == 1) {
                            pieDataSet.setColors(new int[]{R.color.color_6499fa}, getContext());
                        } else {
                            pieDataSet.setColors(new int[]{R.color.color_f1648a, R.color.color_6499fa, R.color.color_22b3fc}, getContext());
                        }
                        PieData pieData = new PieData(pieDataSet);
                        pieData.setDrawValues(false);
                        pieChart.setData(pieData);
                        pieChart.invalidate();
                    }
                } catch (Exception e) {
                    // The page is still returned, with whatever was bound before the failure.
                    LogUtil.error(getClass(), e);
                }
            }
        } else {
            // Empty state: count texts are hidden and the sum shows the localized no-goods string.
            // Style "0" also shows placeholder marks and draws a full ring.
            imEmpty.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);

            tvFirstCount.setVisibility(View.GONE);
            tvFirstContent.setVisibility(View.GONE);
            tvSecondCount.setVisibility(View.GONE);
            tvSecondContent.setVisibility(View.GONE);
            tvSumCount.setText(getString(R.string.goods_null_str));
            if ("0".equals(AppSettings.getHomeStyle(getActivity()))) {
                firstCircleMark.setVisibility(View.VISIBLE);
                secondCircleMark.setVisibility(View.VISIBLE);
                otherCircleMark.setVisibility(View.VISIBLE);
                tvOtherCount.setVisibility(View.GONE);
                tvOtherContent.setVisibility(View.GONE);
                firstCountNull.setVisibility(View.VISIBLE);
                firstContentNull.setVisibility(View.VISIBLE);
                secondCountNull.setVisibility(View.VISIBLE);
                secondContentNull.setVisibility(View.VISIBLE);
                otherCountNull.setVisibility(View.VISIBLE);
                otherContentNull.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.main_top_self_goods_title));

                GradientDrawable drawable = (GradientDrawable) firstCircleMark.getBackground();
                drawable.setColor(getContext().getResources().getColor(R.color.color_f1648a));
                drawable.setStroke(0, 0);

                GradientDrawable drawable2 = (GradientDrawable) secondCircleMark.getBackground();
                drawable2.setColor(getContext().getResources().getColor(R.color.color_6499fa));
                drawable2.setStroke(0, 0);

                GradientDrawable drawable3 = (GradientDrawable) otherCircleMark.getBackground();
                drawable3.setColor(getContext().getResources().getColor(R.color.color_22b3fc));
                drawable3.setStroke(0, 0);

                List<PieEntry> sliceList = new ArrayList<>();
                // One slice of value 1 fills the whole ring, so the empty chart still draws a
                // circle rather than nothing.
                sliceList.add(new PieEntry(1, ""));

                pieChart.setExtraOffsets(0, 0, 0, 0);
                pieChart.highlightValues(null);
                pieChart.setUsePercentValues(false);
                pieChart.getDescription().setEnabled(false);
                pieChart.setDrawEntryLabels(false);
                pieChart.getLegend().setEnabled(false);
                pieChart.setNoDataText("");
                pieChart.animateY(1500);
                pieChart.setHoleRadius(80f);
                pieChart.setTransparentCircleRadius(0f);
                pieChart.setDrawCenterText(false);
                pieChart.setRotationEnabled(false);
                pieChart.setTouchEnabled(false);
                //添加数据
                PieDataSet pieDataSet = new PieDataSet(sliceList, "");
                pieDataSet.setSliceSpace(5f);
                pieDataSet.setColors(new int[]{R.color.color_6499fa}, getContext());
                PieData pieData = new PieData(pieDataSet);
                pieData.setDrawValues(false);
                pieChart.setData(pieData);
                pieChart.invalidate();
            }
        }
        return view;
    }

    /**
     * 业务数据展示
     */
    private View createBusinessPage(final MainBannerBusinessBean businessBean) {
        // Builds the business-figures page. If getShowimg() is 1 the page is just a clickable
        // image. Otherwise it shows week figures first and binds clicks that open the team
        // achievement screen on a tab. Style "1" uses a period picker and style "0" uses tabs. A
        // null bean shows zeros.
        View view = null;
        if ("1".equals(AppSettings.getHomeStyle(getActivity()))) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_main_top_view_page_business2, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_main_top_view_page_business, null);
        }

        ImageView imEmpty = (ImageView) view.findViewById(R.id.im_empty);
        RelativeLayout rlMain = (RelativeLayout) view.findViewById(R.id.rl_content);

        // These go into the shared fields so refreshBusinessData can later rewrite this page's
        // counts.
        tvGetStockCount = (TextView) view.findViewById(R.id.tv_get_stock_count);
        tvRetailCount = (TextView) view.findViewById(R.id.tv_retail_count);
        tvSelfGetCount = (TextView) view.findViewById(R.id.tv_self_get_count);
        tvMoveStockCount = (TextView) view.findViewById(R.id.tv_move_stock_count);

        if ("1".equals(AppSettings.getHomeStyle(getActivity()))) {
            tvBusinessDaySelect = (TextView) view.findViewById(R.id.tv_business_day_select);
        }

        //如果businessBean.getShowimg() == 1就展示图片
        if (businessBean != null) {
            // Missing nested data, such as a null week block, throws inside the try below. It is
            // logged and the later click bindings are skipped.
            if (1 == businessBean.getShowimg()) {
                imEmpty.setVisibility(View.VISIBLE);
                imEmpty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("url", businessBean.getUrl());
                        getContext().startActivity(intent);
                    }
                });
                rlMain.setVisibility(View.GONE);
                ImageLoaderUtils.loadImage(getContext(), businessBean.getImgurl(), imEmpty);
            } else {
                imEmpty.setVisibility(View.GONE);
                rlMain.setVisibility(View.VISIBLE);
                try {
                    LinearLayout llStockArea = (LinearLayout) view.findViewById(R.id.ll_stock_count_area);
                    LinearLayout llRetailArea = (LinearLayout) view.findViewById(R.id.ll_retail_count_area);
                    LinearLayout llSelfGetArea = (LinearLayout) view.findViewById(R.id.ll_self_get_count_area);
                    LinearLayout llMoveArea = (LinearLayout) view.findViewById(R.id.ll_move_stock_count_area);

                    if ("1".equals(AppSettings.getHomeStyle(getActivity()))) {
                        tvBusinessDaySelect.setVisibility(View.VISIBLE);

                        if (businessBean != null) {
                            // The default period is the week (7), matching the first picker
                            // option, so openTeamAchievement sends 7 until the user picks another
                            // period.
                            businessDayType = 7;
                            tvBusinessDaySelect.setText(getString(R.string.qtiannei));
                            tvGetStockCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getWeek().getStock() + ""));
                            tvRetailCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getWeek().getCustomer() + ""));
                            tvSelfGetCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getWeek().getSince() + ""));
                            tvMoveStockCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getWeek().getShift() + ""));
                        }

                        // Opens the period picker, whose choice rewrites the counts through
                        // refreshBusinessData.
                        tvBusinessDaySelect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showBusinessDayPicker();
                            }
                        });
                    } else {
                        // Style "0": three tabs recolor themselves and rewrite the four counts
                        // from the captured bean's week, month or whole data, setting
                        // businessDayType to 7, 30 or 0.
                        final TextView tvWeekTab = (TextView) view.findViewById(R.id.tv_week_select);
                        final TextView tvMonthTab = (TextView) view.findViewById(R.id.tv_month_select);
                        final TextView tvAllTab = (TextView) view.findViewById(R.id.tv_all_select);

                        final ImageView ivStockIn = (ImageView) view.findViewById(R.id.iv_stock_in);
                        final ImageView ivRetail = (ImageView) view.findViewById(R.id.iv_retail);
                        final ImageView ivSelfGet = (ImageView) view.findViewById(R.id.iv_self_get);
                        final ImageView ivStockMove = (ImageView) view.findViewById(R.id.iv_stock_move);

                        if (businessBean != null) {
                            businessDayType = 7;
                            tvWeekTab.setTextColor(getContext().getResources().getColor(R.color.theme_bg_blue));
                            tvGetStockCount.setText("" + businessBean.getData().getWeek().getStock());
                            tvRetailCount.setText("" + businessBean.getData().getWeek().getCustomer());
                            tvSelfGetCount.setText("" + businessBean.getData().getWeek().getSince());
                            tvMoveStockCount.setText("" + businessBean.getData().getWeek().getShift());
                        }

                        // Each tab click marks itself with the theme color and the other two with
                        // the muted color, so exactly one tab stays highlighted.
                        tvWeekTab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (businessBean != null) {
                                    EventTracker.trackEvent(getActivity(), EventTracker.homeBannerTongjiQiehuan);
                                    businessDayType = 7;
                                    tvWeekTab.setTextColor(getContext().getResources().getColor(R.color.theme_bg_blue));
                                    tvMonthTab.setTextColor(getContext().getResources().getColor(R.color.text_8c));
                                    tvAllTab.setTextColor(getContext().getResources().getColor(R.color.text_8c));
                                    tvGetStockCount.setText("" + businessBean.getData().getWeek().getStock());
                                    tvRetailCount.setText("" + businessBean.getData().getWeek().getCustomer());
                                    tvSelfGetCount.setText("" + businessBean.getData().getWeek().getSince());
                                    tvMoveStockCount.setText("" + businessBean.getData().getWeek().getShift());
                                }
                            }
                        });

                        tvMonthTab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (businessBean != null) {
                                    EventTracker.trackEvent(getActivity(), EventTracker.homeBannerTongjiQiehuan);
                                    businessDayType = 30;
                                    tvMonthTab.setTextColor(getContext().getResources().getColor(R.color.theme_bg_blue));
                                    tvWeekTab.setTextColor(getContext().getResources().getColor(R.color.text_8c));
                                    tvAllTab.setTextColor(getContext().getResources().getColor(R.color.text_8c));
                                    tvGetStockCount.setText("" + businessBean.getData().getMonth().getStock());
                                    tvRetailCount.setText("" + businessBean.getData().getMonth().getCustomer());
                                    tvSelfGetCount.setText("" + businessBean.getData().getMonth().getSince());
                                    tvMoveStockCount.setText("" + businessBean.getData().getMonth().getShift());
                                }
                            }
                        });

                        tvAllTab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (businessBean != null) {
                                    EventTracker.trackEvent(getActivity(), EventTracker.homeBannerTongjiQiehuan);
                                    businessDayType = 0;
                                    tvAllTab.setTextColor(getContext().getResources().getColor(R.color.theme_bg_blue));
                                    tvMonthTab.setTextColor(getContext().getResources().getColor(R.color.text_8c));
                                    tvWeekTab.setTextColor(getContext().getResources().getColor(R.color.text_8c));
                                    tvGetStockCount.setText("" + businessBean.getData().getWhole().getStock());
                                    tvRetailCount.setText("" + businessBean.getData().getWhole().getCustomer());
                                    tvSelfGetCount.setText("" + businessBean.getData().getWhole().getSince());
                                    tvMoveStockCount.setText("" + businessBean.getData().getWhole().getShift());
                                }
                            }
                        });

                        // The icons open the same tabs as the area clicks below: stock "1", retail
                        // "3", self-pickup "4" and move "2".
                        ivStockIn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openTeamAchievement("1");
                            }
                        });

                        ivRetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openTeamAchievement("3");
                            }
                        });

                        ivSelfGet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openTeamAchievement("4");
                            }
                        });

                        ivStockMove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openTeamAchievement("2");
                            }
                        });
                    }


                    // The four areas are clickable in both styles and pass the same tab codes as
                    // the icons.
                    llStockArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openTeamAchievement("1");
                        }
                    });

                    llRetailArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openTeamAchievement("3");
                        }
                    });

                    llSelfGetArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openTeamAchievement("4");
                        }
                    });

                    llMoveArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openTeamAchievement("2");

                        }
                    });
                } catch (Exception e) {
                    // Logged from inside the try, so the returned page may lack the bindings after
                    // the failing line.
                    LogUtil.error(this.getClass(), e);
                }
            }
        } else {
            // Null bean: style "1" hides the picker and shows 0 through the piece format string.
            // Other styles show plain "0".
            if ("1".equals(AppSettings.getHomeStyle(getActivity()))) {
                tvBusinessDaySelect.setVisibility(View.GONE);
                tvGetStockCount.setText(String.format(getString(R.string.main_team_piece), "0"));
                tvRetailCount.setText(String.format(getString(R.string.main_team_piece), "0"));
                tvSelfGetCount.setText(String.format(getString(R.string.main_team_piece), "0"));
                tvMoveStockCount.setText(String.format(getString(R.string.main_team_piece), "0"));
            } else {
                tvGetStockCount.setText("0");
                tvRetailCount.setText("0");
                tvSelfGetCount.setText("0");
                tvMoveStockCount.setText("0");
            }
        }

        return view;
    }

    /**
     * VIP等级展示
     */
    private View createTeamPage(final MainBannerTeamBean teamBean) {
        // Builds the team page. If getShowimg() is 1 the page is a clickable image. Otherwise a
        // click posts TabChangeEvent(3), and the histogram shows one bar for each agent entry,
        // labelled with formatCount.
        View view = null;
        if ("1".equals(AppSettings.getHomeStyle(getActivity()))) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_main_top_view_page_team2, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_main_top_view_page_team, null);
        }


        ImageView imEmpty = (ImageView) view.findViewById(R.id.im_empty);
        LinearLayout llMain = (LinearLayout) view.findViewById(R.id.ll_content);
        //如果teamBean.getShowimg() == 1就展示图片
        if (teamBean != null) {
            if (1 == teamBean.getShowimg()) {
                imEmpty.setVisibility(View.VISIBLE);
                imEmpty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("url", teamBean.getUrl());
                        getContext().startActivity(intent);
                    }
                });
                llMain.setVisibility(View.GONE);
                ImageLoaderUtils.loadImage(getContext(), teamBean.getImgurl(), imEmpty);
            } else {
                imEmpty.setVisibility(View.GONE);
                llMain.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.trackEvent(getActivity(), EventTracker.homeBannerTeam);
                        EventBusUtils.post(new TabChangeEvent(3));
                    }
                });
                // Bars are added only when the agent list is non-empty. Otherwise the histogram
                // keeps its layout default.
                if (teamBean.getData() != null && teamBean.getData().getAgent() != null && teamBean.getData().getAgent().size() > 0) {
                    HistogramView histogramView = (HistogramView) view.findViewById(R.id.histogramView);
                    ArrayList<HistogramView.Bar> barLists = new ArrayList<>();
                    for (MainBannerTeamBean.DataBean.AgentBean bean : teamBean.getData().getAgent()) {
                        // Bar height uses the raw number, and the label uses the shortened text.
                        // For example 12345 gives a bar of 12345 labelled "1.2w".
                        String numberStr = formatCount(bean.getNumber());
                        barLists.add(histogramView.new Bar(bean.getTitle(), bean.getNumber(), numberStr));
                    }
                    histogramView.setBarLists(barLists);
                }
            }
        } else {
            imEmpty.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackEvent(getActivity(), EventTracker.homeBannerTeam);
                    EventBusUtils.post(new TabChangeEvent(3));
                }
            });
            HistogramView histogramView = (HistogramView) view.findViewById(R.id.histogramView);
            ArrayList<HistogramView.Bar> barLists = new ArrayList<>();
            // A null bean shows four unlabelled bars with fixed heights, so the chart area is not
            // blank.
            barLists.add(histogramView.new Bar("", 15, ""));
            barLists.add(histogramView.new Bar("", 4, ""));
            barLists.add(histogramView.new Bar("", 150, ""));
            barLists.add(histogramView.new Bar("", 65, ""));

            histogramView.setBarLists(barLists);
        }

        return view;
    }

    /**
     * 打开团队业绩详情
     */
    private void openTeamAchievement(String tab) {
        // Opens the achievement screen for the logged-in uid on the given tab, with the period
        // currently shown on the business page.
        EventTracker.trackEvent(getActivity(), EventTracker.homeBannerTongji);
        Intent intent = new Intent(getContext(), TeamAchievementActivity.class);
        intent.putExtra("uid", LoginBean.getInstance().getUid());
        intent.putExtra("tab", tab);
        intent.putExtra("day", businessDayType);
        startActivity(intent);
    }

    /**
     * Shortens counts above 10000 into units of ten thousand, rounded half-up to one decimal, with
     * a "w" suffix. 12345 gives 1.2345, rounded to "1.2w", and 15000 gives "1.5w". 20000 gives
     * "2.0w", because only a rounded value of exactly 1 drops the decimal: 10499 rounds to 1.0 and
     * prints "1w". Exactly 10000 is "1w". Anything smaller, including negatives, is printed as is.
     */
    public static String formatCount(int i) {
        String numberStr;
        if (i > 10000) {
            double num = new BigDecimal(i).movePointLeft(4).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            numberStr = num == 1 ? "1w" : num + "w";
        } else if (i == 10000) {
            numberStr = "1w";
        } else {
            numberStr = i + "";
        }
        return numberStr;
    }

    /**
     * Sent with an empty map from loadData.
     */
    private void requestMessageCount() {
        HashMap<String, Object> params = new HashMap<>();
        presenter.loadMessageCount(params);
    }

    /***
     * 初始化Push SDK
     */
    private void initPushSdk() {
        // Initialises and registers push only in the process named after the package or its
        // ":channel" process. A null process name matches neither, and nothing happens.
        String processName = getCurrentProcessName();

        if ("com.miletro.miletro".equals(processName)
                || "com.miletro.miletro".concat(":channel").equals(processName)) {
            com.peng.one.push.OnePush.init(MileTroApplication.getInstance(), new com.peng.one.push.listener.OnOnePushRegisterListener() {
                @Override
                public boolean onRegisterPush(int code, String name) {
                    boolean result = false;
                    // Registration counts as a success only for a specific result code, picked by
                    // which push mode SessionUtils reports: the alternate mode expects 107, while
                    // the default and all other cases expect 101.
                    if (!SessionUtils.usesDefaultPush()) {
                        if (SessionUtils.usesAlternatePush()) {
                            result = code == 107;
                        } else {
                            result = code == 101;
                        }
                    } else {
                        result = code == 101;
                    }
                    Log.i(TAG, "Register-> code: " + code + " name: " + name + " result: " + result);
                    return result;
                }
            });
            // Registration follows init, after the listener that judges its result has been
            // installed.
            com.peng.one.push.OnePush.register();
        }
    }

    /***
     * 获取App进程名称
     */
    public String getCurrentProcessName() {
        // Finds this process's name by scanning the running app processes for the current pid.
        int pid = Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        // Returns null when no listed process has this pid.
        return null;
    }

    /**
     * 弹出业务数据时间选择
     */
    private void showBusinessDayPicker() {
        // Builds a new picker on each call, preselected at businessSelectedIndex. Nothing happens
        // if the option list is null or empty.
        if (businessSelectItems != null && businessSelectItems.size() > 0) {
            optionsPicker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    EventTracker.trackEvent(getActivity(), EventTracker.homeBannerTongjiQiehuan);
                    // options1 indexes businessSelectItems directly, since the picker is set with
                    // that list. Choosing "month" stores index 1 and period 30.
                    businessSelectedIndex = options1;
                    SelectBean bean = businessSelectItems.get(options1);
                    tvBusinessDaySelect.setText(bean.getTitle());
                    businessDayType = bean.getType();
                    // Rewrites the counts on the last built business page for the chosen period.
                    refreshBusinessData();
                }
            }).setDividerColor(Color.BLACK)
                    .setTextColorOut(getResources().getColor(R.color.text_8c))
                    .setDividerColor(getResources().getColor(R.color.text_d8))
                    .setSelectOptions(businessSelectedIndex)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(16)
                    .build();

            optionsPicker.setPicker(businessSelectItems);
            optionsPicker.show();
        }
    }

    /***
     * 根据 businessDayType 值刷新业务数据
     */
    public void refreshBusinessData() {
        // Reads the business bean from bannerData, not from the page, and writes through the
        // shared count fields. A null bean leaves the counts unchanged.
        MainBannerBusinessBean businessBean = bannerData.getBusinessBean();
        if (businessBean != null) {
            if (businessDayType == 7) {
                tvGetStockCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getWeek().getStock() + ""));
                tvRetailCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getWeek().getCustomer() + ""));
                tvSelfGetCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getWeek().getSince() + ""));
                tvMoveStockCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getWeek().getShift() + ""));
            } else if (businessDayType == 30) {
                tvGetStockCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getMonth().getStock() + ""));
                tvRetailCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getMonth().getCustomer() + ""));
                tvSelfGetCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getMonth().getSince() + ""));
                tvMoveStockCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getMonth().getShift() + ""));
            } else {
                // Any code other than 7 or 30 lands here. That covers 0 from the "all" option and
                // the initial -1, so both show the whole-period figures.
                tvGetStockCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getWhole().getStock() + ""));
                tvRetailCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getWhole().getCustomer() + ""));
                tvSelfGetCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getWhole().getSince() + ""));
                tvMoveStockCount.setText(String.format(getString(R.string.main_team_piece), businessBean.getData().getWhole().getShift() + ""));
            }
        }
    }

}
