/*
 * Shows an agent price table for in-stock goods, filters it by title, shows a good's specs in a
 * dialog and shares a price list for one chosen agent level to WeChat. setupRecyclerView requests
 * the goods, the presenter answers through showGoodsList, which stores the list, refreshes the
 * menu and requests agent levels, and showAgentLevels then gives each good its per-level prices
 * and spec summary before handing the list to the adapter. The share menu item opens a dialog of
 * levels taken from the first good, and picking one sets selectedLevel. The WeChat button asks the
 * presenter for share info, which returns through shareToWechat, where the thumbnail is downloaded
 * and a web page is shared. goodsList is shared by filtering, the menu and the share dialog, and
 * stays null until the first load returns.
 */
package com.miletro.miletro.ui.goods.activity;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.miletro.aop.trace.TraceManager;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.StorageConfig;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.model.bean.AgentAuditDetailAgentLevelBean;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.GoodsBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.model.bean.WechatShareBean;
import com.miletro.miletro.model.http.download.DownloadImageService;
import com.miletro.miletro.model.http.download.ImageDownLoadCallBack;
import com.miletro.miletro.ui.goods.adapter.GoodsListAgentAdapter;
import com.miletro.miletro.ui.goods.adapter.GoodsListPriceAdapter;
import com.miletro.miletro.ui.goods.contract.view.GoodsListPriceView;
import com.miletro.miletro.ui.goods.presenter.GoodsListPricePresenter;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.WeChatShare;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.miletro.widget.MaxHeightScrollerView;
import com.miletro.miletro.widget.dialog.BaseDialog;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.wxapi.WXEntryActivity;
import com.miletro.commonlibrary.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代理价格表界面
 */

public class GoodsListPriceActivity extends BaseActivity<GoodsListPricePresenter> implements GoodsListPriceView {

