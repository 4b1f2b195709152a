/*
 * Runs the app's main screen: four bottom tabs (home, matter, team, mine), each backed by a
 * fragment that is created once and then shown or hidden. initData restores the cached business,
 * login and switch singletons from local storage, shows the home fragment, asks the presenter for
 * business and switch data, and starts location tracking when the member has no province yet. The
 * presenter answers through the HomeView callbacks, which store per-member reminder flags in
 * SpUtils under keys that end in the member's uid; updateMineRedDot reads those flags to show or
 * hide the red dot on the mine tab. Location fixes go to the presenter as "lat,lng" text, the
 * resolved province and city are saved through updateUserArea, and location updates stop once a
 * province exists, when the login expires, or in onDestroy. EventBus subscriptions let other
 * screens switch the tab, close the keyboard or refresh the red dot.
 */
package com.miletro.miletro.ui.main.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.event.RefreshSwitchEvent;
import com.miletro.miletro.event.LoginStateEvent;
import com.miletro.miletro.event.MatterTabSelectedEvent;
import com.miletro.miletro.event.LoginRefreshEvent;
import com.miletro.miletro.event.CloseKeyboardEvent;
import com.miletro.miletro.event.TabChangeEvent;
import com.miletro.miletro.event.AccountActivatedEvent;
import com.miletro.miletro.ui.main.contract.home.HomeView;
import com.miletro.miletro.ui.main.presenter.HomePresenter;
import com.miletro.miletro.util.ACache;
import com.miletro.miletro.util.AppSettings;
import com.miletro.miletro.util.AppUpdater;
import com.miletro.miletro.util.AppUpdater.UpdateBuilder;
import com.miletro.miletro.util.AppUpdater.UpdateCallback;
import com.miletro.miletro.util.BackPressManager;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.GlideImageLoader;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StatusBarHelper;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.PhotoPickerUtils;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.LocationBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.model.bean.UserRemind;
import com.miletro.miletro.model.bean.VersionBean;
import com.miletro.miletro.model.dao.BusinessDao;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.push.PushReceiver;
import com.miletro.miletro.ui.approve.activity.ActivateAccountActivity;
import com.miletro.miletro.ui.main.fragment.MainFragment;
import com.miletro.miletro.ui.main.fragment.MatterFragment;
import com.miletro.miletro.ui.main.fragment.MineFragment;
import com.miletro.miletro.ui.main.fragment.TeamHomeFragment;
import com.miletro.miletro.widget.nineimage.NineGridView;
import com.miletro.commonlibrary.util.FileUtils;
import com.miletro.commonlibrary.util.KeyboardUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HomeView so the injected HomePresenter can hand back loaded switch, business,
 * reminder, location and login data through the callbacks below.
 */
