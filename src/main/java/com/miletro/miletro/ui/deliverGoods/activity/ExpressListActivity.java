/*
 * Shows the delivery tracking timeline for one order, and lets the user switch between its parcels
 * or share the tracking page. The order arrives as a Serializable extra from start2. initData
 * reads it, fills the header views, picks the first express code, and asks ExpressPresenter for
 * the timeline, which comes back through showExpress into the adapter. Picking a parcel in the
 * bottom dialog replaces expressCode and repeats the request. Sharing runs shareHandle, then
 * requestShare, then showExpressShare, which downloads the thumbnail on a new thread and hands it
 * to WeChatShare; shareDialog is set in shareHandle and read by showExpressShare and the handler.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.StorageConfig;
import com.miletro.miletro.ui.deliverGoods.contract.ExpressContract;
import com.miletro.miletro.ui.deliverGoods.presenter.ExpressPresenter;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.WeChatShare;
import com.miletro.miletro.component.CommonRefreshAdapter;
import com.miletro.miletro.model.bean.BottomChoiceDialogBean;
import com.miletro.miletro.model.bean.ExpressBean;
import com.miletro.miletro.model.bean.ExpressShareBean;
import com.miletro.miletro.model.bean.OrderDetailBean;
import com.miletro.miletro.model.bean.OrderItemBean;
import com.miletro.miletro.model.http.download.DownloadImageService;
import com.miletro.miletro.model.http.download.ImageDownLoadCallBack;
import com.miletro.miletro.widget.dialog.BottomChoiceDialog;
import com.miletro.miletro.widget.dialog.ShareDialog;
import com.miletro.miletro.wxapi.WXEntryActivity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressListActivity extends BaseActivity<ExpressPresenter> implements ExpressContract.View2 {

    @BindView(R.id.rl_common)
    RecyclerView rlCommon;
    @BindView(R.id.iv_goods)
    ImageView mGoodsImageView;
    @BindView(R.id.tv_goods_count)
    TextView mGoodsCountView;
    @BindView(R.id.tv_parcel)
    TextView mTvParcel;
    @BindView(R.id.tv_shipping_company)
    TextView mTvShippingCompany;
    @BindView(R.id.tv_shipping_order)
    TextView mTvShippingOrder;
    /**
     * Created in initView2 with an empty list and filled only by showExpress through setNewData.
     */
    CommonRefreshAdapter<ExpressBean.DataBean> expressAdapter;

    OrderDetailBean orderDetail = null;

    /**
     * Carrier id taken from the order info in loadOrderDetail and never changed afterwards; every
     * timeline request sends it as "delivery".
     */
    private String deliveryCompany;
    /**
     * Express code of the parcel on screen. It starts as the first entry of the order's express
     * list and then follows the choice dialog. It stays null when the order has no express codes,
     * and the null is still sent as "code".
     */
    private String expressCode;

    /**
     * Replaced by shareHandle on each tap of the share icon; showExpressShare dismisses it and the
     * handler hides it.
     */
    ShareDialog shareDialog = null;

    /**
     * Assigned just before the thumbnail download starts, so the success callback can build and
     * send the webpage content.
     */
    WeChatShare shareHelper;
    @Override
    public void showExpress(ExpressBean expressBean) {
        // Replaces the whole timeline with the response list; an empty list brings up the empty
        // view set in initView2.
        expressAdapter.setNewData(expressBean.getData());
    }

    @Override
    public void showExpressShare(ExpressShareBean shareBean) {
        // A null response does nothing and leaves the share dialog open.
        if (shareBean != null) {
            shareDialog.dismiss();
            // The API is prepared first. A null API or a device without the app ends with a toast,
            // and by then the dialog has already been dismissed.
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
            ArrayList<String> imgList = new ArrayList<>();
            // Only the thumbnail is downloaded, so paths.get(0) in the callback is that image.
            imgList.add(shareBean.getThumbs());
            DownloadImageService downloadImageService = new DownloadImageService(ExpressListActivity.this,imgList, new ImageDownLoadCallBack() {
                @Override
                public void onDownLoadSuccess(ArrayList<String> paths) {
                    // Builds a webpage card from the response's title, intro and link, with the
                    // downloaded file decoded to a Bitmap as its thumbnail.
                    WeChatShare.WebpageContent webpageContent = (WeChatShare.WebpageContent) shareHelper.createWebpageContent(
                            shareBean.getTitle(),
                            shareBean.getIntro(),
                            shareBean.getShare_url(),
                            -1,
                            BitmapFactory.decodeFile(paths.get(0)));
                    shareHelper.share(webpageContent, 0);
                }

                @Override
                public void onDownLoadFailed() {
                    // A failed download goes through the handler as message 2, which shows a toast
                    // and hides the share dialog.
                    handler.sendEmptyMessage(2);
                }
            }, true);
            // The download runs on its own thread rather than the UI thread.
            new Thread(downloadImageService).start();
        }
    }

    @Override
    protected void initView() {
        // Runs the injection component on this activity; the presenter is used from initData
        // onward.
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initData() {
        // Order matters. loadOrderDetail sets orderDetail and deliveryCompany, and initView2 sets
        // expressCode and creates the adapter. Only after both can requestExpressList send the two
        // values and showExpress fill the adapter.
        loadOrderDetail();

        initView2();
        requestExpressList();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    private void loadOrderDetail() {
        // Reads the bean that start2 stored under the same key.
        orderDetail = (OrderDetailBean) getIntent().getExtras().getSerializable("mOrderDetailBean");

        deliveryCompany = orderDetail.getInfo().getDelivery_comid();
    }

    private void initView2() {

        if (orderDetail != null) {
            mTvShippingCompany.setText(orderDetail.getInfo().getDelivery_comid());
            mTvShippingOrder.setText(orderDetail.getInfo().getDelivery_code());

            String goods_count = getString(R.string.express_goods_count_str);
            int goods_totalcount = 0;
            // The goods count is the sum of stock over all items: items with stock 2 and 3 give 5,
            // which is formatted into the string resource as "5".
            for (OrderItemBean bean : orderDetail.getItem()) {
                goods_totalcount += bean.getStock();
            }
            goods_count = String.format(goods_count, String.valueOf(goods_totalcount));
            mGoodsCountView.setText(goods_count);
            // The header thumbnail is the first item's image.
            ImageLoaderUtils.display(activity, orderDetail.getItem().get(0).getImg_url(), mGoodsImageView, DensityUtils.dp2px(activity, 2.0f));

            String parcelStr = getString(R.string.parcel_str);
            // The parcel count is the number of express codes, so three codes format "3". With no
            // codes the parcel text keeps its layout value and expressCode stays null.
            if (orderDetail.getExpress() != null && orderDetail.getExpress().size() > 0) {
                parcelStr = String.format(parcelStr, orderDetail.getExpress().size() + "");
                mTvParcel.setText(parcelStr);
                expressCode = orderDetail.getExpress().get(0);
            }
        }
        rlCommon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        expressAdapter = new CommonRefreshAdapter<ExpressBean.DataBean>(R.layout.item_express, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ExpressBean.DataBean item) {

                // Timeline connectors: the first row has no top line and the last row has no
                // bottom line. With three rows, row 0 shows only the bottom line, row 1 both lines
                // and row 2 only the top line; a single row shows neither.
                int position = helper.getAdapterPosition();
                View view = helper.getView(R.id.view_vertical_bottom_line);
                if (position == getItemCount() - 1) {
                    view.setVisibility(View.INVISIBLE);
                    helper.setVisible(R.id.view_vertical_top_line, position != 0);
                } else {
                    if (position == 0) {
                        helper.setVisible(R.id.view_vertical_top_line, false);
                        helper.setVisible(R.id.view_vertical_bottom_line, true);
                    } else {
                        helper.setVisible(R.id.view_vertical_bottom_line, true);
                        helper.setVisible(R.id.view_vertical_top_line, true);
                    }
                }

                TextView tv_content = helper.getView(R.id.tv_content);
                TextView tv_time = helper.getView(R.id.tv_time);
                ImageView iv_circle = helper.getView(R.id.iv_circle);
                // the latest entry is highlighted in the theme colour
                if (helper.getAdapterPosition() == 0) {
                    // The newest entry gets 12dp of top padding, and its circle gets a 4dp stroke
                    // in a colour that DrawableUtils.toStrokeColor derives from the theme colour.
                    helper.itemView.setPadding(0, DensityUtils.dp2px(ExpressListActivity.this, 12.0f),0, 0);
                    tv_content.setTextColor(getResources().getColor(R.color.theme_bg_blue));
                    tv_time.setTextColor(getResources().getColor(R.color.theme_bg_blue));
                    iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.shape_theme_circle));
                    GradientDrawable gradientDrawable = (GradientDrawable) iv_circle.getDrawable();
                    gradientDrawable.setStroke(DensityUtils.dp2px(mContext, 4.0f), DrawableUtils.toStrokeColor(mContext.getResources().getColor(R.color.theme_bg_blue)));
                } else {
                    // Every other row resets padding, colours and circle, because a recycled view
                    // may still carry the first row's styling.
                    helper.itemView.setPadding(0, DensityUtils.dp2px(ExpressListActivity.this, 0.0f),0, 0);
                    tv_content.setTextColor(getResources().getColor(R.color.text));
                    tv_time.setTextColor(getResources().getColor(R.color.text));
                    iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.shape_grey_circle));
                }
                tv_content.setText(item.getContext());
                tv_time.setText(item.getTime());
            }
        };

        LinearLayout emptyView = (LinearLayout) View.inflate(this, R.layout.item_empty_view, null);
        ((ImageView)emptyView.findViewById(R.id.iv_empty_pic)).setImageResource(R.drawable.icon_logistics_empty);
        ((TextView)emptyView.findViewById(R.id.tv_tips)).setText(R.string.no_express_tips);
        expressAdapter.setEmptyView(emptyView);
        rlCommon.setAdapter(expressAdapter);

        // Tapping the parcel count opens the parcel chooser.
        mTvParcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExpressChoiceDialog();
            }
        });
    }

    /**
     * The response arrives through showExpress.
     */
    private void requestExpressList() {
        Map<String, Object> params = new HashMap<>();
        params.put("delivery", deliveryCompany);
        params.put("code", expressCode);
        presenter.loadExpress(params);
    }

    /**
     * Entry point; the order bean goes in under the key that loadOrderDetail reads.
     */
    public static void start2(Context context, OrderDetailBean orderDetailBean) {
        Intent intent = new Intent(context, ExpressListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mOrderDetailBean", orderDetailBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void showExpressChoiceDialog() {
        List<BottomChoiceDialogBean> choiceDialogBeans = new ArrayList<>();
        // One dialog row per express code, in the same order, so the clicked position indexes
        // straight back into getExpress().
        if (orderDetail != null && orderDetail.getExpress() != null) {
            for (String goodsCode : orderDetail.getExpress()) {
                BottomChoiceDialogBean dialogBean = new BottomChoiceDialogBean(goodsCode);
                choiceDialogBeans.add(dialogBean);
            }
        }
        BottomChoiceDialog choiceDialog = new BottomChoiceDialog(activity, choiceDialogBeans) {
            @Override
            public void onItemClick(int postion, View v) {
                List<String> list= orderDetail.getExpress();
                // Switching parcels updates the order number on screen and reloads the timeline
                // for the new code; the carrier stays the same.
                expressCode = list.get(postion);
                mTvShippingOrder.setText(expressCode);
                requestExpressList();
                this.dismiss();
            }
        };
        choiceDialog.setItemTextColor(getResources().getColor(R.color.black_222)).setGravity(Gravity.BOTTOM).setShowCancel(false).show();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_share)
    public void shareHandle() {
        // A new dialog is built on every tap and replaces the field. Only option type 1 starts a
        // share request; any other type does nothing.
        shareDialog = new ShareDialog(activity);
        shareDialog.setShareDialogListener(new ShareDialog.ShareDialogListener() {
            @Override
            public void onShareClick(int type) {
                switch (type) {
                    case 1:
                        requestShare();
                        break;
                }
            }
        });
        shareDialog.show();
    }

    private void requestShare() {
        Map<String, Object> params = new HashMap<>();
        // The share page is requested by the order's uuid, and the reply comes back through
        // showExpressShare.
        params.put("uuid", orderDetail.getInfo().getUuid());
        presenter.loadExpressShare(params);
    }


    // 0: picture saved, 1: saving the picture failed, 2: sharing failed
    private Handler handler = new Handler() {
        // Every case that touches the dialog relies on shareDialog having been set by shareHandle.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtils.showToast(getString(R.string.save_pic_tips) + StorageConfig.imageCacheDir);
                    shareDialog.hide();
                    break;
                case 1:
                    ToastUtils.showToast(getString(R.string.pic_save_failed));
                    break;
                case 2:
                    ToastUtils.showToast(getString(R.string.share_failed));
                    shareDialog.hide();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
