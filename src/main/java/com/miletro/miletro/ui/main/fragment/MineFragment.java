/*
 * Fills the "mine" tab from the current LoginBean, BusinessBean and SwitchBean instances and opens
 * each entry's page on a tap. showUser draws the header and the red dots, and showSwitches hides
 * the entries that are turned off. Both run once in loadData and again on the matching EventBus
 * events, while an account activation only redraws the dots. Each drawing method returns early
 * when its data or its views are absent, so an event that comes after unbind or before login
 * leaves the screen as it is.
 */
package com.miletro.miletro.ui.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.fragment.SimpleFragment;
import com.miletro.miletro.event.AccountActivatedEvent;
import com.miletro.miletro.event.LoginRefreshEvent;
import com.miletro.miletro.event.LoginStateEvent;
import com.miletro.miletro.event.RefreshSwitchEvent;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.ui.about.AboutUsActivity;
import com.miletro.miletro.ui.approve.activity.ApproveNumberDataActivity;
import com.miletro.miletro.ui.deposit.activity.DepositActivity;
import com.miletro.miletro.ui.goods.activity.GoodsListPriceActivity;
import com.miletro.miletro.ui.message.activity.MessageListActivity;
import com.miletro.miletro.ui.money.activity.FinanceActivity;
import com.miletro.miletro.ui.recommendAward.activity.RecommendAwardListActivity;
import com.miletro.miletro.ui.setting.activity.SettingActivity;
import com.miletro.miletro.ui.userdata.activity.UserDataActivity;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "mine" tab: the user's header and the entries to his own pages. It loads nothing itself:
 * HomeActivity refreshes the user on every tap of this tab and posts LoginRefreshEvent /
 * LoginStateEvent, and the switches arrive with RefreshSwitchEvent.
 *
 * The red dots read the per-uid flags that HomeActivity keeps (IS_CLICK_DEPOSIT_, IS_CLICK_ID_NUMBER_;
 * 1 = dot). Deposit and ID-number pages are opened with from "user_data", which is what makes
 * them mark their flag handled.
 */
public class MineFragment extends SimpleFragment {