    /**
     * Static join point descriptions for onCreateOptionsMenu, onOptionsItemSelected and onDestroy,
     * built once by ajc$preClinit and handed to TraceManager after each of those methods runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;

    @BindView(R.id.id_empty_view)
    LinearLayout llEmpty;

    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;

    @BindView(R.id.tv_cancel)
    TextView mSerchCancel;

    /**
     * Created while goodsList is still null, so real rows only arrive later through setNewData.
     */
    private GoodsListPriceAdapter goodsAdapter;
    /**
     * Full, unfiltered list from the last load, null until showGoodsList runs; filterGoods falls
     * back to it when the keyword is empty.
     */
    private List<DeliverChooseGoodsBean> goodsList;
    WeChatShare shareHelper;
    BaseDialog shareDialog;
    /**
     * Reused field: showAgentLevels assigns a fresh list per good, the share menu then points it
     * at the first good's own list, and the level dialog's clicks change the objects in that list.
     */
    List<GoodsBean.GroupPrice> groupPrices;
    CommonDialog specDialog;
    LinearLayoutManager layoutManager;
    /**
     * Last list handed to the adapter by filterGoods; when the keyword is empty it is the same
     * object as goodsList.
     */
    List<DeliverChooseGoodsBean> filteredList = new ArrayList<>();
    /**
     * -1 means no agent level has been picked in the share dialog, and the WeChat button refuses
     * to continue while it holds this value. It is reset each time the share dialog is opened.
     */
    private Long selectedLevel = -1L;
    /**
     * Handler built with the looper of the thread that creates the activity, so a download
     * callback can post a message here to show its toast; 0 reports the save folder, 1 a failed
     * save and 2 a failed share image download.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The save folder is shown by appending StorageConfig.imageCacheDir to the tip
                    // text.
                    ToastUtils.showToast("" + getString(R.string.save_pic_tips) + StorageConfig.imageCacheDir);
                    break;
                case 1:
                    ToastUtils.showToast(getString(R.string.pic_save_failed));
                    break;
                case 2:
                    ToastUtils.showToast(getString(R.string.share_failed));
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    static {
        // Join point data must exist before any traced method runs, so it is built when the class
        // loads.
        ajc$preClinit();
    }

    // 织入切面所需的连接点静态信息
    private static void ajc$preClinit() {
        // The factory records this source file name and class, and each static part below names
        // one traced method with its parameter and return types.
        Factory factory = new Factory("GoodsListPriceActivity.java", GoodsListPriceActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateOptionsMenu", "com.miletro.miletro.ui.goods.activity.GoodsListPriceActivity",
                        "android.view.Menu", "menu", "", "boolean"), 351);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onOptionsItemSelected", "com.miletro.miletro.ui.goods.activity.GoodsListPriceActivity",
                        "android.view.MenuItem", "item", "", "boolean"), 363);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.miletro.miletro.ui.goods.activity.GoodsListPriceActivity", "", "", "", "void"),
                428);
    }

    @Override
    protected void initView() {
        // Fills the injected members, including the presenter, before initData calls into it.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Registers for RefreshEvent2; onDestroy unregisters.
        EventBusUtils.register(this);
        initToolbar(toolBar, getString(R.string.goods_price_title), true);
        setupRecyclerView();
        initExtras();
    }

    private void setupRecyclerView() {
        etKeyword.setHint(R.string.common_search);
        // The cancel link is visible only while the search box holds focus.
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
                // Clearing focus hides the cancel link through the focus listener, and emptying
                // the text fires afterTextChanged, which restores the full list.
                etKeyword.clearFocus();
                etKeyword.setText("");
                KeyboardUtils.hideSoftInput(GoodsListPriceActivity.this);
            }
        });
        goodsAdapter = new GoodsListPriceAdapter(R.layout.item_agent_price, goodsList);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvGoodsList.setLayoutManager(layoutManager);
        rvGoodsList.setAdapter(goodsAdapter);
        goodsAdapter.bindToRecyclerView(rvGoodsList);
        // The empty view stays visible while the adapter has no data, including before the first
        // load returns.
        goodsAdapter.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_select_spec:
                        List<DeliverChooseGoodsBean> list = adapter.getData();
                        // Nothing opens when there is no data or when the tapped good has no
                        // attributes.
                        if (list == null || list.size() <= 0 || list.get(position).getAttr() == null || list.get(position).getAttr().size() <= 0) {
                            break;
                        }
                        // A new dialog is built on every tap; it uses the deposit explain layout
                        // with its body text hidden and ll_content filled with spec rows.
                        specDialog = new CommonDialog(activity, R.layout.dialog_deposit_explain);
                        ((MaxHeightScrollerView) specDialog.getView(R.id.sl_max)).setMaxHeight(DensityUtils.dp2px(GoodsListPriceActivity.this, 265.0F));
                        TextView titlesView = (TextView) specDialog.findViewById(R.id.tv_dialog_title);
                        titlesView.setText(getString(R.string.good_spec_str));

                        TextView contentView = (TextView) specDialog.findViewById(R.id.tv_dialog_deposit_explain);
                        contentView.setVisibility(View.GONE);

                        LinearLayout linearLayout = (LinearLayout) specDialog.findViewById(R.id.ll_content);
                        // One row per attribute, showing its name and its values joined by "/",
                        // for example values S, M and L give "S/M/L".
                        for (int k = 0; k < list.get(position).getAttr().size(); k++) {
                            View containView = LayoutInflater.from(GoodsListPriceActivity.this).inflate(R.layout.include_spec_data, null);
                            TextView tvSpecName = (TextView) containView.findViewById(R.id.tv_goods_spec_name);
                            TextView tvSpecElement = (TextView) containView.findViewById(R.id.tv_goods_spec_size);

                            tvSpecName.setText(list.get(position).getAttr().get(k).getAttr_name());

                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < list.get(position).getAttr().get(k).getElement().size(); i++) {
                                stringBuilder.append(list.get(position).getAttr().get(k).getElement().get(i).getVname());
                                if (i < list.get(position).getAttr().get(k).getElement().size() - 1) {
                                    stringBuilder.append("/");
                                }
                            }
                            tvSpecElement.setText(stringBuilder);
                            linearLayout.addView(containView);
                        }
                        specDialog.setCancelable(true);
                        specDialog.setOnClickListener(R.id.iv_close_deposit_dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                specDialog.dismiss();
                            }
                        });
                        specDialog.show();
                        break;
                    default:
                        break;
                }

            }
        });
        // Asks for in-stock goods on page 1 with a limit of 100000, so the whole list comes back
        // in a single page.
        Map<String, Object> hasStockParams = new HashMap<>();
        hasStockParams.put("has_stock", "1");
        hasStockParams.put("limit", "100000");
        hasStockParams.put("page", "1");
        hasStockParams.put("lattice_table", "1");
        // is_certificate is sent only when the product authorization switch exists and is not
        // disabled.
        if (SwitchBean.getInstance() != null && !SwitchBean.getInstance().getProduct_authorization().isDisable()) {
            hasStockParams.put("is_certificate", "1");
        }
        presenter.loadGoodsList(hasStockParams);
    }

    /**
     * Closes the screen when a RefreshEvent2 with refresh set to true is posted; it is delivered
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(RefreshEvent2 refreshEvent) {
        if (refreshEvent.isRefresh()) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_price;
    }


    @Override
    public void showGoodsList(PageBean<DeliverChooseGoodsBean> pageBean) {
        // Prices per level are not filled in yet; showAgentLevels adds them once the levels
        // arrive.
        goodsList = pageBean.getData();
        // The share item's visibility depends on goodsList, so the menu is rebuilt now that the
        // list is set.
        invalidateOptionsMenu();//主动执行onCreateOptionsMenu()和onPrepareOptionsMenu()

        Map<String, Object> params = new HashMap<>();
        params.put("has_self", "1");
        // The level request is chained after the goods load, so showAgentLevels can use goodsList.
        presenter.loadAgentLevels(params);

    }


    @Override
    public void showAgentLevels(List<AgentAuditDetailAgentLevelBean> agentLevelBeans) {
        // For each good, builds one unselected GroupPrice per agent level in the order the levels
        // arrive, with the price taken from the priceN field matching the level number; a level
        // outside 1 to 7 gets an entry with no price set. For example, levels 1 and 3 give two
        // entries carrying price1 and price3.
        for (int i = 0; i < goodsList.size(); i++) {
            groupPrices = new ArrayList<>();
            for (AgentAuditDetailAgentLevelBean levelBean : agentLevelBeans) {
                GoodsBean.GroupPrice groupPrice = new GoodsBean.GroupPrice();
                groupPrice.setLevel(levelBean.getLevel());
                groupPrice.setTitle(levelBean.getTitle());
                groupPrice.setSelect(false);
                if (levelBean.getLevel() == 1) {
                    groupPrice.setPrice(goodsList.get(i).getPrice1());
                } else if (levelBean.getLevel() == 2) {
                    groupPrice.setPrice(goodsList.get(i).getPrice2());
                } else if (levelBean.getLevel() == 3) {
                    groupPrice.setPrice(goodsList.get(i).getPrice3());
                } else if (levelBean.getLevel() == 4) {
                    groupPrice.setPrice(goodsList.get(i).getPrice4());
                } else if (levelBean.getLevel() == 5) {
                    groupPrice.setPrice(goodsList.get(i).getPrice5());
                } else if (levelBean.getLevel() == 6) {
                    groupPrice.setPrice(goodsList.get(i).getPrice6());
                } else if (levelBean.getLevel() == 7) {
                    groupPrice.setPrice(goodsList.get(i).getPrice7());
                }
                groupPrices.add(groupPrice);
            }


            // Only the first attribute is summarised, as its name, a colon and its values joined
            // by "/", such as "Color:Red/Blue"; a good without attributes gets an empty string.
            StringBuilder specName = new StringBuilder();
            if (goodsList.get(i).getAttr() != null && goodsList.get(i).getAttr().size() > 0) {
                specName.append(goodsList.get(i).getAttr().get(0).getAttr_name() + ":");
                for (int m = 0; m < goodsList.get(i).getAttr().get(0).getElement().size(); m++) {
                    specName.append(goodsList.get(i).getAttr().get(0).getElement().get(m).getVname());
                    if (m < goodsList.get(i).getAttr().get(0).getElement().size() - 1) {
                        specName.append("/");
                    }
                }
            }

            goodsList.get(i).setSpecNames(specName.toString());
            goodsList.get(i).setGroupPrice(groupPrices);
        }

        // Hands the full list to the adapter, replacing any filtered view.
        goodsAdapter.setNewData(goodsList);
    }

    /**
     * 微信接口分享
     */
    @Override
    public void shareToWechat(WechatShareBean wechatShareBean) {
        // Sharing stops with a toast if the WeChat API is still null after ensureApi, or if WeChat
        // is not installed.
        WXEntryActivity.ensureApi();
        if (WXEntryActivity.wxApi == null) {
            ToastUtils.showToast(R.string.wechat_register_failed);
            return;
        }
        if (!WXEntryActivity.wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.wechat_not_installed);
            return;
        }
        shareHelper = WeChatShare.getInstance(this);

