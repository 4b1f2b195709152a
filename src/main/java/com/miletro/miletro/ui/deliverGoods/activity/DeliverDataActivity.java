/*
 * Fills in the delivery details for a cart of chosen goods and submits them as an order through
 * the presenter. start packs the cart into the intent. initData rebuilds the goods summary from
 * the cart and asks the presenter for a saved address and the freight templates. Those results
 * come back through showAddress and showFreightList, which fill the form and pick a default
 * template. Submitting validates the form, flattens the cart into comma-separated parameters and
 * sends them. showStatus then reacts to the result. cartGoods, freightList and selectedFreight are
 * the state shared between these steps.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.event.OrderStateEvent;
import com.miletro.miletro.model.bean.AddressBean;
import com.miletro.miletro.model.bean.BottomChoiceDialogBean;
import com.miletro.miletro.model.bean.DeliverChooseGoodsModel;
import com.miletro.miletro.model.bean.FreightBean;
import com.miletro.miletro.ui.deliverGoods.contract.AddressFreightContract;
import com.miletro.miletro.ui.deliverGoods.presenter.DeliverDataPresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.dialog.BottomChoiceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写发货资料: the receiver, address and freight template for the goods chosen in
 * DeliverChooseGoodsActivity. Submitting places the delivery order and opens
 * OrderConfirmSuccessActivity with the new order's number.
 */
public class DeliverDataActivity extends BaseActivity<DeliverDataPresenter> implements AddressFreightContract.View2 {

