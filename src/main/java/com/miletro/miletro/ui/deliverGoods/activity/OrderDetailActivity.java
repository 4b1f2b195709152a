/*
 * Shows one delivery order and runs the actions its state allows. initData reads the uuid extra
 * and asks the presenter for the detail. The presenter answers through showOrderDetail, which
 * stores the bean in orderDetail and sets the views and button visibility from its status. Clicks
 * read status and uuid from that stored bean and either open another screen or send a presenter
 * request. A successful change comes back through showSuccess, which posts OrderStateEvent and
 * loads the detail again, while a share request ends in showExpressShare.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.OrderStateEvent;
import com.miletro.miletro.model.bean.ExpressShareBean;
import com.miletro.miletro.model.bean.OrderDetailBean;
import com.miletro.miletro.model.bean.OrderItemBean;
import com.miletro.miletro.ui.deliverGoods.contract.DeliverDetailContract;
import com.miletro.miletro.ui.deliverGoods.presenter.OrderDetailPresenter;
import com.miletro.miletro.util.ACache;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.WeChatShare;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.dialog.OptionDialog;
import com.miletro.miletro.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情: one delivery order by uuid (state, receiver, address, goods, parcels), with the actions
 * its state allows: logistics (2, 3), cancel (1) or apply to cancel (9), withdraw the application
 * (10), and sharing the logistics page to WeChat (2, 3). from is 1 after placing the order and 2
 * from an order list.
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements DeliverDetailContract.View2 {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_uuid)
    TextView tvOrderUuid;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_goods_sum)
    TextView tvGoodsSum;
    @BindView(R.id.ll_goods_pics)
    LinearLayout llGoodsPics;
    @BindView(R.id.tv_see_logistics)
    TextView tvSeeLogistics;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_cancel_revoke)
    TextView tvCancelRevoke;
    @BindView(R.id.tv_share_logistics)
    TextView tvShareLogistics;

    /**
     * Read from the intent in initData and sent as the only parameter of each detail request.
     */
    String uuid;
    /**
     * Null until the first showOrderDetail; onViewClicked does nothing while it is null, and each
     * later load replaces it.
     */
    OrderDetailBean orderDetail;

    /**
     * Callers open the screen through this method, which sets the "uuid" extra that initData
     * reads.
     */
    public static void start(Context context, String uuid, int from) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected void initData() {
        initToolbar(toolBar, getString(R.string.order_detail_title), true);
        uuid = getIntent().getStringExtra("uuid");
        // loadDetail runs after uuid is read because it puts uuid into the request.
        loadDetail();
    }

    /**
     * Also called from showSuccess, so every successful change refreshes this screen with new data
     * from the presenter.
     */
    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        presenter.loadOrderDetail(params);
    }

    @Override
    public void showOrderDetail(OrderDetailBean bean) {
        // Stored first so the click handlers use the status and uuid of the order now shown.
        orderDetail = bean;
        OrderDetailBean.InfoBean info = bean.getInfo();
        int state = info.getStatus();
        tvOrderState.setText(stateText(state));
        tvOrderUuid.setText(info.getUuid());
        tvOrderTime.setText(info.getCreate_time());
        // Name and mobile are joined by two spaces, and each is passed through
        // StringUtils.nullToEmpty first.
        tvReceiver.setText(StringUtils.nullToEmpty(info.getName()) + "  " + StringUtils.nullToEmpty(info.getMobile()));
        // The four address parts are joined with no separator, in the order province, city, area,
        // address.
        tvAddress.setText(StringUtils.nullToEmpty(info.getProvince()) + StringUtils.nullToEmpty(info.getCity())
                + StringUtils.nullToEmpty(info.getArea()) + StringUtils.nullToEmpty(info.getAddress()));
        tvRemark.setText(StringUtils.nullToEmpty(info.getRemark()));
        int sum = 0;
        // Cleared before adding, so a reload after showSuccess does not append a second row of
        // pictures.
        llGoodsPics.removeAllViews();
        if (bean.getItem() != null) {
            // Each picture is a square of 60dp converted to pixels, with an 8dp right margin.
            int size = DensityUtils.dp2px(this, 60f);
            for (OrderItemBean item : bean.getItem()) {
                // The total is the sum of each item's stock; for example, items with 2 and 3 show
                // 5. With no item list it stays 0.
                sum += item.getStock();
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = DensityUtils.dp2px(this, 8f);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderUtils.loadImage(this, item.getImg_url(), imageView);
                llGoodsPics.addView(imageView);
            }
        }
        tvGoodsSum.setText(String.format(getString(R.string.goods_sum), String.valueOf(sum)));
        // Buttons follow the status: 2 or 3 shows logistics and share, 1 or 9 shows cancel, and 10
        // shows withdraw. Status 4 or any other value leaves all four hidden.
        boolean shipped = state == 2 || state == 3;
        tvSeeLogistics.setVisibility(shipped ? View.VISIBLE : View.GONE);
        tvShareLogistics.setVisibility(shipped ? View.VISIBLE : View.GONE);
        tvCancelOrder.setVisibility(state == 1 || state == 9 ? View.VISIBLE : View.GONE);
        tvCancelRevoke.setVisibility(state == 10 ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps the status codes that the button rules also use to their labels; an unknown code gives
     * an empty label.
     */
    private String stateText(int state) {
        switch (state) {
            case 1:
                return getString(R.string.order_wait_deliver);
            case 2:
                return getString(R.string.order_complete_deliver);
            case 3:
                return getString(R.string.order_part_deliver);
            case 4:
                return getString(R.string.order_closed);
            case 9:
                return getString(R.string.order_wait_check);
            case 10:
                return getString(R.string.order_cancel_applying);
            default:
                return "";
        }
    }

    @OnClick({R.id.tv_see_logistics, R.id.tv_cancel_order, R.id.tv_cancel_revoke, R.id.tv_share_logistics})
    public void onViewClicked(View view) {
        // Clicks that arrive before the first detail loads are dropped, since info would be
        // missing.
        if (orderDetail == null) {
            return;
        }
        final OrderDetailBean.InfoBean info = orderDetail.getInfo();
        switch (view.getId()) {
            case R.id.tv_see_logistics:
                // A partly delivered order shows its parcels first; others go to the tracking.
                if (info.getStatus() == 3) {
                    Intent intent = new Intent(this, DeliverPartGoodsActivity.class);
                    intent.putExtra("uuid", info.getUuid());
                    startActivity(intent);
                } else {
                    // This branch is reached only while the logistics button is visible, which
                    // here means status 2, and the whole detail bean is passed on.
                    ExpressListActivity.start2(activity, orderDetail);
                }
                break;
            case R.id.tv_cancel_order:
                // The cancel reasons come from the ACache entry "order_cancel_options" as one
                // comma-separated string; for example, "a,b,c" gives three options. Without that
                // entry the click does nothing.
                String reasons = ACache.get(activity).getAsString("order_cancel_options");
                if (reasons == null) {
                    return;
                }
                final OptionDialog optionDialog = new OptionDialog(activity, R.layout.dialog_confirm_cancel, reasons.split(","));
                optionDialog.setCancelable(true);
                optionDialog.setOnOptionSelectListener(new OptionDialog.OnOptionSelectListener() {
                    @Override
                    public void onCancel() {
                        optionDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(String option) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("uuid", info.getUuid());
                        params.put("reason", option);
                        // The same dialog serves both statuses, read from the info captured at
                        // click time: 9 sends an application to cancel and 1 cancels directly,
                        // both with the chosen reason.
                        if (info.getStatus() == 9) {
                            presenter.applyCancelOrder(params);
                        } else {
                            presenter.cancelOrder(params);
                        }
                        optionDialog.dismiss();
                    }
                });
                optionDialog.show();
                break;
            case R.id.tv_cancel_revoke:
                // Not cancelable, so only its two buttons close it.
                final CommonDialog commonDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                commonDialog.setCancelable(false);
                commonDialog.setText(R.id.tv_dialog_title, getString(R.string.cancel_revoke_str));
                commonDialog.setText(R.id.tv_dialog_describe, getString(R.string.order_cancel_revoke_str));
                commonDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
                commonDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("uuid", info.getUuid());
                        // Withdrawing also goes through cancelOrder; it is told apart from a
                        // cancel by the "cancel" flag instead of a reason.
                        params.put("cancel", "1");
                        presenter.cancelOrder(params);
                        commonDialog.dismiss();
                    }
                });
                commonDialog.show();
                break;
            case R.id.tv_share_logistics:
                Map<String, Object> params = new HashMap<>();
                params.put("uuid", info.getUuid());
                // Only the request is sent here; the share itself happens in showExpressShare when
                // the presenter returns the data.
                presenter.loadExpressShare(params);
                break;
            default:
                break;
        }
    }

    /**
     * Shares the logistics page as a WeChat webpage with the app icon as its picture.
     */
    @Override
    public void showExpressShare(ExpressShareBean bean) {
        if (bean == null) {
            return;
        }
        // ensureApi runs before the checks. A null wxApi afterwards is reported as a failed
        // registration, and a missing WeChat app gets its own message.
        WXEntryActivity.ensureApi();
        if (WXEntryActivity.wxApi == null) {
            ToastUtils.showToast(R.string.wechat_register_failed);
            return;
        }
        if (!WXEntryActivity.wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.wechat_not_installed);
            return;
        }
        WeChatShare shareHelper = WeChatShare.getInstance(this);
        // Title, intro and URL come straight from the bean returned by the presenter.
        shareHelper.share(shareHelper.createWebpageContent(bean.getTitle(), bean.getIntro(), bean.getShare_url(),
                R.mipmap.ic_logo, null), 0);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * The order changed: it is reloaded here and the order lists refresh.
     */
    @Override
    public void showSuccess(String msg) {
        // Messages that StringUtils.isNull rejects are not shown, but the event and the reload
        // happen either way.
        if (!StringUtils.isNull(msg)) {
            showMessage(msg);
        }
        EventBusUtils.post(new OrderStateEvent());
        loadDetail();
    }

    @Override
    public void showFailure(String msg) {
        // A failure shows its message only; the order and buttons on screen stay as they were.
        if (!StringUtils.isNull(msg)) {
            showMessage(msg);
        }
    }
}