        // The thumbnail URL is downloaded by DownloadImageService on a new thread.
        ArrayList imgList = new ArrayList<>();
        imgList.add(wechatShareBean.getThumbs());
        DownloadImageService service = new DownloadImageService(this, imgList,
                new ImageDownLoadCallBack() {

                    @Override
                    public void onDownLoadSuccess(ArrayList<String> paths) {
                        // The first downloaded file is decoded into the page thumbnail, and the
                        // title, intro and share URL come from the presenter's share info.
                        WeChatShare.WebpageContent content = (WeChatShare.WebpageContent) shareHelper.createWebpageContent(wechatShareBean.getTitle(), wechatShareBean.getIntro(),
                                wechatShareBean.getShare_url(),
                                -1, BitmapFactory.decodeFile(paths.get(0)));
                        shareHelper.share(content, 0);
                    }

                    @Override
                    public void onDownLoadFailed() {
                        // 图片下载失败的时候
                        handler.sendEmptyMessage(2);
                    }
                }, true);
        new Thread(service).start();
    }


    @OnEditorAction(R.id.et_keyword)
    public boolean searchByKeyword(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action filters and hides the keyboard, and only it is
        // reported as handled.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH: //软键盘的点击 搜索 事件监听
                filterGoods(etKeyword.getText().toString());//过滤 筛选
                KeyboardUtils.hideSoftInput(this);
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Wired to onTextChanged, so filtering runs on every edit and the search action repeats the
     * same filter.
     */
    @OnTextChanged(R.id.et_keyword)
    void afterTextChanged(Editable s) {
        filterGoods(s.toString());
    }

    /**
     * A null or empty keyword, as judged by StringUtils.isNull, restores goodsList. Any other
     * keyword keeps the goods whose title contains it as a case-sensitive substring, so "tea"
     * matches "Green tea" but not "Tea set". If goodsList is still null, a keyword gives an empty
     * list.
     */
    private void filterGoods(String s) {
        List<DeliverChooseGoodsBean> filterList = new ArrayList<>();
        if (!StringUtils.isNull(s)) {
            if (goodsList != null) {
                for (DeliverChooseGoodsBean goodsBean : goodsList) {
                    if (goodsBean.getItem_title().contains(s)) {
                        filterList.add(goodsBean);
                    }
                }
            }
            filteredList = filterList;
            goodsAdapter.setNewData(filteredList);
        } else {
            filteredList = goodsList;
            goodsAdapter.setNewData(filteredList);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The join point is built first and afterExecution sits in a finally block, so tracing
            // happens even when the body throws.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, menu);
            try {
                getMenuInflater().inflate(R.menu.menu_add, menu);
                // The share icon shows only once goods have loaded and the list is not empty.
                if (goodsList != null && goodsList.size() > 0) {
                    menu.findItem(R.id.menu_add).setVisible(true);
                    menu.findItem(R.id.menu_add).setIcon(getResources().getDrawable(R.drawable.share));

                } else {
                    menu.findItem(R.id.menu_add).setVisible(false);

                }
            } finally {
                TraceManager.aspectOf().afterExecution(joinPoint);
            }
            // Returns true so the menu is displayed.
            return true;
        } catch (Throwable throwable) {
            // Any throwable is passed on unchanged through rethrow$.
            throw rethrow$(throwable);
        }
    }

    /**
     * 分享按钮R.id.menu_add的点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, item);
            try {
                // Other item ids fall through and are still reported as handled by the return
                // below.
                if (item.getItemId() == R.id.menu_add) {
                    if (goodsList != null && goodsList.size() > 0) {
                        // The dialog offers the first item's levels. Every item's list is built
                        // from the same agent levels. Selection flags and selectedLevel are
                        // cleared here.
                        selectedLevel = -1L;
                        // groupPrices now points at the first good's own list, so the selection
                        // flags set in this dialog are stored on that good's GroupPrice objects.
                        groupPrices = goodsList.get(0).getGroupPrice();
                        for (int j = 0; j < groupPrices.size(); j++) {
                            groupPrices.get(j).setSelect(false);
                        }
                        shareDialog = new BaseDialog(this, R.layout.dialog_goods_share);
                        RecyclerView agentList = (RecyclerView) shareDialog.findViewById(R.id.rv_agent_list);
                        LinearLayout weChatShare = (LinearLayout) shareDialog.findViewById(R.id.ll_share_wechat);
                        weChatShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Comparing with -1 unboxes selectedLevel; until a level is
                                // tapped, the dialog stays open and shows a toast.
                                if (selectedLevel == -1) {
                                    ToastUtils.showToast(R.string.select_agent_price_list);
                                    return;
                                }
                                if (shareDialog != null) {
                                    shareDialog.dismiss();
                                }
                                // The request carries the chosen level and the logged-in user's
                                // uid, and the presenter's reply reaches shareToWechat.
                                Map<String, Object> params = new HashMap<>();
                                params.put("level", selectedLevel);
                                params.put("uid", LoginBean.getInstance().getUid());
                                presenter.loadShareInfo(params);
                            }
                        });
                        shareDialog.setViewClickListener(R.id.tv_share_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (shareDialog != null) {
                                    shareDialog.dismiss();
                                }
                            }
                        });

                        GoodsListAgentAdapter agentAdapter = new GoodsListAgentAdapter(R.layout.item_agent_level_list, groupPrices);
                        agentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Single choice: the tapped row is selected, every other row is
                                // cleared and selectedLevel takes the tapped level, then
                                // setNewData redraws the grid.
                                for (int z = 0; z < groupPrices.size(); z++) {
                                    if (z == position) {
                                        groupPrices.get(z).setSelect(true);
                                        selectedLevel = groupPrices.get(z).getLevel();
                                    } else {
                                        groupPrices.get(z).setSelect(false);
                                    }
                                }
                                adapter.setNewData(groupPrices);
                            }
                        });
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                        agentList.setLayoutManager(gridLayoutManager);
                        agentList.setAdapter(agentAdapter);
                        // A cache size equal to the number of levels keeps every row's view
                        // cached, so all rows stay bound.
                        agentList.setItemViewCacheSize(goodsList.get(0).getGroupPrice().size());

                        shareDialog.show();
                    }
                }
            } finally {
                TraceManager.aspectOf().afterExecution(joinPoint);
            }
            return true;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }


    private void initExtras() {
    }


    @Override
    protected void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            try {
                // Unregisters from the event bus after the base class teardown.
                super.onDestroy();
                EventBusUtils.unregister(this);
            } finally {
                TraceManager.aspectOf().afterExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // 原样重新抛出异常，不需要声明受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets checked throwables leave methods that do not declare them;
        // the method never returns, and its return type lets callers write throw rethrow$(...).
        throw (T) thrown;
    }


}