    @BindView(R.id.iv_mine_avatar)
    ImageView ivMineAvatar;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_mobile)
    TextView tvMineMobile;
    @BindView(R.id.ll_mine_approve)
    LinearLayout llMineApprove;
    @BindView(R.id.iv_mine_approve_red)
    ImageView ivMineApproveRed;
    @BindView(R.id.ll_mine_deposit)
    LinearLayout llMineDeposit;
    @BindView(R.id.iv_mine_deposit_red)
    ImageView ivMineDepositRed;
    @BindView(R.id.ll_mine_recommend_award)
    LinearLayout llMineRecommendAward;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_mine;
    }

    @Override
    protected void loadData() {
        // The subscription lasts until onDestroyView, matching the view lifetime that the handlers
        // draw into.
        EventBusUtils.register(this);
        showUser();
        showSwitches();
    }

    @Override
    public void onDestroyView() {
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    /**
     * Name falls back from nickname (what the profile edits) to name to username.
     */
    private void showUser() {
        // The null check on tvMineName stands for all header views, which unbind clears together.
        LoginBean user = LoginBean.getInstance();
        if (user == null || tvMineName == null) {
            return;
        }
        ImageLoaderUtils.loadAvatar(getActivity(), user.getAvatar(), ivMineAvatar);
        // For example, with nickname and name null and username "u01" the header shows "u01"; if
        // all three are null it shows an empty string.
        String name = user.getNickname();
        if (StringUtils.isNull(name)) {
            name = user.getName();
        }
        if (StringUtils.isNull(name)) {
            name = user.getUsername();
        }
        tvMineName.setText(StringUtils.nullToEmpty(name));
        // The dots are redrawn together with the header because their flags are keyed by the
        // user's uid.
        tvMineMobile.setText(StringUtils.nullToEmpty(user.getMobile()));
        showRedDots();
    }

    private void showRedDots() {
        LoginBean user = LoginBean.getInstance();
        if (user == null || ivMineDepositRed == null) {
            return;
        }
        // The key carries the uid, so each account on the device has its own dots; for uid 42 the
        // key is IS_CLICK_DEPOSIT_42. Any value other than 1 hides the dot.
        ivMineDepositRed.setVisibility(SpUtils.getInt(getActivity(), "IS_CLICK_DEPOSIT_" + user.getUid()) == 1
                ? View.VISIBLE : View.GONE);
        ivMineApproveRed.setVisibility(SpUtils.getInt(getActivity(), "IS_CLICK_ID_NUMBER_" + user.getUid()) == 1
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Without a SwitchBean every entry stays. The recommend awards follow the business's
     * bonus_enable (0 = off).
     */
    private void showSwitches() {
        BusinessBean business = BusinessBean.getInstance();
        // The bonus entry is handled before the SwitchBean check, so it follows the business even
        // when no switches are loaded. A null bonus_enable leaves its visibility untouched.
        if (business != null && business.getBonus_enable() != null && llMineRecommendAward != null) {
            llMineRecommendAward.setVisibility(business.getBonus_enable() == 0 ? View.GONE : View.VISIBLE);
        }
        SwitchBean switches = SwitchBean.getInstance();
        // One null check on llMineDeposit also covers llMineApprove, since the same unbind clears
        // both.
        if (switches == null || llMineDeposit == null) {
            return;
        }
        // Each switch is applied only when it is present. An absent one keeps the entry's current
        // visibility, so an entry hidden earlier stays hidden until a later SwitchBean says
        // otherwise.
        if (switches.getCash_deposit() != null) {
            llMineDeposit.setVisibility(switches.getCash_deposit().isDisable() ? View.GONE : View.VISIBLE);
        }
        if (switches.getUser_certification() != null) {
            llMineApprove.setVisibility(switches.getUser_certification().isDisable() ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_mine_user, R.id.ll_mine_finance, R.id.ll_mine_recommend_award, R.id.ll_mine_goods_price,
            R.id.ll_mine_approve, R.id.ll_mine_deposit, R.id.ll_mine_message, R.id.ll_mine_setting, R.id.ll_mine_about})
    public void onViewClicked(View view) {
        // All nine entries share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.ll_mine_user:
                EventTracker.trackEvent(getActivity(), EventTracker.mineAvatar);
                startActivity(new Intent(getActivity(), UserDataActivity.class));
                break;
            case R.id.ll_mine_finance:
                EventTracker.trackEvent(getActivity(), EventTracker.mineCashAccount);
                startActivity(new Intent(getActivity(), FinanceActivity.class));
                break;
            case R.id.ll_mine_recommend_award:
                startActivity(new Intent(getActivity(), RecommendAwardListActivity.class));
                break;
            case R.id.ll_mine_goods_price:
                startActivity(new Intent(getActivity(), GoodsListPriceActivity.class));
                break;
            case R.id.ll_mine_approve:
                // The dot on this entry does not change here; it changes only when showUser or an
                // AccountActivatedEvent redraws it from the flag.
                ApproveNumberDataActivity.start(getActivity(), "", "user_data");
                break;
            case R.id.ll_mine_deposit:
                DepositActivity.start(getActivity(), "user_data");
                break;
            case R.id.ll_mine_message:
                startActivity(new Intent(getActivity(), MessageListActivity.class));
                break;
            case R.id.ll_mine_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_mine_about:
                EventTracker.trackEvent(getActivity(), EventTracker.mineAbount);
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginRefreshEvent event) {
        // Only events with isRefresh true redraw the header and dots.
        if (event.isRefresh()) {
            showUser();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginState(LoginStateEvent event) {
        if (event.isRefresh()) {
            showUser();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchRefresh(RefreshSwitchEvent event) {
        // Redrawn on every switch event, with no flag to check.
        showSwitches();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountActivated(AccountActivatedEvent event) {
        // Only the dots are redrawn; the name, avatar and switches stay as they are.
        showRedDots();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * These view callbacks do nothing, because no code in this class starts a request that could
     * report back through them.
     */
    @Override
    public void showError(Throwable e) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void finishRefresh() {
    }
}
