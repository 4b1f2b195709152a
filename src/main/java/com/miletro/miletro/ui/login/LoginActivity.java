/*
 * Runs the login entry screen: a three-page image pager with dot indicators, plus WeChat login,
 * phone login and register buttons. On start it registers with EventBus and requests the business
 * data and switch settings that WeChat login and registration need. WeChat login is a chain. The
 * click fetches a verify time, which then sends the WeChat request. The returned WxBean event
 * posts an oauth login with an encrypted stoken. The bind state then leads to registration, or to
 * a login refresh and password check that opens either the first-password screen or home. Close
 * events and a double back press end the screen.
 */
package com.miletro.miletro.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.base.config.CacheConfig;
import com.miletro.miletro.enums.ActivityTransition;
import com.miletro.miletro.event.CloseLoginEvent;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.model.bean.BindStateBean;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.bean.WxBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.ui.login.adapter.LoginPagerAdapter;
import com.miletro.miletro.ui.main.activity.HomeActivity;
import com.miletro.miletro.ui.register.activity.ApplyStepOneActivity;
import com.miletro.miletro.ui.register.activity.RegisterActivity;
import com.miletro.miletro.util.ACache;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.GsonUtils;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.wxapi.WXEntryActivity;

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
 * 描述 登录页面
 */
