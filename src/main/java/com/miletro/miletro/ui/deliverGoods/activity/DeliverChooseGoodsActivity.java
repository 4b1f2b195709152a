/*
 * Loads a list of goods through the presenter and lets the user build a cart for a delivery,
 * either by typing or stepping quantities on list rows or by picking a specification combination
 * and quantity in an inline panel. loadGoods asks the presenter for data, and showChooseGoodsPage
 * turns the result into models in allGoods. shownGoods points either at that same list or at a
 * filtered search list that holds the same model objects, and currentPosition always indexes
 * shownGoods. Row events set currentPosition and numText before calling changeNum and updateCart;
 * specification items instead go through loadSpecs, showDeliverSpec, showSpecDialog and
 * confirmSpec into addToCart. Every cart change ends in refreshCartState, which recomputes the
 * total and enables the button that passes cartGoods on to DeliverDataActivity.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.miletro.miletro.ui.deliverGoods.presenter.DeliverChooseGoodsPresenter;
import com.miletro.miletro.ui.deliverGoods.contract.DeliverChooseGoodsContract;
import com.miletro.miletro.util.CartAnimationUtils;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.KeyboardHelper;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.DeliverChooseGoodsModel;
import com.miletro.miletro.model.bean.DeliverGoodsCarModel;
import com.miletro.miletro.model.bean.DeliverSpecBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.ui.deliverGoods.adpater.DeliverChooseGoodsAdapter;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.miletro.widget.MaxHeightScrollerView;
import com.miletro.miletro.widget.listener.OnSingleClickListener;
import com.miletro.miletro.widget.customflowlayout.CustomTagFlowLayout;
import com.miletro.miletro.widget.customflowlayout.FlowLayout;
import com.miletro.miletro.widget.customflowlayout.TagAdapter;
import com.miletro.miletro.widget.customflowlayout.TagView;
import com.miletro.miletro.widget.dialog.InputNumDialog;
import com.miletro.miletro.widget.dialog.OrderBuyCarDialog;
import com.miletro.commonlibrary.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选则商品页
 * select goods page
 */