public class HomeActivity extends BaseActivity<HomePresenter> implements HomeView {

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_matter)
    RadioButton rbMatter;
    @BindView(R.id.rb_team)
    RadioButton rbTeam;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.rl_discover)
    RelativeLayout rlDiscover;
    @BindView(R.id.rl_team)
    RelativeLayout rlTeam;
    @BindView(R.id.rl_mine)
    RelativeLayout rlMine;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_matter)
    TextView tvMatter;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.iv_mine_red)
    ImageView ivMineRed;
    @BindView(R.id.civ_custom_logo)
    ImageView civCustomLogo;

    /**
     * Each fragment is created once with the activity and reused, because switchFragment only
     * hides and shows them; a fragment therefore keeps its state when the member leaves its tab
     * and comes back.
     */
    MainFragment mainFragment = new MainFragment();
    MatterFragment matterFragment = new MatterFragment();
    TeamHomeFragment teamFragment = new TeamHomeFragment();
    MineFragment mineFragment = new MineFragment();

    /**
     * Set by onBusinessLoaded and read by updateHomeLogo; when it is false, updateHomeLogo leaves
     * the tab views exactly as they are. It starts true so that the call from initData can already
     * swap in a cached logo.
     */
    boolean showCustomLogo = true;

    /**
     * Assigned in initData before any presenter call, because onSwitchLoaded writes the switch
     * bean here under "all_switch_btn" and initData reads the same key back on the next launch.
     */
    ACache cacheManager = null;
    /**
     * currentFragment is the fragment on screen and selectedFragment is the one the last tap
     * chose; switchFragment acts only when the two differ.
     */
    private Fragment currentFragment;
    private Fragment selectedFragment;

    /**
     * Read from the launch intent's "msg" extra. onSwitchLoaded opens it only when the account has
     * no uncompleted step and then clears it, so it is opened at most once.
     */
    private com.peng.one.push.entity.OnePushMsg pushMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * True for the 5 seconds after a first back press; a second press inside that window closes
     * the activity.
     */
    private boolean backPressedOnce;

    @Override
    protected void initStatusBar() {
        // Theme type "1" selects a different color set; the same check decides the label colors in
        // onViewClicked and the icon set in setTabIcons.
        if ("1".equals(AppSettings.getThemeType(this))) {
            StatusBarHelper.with(this).statusBarColor(getResources().getColor(R.color.scan_goods_light_color)).init();
        } else {
            StatusBarHelper.with(this).statusBarColor(getResources().getColor(R.color.theme_bg_blue)).init();
        }
    }

    @Override
    public void onSwitchLoaded(SwitchBean bean) {
        // The refresh event and the cache write both happen before the login check, so the switch
        // data is kept even when nobody is logged in.
        EventBusUtils.post(new RefreshSwitchEvent());
        cacheManager.putObject("all_switch_btn", bean);
        // The answer can come after an expired login has logged the member out.
        if (LoginBean.getInstance() == null) {
            return;
        }

        // Becomes true when either of two checks below finds an unfinished step. The whole block
        // is skipped for agents, and a null is_agent counts as a non-agent.
        boolean isExistUncompleted = false;
        if (LoginBean.getInstance().getIs_agent() == null || LoginBean.getInstance().getIs_agent() != 1) {
            // Certification is incomplete when the certification switch is enabled and the member
            // either has no ID number or has an id_review value other than 1.
            if (bean != null && !bean.getUser_certification().isDisable() &&
                    (StringUtils.isNull(LoginBean.getInstance().getId_number()) || LoginBean.getInstance().getId_review() != 1)) {
                isExistUncompleted = true;
            }
            // A deposit is still owed when both the deposit and the compulsory-deposit switches
            // are enabled, cash_deposit is non-zero, is_cash_deposit is null or 0, and either
            // need_cash_deposit or cash_deposit is positive. Example: cash_deposit 50 with
            // is_cash_deposit 0 matches; cash_deposit -10 with need_cash_deposit 0 does not match.
            if (bean != null && !bean.getCash_deposit().isDisable() &&
                    !bean.getCompel_cash_deposit().isDisable() &&
                    LoginBean.getInstance().getCash_deposit() != null && LoginBean.getInstance().getCash_deposit() != 0 &&
                    (LoginBean.getInstance().getIs_cash_deposit() == null || LoginBean.getInstance().getIs_cash_deposit() == 0) &&
                    ((LoginBean.getInstance().getNeed_cash_deposit() != null && LoginBean.getInstance().getNeed_cash_deposit() > 0) ||
                    (LoginBean.getInstance().getCash_deposit() != null && LoginBean.getInstance().getCash_deposit() > 0))
                    ) {
                isExistUncompleted = true;
            }

            // While a step is unfinished, the activation screen opens and pushMessage is neither
            // opened nor cleared, so a later onSwitchLoaded can still open it once the account is
            // complete.
            if (isExistUncompleted) {
                startActivity(new Intent(this, ActivateAccountActivity.class));
            } else {
                if (pushMessage != null) {
                    PushReceiver.openPushMessage(this, pushMessage);
                    pushMessage = null;
                }
            }

            // Reminder flags: 0 = no reminder, 1 = show red dot, 2 = already handled
            if (bean != null) {
                // When the deposit switch is disabled, the deposit flag is reset to 0 no matter
                // what the member's amounts are.
                if (bean.getCash_deposit().isDisable()) {
                    SpUtils.putInt(this, "IS_CLICK_DEPOSIT_" + LoginBean.getInstance().getUid(), 0);
                } else {
                    if (LoginBean.getInstance() != null) {
                        // When neither need_cash_deposit nor cash_deposit holds a non-zero value,
                        // nothing is owed and the flag is cleared.
                        if ((LoginBean.getInstance().getNeed_cash_deposit() == null || LoginBean.getInstance().getNeed_cash_deposit() == 0) &&
                                (LoginBean.getInstance().getCash_deposit() == null || LoginBean.getInstance().getCash_deposit() == 0)) {
                            SpUtils.putInt(this, "IS_CLICK_DEPOSIT_" + LoginBean.getInstance().getUid(), 0);
                        } else {
                            // A paid deposit (is_cash_deposit 1) or a cash_deposit of exactly 0
                            // marks the reminder as handled. cash_deposit 0 can only reach this
                            // test when need_cash_deposit is non-zero.
                            if ((LoginBean.getInstance().getIs_cash_deposit() != null && LoginBean.getInstance().getIs_cash_deposit() == 1) ||
                                    (LoginBean.getInstance().getCash_deposit() != null && LoginBean.getInstance().getCash_deposit() == 0)) {
                                SpUtils.putInt(this, "IS_CLICK_DEPOSIT_" + LoginBean.getInstance().getUid(), 2);
                            } else if ((LoginBean.getInstance().getNeed_cash_deposit() != null && LoginBean.getInstance().getNeed_cash_deposit() <= 0) &&
                                    (LoginBean.getInstance().getCash_deposit() != null && LoginBean.getInstance().getCash_deposit() < 0)) {
                                // A non-positive need_cash_deposit together with a negative
                                // cash_deposit also clears the flag; for example, need 0 and cash
                                // -5 gives 0.
                                SpUtils.putInt(this, "IS_CLICK_DEPOSIT_" + LoginBean.getInstance().getUid(), 0);
                            } else {
                                // In every other case the dot is raised, but a flag already at 2
                                // is left alone, so a reminder the member has dealt with does not
                                // return. Example: need 30, cash null and is_cash_deposit null
                                // give 1.
                                if (SpUtils.getInt(this, "IS_CLICK_DEPOSIT_" + LoginBean.getInstance().getUid()) != 2)
                                    SpUtils.putInt(this, "IS_CLICK_DEPOSIT_" + LoginBean.getInstance().getUid(), 1);
                            }
                        }
                    }
                }

                if (LoginBean.getInstance() != null) {
                    // Uploading an author image settles the author reminder for good (2). Without
                    // an image the flag becomes 1, unless it is already 2.
                    if (!StringUtils.isNull(LoginBean.getInstance().getAuthor_img())) {
                        SpUtils.putInt(this, "IS_CLICK_AUTHOR_" + LoginBean.getInstance().getUid(), 2);
                    } else {
                        if (SpUtils.getInt(this, "IS_CLICK_AUTHOR_" + LoginBean.getInstance().getUid()) != 2)
                            SpUtils.putInt(this, "IS_CLICK_AUTHOR_" + LoginBean.getInstance().getUid(), 1);
                    }
                }
            }
        }
        // Runs after every path except the early return for a missing login, agents included, so
        // the dot always reflects the flags just written.
        updateMineRedDot();
    }

    /**
     * Agents never see the dot. For anyone else, the dot shows if at least one flag is 1: the
     * author flag, but only while the cached SwitchBean singleton has product authorization
     * disabled and author enabled; the deposit flag; or the ID-number flag. It expects
     * LoginBean.getInstance() to be non-null, because it reads the uid for every key.
     */
    private void updateMineRedDot() {
        if (LoginBean.getInstance().getIs_agent() != null && LoginBean.getInstance().getIs_agent() == 1) {
            ivMineRed.setVisibility(View.GONE);
        } else {
            if ((SpUtils.getInt(this, ("IS_CLICK_AUTHOR_" + LoginBean.getInstance().getUid())) == 1 &&
                    SwitchBean.getInstance() != null &&
                    SwitchBean.getInstance().getProduct_authorization().isDisable() &&
                    !SwitchBean.getInstance().getAuthor().isDisable()) ||
                    SpUtils.getInt(this, "IS_CLICK_DEPOSIT_" + LoginBean.getInstance().getUid()) == 1 ||
                    SpUtils.getInt(this, "IS_CLICK_ID_NUMBER_" + LoginBean.getInstance().getUid()) == 1) {
                ivMineRed.setVisibility(View.VISIBLE);
            } else {
                ivMineRed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUserRemind(UserRemind remind) {
        // An id_remind of 1 raises the ID-number flag and any other value clears it. A null remind
        // leaves the stored flag unchanged, and the dot and the LoginStateEvent are still
        // refreshed afterwards.
        if (remind != null) {
            if (remind.getId_remind() == 1) {
                SpUtils.putInt(this, "IS_CLICK_ID_NUMBER_" + LoginBean.getInstance().getUid(), 1);
            } else {
                SpUtils.putInt(this, "IS_CLICK_ID_NUMBER_" + LoginBean.getInstance().getUid(), 0);
            }
        }
        updateMineRedDot();
        EventBusUtils.post(new LoginStateEvent(true));
    }

    @Override
    public void onBusinessLoaded(BusinessBean bean) {
        // Works out whether the logo still has to be put on screen. With no cached business it
        // does. When the new logo is null, it does only if the cached one is non-empty. When the
        // new logo equals a non-empty cached logo, it is already shown. Example: cached "a.png"
        // with new "a.png" gives false, and new "b.png" gives true.
        if (BusinessBean.getInstance() == null) {
            showCustomLogo = true;
        } else {
            if (bean.getHome_logo() == null) {
                if (StringUtils.isNull(BusinessBean.getInstance().getHome_logo())) {
                    showCustomLogo = false;
                } else {
                    showCustomLogo = true;
                }
            } else if (!StringUtils.isNull(BusinessBean.getInstance().getHome_logo()) && BusinessBean.getInstance().getHome_logo().equals(bean.getHome_logo())) {
                showCustomLogo = false;
            } else {
                showCustomLogo = true;
            }
        }

        // The stored DAO row is replaced only when the cached business is missing or has no logo,
        // while the in-memory singleton is always replaced by the new bean.
        if (BusinessBean.getInstance() == null || StringUtils.isNull(BusinessBean.getInstance().getHome_logo())) {
            BusinessDao.deleteAndInsert(bean);
        }
        BusinessBean.setBusinessBean(bean);
        updateHomeLogo(bean);
    }

    private void updateHomeLogo(BusinessBean bean) {
        // The custom logo takes the place of the home radio button and its label only while the
        // home tab is checked and the bean has a logo; in every other case the plain button and
        // label come back.
        if (showCustomLogo) {
            if (!StringUtils.isNull(bean.getHome_logo()) && rbHome.isChecked()) {
                rbHome.setVisibility(View.GONE);
                tvHome.setVisibility(View.GONE);
                civCustomLogo.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadImage(this, bean.getHome_logo(), civCustomLogo);
            } else {
                rbHome.setVisibility(View.VISIBLE);
                tvHome.setVisibility(View.VISIBLE);
                civCustomLogo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLocationLoaded(LocationBean bean) {
        // A response without a location object is ignored, and in that case location updates keep
        // running.
        if (bean == null || bean.getObj() == null) {
            return;
        }
        // Only a member without a province gets the area saved. Province and city are each added
        // only when non-empty, and nothing is sent when both are empty. Once the member has a
        // province, the location listener is unregistered.
        if (StringUtils.isNull(LoginBean.getInstance().getProvince())) {
            if (!StringUtils.isNull(bean.getObj().getProvince()) || !StringUtils.isNull(bean.getObj().getCity())) {
                Map<String, Object> map = new HashMap<>();
                if (!StringUtils.isNull(bean.getObj().getProvince())) {
                    map.put("province", bean.getObj().getProvince());
                }
                if (!StringUtils.isNull(bean.getObj().getCity())) {
                    map.put("city", bean.getObj().getCity());
                }
                presenter.updateUserArea(map);
            }
        } else if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Location updates stop once the login has expired (none were asked while the province is known).
     */
    @Override
    public void onLoginExpired(LoginBean bean) {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void onLoginSuccess(LoginBean bean) {
        // Tells subscribers to reload their data after a new login.
        EventBusUtils.post(new LoginRefreshEvent(true));
    }

    @Override
    protected void initView() {
        // Injects this activity's dependencies through the component, including the presenter that
        // initData calls.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Registration is balanced by the unregister call in onDestroy; the @Subscribe methods
        // below receive events only between the two.
        EventBusUtils.register(this);
        pushMessage = getIntent().getParcelableExtra("msg");
        setTabIcons();
        NineGridView.setImageLoader(new GlideImageLoader());
        // Must run before presenter.loadSwitchInfo below, because onSwitchLoaded writes to
        // cacheManager.
        cacheManager = ACache.get(activity);

        // The singletons are filled from local storage only when they are empty, so values already
        // in memory take priority over stored ones.
        if (BusinessBean.getInstance() == null) {
            BusinessBean.setBusinessBean(BusinessDao.queryFirstBean());
        }

        if (LoginBean.getInstance() == null) {
            LoginBean.setLoginBean(LoginDao.queryFirstBean());
        }

        if (SwitchBean.getInstance() == null) {
            SwitchBean bean = (SwitchBean) cacheManager.getAsObject("all_switch_btn");
            if (bean != null)
                SwitchBean.setSwitchBean(bean);
        }

        // Shows the cached logo straight away, before the network answer reaches onBusinessLoaded.
        if (BusinessBean.getInstance() != null) {
            updateHomeLogo(BusinessBean.getInstance());
        }

        // The home fragment is added directly and both fields point to it, so the first tap on
        // another tab hides it through switchFragment.
        selectedFragment = mainFragment;
        currentFragment = selectedFragment;
        AppManager.addFragment(getSupportFragmentManager(), selectedFragment, R.id.fragment_container);

        presenter.loadBusinessInfo();
        presenter.loadSwitchInfo();
        // Must come after the LoginBean restore above, because requestLocation reads the member's
        // province first.
        requestLocation(this);
    }

    public void setMatterTitle(String title) {
        tvMatter.setText(title);
    }

    @OnClick({R.id.rl_home, R.id.rl_discover, R.id.rl_team, R.id.rl_mine})
    public void onViewClicked(View view) {
        // Every tap first unchecks all four tabs, resets their label colors, refreshes the team
        // fragment and reloads the switches; only then is the chosen tab marked. changeTabFragment
        // also calls this method, passing the tab layout views.
        rbHome.setChecked(false);
        rbMatter.setChecked(false);
        rbTeam.setChecked(false);
        rbMine.setChecked(false);
        if ("1".equals(AppSettings.getThemeType(this))) {
            tvHome.setTextColor(getResources().getColor(R.color.text_c4));
            tvMatter.setTextColor(getResources().getColor(R.color.text_c4));
            tvTeam.setTextColor(getResources().getColor(R.color.text_c4));
            tvMine.setTextColor(getResources().getColor(R.color.text_c4));
        } else {
            tvHome.setTextColor(getResources().getColor(R.color.text_8c));
            tvMatter.setTextColor(getResources().getColor(R.color.text_8c));
            tvTeam.setTextColor(getResources().getColor(R.color.text_8c));
            tvMine.setTextColor(getResources().getColor(R.color.text_8c));
        }
        teamFragment.refreshData();
        presenter.loadSwitchInfo();
        switch (view.getId()) {
            case R.id.rl_home:
                selectedFragment = mainFragment;
                playScaleAnimation(rbHome);
                rbHome.setChecked(true);
                tvHome.setTextColor(getResources().getColor(R.color.theme_bg_blue));
                // This check reads the cached business singleton rather than showCustomLogo, so
                // the logo appears whenever the cached business has one.
                if (BusinessBean.getInstance() != null && !StringUtils.isNull(BusinessBean.getInstance().getHome_logo())) {
                    rbHome.setVisibility(View.GONE);
                    tvHome.setVisibility(View.GONE);
                    civCustomLogo.setVisibility(View.VISIBLE);
                    playScaleAnimation(civCustomLogo);
                } else {
                    rbHome.setVisibility(View.VISIBLE);
                    tvHome.setVisibility(View.VISIBLE);
                    civCustomLogo.setVisibility(View.GONE);
                }
                // Reloading the business info leads to onBusinessLoaded, which may swap the logo
                // again.
                presenter.loadBusinessInfo();
                break;
            case R.id.rl_discover:
                selectedFragment = matterFragment;
                playScaleAnimation(rbMatter);
                rbMatter.setChecked(true);
                tvMatter.setTextColor(getResources().getColor(R.color.theme_bg_blue));
                civCustomLogo.setVisibility(View.GONE);
                rbHome.setVisibility(View.VISIBLE);
                tvHome.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_team:
                selectedFragment = teamFragment;
                playScaleAnimation(rbTeam);
                rbTeam.setChecked(true);
                tvTeam.setTextColor(getResources().getColor(R.color.theme_bg_blue));
                civCustomLogo.setVisibility(View.GONE);
                rbHome.setVisibility(View.VISIBLE);
                tvHome.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_mine:
                selectedFragment = mineFragment;
                playScaleAnimation(rbMine);
                rbMine.setChecked(true);
                tvMine.setTextColor(getResources().getColor(R.color.theme_bg_blue));
                civCustomLogo.setVisibility(View.GONE);
                rbHome.setVisibility(View.VISIBLE);
                tvHome.setVisibility(View.VISIBLE);
                // Opening the mine tab reloads the user data and reminders; onUserRemind then
                // recomputes the red dot.
                presenter.loadUserInfo();
                presenter.loadUserRemind();
                break;
        }
        // When the tapped tab is already on screen, switchFragment does nothing, but the resets
        // and reloads above still run.
        switchFragment();
    }

    /**
     * Shrinks the view to 80% over 120 ms, then grows it back to full size over 300 ms; the second
     * pair starts only after the first pair ends, so the whole bounce takes 420 ms.
     */
    private void playScaleAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.8f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.8f);
        scaleXAnimator.setDuration(120);
        scaleYAnimator.setDuration(120);
        ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.0f);
        ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.0f);
        scaleXAnimator2.setDuration(300);
        scaleYAnimator2.setDuration(300);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.play(scaleXAnimator2).with(scaleYAnimator2).after(scaleXAnimator);
        animatorSet.start();
    }

    /**
     * A fragment is added to the container only the first time it is selected and is shown on
     * later visits. commitAllowingStateLoss lets the commit go through even after the activity's
     * state has been saved. MatterTabSelectedEvent is posted only on a real switch to the matter
     * tab.
     */
    private void switchFragment() {
        if (currentFragment != selectedFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(currentFragment);
            if (!selectedFragment.isAdded()) {
                transaction.add(R.id.fragment_container, selectedFragment);
            } else {
                transaction.show(selectedFragment);
            }
            currentFragment = selectedFragment;
            transaction.commitAllowingStateLoss();
            if (currentFragment == matterFragment) {
                EventBusUtils.post(new MatterTabSelectedEvent());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved.
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filled only by the request-code-100 branch, which always puts in a single path.
        ArrayList<String> res = new ArrayList<>();
        switch (requestCode) {
            case PhotoPickerUtils.REQUEST_CODE_CHOOSE:
                if (resultCode == RESULT_OK) {
                    // The first returned path decides whether the pick counts as a video; a null
                    // or empty list gives isVideo false and is passed on as it is.
                    ArrayList<String> resList = (ArrayList<String>) Matisse.obtainPathResult(data);
                    boolean isVideo = false;
                    if (resList != null && resList.size() > 0 && FileUtils.isVideo(resList.get(0))) {
                        isVideo = true;
                    }
                    PublishMatterActivity.start(this, resList, isVideo);
                }
                break;
            case 100:
                // For request 100, result 1001 publishes the returned path with isVideo false,
                // result 1002 publishes it with isVideo true, and result 1003 shows the
                // camera-permission message. Any other result code does nothing.
                if (resultCode == 1001) {
                    String path = data.getStringExtra("path");
                    res.add(path);
                    PublishMatterActivity.start(this, res, false);
                } else if (resultCode == 1002) {
                    String path = data.getStringExtra("path");
                    res.add(path);
                    PublishMatterActivity.start(this, res, true);
                } else if (resultCode == 1003) {
                    ToastUtils.showToast(getString(R.string.check_camera_permission));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The forced updater starts again on every resume while the cached version has type "2",
        // and its cancel callback does nothing.
        if (VersionBean.getInstance() != null && "2".equals(VersionBean.getInstance().getType())) {
            UpdateBuilder builder = new AppUpdater.UpdateBuilder().setVersionBean(VersionBean.getInstance()).setForceUpdate(true).setCallback(new UpdateCallback() {
                @Override
                public void onCancel() {
                }
            });
            new AppUpdater(this, builder).start();
        }
        // The team fragment refreshes each time this activity comes back to the foreground.
        teamFragment.refreshData();
    }

    @Override
    public void onBackPressed() {
        // A handler registered with BackPressManager consumes the press first; only without one
        // does the double-press exit rule below apply.
        if (BackPressManager.getInstance().isBackHandled()) {
            BackPressManager.getInstance().handleBack();
        } else {

            if (backPressedOnce) {
                super.onBackPressed();
            } else {
                backPressedOnce = true;
                ToastUtils.showToast(getString(R.string.out_app_tips));
                // Reset the double-press window after 5 seconds
                Flowable.timer(5, TimeUnit.SECONDS)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                backPressedOnce = false;
                            }
                        });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering from EventBus here stops the @Subscribe methods from running on a
        // destroyed activity.
        EventBusUtils.unregister(this);
        // locationManager stays null unless requestLocation found no province, so every
        // removeUpdates call is guarded.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseKeyboard(CloseKeyboardEvent event) {
        KeyboardUtils.hideKeyboard(this, radioGroup);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTabFragment(TabChangeEvent event) {
        // Tab indexes map as 1 home, 2 matter, 3 team and 4 mine; any other index is ignored.
        if (1 == event.getIndex()) {
            onViewClicked(rlHome);
        } else if (2 == event.getIndex()) {
            onViewClicked(rlDiscover);
        } else if (4 == event.getIndex()) {
            onViewClicked(rlMine);
        } else if (3 == event.getIndex()) {
            onViewClicked(rlTeam);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountActivatedEvent event) {
        // Recomputes the dot from the stored flags alone, without reloading anything from the
        // server.
        updateMineRedDot();
    }

    private void setTabIcons() {
        // In the non-"1" theme this selector color tints every icon; the "1" theme uses its own
        // drawables without a tint.
        ColorStateList colorList = getResources().getColorStateList(R.color.common_selector_color);
        if ("1".equals(AppSettings.getThemeType(this))) {
            Drawable drawable1 = getResources().getDrawable(R.drawable.selector_home_page2);
            // setCompoundDrawables draws a drawable at its current bounds, so each icon is set to
            // a 28 dp square first.
            drawable1.setBounds(0, 0, DensityUtils.dp2px(this, 28), DensityUtils.dp2px(this, 28));
            rbHome.setCompoundDrawables(null, drawable1, null, null);

            Drawable drawable2 = getResources().getDrawable(R.drawable.selector_home_discover2);
            drawable2.setBounds(0, 0, DensityUtils.dp2px(this, 28), DensityUtils.dp2px(this, 28));
            rbMatter.setCompoundDrawables(null, drawable2, null, null);

            Drawable drawable3 = getResources().getDrawable(R.drawable.selector_home_team2);
            drawable3.setBounds(0, 0, DensityUtils.dp2px(this, 28), DensityUtils.dp2px(this, 28));
            rbTeam.setCompoundDrawables(null, drawable3, null, null);

            Drawable drawable4 = getResources().getDrawable(R.drawable.selector_home_mine2);
            drawable4.setBounds(0, 0, DensityUtils.dp2px(this, 28), DensityUtils.dp2px(this, 28));
            rbMine.setCompoundDrawables(null, drawable4, null, null);
        } else {
            Drawable drawable1 = getResources().getDrawable(R.drawable.selector_home_page);
            drawable1.setBounds(0, 0, DensityUtils.dp2px(this, 28), DensityUtils.dp2px(this, 28));
            rbHome.setCompoundDrawables(null, DrawableUtils.tintDrawable(drawable1, colorList), null, null);

            Drawable drawable2 = getResources().getDrawable(R.drawable.selector_home_discover);
            drawable2.setBounds(0, 0, DensityUtils.dp2px(this, 28), DensityUtils.dp2px(this, 28));
            rbMatter.setCompoundDrawables(null, DrawableUtils.tintDrawable(drawable2, colorList), null, null);

            Drawable drawable3 = getResources().getDrawable(R.drawable.selector_home_team);
            drawable3.setBounds(0, 0, DensityUtils.dp2px(this, 28), DensityUtils.dp2px(this, 28));
            rbTeam.setCompoundDrawables(null, DrawableUtils.tintDrawable(drawable3, colorList), null, null);

            Drawable drawable4 = getResources().getDrawable(R.drawable.selector_home_mine);
            drawable4.setBounds(0, 0, DensityUtils.dp2px(this, 28), DensityUtils.dp2px(this, 28));
            rbMine.setCompoundDrawables(null, DrawableUtils.tintDrawable(drawable4, colorList), null, null);
        }
    }

    /**
     * Set only by requestLocation, and only when the member has no province.
     */
    private LocationManager locationManager;
    private String locationProvider;

    /**
     * Uses the first enabled provider in the order network, GPS, passive, and returns silently
     * when none is enabled. Once both location permissions are granted, the last known fix is
     * reported at once and updates are requested with zero minimum time and distance, so every new
     * fix reaches locationListener. Any exception in the callback is swallowed.
     */
    private void requestLocation(Context context) {
        if (StringUtils.isNull(LoginBean.getInstance().getProvince())) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = locationManager.getProviders(true);

            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                locationProvider = LocationManager.GPS_PROVIDER;
            } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                locationProvider = LocationManager.PASSIVE_PROVIDER;
            } else {
                return;
            }
            new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            try {
                                if (granted) {
                                    Location location = locationManager.getLastKnownLocation(locationProvider);
                                    if (location != null) {
                                        reportLocation(location);
                                    }
                                    locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
                                } else {
                                    ToastUtils.showToast(getString(R.string.permission_get));
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        }
    }

    /**
     * Reports each fix while the member still has no province and unregisters itself once one is
     * set; the three status callbacks do nothing.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            if (LoginBean.getInstance() != null) {
                if (StringUtils.isNull(LoginBean.getInstance().getProvince())) {
                    reportLocation(location);
                } else {
                    locationManager.removeUpdates(locationListener);
                }
            }
        }
    };

    /**
     * Joins latitude and longitude with a comma; for example, 31.2 and 121.5 become "31.2,121.5".
     */
    private void reportLocation(Location location) {
        try {
            if (location != null) {
                uploadLocation(location.getLatitude() + "," + location.getLongitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the coordinates under the "location" key; the presenter's answer comes back in
     * onLocationLoaded.
     */
    private void uploadLocation(String location) {
        Map<String, Object> map = new HashMap<>();
        map.put("location", location);
        presenter.parseLocation(map);
    }

}