public class LoginActivity extends BaseActivity<LoginActivityPresenter> implements
        View.OnClickListener, LoginActivityContract.View2 {

    /**
     * Filled by LoginActivity_Unbinder from the layout ids and set back to null on its unbind.
     */
    @BindView(R.id.vp_login)
    ViewPager vpLogin;
    /**
     * Page indicators: onPageSelected gives exactly one of these three the selected drawable and
     * the other two the unselected one.
     */
    @BindView(R.id.view_index_first)
    LinearLayout viewIndexFirst;
    @BindView(R.id.view_index_second)
    LinearLayout viewIndexSecond;
    @BindView(R.id.view_index_third)
    LinearLayout viewIndexThird;
    @BindView(R.id.btn_wechat_login)
    TextView btnWechatLogin;
    @BindView(R.id.btn_phone_login)
    TextView btnPhoneLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * WeChat openid from the latest WxBean event, passed to RegisterActivity when the account
     * turns out to be unbound; it stays empty until such an event arrives.
     */
    private String openId = "";

    /**
     * Assigned in initData before this class sends any switch request, so onSwitchResult finds it
     * set.
     */
    ACache cache = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // presenter stays null until this injection runs, and initData and every click path call
        // it.
        buildComponent().inject(this);

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * 过场动画、缓存、业务数据与视图初始化
     */
    @Override
    protected void initData() {
        setTransition(ActivityTransition.ALPHA_IN);

        // Paired with unregister in onDestroy; the @Subscribe methods below only receive events
        // while registered.
        EventBusUtils.register(this);

        //获取缓存对象
        cache = ACache.get(activity);

        /**
         * 获取最新的业务开关和业务
         */
        presenter.loadBusinessData();
        // Both requests are asynchronous. Their results fill the BusinessBean and SwitchBean
        // instances that isBusinessDataReady checks before WeChat login or registration.
        presenter.loadSwitch();
        //设置viewPager
        setupViewPager();
        //点击事件
        bindClickListeners();
    }

    /**
     * 初始化ViewPager
     */
    private void setupViewPager() {
        // Three pages, one per drawable. onPageSelected assumes this count, since any position
        // above 1 lights the third dot.
        LinearLayout view1 = createIndexPage(R.drawable.signup_pic_one);
        LinearLayout view2 = createIndexPage(R.drawable.signup_pic_two);
        LinearLayout view3 = createIndexPage(R.drawable.signup_pic_three);

        List<View> viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);

        LoginPagerAdapter viewPagerAdapter = new LoginPagerAdapter(viewList);
        vpLogin.setAdapter(viewPagerAdapter);

        vpLogin.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        Resources resources = getResources();
                        Drawable transparentGrey = resources.getDrawable(
                                R.drawable.shape_login_view_page_indicator_unselect);
                        Drawable green = resources.getDrawable(
                                R.drawable.shape_login_view_page_indicator);
                        // Example: position 1 gives the second dot the green drawable and the
                        // first and third dots the grey one. Position 2, or any larger value,
                        // falls to the else branch.
                        if (position == 0) {
                            viewIndexFirst.setBackground(green);
                            viewIndexSecond.setBackground(transparentGrey);
                            viewIndexThird.setBackground(transparentGrey);
                        } else if (position == 1) {
                            viewIndexFirst.setBackground(transparentGrey);
                            viewIndexSecond.setBackground(green);
                            viewIndexThird.setBackground(transparentGrey);
                        } else {
                            viewIndexFirst.setBackground(transparentGrey);
                            viewIndexSecond.setBackground(transparentGrey);
                            viewIndexThird.setBackground(green);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                            int positionOffsetPixels) {

                    }
                }
        );
    }

    /**
     * Inflates one pager page without a parent and sets its image; the returned layout becomes one
     * page of the LoginPagerAdapter.
     */
    private LinearLayout createIndexPage(int imgResource) {

        LinearLayout view = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.include_login_viewpager_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.vp_img);
        imageView.setImageResource(imgResource);

        return view;
    }

    /**
     * 组件事件监听注册
     */
    private void bindClickListeners() {
        // All three buttons share this activity as their listener; onClick tells them apart by
        // view id.
        btnWechatLogin.setOnClickListener(this);
        btnPhoneLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    /**
     * 保存业务开关
     */
    @Override
    public void onSwitchResult(SwitchBean switchBean) {
        // A null result is ignored and earlier settings stay in place. Otherwise the settings go
        // to SwitchBean.setSwitchBean and to the disk cache under the all_switch_btn key.
        if (switchBean != null) {
            SwitchBean.setSwitchBean(switchBean);
            cache.putObject("all_switch_btn", switchBean);
        }
    }

    @Override
    public void onBindStateResult(BindStateBean bindStateBean) {
        // statusB sends the user to registration with the stored openid. Any other status
        // refreshes the login data, which comes back through onLoginResult.
        if (bindStateBean.getStatus() == CacheConfig.statusB) {
            RegisterActivity.start(this, openId);
        } else {
            presenter.refreshLogin();
        }
    }


    /**
     * 检查是否首次修改密码
     */
    @Override
    public void onLoginResult(LoginBean loginBean) {
        // The answer arrives as navigateToFirstSettingPwd or navigateToHome, through
        // LoginActivityPresenter.onIsChangePwdChecked.
        presenter.checkChangePwd(loginBean.getUsername());
    }

    /**
     * Time from the last verify-time result; onMessageEvent encrypts it into the stoken of the
     * oauth request.
     */
    String verifyTime;

    @Override
    public void onVerifyTimeResult(VerifyTimeBean verifyTimeBean) {
        verifyTime = verifyTimeBean.getTime();
        // The WeChat request is sent only after the verify time is stored, so the later stoken is
        // built from this response's time.
        proceedWechatLogin();
    }

    private void proceedWechatLogin() {
        // If business or switch data is missing, no WeChat request goes out; the data is reloaded
        // and the user has to tap again.
        if (isBusinessDataReady()) {
            EventTracker.trackEvent(LoginActivity.this, EventTracker.loginWechat);
            WXEntryActivity.sendLoginRequest();
        }
    }


    @Override
    public void navigateToFirstSettingPwd() {
        startActivity(new Intent(LoginActivity.this, FirstSettingPwdActivity.class));
    }

    @Override
    public void navigateToHome() {
        // Persists the current login before leaving, and finish takes this screen off the stack
        // behind home.
        LoginDao.deleteAndInsert(LoginBean.getInstance());
        EventTracker.trackEvent(LoginActivity.this, EventTracker.loginEvent);
        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        finish();
    }

    /**
     * 检查是否需要去获取业务和开关的信息
     */
    private boolean isBusinessDataReady() {
        // Both singletons must be non-null. Otherwise this requests both again, shows a tip toast
        // and returns false, so callers do nothing this time.
        if (BusinessBean.getInstance() != null && SwitchBean.getInstance() != null) {
            return true;
        } else {
            presenter.loadBusinessData();
            presenter.loadSwitch();
            ToastUtils.showToast(R.string.get_business_data_tips);
        }
        return false;
    }

    /**
     * 对应的事件触发
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wechat_login: {
                // An empty parameter map is sent; the flow continues in onVerifyTimeResult.
                HashMap<String, Object> params = new HashMap<>();
                presenter.getVerifyTime(params);
            }
            break;
            case R.id.btn_phone_login: {
                // Phone login replaces this screen instead of stacking on top of it.
                startActivityWithTransition(new Intent(LoginActivity.this, PhoneLoginActivity.class),
                        ActivityTransition.AlPHA_OUT);
                finish();
            }
            break;
            case R.id.tv_register: {
                // Registration needs the business and switch data, just as WeChat login does.
                if (isBusinessDataReady()) {
                    startActivity(new Intent(LoginActivity.this, ApplyStepOneActivity.class));
                }
            }
            break;
            default: {
            }
        }

    }

    /**
     * Delivered on the main thread after WeChat authorization. The openid is kept for a possible
     * registration. The oauth request carries the whole bean as JSON and a stoken made by
     * encrypting verifyTime with CryptoUtils.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxBean wxLoginBean) {
        if (wxLoginBean != null) {
            openId = wxLoginBean.getOpenid();
            Map<String, Object> map = new HashMap<>();
            map.put("type", CacheConfig.statusA);
            map.put("openid", wxLoginBean.getOpenid());
            map.put("oauth_data", GsonUtils.toJson(wxLoginBean));
            map.put("stoken",
                    CryptoUtils.encrypt(verifyTime, "YOUR_16_BYTE_KEY", "YOUR_16_BYTE_IV_"));
            presenter.oauthLogin(map);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(RefreshEvent2 event) {
        // Only a refresh event with isRefresh true closes the screen; false is ignored.
        if (event.isRefresh()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(CloseLoginEvent event) {
        // Any CloseLoginEvent finishes the screen, with no condition.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is added to AppManager after the base setup, and onDestroy removes it
        // again.
        super.onCreate(savedInstanceState);
        //压入容器
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the event handlers from running on a destroyed activity.
        EventBusUtils.unregister(this);
        AppManager.removeActivity(this);
    }

    /**
     * Double-back-to-exit flag: true for five seconds after a back press that showed the tip.
     */
    private boolean exitPending = false;

    //控制App 退出
    @SuppressLint("CheckResult")
    @Override
    public void onBackPressed() {
        // Example: back at 0s shows the tip and sets the flag. A second back before 5s does the
        // normal back. Once the timer fires at 5s the flag resets, and the next back only shows
        // the tip again.
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            ToastUtils.showToast(getString(R.string.out_app_tips));
            // Emits once after five seconds on the schedulers from applySchedulers, then clears
            // the flag; the returned Disposable is ignored, hence the CheckResult suppression.
            Flowable.timer(5L, TimeUnit.SECONDS)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            resetExitPending(aLong);
                        }

                        public void resetExitPending(Long aLong) throws Exception {
                            exitPending = false;
                        }
                    });
        }
    }
}