public class DeliverChooseGoodsActivity extends BaseActivity<DeliverChooseGoodsPresenter> implements DeliverChooseGoodsContract.View2 {
    /**
     * Passed as the state argument to changeNum and stored on cart models; changeNum tests for the
     * literal 1 rather than this field, so the two values must stay equal.
     */
    private final int stateAdd = 1;//normal、limit 状态
    /**
     * Passed from the row minus button; changeNum treats any state other than 1 the same way, so
     * it never triggers the fly animation.
     */
    private final int stateRemove = 2;//normal、limit 状态
    @BindView(R.id.ivShoppingCar)
    ImageView ivShoppingCar;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tvGoodsText)
    TextView tvGoodsText;
    @BindView(R.id.tvGoodsSum)
    TextView tvGoodsSum;
    @BindView(R.id.tv_scan_deliver_goods)
    TextView mTvScanDeliverGoods;
    @BindView(R.id.ll_bottom_area)
    LinearLayout llBottomArea;
    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.tv_search_cancel)
    TextView mSearchCancel;
    @BindView(R.id.ll_empty_area)
    LinearLayout mEmptyArea;
    @BindView(R.id.rl_all_area)
    RelativeLayout mAllArea;
    @BindView(R.id.ll_spec_select)
    LinearLayout mOrderSpecSelect;
    @BindView(R.id.rl_goods)
    RecyclerView rlGoods;
    /**
     * One model per loaded bean, appended in response order, with its position set to its index
     * here; confirmSpec and onGoodsRemoved look items up in this list by item id.
     */
    List<DeliverChooseGoodsModel> allGoods = new ArrayList<>();//all the data of goods list  商品列表所有数据
    /**
     * Either the allGoods list itself or a filtered list of the same model objects, so setting num
     * on a shown model also changes it in allGoods.
     */
    List<DeliverChooseGoodsModel> shownGoods = new ArrayList<>();//data to display on the current goods list 当前商品列表要显示的数据
    /**
     * One entry per item for goods without specifications; addToCart keeps a separate entry per
     * distinct specNames of the same item, so an item id can appear more than once. The same list
     * object goes to OrderBuyCarDialog and DeliverDataActivity.
     */
    ArrayList<DeliverChooseGoodsModel> cartGoods = new ArrayList<>();//购物车中的商品
    DeliverChooseGoodsAdapter goodsAdapter;
    /**
     * Set only by showChooseGoodsPage and refreshCartState; onViewClicked opens the next screen
     * only while it is true.
     */
    boolean canConfirm = false;//确认按钮标识
    Drawable addIcon;
    Drawable removeIcon;
    Drawable blueCartIcon;
    //Specification related (规格相关)
    int currentPosition = 0;//click position 点击位置
    /**
     * One flow layout per attribute group, in the order showSpecDialog builds the rows; cleared by
     * showDeliverSpec and refilled by createSpecRow.
     */
    List<CustomTagFlowLayout> specFlowLayouts = null;//Specification single line tag layout 规格单行标签布局
    /**
     * Vids in the order they were checked; onUnselected removes entries again, and
     * refreshSpecStates uses its emptiness to choose between recomputing and a full reset.
     */
    List<Integer> selectedVids = null;//Multiple select the specification vid Check 多选规格vid选中id
    /**
     * Cleared on reset in refreshSpecStates; removeSelectedVid returns early while it is null, so
     * it must be created in setupViews first.
     */
    Set<Integer> disabledVids = null;//Specification may not be optional vid id 规格可能的可选vid
    DeliverSpecBean specBean = null;//Specification State Bean 规格状态bean
    int selectedVid = -1;
    OrderBuyCarDialog buyCarDialog = null;
    /**
     * Recreated each time showSpecDialog builds the quantity row, so listeners always read the
     * current panel's field.
     */
    EditText numEditText;//dialog num input box dialog输入数量框
    /**
     * Pending quantity as text, handed from click and keyboard handlers to changeNum,
     * applyNumInput and confirmSpec; those methods parse it with Integer.valueOf.
     */
    String numText;
    /**
     * Last quantity applyNumInput accepted; restored into the panel field when a new value exceeds
     * the surplus stock.
     */
    int lastNum = 0;
    ImageView minusButton;//Quantity reduction button 数量减少按钮
    ImageView addButton;//Quantity increase button 数量加按钮
    /**
     * Group index of the last checked tag; createSpecRow receives the row index plus one, so the
     * first group is 1.
     */
    int selectedSpecGroup;//Choose the specification of the id of the specification of the parent 选择规格父规格id
    /**
     * All specification combinations from the response; each entry's composer_vid is a
     * comma-separated list of vids.
     */
    List<DeliverSpecBean.ItemBean.AttrItemBean> allAttrItems = null;
    /**
     * candidateAttrItems and filteredAttrItems take turns as input and output buffers while
     * computeAvailableVids narrows combinations by each checked vid.
     */
    List<DeliverSpecBean.ItemBean.AttrItemBean> candidateAttrItems = null;
    List<DeliverSpecBean.ItemBean.AttrItemBean> filteredAttrItems = null;
    /**
     * Set just before applyNumInput rewrites the panel field itself, so the text watcher skips
     * exactly that one change and does not re-validate the restored value.
     */
    boolean ignoreTextChange = false;
    //Search related 搜索相关
    boolean searching = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_rl_with_btn_search;
    }

    @Override
    protected void initView() {
        // Runs component injection for this activity; loadGoods and loadSpecs later call
        // presenter.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Paired with removeActivity in onDestroy; a placed order closes this screen.
        AppManager.addActivity(this);
        // Views and the adapter must exist before loadGoods, because showChooseGoodsPage writes
        // into goodsAdapter.
        setupViews();
        loadGoods();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    private void setupViews() {
        // When the switch bean or its offline-order part is missing, none of these branches run
        // and the scan entry keeps its layout visibility.
        if (SwitchBean.getInstance() != null && SwitchBean.getInstance().getOffline_order() != null) {
            //Scanning is shown only when the offline order switch is on and the user is not an agent
            if (!SwitchBean.getInstance().getOffline_order().isDisable()) {
                if (LoginBean.getInstance() != null && LoginBean.getInstance().getIs_agent() != null) {
                    // An is_agent value of 1 hides scanning; a missing login bean or flag shows
                    // it.
                    if (1L == LoginBean.getInstance().getIs_agent().longValue()) {
                        mTvScanDeliverGoods.setVisibility(View.GONE);
                    } else {
                        mTvScanDeliverGoods.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTvScanDeliverGoods.setVisibility(View.VISIBLE);
                }
            } else {
                mTvScanDeliverGoods.setVisibility(View.GONE);
            }
        }
        // Each icon is tinted once here and reused by changeNum, applyNumInput and
        // refreshCartState instead of being reloaded on every change.
        addIcon = getResources().getDrawable(R.drawable.icon_order_num_add);
        addIcon = DrawableUtils.tintDrawable(activity, addIcon);
        removeIcon = getResources().getDrawable(R.drawable.icon_order_num_remove);
        removeIcon = DrawableUtils.tintDrawable(activity, removeIcon);
        blueCartIcon = getResources().getDrawable(R.drawable.icon_format_icon_blue);
        blueCartIcon = DrawableUtils.tintDrawable(activity, blueCartIcon);
        // These collections must exist before showDeliverSpec clears them and before
        // removeSelectedVid checks disabledVids.
        specFlowLayouts = new ArrayList<>();
        selectedVids = new ArrayList<>();
        disabledVids = new HashSet<>();
        filteredAttrItems = new ArrayList<>();
        candidateAttrItems = new ArrayList<>();
        allAttrItems = new ArrayList<>();
        setupBottomClick();

        // Touching the list hides the keyboard; returning false leaves the touch to the list so
        // scrolling still works.
        rlGoods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(DeliverChooseGoodsActivity.this);
                return false;
            }
        });
        //Search 搜索
        etKeyword.setHint(R.string.goods_search_tips);
        // The cancel button is shown only while the search box has focus.
        etKeyword.setFocusChangeListener(new ClearEditText.FocusChangeListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (hasFocus) {
                    mSearchCancel.setVisibility(View.VISIBLE);
                } else {
                    mSearchCancel.setVisibility(View.GONE);
                }
            }
        });
        // Emptying the text fires the text-changed binding, so filterGoods receives an empty
        // keyword and shows the full list again.
        mSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etKeyword.clearFocus();
                etKeyword.setText("");
                KeyboardUtils.hideSoftInput(DeliverChooseGoodsActivity.this);
            }
        });
        btnConfirm.setText(R.string.common_next);
        rlGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts on allGoods; showChooseGoodsPage and filterGoods later swap in
        // shownGoods with setNewData.
        goodsAdapter = new DeliverChooseGoodsAdapter(DeliverChooseGoodsActivity.this, allGoods);
        goodsAdapter.openLoadAnimation();
        rlGoods.setAdapter(goodsAdapter);
        // Binding the adapter to the list lets changeNum use the getViewByPosition overload that
        // takes no RecyclerView argument.
        goodsAdapter.bindToRecyclerView(rlGoods);
        //Add list responds to events, including adjusting quantity, selecting specifications
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The number view is looked up at the raw position and the add icon at the
                // position minus the header count; with no header views both point at the same
                // row.
                TextView textView = (TextView) adapter.getViewByPosition(rlGoods, position, R.id.tv_goods_num);
                ImageView ivAdd = (ImageView) adapter.getViewByPosition(rlGoods, position - adapter.getHeaderLayoutCount(), R.id.iv_add);
                switch (view.getId()) {
                    case R.id.tv_goods_num://数量
                        //current Num 当前的num
                        int itemNum = shownGoods.get(position).getGoodsBean().getStock();
                        if (StringUtils.isNull(textView.getText().toString())) {
                            textView.setText("0");
                        }
                        String text = textView.getText().toString();
                        //Open Num Input Dialog

                        final InputNumDialog inputNumDialog = new InputNumDialog(activity, text, itemNum);
                        inputNumDialog.setOnInputConfirmListener(new InputNumDialog.OnInputConfirmListener() {
                            @Override
                            public void onInputConfirm(String inputNum) {
                                textView.setText(inputNum);
                                currentPosition = position;
                                // Parsing and reprinting removes leading zeros, so "007" becomes
                                // "7"; state 0 is neither add nor remove, so changeNum plays no
                                // animation for typed input.
                                numText = String.valueOf(Integer.valueOf(inputNum));
                                changeNum(ivAdd, 0);

                            }
                        });
                        inputNumDialog.show();
                        break;
                    case R.id.iv_minus://减
                        //current Num 当前的num
                        if (StringUtils.isNull(textView.getText().toString())) {
                            textView.setText("0");
                        } else {
                            if (Integer.valueOf(textView.getText().toString()) > 0) {
                                textView.setText((Integer.valueOf(textView.getText().toString()) - 1) + "");
                            }
                        }
                        currentPosition = position;
                        numText = textView.getText().toString();
                        changeNum(ivAdd, stateRemove);
                        break;
                    case R.id.iv_add://加
                        //current Num 当前的num
                        if (StringUtils.isNull(textView.getText().toString())) {
                            textView.setText("0");
                            currentPosition = position;
                            numText = textView.getText().toString();
                            changeNum(ivAdd, stateAdd);
                        } else {
                            //surplus stock 剩余库存
                            int itemNumAdd = shownGoods.get(position).getGoodsBean().getStock();
                            // Below stock the count rises by one and the cart is updated; at the
                            // limit only currentPosition and numText change, and the cart stays as
                            // it is.
                            if (Integer.valueOf(textView.getText().toString()) < itemNumAdd) {
                                textView.setText((Integer.valueOf(textView.getText().toString()) + 1) + "");
                                currentPosition = position;
                                numText = textView.getText().toString();
                                changeNum(ivAdd, stateAdd);
                            } else {
                                currentPosition = position;
                                numText = textView.getText().toString();
                            }
                        }
                        break;
                    // Specification items are added through the panel; the request's answer
                    // arrives in showDeliverSpec.
                    case R.id.rl_spec_area://规格模块
                        currentPosition = position;
                        int item_id = shownGoods.get(currentPosition).getGoodsBean().getItem_id();
                        loadSpecs(String.valueOf(item_id));
                        break;
                    default:
                        break;
                }
            }
        });
        KeyboardHelper.setKeyboardListener(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShow(int height) {

            }

            @Override
            public void onKeyboardHide(int height) {
                // Hiding the keyboard while the spec panel is open commits the typed quantity; an
                // empty field counts as 0, and "05" is normalised to "5" before validation.
                if (DeliverChooseGoodsActivity.this.mOrderSpecSelect.getVisibility() == View.VISIBLE) {
                    numText = numEditText.getText().toString();
                    if (StringUtils.isNull(numText)) numText = "0";
                    numText = String.valueOf(Integer.valueOf(numText));
                    applyNumInput();
                }
            }
        });
    }

    /**
     * Passes the whole cart list and forwards the intent's "from" extra unchanged.
     */
    private void openDeliverData() {
        DeliverDataActivity.start(this, cartGoods, getIntent().getStringExtra("from"));
    }


    @Override
    public void showChooseGoodsPage(PageBean<DeliverChooseGoodsBean> goodsBeans) {
        // A null or empty page leaves the list, the empty area and the button colour untouched;
        // only the adapter's empty view is set.
        if (goodsBeans.getData() != null) {
            if (goodsBeans.getData().size() > 0) {
                mEmptyArea.setVisibility(View.GONE);
                int i = 0;
                DeliverChooseGoodsModel model;
                for (DeliverChooseGoodsBean bean : goodsBeans.getData()) {
                    // Every model starts with quantity 0 and a position equal to its index in
                    // allGoods.
                    model = new DeliverChooseGoodsModel(bean, 0, i++);
                    allGoods.add(model);
                }
                // shownGoods becomes the same list object as allGoods, not a copy.
                shownGoods = allGoods;
                goodsAdapter.setNewData(shownGoods);
                // The button colour follows whether the cart already holds entries, so it stays in
                // step with canConfirm.
                if (cartGoods.size() > 0) {
                    canConfirm = true;
                    btnConfirm.setBackgroundColor(getResources().getColor(R.color.theme_bg_blue));
                } else {
                    canConfirm = false;
                    btnConfirm.setBackgroundColor(getResources().getColor(R.color.button_unclick));
                }
            }
        }
        goodsAdapter.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
    }

    /**
     * Load Specification Request
     */

    private void loadSpecs(String itemId) {
        // The item id is sent as a string under "item_id"; the presenter answers through
        // showDeliverSpec.
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", itemId);
        presenter.loadDeliverSpec(params);
    }


    /**
     * A null response changes nothing. Otherwise all selection state from the previous item is
     * cleared, the combinations of this item are stored, and candidateAttrItems starts as the full
     * set, which is what computeAvailableVids expects as its starting point.
     */
    @Override
    public void showDeliverSpec(DeliverSpecBean specBeans) {
        if (specBeans != null) {
            specFlowLayouts.clear();
            selectedVids.clear();
            filteredAttrItems.clear();
            allAttrItems.clear();
            candidateAttrItems.clear();
            specBean = specBeans;
            allAttrItems = specBean.getItem().getAttr_item();
            candidateAttrItems.addAll(allAttrItems);
            showSpecDialog(specBean);
        }
    }

    private void showSpecDialog(DeliverSpecBean specBeans) {
        // Shows the spec panel in place and rebuilds its content each time, so tags and the
        // quantity row always belong to the current item.
        mOrderSpecSelect.setVisibility(View.VISIBLE);
        TextView mTvTitle = (TextView) mOrderSpecSelect.findViewById(R.id.tv_title);
        mTvTitle.setText(specBeans.getItem().getItem_title());

        ImageView mIvClose = (ImageView) mOrderSpecSelect.findViewById(R.id.iv_close);
        //choose the layout of the specification (choose specification layout)
        MaxHeightScrollerView mSvContent = (MaxHeightScrollerView) mOrderSpecSelect.findViewById(R.id.scrollView);
        // Caps the scroll area at 300dp so many attribute rows scroll instead of growing the
        // panel.
        mSvContent.setMaxHeight(DensityUtils.dp2px(activity, 300f));
        LinearLayout mLlContentView = (LinearLayout) mOrderSpecSelect.findViewById(R.id.ll_content_area);
        // Drops the rows from the previous item before new ones are added.
        mLlContentView.removeAllViews();
        TextView mTvConfirm = (TextView) mOrderSpecSelect.findViewById(R.id.tv_spec_confirm);
        // Each attribute becomes a row of tags named by its element vnames; the row index plus one
        // is passed as the group index.
        for (int i = 0; i < specBeans.getItem().getAttr().size(); i++) {
            DeliverSpecBean.ItemBean.AttrBean Attr = specBeans.getItem().getAttr().get(i);
            List<String> list = new ArrayList<>();
            for (int j = 0; j < Attr.getElement().size(); j++) {
                list.add(Attr.getElement().get(j).getVname());
            }
            String[] specOptions = list.toArray(new String[list.size()]);
            View specView = createSpecRow(specOptions, Attr.getAttr_name(), Attr.getElement(), i + 1);
            mLlContentView.addView(specView);
        }
        // The quantity row is created after the attribute rows, so numEditText refers to this
        // panel's field from here on.
        View numView = createNumRow();
        mLlContentView.addView(numView);
        mOrderSpecSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(activity);
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderSpecSelect.setVisibility(View.GONE);
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSpec();
            }
        });
        mSvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(activity);
                return false;
            }
        });
        // Validates the starting quantity at once, which sets the button icons and lastNum; an
        // empty field is treated as 0.
        numText = numEditText.getText().toString();
        if (StringUtils.isNull(numText)) numText = "0";
        numText = String.valueOf(Integer.valueOf(numText));
        applyNumInput();
    }

    /**
     * Specification row: label and selectable tags
     */
    private View createSpecRow(String[] specOptions, String label, List<DeliverSpecBean.ItemBean.AttrBean.ElementBean> Element, int i) {
        // Builds one attribute row from a layout, with a flow layout whose tags act as toggles.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_order_spec_item_view, null);
        TextView tv_spec = (TextView) view.findViewById(R.id.tv_spec_one_str);
        tv_spec.setText(label);
        CustomTagFlowLayout flowLayout = (CustomTagFlowLayout) view.findViewById(R.id.flowlayout);
        // The flow layout's id is set to the group index passed in.
        flowLayout.setId(i);
        LayoutInflater inflater = LayoutInflater.from(activity);
        flowLayout.setAdapter(new TagAdapter<String>(specOptions) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) inflater.inflate(R.layout.layout_order_spec_tab, flowLayout, false);
                tv.setText(o);
                // Each tag's view id is the element's vid, and the element itself is kept as the
                // tag; confirmSpec and the availability code read tv.getId() as the vid.
                tv.setId(Element.get(position).getVid());
                tv.setTag(Element.get(position));
                return tv;
            }

            @Override
            public void onSelected(int position, View childView) {
                TextView tv = (TextView) childView;
                ((TagView) flowLayout.getChildAt(position)).setIsChecked(1);//0 default status 默认状态，1 selected status 选中状态，2 normal, 3 unclickable
                // The latest vid is kept both in the list and in selectedVid, and this group index
                // becomes selectedSpecGroup.
                selectedVids.add(Element.get(position).getVid());
                selectedVid = selectedVids.get(selectedVids.size() - 1);
                selectedSpecGroup = i;
                tv.setTextColor(activity.getResources().getColor(R.color.theme_bg_blue));
                tv.setBackground(activity.getResources().getDrawable(R.drawable.shape_order_spec_tab_check));
                GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                myGrad.setStroke(DensityUtils.dp2px(activity, 1f), activity.getResources().getColor(R.color.theme_bg_blue));
                // The checked tag gets a 1dp border in the theme colour and a translucent fill
                // from the same colour.
                myGrad.setColor(DrawableUtils.getAlphaColor(activity.getResources().getColor(R.color.theme_bg_blue), DrawableUtils.BACKGROUND_ALPHA));
                // Recomputes which tags in every group still lead to an existing combination.
                updateSpecAvailability();
            }

            @Override
            public void onUnselected(int position, View childView) {
                TextView tv = (TextView) childView;
                ((TagView) flowLayout.getChildAt(position)).setIsChecked(2);//0 default status 默认状态，1 selected status 选中状态，2 normal, 3 unclickable
                tv.setTextColor(activity.getResources().getColor(R.color.text_8c));
                tv.setBackground(activity.getResources().getDrawable(R.drawable.shape_order_spec_tab_normal));
                // Every occurrence of the vid is removed from selectedVids; selectedVid only moves
                // back to the last remaining vid when this group has no checked tag left.
                removeSelectedVid(Element.get(position).getVid());
                if (isNoneChecked(flowLayout)) {
                    if (selectedVids.size() > 0) selectedVid = selectedVids.get(selectedVids.size() - 1);
                    // Both branches refresh; with nothing selected anywhere this resets every tag
                    // to normal.
                    refreshSpecStates();
                } else {
                    refreshSpecStates();
                }
            }


        });
        // Keeps layouts in attribute order, which confirmSpec uses to build the spec name text.
        specFlowLayouts.add(flowLayout);
        return view;
    }

    private View createNumRow() {
        // Builds the quantity row; its buttons change the text and then hand it to applyNumInput
        // for stock checks and icons.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_order_spec_item_num, null);
        numEditText = (EditText) view.findViewById(R.id.ed_goods_num);
        //Set cursor position
        numEditText.setSelection(numEditText.getText().toString().length());

        minusButton = (ImageView) view.findViewById(R.id.iv_minus);
        addButton = (ImageView) view.findViewById(R.id.iv_add);
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Decrement stops at 0, and an empty field becomes "0".
                if (StringUtils.isNull(numEditText.getText().toString())) {
                    numEditText.setText("0");
                } else {
                    if (Integer.valueOf(numEditText.getText().toString()) > 0) {
                        numEditText.setText((Integer.valueOf(numEditText.getText().toString()) - 1) + "");
                    }
                }
                numText = numEditText.getText().toString();
                //Set cursor position
                numEditText.setSelection(numText.length());
                applyNumInput();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNull(numEditText.getText().toString())) {
                    numEditText.setText("0");
                } else {
                    //surplus stock
                    int itemNumAdd = shownGoods.get(currentPosition).getGoodsBean().getStock();
                    if (Integer.valueOf(numEditText.getText().toString()) < itemNumAdd) {
                        numEditText.setText((Integer.valueOf(numEditText.getText().toString()) + 1) + "");
                    }
                }
                numText = numEditText.getText().toString();
                //Set cursor position
                numEditText.setSelection(numText.length());
                applyNumInput();
            }
        });

        numEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the one change caused by applyNumInput restoring lastNum, so the restored
                // value is not checked again.
                if (ignoreTextChange) {
                    ignoreTextChange = false;
                    return;
                }
                String text = s.toString();
                // Every user edit, including an empty field, is sent to applyNumInput; an empty
                // value is ignored there.
                numText = text;
                applyNumInput();

            }
        });
        // Records the field's starting text so numText matches the new panel.
        numText = numEditText.getText().toString();
        return view;
    }


    /**
     * 点击规格后刷新规格
     */
    private void refreshSpecStates() {
        // While any vid stays selected the availability is recomputed; otherwise the buffers go
        // back to the full combination set and every tag in every group is shown as normal again.
        if (selectedVids.size() > 0) {
            //更新规格对应的选中状态
            updateSpecAvailability();
        } else {
            //默认状态
            candidateAttrItems.clear();
            disabledVids.clear();
            filteredAttrItems.clear();
            candidateAttrItems.addAll(allAttrItems);
            for (int i = 0; i < specFlowLayouts.size(); i++) {
                CustomTagFlowLayout fl = specFlowLayouts.get(i);
                for (int j = 0; j < fl.getChildCount(); j++) {
                    TagView view = (TagView) fl.getChildAt(j);
                    TextView tv = (TextView) view.getChildAt(0);
                    view.setIsChecked(2);//0 default status 默认状态，1 selected status 选中状态，2 normal, 3 unclickable
                    tv.setTextColor(activity.getResources().getColor(R.color.text_8c));
                    tv.setBackground(activity.getResources().getDrawable(R.drawable.shape_order_spec_tab_normal));
                }
            }

        }
    }

    /**
     * To delete the specification id of the non selected state from the selectedVids
     *
     * @param vid
     */
    private void removeSelectedVid(int vid) {
        // Removes every occurrence of vid, so a vid recorded twice is fully cleared.
        if (disabledVids == null) return;
        if (selectedVids.size() <= 0) return;
        Iterator<Integer> iterator = selectedVids.iterator();
        while (iterator.hasNext()) {
            Integer value = iterator.next();
            if (vid == value) {
                iterator.remove();
            }
        }
    }

    /**
     * True when no tag in the layout has the checked state 1.
     */
    private boolean isNoneChecked(CustomTagFlowLayout fl) {
        int checking = 0;
        for (int j = 0; j < fl.getChildCount(); j++) {
            TagView view = (TagView) fl.getChildAt(j);
            if (1 == view.getIsChecked()) {
                checking = 1;
                break;
            }
        }
        if (checking == 0) return true;
        return false;
    }

    /**
     * 确认规格
     */
    private void confirmSpec() {
        // The row's badge view is looked up before the panel closes so it can show the new total.
        TextView numView = (TextView) goodsAdapter.getViewByPosition(rlGoods, currentPosition, R.id.tv_select_num);
        numText = numEditText.getText().toString();
        StringBuilder specStrs = new StringBuilder();
        List<Integer> vidList = new ArrayList<>();
        // Each group must have at least one checked tag, otherwise a toast is shown and nothing is
        // added. Checked names are joined with "/" in group order, for example "Red/L", and their
        // vids are collected.
        if (specFlowLayouts != null && specFlowLayouts.size() > 0) {
            for (CustomTagFlowLayout Element : specFlowLayouts) {
                int childCheckedNum = 0;
                for (int j = 0; j < Element.getChildCount(); j++) {
                    TagView view = (TagView) Element.getChildAt(j);
                    TextView tv = (TextView) view.getChildAt(0);
                    if (1 == view.getIsChecked()) {
                        childCheckedNum = 1;
                        String content = tv.getText() + "/";
                        specStrs.append(content);
                        vidList.add(tv.getId());
                    }
                }
                if (childCheckedNum == 0) {
                    ToastUtils.showToast(R.string.select_specifications);
                    return;
                }
            }
        }
        // An empty or zero quantity is rejected before any cart change.
        if (StringUtils.isNull(numText) || Integer.valueOf(numText) == 0) {
            ToastUtils.showToast(R.string.select_number);
            return;
        }
        DeliverChooseGoodsModel goodsModel = shownGoods.get(currentPosition);
        // The new quantity plus what the row already counts may not exceed stock; with stock 10, a
        // row count of 7 and an input of 4 the sum is 11, so it is rejected.
        int currentNum = shownGoods.get(currentPosition).getNum();
        int sumNum = Integer.valueOf(numText) + currentNum;
        if (sumNum > goodsModel.getGoodsBean().getStock()) {
            ToastUtils.showToast(R.string.maximum_stock_w);
            return;
        }
        //移除最后一个字符
        specStrs.deleteCharAt(specStrs.length() - 1);
        // Sorting makes the same combination give the same vid list whatever order the tags were
        // picked in.
        Collections.sort(vidList);
        DeliverGoodsCarModel goodsCarBean = new DeliverGoodsCarModel();
        // The cart gets its own bean copy carrying the spec names and vids, so different
        // combinations of one item stay separate from each other and from the row's bean.
        DeliverChooseGoodsBean goodsBean = copyGoodsBean(shownGoods.get(currentPosition));
        goodsBean.setSpecNames(specStrs.toString());
        goodsBean.setSpecVidList(vidList);
        goodsCarBean.setState(stateAdd);
        goodsCarBean.setNum(Integer.valueOf(numText));
        goodsCarBean.setGoodsBean(goodsBean);//record the current item 记录当前item
        // During a search currentPosition indexes the filtered list, so the position is taken from
        // the matching model in allGoods.
        if (searching) {
            goodsCarBean.setPosition(findAllGoods(goodsCarBean.getGoodsBean().getItem_id()).getPosition());
        } else {
            goodsCarBean.setPosition(currentPosition);
        }
        addToCart(goodsCarBean);
        numView.setVisibility(View.VISIBLE);
        // The row keeps the total over all combinations; the badge shows "99+" above 99, for
        // example 120 becomes "99+".
        shownGoods.get(currentPosition).setNum(sumNum);
        if (Integer.valueOf(sumNum) > 99) {
            numText = "99+";
        } else {
            numText = String.valueOf(Integer.valueOf(sumNum));
        }
        numView.setText(numText);
        mOrderSpecSelect.setVisibility(View.GONE);
        //刷新购物车状态
        CartAnimationUtils.startFlyAnimation(mAllArea, addButton, ivShoppingCar, new CartAnimationUtils.FlyAnimListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                refreshCartState();
            }
        });
    }

    /**
     * 更新购物车中无规格商品的数量
     */
    private void updateCart(DeliverGoodsCarModel goodsCarBean) {
        // Used for items without specifications; the list quantity is absolute, so it replaces the
        // cart entry's number instead of adding to it.
        boolean isExist = false;
        DeliverChooseGoodsModel existGoods = null;
        if (cartGoods.size() > 0) {
            //判断是否包含此商品id,无规格
            for (DeliverChooseGoodsModel model : cartGoods) {
                // Every cart entry is scanned; if several share the item id, the last match is the
                // one updated.
                if (goodsCarBean.getGoodsBean().getItem_id() == model.getGoodsBean().getItem_id()) {
                    isExist = true;
                    existGoods = model;
                }
            }
        }
        if (isExist) {//数量为0，删除
            // A quantity of 0 removes all cart entries with the current row's item id, for example
            // a row stepped from 1 down to 0.
            if (goodsCarBean.getNum() == 0) {
                removeCartItem(shownGoods.get(currentPosition).getGoodsBean().getItem_id());
            } else {
                existGoods.setNum(goodsCarBean.getNum());
            }
        } else {
            // A new entry is only created for a positive quantity, so stepping an item not in the
            // cart down to 0 adds nothing.
            if (goodsCarBean.getNum() > 0) {
                DeliverChooseGoodsModel copyGoods = new DeliverChooseGoodsModel();
                copyGoods.setNum(goodsCarBean.getNum());
                copyGoods.setGoodsBean(goodsCarBean.getGoodsBean());
                copyGoods.setPosition(goodsCarBean.getPosition());
                cartGoods.add(copyGoods);
            }
        }
        refreshCartState();
    }

    /**
     * 加入购物车，带规格特殊
     *
     * @param goodsCarBean
     */
    private void addToCart(DeliverGoodsCarModel goodsCarBean) {
        // Adds a confirmed specification selection; entries are matched by item id and then by
        // spec name text.
        boolean isExist = false;
        if (cartGoods.size() > 0) {
            //判断是否包含此商品id
            for (DeliverChooseGoodsModel model : cartGoods) {
                if (goodsCarBean.getGoodsBean().getItem_id() == model.getGoodsBean().getItem_id()) {
                    isExist = true;
                }
            }
        }
        if (isExist) {//在购物车中修改
            boolean isSpecsExist = false;
            DeliverChooseGoodsModel existGoods = null;
            //是否包含相同规格
            List<DeliverChooseGoodsModel> models = findCartModels(goodsCarBean.getGoodsBean().getItem_id());
            if (models != null && models.size() > 0) {
                for (DeliverChooseGoodsModel model : models) {
                    // Null spec names count as empty text, so two entries without names match each
                    // other.
                    if (StringUtils.nullToEmpty(model.getGoodsBean().getSpecNames())
                            .equals(StringUtils.nullToEmpty(goodsCarBean.getGoodsBean().getSpecNames()))) {
                        isSpecsExist = true;
                        existGoods = model;
                        break;
                    }
                }
            }
            if (isSpecsExist) {//修改存在的值
                // The same combination adds up: an entry "Red/L" with 2 plus a new 3 becomes 5,
                // while "Red/M" would become a new entry.
                existGoods.setNum(existGoods.getNum() + goodsCarBean.getNum());
            } else {
                //规格不同，放入购物车
                DeliverChooseGoodsModel copyGoods = new DeliverChooseGoodsModel();
                copyGoods.setNum(goodsCarBean.getNum());
                copyGoods.setGoodsBean(goodsCarBean.getGoodsBean());
                copyGoods.setPosition(goodsCarBean.getPosition());
                cartGoods.add(copyGoods);
            }
        } else {
            DeliverChooseGoodsModel copyGoods = new DeliverChooseGoodsModel();
            copyGoods.setNum(goodsCarBean.getNum());
            copyGoods.setGoodsBean(goodsCarBean.getGoodsBean());
            copyGoods.setPosition(goodsCarBean.getPosition());
            cartGoods.add(copyGoods);
        }
        refreshCartState();
    }


    /**
     * Copies only the fields set below into a new bean; any other field keeps the value a new
     * DeliverChooseGoodsBean starts with.
     */
    private DeliverChooseGoodsBean copyGoodsBean(DeliverChooseGoodsModel goodsModel) {
        DeliverChooseGoodsBean goodsBean = new DeliverChooseGoodsBean();
        goodsBean.setItem_id(goodsModel.getGoodsBean().getItem_id());
        goodsBean.setItem_title(goodsModel.getGoodsBean().getItem_title());
        goodsBean.setStock(goodsModel.getGoodsBean().getStock());
        goodsBean.setWeight(goodsModel.getGoodsBean().getWeight());
        goodsBean.setWeight_unit(goodsModel.getGoodsBean().getWeight_unit());
        goodsBean.setImg_url(goodsModel.getGoodsBean().getImg_url());
        goodsBean.setSku(goodsModel.getGoodsBean().getSku());
        goodsBean.setHas_vid(goodsModel.getGoodsBean().getHas_vid());
        return goodsBean;
    }


    /**
     * 清除购物车
     */
    private void clearCart() {
        // Takes each cart entry's quantity back off the matching item (shown or not, while a
        // search filters the list) before emptying the
        // cart, so an item with entries of 2 and 3 drops by 5. It is called only from the cart
        // dialog listener, where buyCarDialog has been set.
        for (DeliverChooseGoodsModel carModel : cartGoods) {
            for (DeliverChooseGoodsModel itemModel : allGoods) {
                if (carModel.getGoodsBean().getItem_id() == itemModel.getGoodsBean().getItem_id()) {
                    itemModel.setNum(itemModel.getNum() - carModel.getNum());
                }
            }
        }
        // After the row counts are reduced, the cart list is emptied, the dialog is told to clear
        // its data, and the rows redraw.
        cartGoods.clear();
        buyCarDialog.clearData();
        goodsAdapter.notifyDataSetChanged();

    }

    /**
     * Validates the panel quantity against the surplus, which is stock minus what the row already
     * counts; for example stock 10 and a row count of 3 give a surplus of 7. Input above that
     * restores lastNum and shows a toast; otherwise the buttons are set (minus dimmed at 0, add
     * dimmed at the surplus) and lastNum is updated. Parse errors are logged and ignored.
     */
    private void applyNumInput() {
        try {
            if (!StringUtils.isNull(numText)) {
                // dialog use surplus stock
                DeliverChooseGoodsModel goodsModel = shownGoods.get(currentPosition);
                int surplusStock = goodsModel.getGoodsBean().getStock() - goodsModel.getNum();
                if (Integer.valueOf(numText) > surplusStock) {//不能加入当前购物车
                    // The flag is set before setText, which triggers the watcher, so that one
                    // change is skipped.
                    ignoreTextChange = true;
                    numEditText.setText(String.valueOf(lastNum));
                    numEditText.setSelection(String.valueOf(lastNum).length());
                    ToastUtils.showToast(String.format(getString(R.string.surplus_stock_str),
                            String.valueOf(surplusStock)));
                } else {
                    ignoreTextChange = false;
                    if (!StringUtils.isNull(numText)) {
                        int newNum = Integer.valueOf(numText);
                        //partial update
                        int itemNumNew = goodsModel.getGoodsBean().getStock() - goodsModel.getNum();
                        if (newNum == 0) {
                            minusButton.setImageResource(R.drawable.icon_order_num_remove_limit);
                            addButton.setImageDrawable(addIcon);

                            // Text is rewritten only when it differs, since each setText runs the
                            // watcher and applyNumInput again; the check stops that from
                            // repeating.
                            if (!"0".equals(numEditText.getText().toString())) {
                                numEditText.setText(String.valueOf(newNum));
                            }
                        } else {
                            if (itemNumNew == newNum) {
                                String numDetail = numEditText.getText().toString();
                                if (!numText.equals(numDetail)) {
                                    numEditText.setText(String.valueOf(newNum));
                                }
                                addButton.setImageResource(R.drawable.icon_order_num_add_limit);
                                minusButton.setImageDrawable(removeIcon);
                            } else {
                                addButton.setImageDrawable(addIcon);
                                minusButton.setImageDrawable(removeIcon);
                                String numDetail = numEditText.getText().toString();
                                if (!numText.equals(numDetail)) {
                                    numEditText.setText(String.valueOf(newNum));
                                }
                            }
                        }
                        // With no surplus left the add button stays dimmed, whatever the entered
                        // number.
                        if (itemNumNew == 0) {
                            addButton.setImageResource(R.drawable.icon_order_num_add_limit);
                        }
                        // Remembered so the next input above the surplus can be rolled back to it.
                        lastNum = newNum;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("DeliverChooseGoods", e.getMessage());
        }

    }

    /**
     * 统计商品在购物车中的数量，带规格的商品则合并
     *
     * @param itemId
     * @return
     */
    private int countCartNum(int itemId) {
        // Sums the quantities of every cart entry with the item id, so entries of 2 and 3 for two
        // combinations give 5; an item not in the cart gives 0.
        int num = 0;
        for (DeliverChooseGoodsModel model : cartGoods) {
            if (model.getGoodsBean().getItem_id() == itemId) {
                num = num + model.getNum();
            }
        }
        return num;
    }


    /**
     * 计算可选规格
     *
     * @param checkVids Vids that have been checked getComposer_vid()
     */
    private Set<Integer> computeAvailableVids(List<Integer> checkVids) {
        // Returns every vid that appears in some combination containing all of checkVids. The
        // first vid moves matching combinations from candidateAttrItems into filteredAttrItems,
        // the next moves them back, and so on, each pass narrowing the set. With combinations
        // "1,4", "1,5" and "2,4" and checkVids [1], filteredAttrItems keeps the first two and the
        // result is {1, 4, 5}. With no checkVids every vid of every combination is returned, and
        // if nothing matches the result is empty.
        Set<Integer> set = new HashSet<Integer>();
        List<DeliverSpecBean.ItemBean.AttrItemBean> tmp = new ArrayList<>();
        for (int checkVid : checkVids) {
            if (filteredAttrItems.size() == 0) {
                for (DeliverSpecBean.ItemBean.AttrItemBean attrItemBean : candidateAttrItems) {
                    // composer_vid is split on commas and each part parsed as an integer, so a
                    // non-numeric part throws here.
                    String[] composerVids = attrItemBean.getComposer_vid().split(",");
                    for (int i = 0; i < composerVids.length; i++) {
                        if (checkVid == Integer.valueOf(composerVids[i])) {
                            filteredAttrItems.add(attrItemBean);
                        }
                    }
                }
                candidateAttrItems.clear();
            } else {
                if (candidateAttrItems.size() == 0) {
                    for (DeliverSpecBean.ItemBean.AttrItemBean attrItemBean : filteredAttrItems) {
                        String[] composerVids = attrItemBean.getComposer_vid().split(",");
                        for (int i = 0; i < composerVids.length; i++) {
                            if (checkVid == Integer.valueOf(composerVids[i])) {
                                candidateAttrItems.add(attrItemBean);
                            }
                        }
                    }
                    filteredAttrItems.clear();
                }
            }
        }
        // Whichever buffer holds the last narrowing step is the result; if both are empty no vid
        // is available.
        if (filteredAttrItems.size() > 0) {
            tmp.addAll(filteredAttrItems);
        } else if (candidateAttrItems.size() > 0) {
            tmp.addAll(candidateAttrItems);
        }
        for (DeliverSpecBean.ItemBean.AttrItemBean attrItemBean : tmp) {
            String[] composerVids = attrItemBean.getComposer_vid().split(",");
            for (int i = 0; i < composerVids.length; i++) {
                set.add(Integer.valueOf(composerVids[i]));
            }
        }
        return set;
    }

    /**
     * For each group, only the vids checked in the other groups count, so the user can still
     * switch within a group. Tags that cannot be part of any matching combination get state 3 and
     * the unclickable style; the rest return to normal unless they are checked. A group whose
     * computed set is empty is left unchanged.
     */
    private void updateSpecAvailability() {
        for (int i = 0; i < specFlowLayouts.size(); i++) {
            List<Integer> checked = collectCheckedVidsExcept(i);
            // The buffers are reset for every group, because computeAvailableVids expects
            // filteredAttrItems empty and candidateAttrItems full.
            filteredAttrItems.clear();//每次遍历都清空
            candidateAttrItems.clear();
            candidateAttrItems.addAll(allAttrItems);//保证每次参考的数据都是从所有的数据中过滤
            Set<Integer> availableVids = computeAvailableVids(checked);
            if (availableVids.size() > 0) {
                CustomTagFlowLayout fl = specFlowLayouts.get(i);
                for (int j = 0; j < fl.getChildCount(); j++) {
                    TagView view = (TagView) fl.getChildAt(j);
                    TextView tv = (TextView) view.getChildAt(0);
                    if (!availableVids.contains(tv.getId())) {
                        view.setIsChecked(3);//0 default status 默认状态，1 selected status 选中状态，2 normal, 3 unclickable
                        tv.setTextColor(activity.getResources().getColor(R.color.text_8c));
                        tv.setBackground(activity.getResources().getDrawable(R.drawable.shape_order_spec_tab_unclick));
                    } else {
                        if (1 != view.getIsChecked()) {
                            view.setIsChecked(2);//0 default status 默认状态，1 selected status 选中状态，2 normal, 3 unclickable
                            tv.setTextColor(activity.getResources().getColor(R.color.text_8c));
                            tv.setBackground(activity.getResources().getDrawable(R.drawable.shape_order_spec_tab_normal));
                        }
                    }
                }
            }
        }
    }

    private List<Integer> collectCheckedVidsExcept(int excludeIndex) {
        // Reads checked states from the tag views rather than from selectedVids, so the result
        // follows what is shown on screen.
        List<Integer> checked = new ArrayList<Integer>();
        for (int i = 0; i < specFlowLayouts.size(); i++) {
            CustomTagFlowLayout fl = specFlowLayouts.get(i);
            if (i == excludeIndex) continue; // 当前点击的规格不参与
            for (int j = 0; j < fl.getChildCount(); j++) {
                TagView view = (TagView) fl.getChildAt(j);
                TextView tv = (TextView) view.getChildAt(0);
                if (1 == view.getIsChecked()) {
                    checked.add(tv.getId());
                }
            }
        }
        return checked;
    }


    private void removeCartItem(int id) {
        // Removes every entry with the id, including all specification variants of that item.
        Iterator<DeliverChooseGoodsModel> iterator = cartGoods.iterator();
        while (iterator.hasNext()) {
            DeliverChooseGoodsModel model = iterator.next();
            if (model.getGoodsBean().getItem_id() == id) {
                iterator.remove();
            }
        }

    }

    private DeliverChooseGoodsModel findShownGoods(int id) {
        // Returns the first shown model with the item id, or null.
        for (DeliverChooseGoodsModel model : shownGoods) {
            if (id == model.getGoodsBean().getItem_id()) {
                return model;
            }
        }
        return null;
    }


    private DeliverChooseGoodsModel findAllGoods(int id) {
        // Returns the first loaded model with the item id, or null; during a search this still
        // finds items that are not shown.
        for (DeliverChooseGoodsModel model : allGoods) {
            if (id == model.getGoodsBean().getItem_id()) {
                return model;
            }
        }
        return null;
    }

    private void syncShownNums() {
        // Each shown item that has a cart entry gets the summed cart quantity; items without one
        // keep their current number.
        for (DeliverChooseGoodsModel shownModel : shownGoods) {
            for (DeliverChooseGoodsModel cartModel : cartGoods) {
                if (shownModel.getGoodsBean().getItem_id() == cartModel.getGoodsBean().getItem_id()) {
                    shownModel.setNum(countCartNum(shownModel.getGoodsBean().getItem_id()));
                }
            }
        }
    }

    private List<DeliverChooseGoodsModel> findCartModels(int id) {
        // Returns every cart entry of the item, or an empty list when there are none.
        List<DeliverChooseGoodsModel> models = new ArrayList<>();
        for (DeliverChooseGoodsModel model : cartGoods) {
            if (id == model.getGoodsBean().getItem_id()) {
                models.add(model);
            }
        }
        return models;
    }

    /**
     * 变更num
     * 当前的数量：你点击“+”按钮后，或者在键盘上改变后，EditText上的数量
     */
    private void changeNum(View ivAdd, int state) {
        // canAddShopping only controls the refresh at the end, which is skipped for add actions;
        // updateCart refreshes the cart state itself.
        try {
            boolean canAddShopping = true;
            if (!StringUtils.isNull(numText)) {
                // Uses the adapter's bound list, set up in setupViews, to find the row's number
                // view.
                TextView tvGoodsNum = (TextView) goodsAdapter.getViewByPosition(currentPosition, R.id.tv_goods_num);
                // A number above stock is not applied: the row text goes back to the model's
                // current quantity and a toast is shown.
                if (Integer.valueOf(numText) > shownGoods.get(currentPosition).getGoodsBean().getStock()) {
                    tvGoodsNum.setText(shownGoods.get(currentPosition).getNum() + "");
                    ToastUtils.showToast(R.string.maximum_stock_w);
                } else {
                    if (!StringUtils.isNull(numText)) {
                        int newItemNum = Integer.valueOf(numText);
                        //obtain stock
                        int itemNumNew = shownGoods.get(currentPosition).getGoodsBean().getStock();
                        //change icon status
                        ImageView ivRemove = (ImageView) goodsAdapter.getViewByPosition(currentPosition, R.id.iv_minus);
                        ImageView ivAddIcon = (ImageView) goodsAdapter.getViewByPosition(currentPosition, R.id.iv_add);
                        // Icons follow the number: the minus is dimmed at 0, and the add is dimmed
                        // when the number equals stock.
                        if (newItemNum == 0) {
                            ivRemove.setImageResource(R.drawable.icon_order_num_remove_limit);
                            ivAddIcon.setImageDrawable(addIcon);
                            if (!"0".equals(tvGoodsNum.getText().toString())) {
                                tvGoodsNum.setText(String.valueOf(newItemNum));
                            }
                        } else {
                            if (itemNumNew == newItemNum) {
                                String numDetail = tvGoodsNum.getText().toString();
                                if (!numText.equals(numDetail)) {
                                    tvGoodsNum.setText(String.valueOf(newItemNum));
                                }
                                ivAddIcon.setImageResource(R.drawable.icon_order_num_add_limit);
                                ivRemove.setImageDrawable(removeIcon);
                                // For add actions a fly animation runs from the tapped add icon to
                                // the cart icon, when that icon was found.
                                if (1 == state) {
                                    canAddShopping = false;
                                    if (ivAdd != null) {
                                        CartAnimationUtils.startFlyAnimation(mAllArea, ivAdd, ivShoppingCar, new CartAnimationUtils.FlyAnimListener() {
                                            @Override
                                            public void onAnimationEnd() {

                                            }

                                            @Override
                                            public void onAnimationStart() {

                                            }
                                        });
                                    }
                                }
                            } else {
                                ivAddIcon.setImageDrawable(addIcon);
                                ivRemove.setImageDrawable(removeIcon);
                                String numDetail = tvGoodsNum.getText().toString();
                                if (!numText.equals(numDetail)) {
                                    tvGoodsNum.setText(String.valueOf(newItemNum));
                                }
                                if (1 == state) {
                                    canAddShopping = false;
                                    if (ivAdd != null) {
                                        CartAnimationUtils.startFlyAnimation(mAllArea, ivAdd, ivShoppingCar, new CartAnimationUtils.FlyAnimListener() {
                                            @Override
                                            public void onAnimationEnd() {

                                            }

                                            @Override
                                            public void onAnimationStart() {

                                            }
                                        });
                                    }
                                }
                            }
                        }
                        //update cart
                        DeliverGoodsCarModel model = new DeliverGoodsCarModel();
                        // The cart gets the row's own bean, not a copy, together with the absolute
                        // quantity.
                        DeliverChooseGoodsBean modelBean = shownGoods.get(currentPosition).getGoodsBean();
                        model.setNum(Integer.valueOf(numText));
                        model.setGoodsBean(modelBean);
                        model.setPosition(shownGoods.get(currentPosition).getPosition());
                        model.setState(state);
                        // The row model is updated before updateCart, which reads the current row
                        // again when it removes an item at 0.
                        shownGoods.get(currentPosition).setNum(Integer.valueOf(numText));

                        //更新到购物车，刷新商品列表和购物车数量显示
                        updateCart(model);
                    }
                }
            }
            //刷新购物车状态
            if (canAddShopping) refreshCartState();
        } catch (Exception e) {
            Log.e("DeliverChooseGoods", e.getMessage());
        }
    }

    private void refreshCartState() {
        // The total over all cart entries decides the icon, texts, button colour and canConfirm,
        // for example entries of 2 and 3 show 5.
        canConfirm = false;
        int sum = 0;
        for (DeliverChooseGoodsModel model : cartGoods) {
            sum = sum + model.getNum();
        }

        if (sum <= 0) {
            ivShoppingCar.setImageDrawable(getResources().getDrawable(R.drawable.icon_format_icon_gray));
            tvGoodsText.setText(getString(R.string.no_add_goods));
            tvGoodsSum.setText(String.format(getString(R.string.goods_sum), "" + sum));
            tvGoodsText.setTextColor(getResources().getColor(R.color.theme_text));
            tvGoodsSum.setTextColor(getResources().getColor(R.color.theme_text));
            btnConfirm.setBackgroundColor(getResources().getColor(R.color.button_unclick));
        } else {
            canConfirm = true;
            ivShoppingCar.setImageDrawable(blueCartIcon);
            tvGoodsText.setText(getString(R.string.already_add_goods));
            tvGoodsSum.setText(String.format(getString(R.string.goods_sum), "" + sum));
            tvGoodsText.setTextColor(getResources().getColor(R.color.text));
            tvGoodsSum.setTextColor(getResources().getColor(R.color.text));
            btnConfirm.setBackgroundColor(getResources().getColor(R.color.theme_bg_blue));
        }
    }

    @OnClick({R.id.btn_confirm, R.id.tv_scan_deliver_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The next screen only opens once the cart total is above zero.
                if (this.canConfirm) {
                    openDeliverData();
                }
                break;
            case R.id.tv_scan_deliver_goods:
                // Scanning needs camera permission, so the scan screen is opened only after it is
                // granted.
                requestPermission();
                break;
            default:
                break;
        }
    }

    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                //获得权限：打开二维码扫描页面
                handleResult(o);
            }

            public void handleResult(boolean o) {
                // A grant opens the scan screen; a denial only shows a toast.
                if (o) {
                    final Intent intent = new Intent(DeliverChooseGoodsActivity.this, ScanDeliverGoodsActivity.class);
                    DeliverChooseGoodsActivity.this.startActivity(intent);
                } else {
                    ToastUtils.showToast(getString(R.string.permission_get));
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity registered in initData.
        AppManager.removeActivity(this);
    }

    /**
     * 底部布局点击事件
     */
    private void setupBottomClick() {
        // Tapping the bottom bar opens the cart dialog.
        llBottomArea.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openBuyCarDialog();
            }
        });
    }

    //打开购物车
    private void openBuyCarDialog() {
        // The dialog opens only when the cart total is positive; a new dialog is built each time
        // on the same cartGoods list.
        int sum = 0;
        for (DeliverChooseGoodsModel model : cartGoods) {
            sum = sum + model.getNum();
        }
        if (sum > 0) {
            buyCarDialog = new OrderBuyCarDialog(this, cartGoods, R.style.shop_dialog);
            buyCarDialog.setListener(new OrderBuyCarDialog.OnCarChangeListener() {

                @Override
                public void onDismissStart() {
                    // When the dialog starts closing, row counts are re-summed from the cart and
                    // the list and summary redraw.
                    syncShownNums();
                    goodsAdapter.notifyDataSetChanged();
                    refreshCartState();
                }

                @Override
                public void onConfirmed() {
                    openDeliverData();
                }

                @Override
                public void onClearAll() {
                    clearCart();
                    refreshCartState();
                    // Clearing fixes row counts and the summary before closing the dialog.
                    buyCarDialog.dismiss();
                }

                @Override
                public void onGoodsRemoved(int itemId) {
                    //更新页面数量
                    int remainNum = buyCarDialog.getNumByItemId(itemId);
                    DeliverChooseGoodsModel shownModel = findAllGoods(itemId);
                    if (shownModel != null) shownModel.setNum(remainNum);
                    goodsAdapter.notifyDataSetChanged();
                }
            });
            buyCarDialog.show();
        }
    }

    @OnEditorAction(R.id.et_keyword)
    public boolean searchByKeyword(TextView view, int actionId, KeyEvent event) {
        // 3 is the standard IME search action; the keyboard's search key filters and hides the
        // keyboard.
        if (3 == actionId) {
            filterGoods(etKeyword.getText().toString());
            KeyboardUtils.hideSoftInput(DeliverChooseGoodsActivity.this);
            return true;
        }
        return false;
    }

    @OnTextChanged(R.id.et_keyword)
    void afterTextChanged(Editable s) {
        // Filters on every edit, so clearing the box restores the full list without pressing
        // search.
        filterGoods(s.toString());

    }

    /**
     * search goods by Keyword
     * 根据关键字查找商品
     *
     * @param Keyword
     */
    private void filterGoods(String Keyword) {
        // Case-insensitive substring match on the title; an empty keyword shows allGoods again. In
        // both cases row counts are synced from the cart before the adapter gets the new list.
        List<DeliverChooseGoodsModel> keywords = new ArrayList<>();
        if (!StringUtils.isNull(Keyword)) {
            searching = true;
            //搜索结果
            for (DeliverChooseGoodsModel model : allGoods) {
                if (model.getGoodsBean().getItem_title().toLowerCase().contains(Keyword.toLowerCase())) {
                    keywords.add(model);
                }
            }
            shownGoods = keywords;
            syncShownNums();
            goodsAdapter.setNewData(shownGoods);
        } else {
            searching = false;
            shownGoods = allGoods;
            syncShownNums();
            goodsAdapter.setNewData(shownGoods);
        }
    }


    @Override
    public void showEmpty() {
        // Shows the empty area, whose reload button calls loadGoods again.
        mEmptyArea.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_net_reload)
    public void netReload() {
        // Sends the same request as the first load.
        loadGoods();
    }

    private void loadGoods() {
        Map<String, Object> params = new HashMap<>();
        // The very high limit asks for every item in one page, since this screen has no paging.
        params.put("limit", "9999999");
        // The certificate filter is sent only when the product authorization switch exists and is
        // enabled.
        if (SwitchBean.getInstance() != null && SwitchBean.getInstance().getProduct_authorization() != null
                && !SwitchBean.getInstance().getProduct_authorization().isDisable()) {
            params.put("is_certificate", "1");
        }
        presenter.loadChooseGoods(params);
    }

}
