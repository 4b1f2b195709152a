/*
 * Shows asset details in two tabs, each a FinanceAccountDepositFragment built with a different
 * finance_type. Tab 0 holds type 1 and tab 1 holds type 2. The intent extra EXTRA_IS_SHOW_MONEY
 * decides which tab opens first. A message id or ext id from the intent or from a MessageEvent
 * triggers a mark-as-read request, which posts refresh events on success. EventBus registration in
 * initData is paired with unregistration and disposable cleanup in onDestroy.
 */
package com.miletro.miletro.ui.money.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity2;
import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.event.MessageEvent;
import com.miletro.miletro.event.PopupCloseEvent;
import com.miletro.miletro.event.ErrorEvent;
import com.miletro.miletro.event.RefreshEvent4;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.money.fragment.FinanceAccountDepositFragment;
import com.miletro.miletro.ui.stockcontrol.adapter.FinancePagerAdapter;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  充值账户  资产明细
 *
 */
public class FinanceAccountDepositActivity extends BaseActivity2 implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tl_tabLayout)
    TabLayout tlTabLayout;
    @BindView(R.id.vp_viewPager)
    ViewPager vpViewPager;

    /**
     * Used both as the intent extra key and as the key read from MessageEvent extras, so both
     * senders must use this name.
     */
    public static String EXTRA_IS_SHOW_MONEY =  "is_show_money";

    boolean showMoney;

    Fragment moneyFragment;
    Fragment depositFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_account_deposit;
    }

    @Override
    protected void initData() {

        EventBusUtils.register(this);

        // Defaults to false, so the deposit tab (index 0) shows when the extra is missing.
        showMoney = getIntent().getBooleanExtra(EXTRA_IS_SHOW_MONEY,false);
        // Titles are read by tab position, so the array needs at least two entries, matching the
        // two fragments.
        String[] allDataInit = getResources().getStringArray(R.array.account_money_str);
        Bundle bundleStockSum = new Bundle();
        bundleStockSum.putInt("finance_type", 2);
        moneyFragment = FinanceAccountDepositFragment.newInstance(bundleStockSum);

        Bundle bundleStockRecycle = new Bundle();
        bundleStockRecycle.putInt("finance_type", 1);
        depositFragment = FinanceAccountDepositFragment.newInstance(bundleStockRecycle);

        List<Fragment> fragmentList = new ArrayList<>();
        // The insertion order sets the tab positions: depositFragment is 0 and moneyFragment is 1.
        // setCurrentItem(1) elsewhere therefore means the money tab.
        fragmentList.add(depositFragment);
        fragmentList.add(moneyFragment);

        FinancePagerAdapter historyPagerAdapter = new FinancePagerAdapter(getSupportFragmentManager(), fragmentList);

        vpViewPager.setAdapter(historyPagerAdapter);
        // With two pages, a limit of 2 keeps both fragments attached while they are off screen.
        vpViewPager.setOffscreenPageLimit(2);
        tlTabLayout.setupWithViewPager(vpViewPager);
        // The listener is added after setupWithViewPager has selected tab 0, so that first
        // selection never reaches onTabSelected. The loop below marks it by hand.
        tlTabLayout.addOnTabSelectedListener(this);

        for (int i = 0; i < historyPagerAdapter.getCount(); i++) {
            TabLayout.Tab tabAt = tlTabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.item_move_title);
            TextView title = (TextView) tabAt.getCustomView().findViewById(R.id.tv_move_his);
            title.setText(allDataInit[i]);
            int color = getResources().getColor(R.color.white);
            // White text, with a separate colour for the pressed state.
            ColorStateList textColor = DrawableUtils.createColorStateList(color, DrawableUtils.getPressedColor(color));
            title.setTextColor(textColor);
            if (i == 0) {
                // Sets the selected state that onTabSelected would otherwise have set for the
                // initial tab.
                tabAt.getCustomView().findViewById(R.id.tv_move_his).setSelected(true);
            }
        }

        // Switching the page also selects tab 1 through the TabLayout, which runs onTabSelected
        // and onTabUnselected to move the highlight.
        if(showMoney)vpViewPager.setCurrentItem(1);

        handleIntentMessage();
    }

    /**
     * message_id wins over message_ext_id: at most one read request is sent, keyed as id or
     * ext_id.
     */
    private void handleIntentMessage() {
        String messageId = getIntent().getStringExtra("message_id");
        if(!StringUtils.isNull(messageId)){
            loadMessageRead(messageId,true);
        }else {
            String ext_id = getIntent().getStringExtra("message_ext_id");
            if(!StringUtils.isNull(ext_id)){
                loadMessageRead(ext_id,false);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        vpViewPager.setCurrentItem(tab.getPosition());
        tab.getCustomView().findViewById(R.id.tv_move_his).setSelected(true);
        // Each tab switch posts a PopupCloseEvent so open popups can close.
        EventBusUtils.post(new PopupCloseEvent());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tv_move_his).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @OnClick(value = R.id.iv_btn_back)
    public void back(){
        finish();
    }


    /**
     * The isMessageId flag decides whether the value is sent under "id" or "ext_id". The onNext
     * handler relies on exactly one of these keys being present.
     */
    private void loadMessageRead(String objectId, boolean isMessageId) {

        final Map<String, Object> params = new HashMap<>();
        if (isMessageId){
            params.put("id", objectId);
        }else {
            params.put("ext_id", objectId);
        }

        // Added through addDisposable so clearDisposables in onDestroy can cancel a request that
        // is still pending.
        addDisposable((Disposable) MileTroApplication.getAppComponent().getDataManager().refreshRead(params)
                .compose(RxSchedulers.<CommonResponse<Object>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(FinanceAccountDepositActivity.this,false){

                    @Override
                    public void onNext(CommonResponse<Object> response) {
                        super.onNext(response);

                        // The follow-up events are posted only when the response code is 1.
                        if (response.getCode() == 1) {
                            // Gets back whichever key was used. For example, with only ext_id "42"
                            // present, params.get("id") is null, so id becomes "42".
                            String id =  params.get("id") == null ?String.valueOf(params.get("ext_id")) : String.valueOf(params.get("id"));
                            EventBusUtils.post(new ErrorEvent(id));
                            EventBusUtils.post(new RefreshEvent4());
                        }
                    }
                }));

    }

    /**
     * Delivered on the main thread, so it can change the pager and fragments directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(MessageEvent messageEvent){

        try{
            // The extras must hold a Boolean under EXTRA_IS_SHOW_MONEY. If it is missing, unboxing
            // null throws, and the empty catch ends the handler before any tab change or read
            // request.
            showMoney = (Boolean) messageEvent.getExtras().get(EXTRA_IS_SHOW_MONEY);
            if(showMoney){
                vpViewPager.setCurrentItem(1);
                ((FinanceAccountDepositFragment) moneyFragment).refresh();
            }else{
                vpViewPager.setCurrentItem(0);
                ((FinanceAccountDepositFragment) depositFragment).refresh();
            }

            // Same precedence as handleIntentMessage, but the ids come from the event instead of
            // the intent.
            String messageId = messageEvent.getId();
            if(!StringUtils.isNull(messageId)){
                loadMessageRead(messageId,true);
            }else {
                String ext_id = messageEvent.getExtId();
                if(!StringUtils.isNull(ext_id)){
                    loadMessageRead(ext_id,false);
                }
            }

        }catch (Exception e){

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus keeps no reference to this activity after destruction.
        EventBusUtils.unregister(this);
        clearDisposables();
    }
}