    /**
     * The bound views are package-private so DeliverDataActivity_Unbinder can assign and clear
     * them.
     */
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_province)
    EditText etProvince;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_goods_list)
    TextView tvGoodsList;
    @BindView(R.id.tv_goods_sum)
    TextView tvGoodsSum;

    /**
     * Read from the "goods" extra in initData and never left null there, so submit can loop over
     * it without a check.
     */
    ArrayList<DeliverChooseGoodsModel> cartGoods;
    /**
     * Starts empty, so tapping the freight row before the templates arrive opens an empty dialog
     * instead of failing.
     */
    List<FreightBean> freightList = new ArrayList<>();
    /**
     * Stays null until a template is chosen or defaulted; submit refuses to send while it is null.
     */
    FreightBean selectedFreight;

    /**
     * The cart (goods with num, spec names and vids) travels as a Serializable extra.
     */
    public static void start(Context context, ArrayList<DeliverChooseGoodsModel> goods, String from) {
        Intent intent = new Intent(context, DeliverDataActivity.class);
        intent.putExtra("goods", goods);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_data;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        initToolbar(toolBar, getString(R.string.deliver_data_title), true);
        // The cast is unchecked because the extra comes back as Serializable. A missing extra
        // becomes an empty list, which yields an empty summary and a sum of 0.
        cartGoods = (ArrayList<DeliverChooseGoodsModel>) getIntent().getSerializableExtra("goods");
        if (cartGoods == null) {
            cartGoods = new ArrayList<>();
        }
        // One line per cart entry: title, chosen specs and number.
        StringBuilder lines = new StringBuilder();
        // The sum adds piece counts, not rows. Example: a row "A" with spec "red" and num 2 plus a
        // row "B" with num 3 gives the lines "A (red) x2" and "B x3", and a sum of 5.
        int sum = 0;
        for (DeliverChooseGoodsModel model : cartGoods) {
            // The separator goes before every row except the first, so the text never ends with a
            // newline.
            if (lines.length() > 0) {
                lines.append("\n");
            }
            lines.append(model.getGoodsBean().getItem_title());
            if (!StringUtils.isNull(model.getGoodsBean().getSpecNames())) {
                lines.append(" (").append(model.getGoodsBean().getSpecNames()).append(")");
            }
            lines.append(" x").append(model.getNum());
            sum += model.getNum();
        }
        tvGoodsList.setText(lines.toString());
        tvGoodsSum.setText(String.format(getString(R.string.goods_sum), String.valueOf(sum)));
        // Both requests go out with empty parameter maps. Their answers arrive through showAddress
        // and showFreightList, in whatever order they complete.
        presenter.loadAddress(new HashMap<String, Object>());
        presenter.loadFreightList(new HashMap<String, Object>());
    }

    @Override
    public void showAddress(AddressBean bean) {
        // Every form field is overwritten, so input typed before the address arrives is replaced.
        etName.setText(bean.getName());
        etMobile.setText(bean.getMobile());
        etProvince.setText(bean.getProvince());
        etCity.setText(bean.getCity());
        etArea.setText(bean.getArea());
        etAddress.setText(bean.getAddress());
    }

    /**
     * The first template is taken until another is picked.
     */
    @Override
    public void showFreightList(List<FreightBean> beanList) {
        // A null list is treated as empty. When the list is empty, selectedFreight keeps whatever
        // value it already had.
        freightList = beanList == null ? new ArrayList<FreightBean>() : beanList;
        if (freightList.size() > 0) {
            selectFreight(freightList.get(0));
        }
    }

    private void selectFreight(FreightBean bean) {
        selectedFreight = bean;
        // A null price shows as empty text. Example: title "Std" and price "10" display as "Std
        // 10", with two spaces.
        tvFreight.setText(bean.getTitle() + "  " + StringUtils.nullToEmpty(bean.getPrice()));
    }

    @OnClick({R.id.tv_freight, R.id.btn_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_freight) {
            // Choices are added in freightList order, so the position the dialog reports indexes
            // freightList directly.
            List<BottomChoiceDialogBean> choices = new ArrayList<>();
            for (FreightBean bean : freightList) {
                choices.add(new BottomChoiceDialogBean(bean.getTitle() + "  " + StringUtils.nullToEmpty(bean.getPrice())));
            }
            new BottomChoiceDialog(activity, choices) {
                @Override
                public void onItemClick(int position, View v) {
                    selectFreight(freightList.get(position));
                    this.dismiss();
                }
            }.setGravity(Gravity.BOTTOM).show();
        } else if (view.getId() == R.id.btn_submit) {
            submit();
        }
    }

    /**
     * Receiver, mobile, region and address are required.
     */
    private void submit() {
        // Values are trimmed before they are checked and before they are sent.
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String province = etProvince.getText().toString().trim();
        String city = etCity.getText().toString().trim();
        String area = etArea.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // The first failing check shows a toast and returns. The freight check runs only after the
        // form passes.
        if (StringUtils.isNull(name) || StringUtils.isNull(mobile) || StringUtils.isNull(province)
                || StringUtils.isNull(city) || StringUtils.isNull(address)) {
            ToastUtils.showToast(R.string.deliver_data_incomplete);
            return;
        }
        if (selectedFreight == null) {
            ToastUtils.showToast(R.string.select_freight);
            return;
        }
        // Goods go out as comma lists, as the stock moves send them: item_id "1,2", stock "2,3"; the
        // chosen spec vids of each row follow in vid, rows separated by ";" ("11,21;12").
        StringBuilder itemIds = new StringBuilder();
        StringBuilder stocks = new StringBuilder();
        StringBuilder vids = new StringBuilder();
        // A row without spec vids still adds its ";" separator, so vid segments stay in step with
        // item_id positions. Example: a second row with no specs turns "11,21;12" into "11,21;".
        for (DeliverChooseGoodsModel model : cartGoods) {
            if (itemIds.length() > 0) {
                itemIds.append(",");
                stocks.append(",");
                vids.append(";");
            }
            itemIds.append(model.getGoodsBean().getItem_id());
            stocks.append(model.getNum());
            if (model.getGoodsBean().getSpecVidList() != null) {
                for (int i = 0; i < model.getGoodsBean().getSpecVidList().size(); i++) {
                    vids.append(i > 0 ? "," : "").append(model.getGoodsBean().getSpecVidList().get(i));
                }
            }
        }
        // Area and remark are sent even when empty. The goods lists are built only after both
        // checks passed.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        params.put("remark", etRemark.getText().toString().trim());
        params.put("template_id", selectedFreight.getId());
        params.put("item_id", itemIds.toString());
        params.put("stock", stocks.toString());
        params.put("vid", vids.toString());
        presenter.submitOrder(params);
    }

    /**
     * Required by the contract; it simply shows the base activity's loading indicator.
     */
    @Override
    public void showLoading4() {
        showLoading();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Code 1 carries the new order's number; the order lists refresh, the goods chooser below
     * closes and the success screen opens. Any other code shows the server's message.
     */
    @Override
    public void showStatus(int code, String msg) {
        // Only code 1 counts as success, and then msg holds the order number rather than text to
        // show.
        if (code == 1) {
            // The refresh event is posted before the activities close and before the success
            // screen starts.
            EventBusUtils.post(new OrderStateEvent());
            AppManager.finishAllActivities();
            Intent intent = new Intent(this, OrderConfirmSuccessActivity.class);
            intent.putExtra("orderNum", msg);
            startActivity(intent);
            finish();
        } else {
            showMessage(msg);
        }
    }
}
