/*
 * Runs the login screen, which has two pages, verification-code login and password login, shown in
 * a ViewPager that is kept in step with a tab bar. The login button, the wechat button and the
 * get-code button each ask the presenter for a verify time first. onVerifyTimeResult stores that
 * value and uses pendingAction to decide whether to submit a login, start the wechat request or
 * request an SMS code, and each of these encrypts the value into an "stoken" parameter. Presenter
 * callbacks then branch on loginMode to choose the next step, and EventBus delivers the wechat
 * result, area-number choices and finish requests. Skin flags from AppSettings choose the layouts,
 * colours and backgrounds throughout.
 */
package com.miletro.miletro.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.base.config.CacheConfig;
import com.miletro.miletro.component.TabEntity;
import com.miletro.miletro.event.FinishEvent;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.model.bean.AreaNumBean;
import com.miletro.miletro.model.bean.BindStateBean;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.bean.WxBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.ui.areaNum.activity.AreaNumActivity;
import com.miletro.miletro.ui.forgetPwd.activity.ForgetPwdActivity;
import com.miletro.miletro.ui.login.adapter.LoginPagerAdapter;
import com.miletro.miletro.ui.main.activity.HomeActivity;
import com.miletro.miletro.ui.register.activity.ApplyStepOneActivity;
import com.miletro.miletro.ui.register.activity.RegisterActivity;
import com.miletro.miletro.util.ACache;
import com.miletro.miletro.util.AppSettings;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.GsonUtils;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StatusBarHelper;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.widget.SmsCountDownTimer;
import com.miletro.miletro.widget.WrapContentHeightViewPager;
import com.miletro.miletro.wxapi.WXEntryActivity;
import com.miletro.commonlibrary.util.KeyboardUtils;
import com.miletro.commonlibrary.util.ScreenUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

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
 * Acts as the view for the login presenter, the click target for every button and the listener for
 * the SMS countdown, so results and user actions all come back through this one object.
 */
public class PhoneLoginActivity extends BaseActivity<PhoneLoginPresenter> implements View.OnClickListener, LoginContract.View, SmsCountDownTimer.CountDownListener {

    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    @BindView(R.id.vp_choose_login)
    WrapContentHeightViewPager vpChooseLogin;
    @BindView(R.id.tl_tab_layout)
    CommonTabLayout tlTabLayout;
    @BindView(R.id.btn_phone_login)
    TextView btnPhoneLogin;
    @BindView(R.id.tv_wechat_login)
    TextView tvWechatLogin;
    @BindView(R.id.tv_choose_derma)
    TextView tvChooseDerma;
    @BindView(R.id.rl_login_top_bg)
    RelativeLayout rlLoginTopBg;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.rl_scroll)
    RelativeLayout rlScroll;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * Filled once in initData and used only to work out registerOffsetY.
     */
    private int screenHeight;//屏幕高度
    private int registerOffsetY;//注册按钮距离底部高度
    /**
     * Starts at 1 because page 0, which is shown first, is the verification-code page;
     * onPageSelected flips it on every page change.
     */
    private int loginMode = 1;//0:密码登录  1:验证码登录
    /**
     * loginMode is compared with these constants in some places and with the bare literal 0 in
     * others; both mean the same modes.
     */
    private final int modeCode = 1;
    private final int modePassword = 0;
    private boolean passwordVisible;//密码明暗文
    /**
     * Created on the first code request and then reused, so the skin colours given at creation
     * hold for the life of the activity.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * Only ever set to true here, by initData or onBusinessLoaded when the business bean reports
     * txsms_enable equal to 1; it adds "telcode" to code requests and shows the area chooser.
     */
    private boolean txsmsEnabled;//腾讯短信是否开启
    /**
     * Holds only the dialling digits, with no leading "+", which the labels add when they display
     * it.
     */
    private String telCode;//电话的国家代码
    /**
     * Saved when a WxBean arrives so that onBindStateResult can pass it to registration if the
     * account is not bound.
     */
    private String openId = "";//微信openid
    /**
     * Set by onVerifyTimeResult just before the pending action runs, so every stoken built
     * afterwards encrypts the newest value.
     */
    String verifyTime;

    //密码登录控件
    EditText edLoginPhoneByPwd;
    /**
     * Unlike the BindView fields, these are looked up in initTabLayout inside the inflated page
     * layouts, so they stay null until that method has run.
     */
    EditText edLoginPwd;
    ImageView ivCheckPwd;

    //验证码登录控件
    EditText edLoginPhoneByCode;
    /**
     * Found in the code page layout; loginCodeLayout, the row that holds it, is hidden while the
     * password page is shown.
     */
    EditText edLoginCode;
    TextView tvGetCode;
    TextView tvCodeCountry;
    TextView tvCodeCountryCode;

    //腾讯短信
    TextView phoneTitleView;
    /**
     * phoneTitleView and this view are assigned only when the skin flag is "1", and
     * updateTxsmsVisibility touches them only under the same flag.
     */
    TextView verifyCodeTitleView;
    LinearLayout chooseAreaLayout;
    LinearLayout loginCodeLayout;

    private final String mobileKey = "mobile";
    private final String codeKey = "code";
    private final String usernameKey = "username";
    private final String PASSWORD = "password";
    /**
     * Records which button asked for the verify time: 0 is the login button, 1 is wechat and 2 is
     * get code. It is -1 until the first press, and onVerifyTimeResult treats any value other than
     * 0 or 1 as a code request.
     */
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        // A skin flag of "1" chooses the skinned layout; any other value, null included, falls
        // back to the default layout.
        if ("1".equals(AppSettings.getSkinFlag(this))) {
            return R.layout.activity_phone_login2;
        } else {
            return R.layout.activity_phone_login;
        }
    }

    @Override
    protected void initData() {
        // initTabLayout must run before bindClickListeners and the txsms update below, because
        // tvGetCode, ivCheckPwd and chooseAreaLayout all come from the inflated pages.
        screenHeight = ScreenUtils.getScreenHeight(this);
        AppManager.addActivity(this);
        EventBusUtils.register(this);
        initLoginBackground();
        ImageLoaderUtils.loadImage(this, R.mipmap.ic_logo, ivLogo, 12, getResources().getColor(R.color.white_transparency_5), 8.0F);
        // The skin chooser stays hidden, although its click handling is still bound.
        tvChooseDerma.setVisibility(View.GONE);//隐藏换肤入口
        initReserved();
        initTabLayout();
        bindClickListeners();
        // Assigned before loadSwitch is called, so onSwitchResult can write to the cache as soon
        // as the switch data arrives.
        cacheManager = ACache.get(activity);
        presenter.loadBusinessData();
        presenter.loadSwitch();
        // Both listeners return false, so hiding the keyboard does not consume the touch and
        // scrolling or paging still works.
        rlScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(PhoneLoginActivity.this);
                return false;
            }
        });
        vpChooseLogin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(PhoneLoginActivity.this);
                return false;
            }
        });
        listenGlobalLayout();
        // If the business bean was loaded earlier, the txsms state is applied now rather than
        // waiting for onBusinessLoaded; the null check comes before the Integer is compared with
        // 1, which unboxes it.
        if (BusinessBean.getInstance() != null) {
            if (BusinessBean.getInstance().getTxsms_enable() != null
                    && BusinessBean.getInstance().getTxsms_enable() == 1) {
                txsmsEnabled = true;
                updateTxsmsVisibility();
            }
        }
    }

    /**
     * Created in initData and written by onSwitchResult under the key "all_switch_btn".
     */
    ACache cacheManager = null;
    /**
     * tvAppName, maskImage and logoLayout are looked up only in the default skin, and loginBgImage
     * and loginMaskView only in the skinned one.
     */
    TextView tvAppName;
    ImageView maskImage;
    RelativeLayout logoLayout;
    ImageView loginBgImage;
    View loginMaskView;

    private void initLoginBackground() {
        // The skinned layout has a background image and mask that are shown only when the
        // background flag is "1"; in that case the button, text, line and wechat colours switch to
        // their light versions so they can be read over the picture.
        if ("1".equals(AppSettings.getSkinFlag(this))) {//换肤
            loginBgImage = (ImageView) findViewById(R.id.iv_login_bg);
            loginMaskView = findViewById(R.id.v_login_mask);
            if ("1".equals(AppSettings.getSkinBgFlag(this))) {//带背景图的
                loginBgImage.setVisibility(View.VISIBLE);
                loginMaskView.setVisibility(View.VISIBLE);
                loginBgImage.setImageResource(R.mipmap.loginpic);
                loginMaskView.setBackgroundColor(getResources().getColor(R.color.theme_derma_login_bg));
                btnPhoneLogin.setBackground(getResources().getDrawable(R.drawable.shape_login_one_mask));
                btnPhoneLogin.setTextColor(getResources().getColor(R.color.text_4d));
                tvRegister.setTextColor(getResources().getColor(R.color.white));
                tvRegister.setTextColor(getResources().getColor(R.color.white));
                tvWechatLogin.setBackground(getResources().getDrawable(R.drawable.icon_login_wechat_white));
                findViewById(R.id.v_line).setBackgroundColor(getResources().getColor(R.color.white_transparency_6));
                findViewById(R.id.v_line2).setBackgroundColor(getResources().getColor(R.color.white_transparency_6));
                ((TextView) findViewById(R.id.tv_other)).setTextColor(getResources().getColor(R.color.white));
            } else {
                loginBgImage.setVisibility(View.GONE);
                loginMaskView.setVisibility(View.GONE);
                btnPhoneLogin.setBackground(getResources().getDrawable(R.drawable.shape_login_one));
                btnPhoneLogin.setTextColor(getResources().getColor(R.color.white));
            }

        } else {
            // The default layout instead tints its mask with the theme blue, using the alpha from
            // DrawableUtils.
            maskImage = (ImageView) findViewById(R.id.iv_mask);
            maskImage.setBackgroundColor(DrawableUtils.getAlphaColor(getResources().getColor(R.color.theme_bg_blue), DrawableUtils.ALPHA_MASK));
            logoLayout = (RelativeLayout) findViewById(R.id.ll_logo);
            tvAppName = (TextView) findViewById(R.id.tv_app_name);
        }
    }

    private void updateTxsmsVisibility() {
        // In the skinned layout, turning txsms on swaps the phone and code title labels for the
        // area chooser; the default layout only shows or hides the chooser.
        if ("1".equals(AppSettings.getSkinFlag(this))) {//换肤
            if (txsmsEnabled) {//开启腾讯短信
                phoneTitleView.setVisibility(View.GONE);
                chooseAreaLayout.setVisibility(View.VISIBLE);
                verifyCodeTitleView.setVisibility(View.GONE);
            } else {
                phoneTitleView.setVisibility(View.VISIBLE);
                chooseAreaLayout.setVisibility(View.GONE);
                verifyCodeTitleView.setVisibility(View.VISIBLE);
            }
        } else {
            if (txsmsEnabled) {//开启腾讯短信
                chooseAreaLayout.setVisibility(View.VISIBLE);
            } else {
                chooseAreaLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initReserved() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, so the value is worked out again each time; for example,
        // with screenHeight 1920, tvRegister at y 1700 and a width of 200, the offset is 1920 -
        // (1700 + 100) = 220.
        int txLocation[] = new int[2];
        tvRegister.getLocationInWindow(txLocation);
        registerOffsetY = screenHeight - (txLocation[1] + tvRegister.getWidth() / 2);
    }

    private void listenGlobalLayout() {
        rlRoot.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                    }
                });
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // The titles are added in the same order as the pages below, so a tab position is always
        // the same as a page index: 0 for code login and 1 for account login.
        String tabTitles[] = new String[]{getString(R.string.verify_login), getString(R.string.account_login)};
        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new TabEntity(tabTitles[i]) {
            });
        }
        tlTabLayout.setTabData(mTabEntities);
        // The first child of the tab layout is taken to be the LinearLayout that holds the tabs,
        // so dividers are drawn only between tabs.
        LinearLayout topTabLayout = (LinearLayout) tlTabLayout.getChildAt(0);
        topTabLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        if ("1".equals(AppSettings.getSkinFlag(this))) {//换肤
            if ("1".equals(AppSettings.getSkinBgFlag(this))) {//带背景图的换肤
                tlTabLayout.setTextSelectColor(Color.parseColor("#ffffff"));
                tlTabLayout.setTextUnselectColor(Color.parseColor("#ffffff"));
                tlTabLayout.setTextBold(2);
                tlTabLayout.setIndicatorColor(Color.parseColor("#ffffff"));
            }
        } else {
            // Only the default skin gets the tinted tab background and the divider drawable; the
            // skinned layout with a background image makes text and indicator white instead.
            tlTabLayout.setBackgroundColor(DrawableUtils.getAlphaColor(getResources().getColor(R.color.theme_bg_blue), DrawableUtils.ALPHA_TAB));
            topTabLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_tab_line));
        }
        topTabLayout.setPadding(0, DensityUtils.dp2px(this, 8.0F), 0, DensityUtils.dp2px(this, 8.0F));
        RelativeLayout passwordLoginLayout = null;
        RelativeLayout verifyCodeLayout= null;
        if ("1".equals(AppSettings.getSkinFlag(this))) {//换肤
            // The pages are inflated with no parent, and the pager adapter attaches them later.
            passwordLoginLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.include_password_login2, null);
            TextView userPhoneTitleView= (TextView)passwordLoginLayout.findViewById(R.id.tv_user_phone_title);
            TextView passwordTitleView= (TextView)passwordLoginLayout.findViewById(R.id.tv_password_title);
            verifyCodeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.include_verifycode_login2, null);
            phoneTitleView = (TextView) verifyCodeLayout.findViewById(R.id.tv_phone_title);
            verifyCodeTitleView = (TextView) verifyCodeLayout.findViewById(R.id.tv_verify_code_title);
            if ("1".equals(AppSettings.getSkinBgFlag(this))) {//带背景图的换肤
                phoneTitleView.setTextColor(getResources().getColor(R.color.white));
                verifyCodeTitleView.setTextColor(getResources().getColor(R.color.white));
                userPhoneTitleView.setTextColor(getResources().getColor(R.color.white));
                passwordTitleView.setTextColor(getResources().getColor(R.color.white));
                ((ImageView)verifyCodeLayout.findViewById(R.id.iv_area_img)).setImageResource(R.drawable.icon_login_xiala_white);
            }
        } else {
            passwordLoginLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.include_password_login, null);
            verifyCodeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.include_verifycode_login, null);
        }
        // Both rows come from the code page, so they can be shown or hidden whichever page is on
        // screen.
        chooseAreaLayout = (LinearLayout) verifyCodeLayout.findViewById(R.id.ll_choose_area);
        loginCodeLayout = (LinearLayout) verifyCodeLayout.findViewById(R.id.ll_login_code);

        //密码登录
        edLoginPhoneByPwd = passwordLoginLayout.findViewById(R.id.ed_login_phone_by_pwd);
        edLoginPwd = passwordLoginLayout.findViewById(R.id.ed_login_pwd);
        ivCheckPwd = passwordLoginLayout.findViewById(R.id.iv_check_pwd);

        //验证码登录
        edLoginPhoneByCode = verifyCodeLayout.findViewById(R.id.ed_login_phone_by_code);
        // Gives the phone field on the first page focus at start.
        edLoginPhoneByCode.setFocusable(true);
        edLoginPhoneByCode.setFocusableInTouchMode(true);
        edLoginPhoneByCode.requestFocus();
        edLoginCode = verifyCodeLayout.findViewById(R.id.ed_login_code);
        tvGetCode = verifyCodeLayout.findViewById(R.id.tv_get_code);

        tvCodeCountry = verifyCodeLayout.findViewById(R.id.tv_area);
        tvCodeCountryCode = verifyCodeLayout.findViewById(R.id.tv_area_num);
        // With the background image, the input text, hints, area labels and get-code button switch
        // to light colours so they can be read over the picture.
        if ("1".equals(AppSettings.getSkinFlag(this))) {//换肤
            if ("1".equals(AppSettings.getSkinBgFlag(this))) {//带背景图的换肤
                edLoginPhoneByPwd.setTextColor(getResources().getColor(R.color.white));
                edLoginPhoneByPwd.setHintTextColor(getResources().getColor(R.color.white_transparency_80));
                edLoginPwd.setTextColor(getResources().getColor(R.color.white));
                edLoginPwd.setHintTextColor(getResources().getColor(R.color.white_transparency_80));
                edLoginPhoneByCode.setTextColor(getResources().getColor(R.color.white));
                edLoginPhoneByCode.setHintTextColor(getResources().getColor(R.color.white_transparency_80));
                edLoginCode.setTextColor(getResources().getColor(R.color.white));
                edLoginCode.setHintTextColor(getResources().getColor(R.color.white_transparency_80));
                tvCodeCountry.setTextColor(getResources().getColor(R.color.white));
                tvCodeCountryCode.setTextColor(getResources().getColor(R.color.white));

                tvGetCode.setBackground(getResources().getDrawable(R.drawable.shape_verifycode_mask));
                tvGetCode.setTextColor(getResources().getColor(R.color.text_4d));
            }
        }

        // The saved value is split as "name:number"; for example "Name:44" shows "Name" and "+44"
        // and sets telCode to "44". With no saved value the labels fall back to the string
        // resources for china. A value that has no colon sets nothing, so telCode stays unset and
        // the code requests leave out "telcode".
        String countryCode = SpUtils.getString(this, "country_code");
        if (StringUtils.isNull(countryCode)) {
            tvCodeCountry.setText(getString(R.string.china));
            tvCodeCountryCode.setText("+" + getString(R.string.china_code));
            telCode = getString(R.string.china_code);
        } else {
            String[] countryCodes = countryCode.split(":");
            if (countryCodes.length >= 2) {
                tvCodeCountry.setText(countryCodes[0]);
                tvCodeCountryCode.setText("+" + countryCodes[1]);
                telCode = countryCodes[1];
            }
        }

        List<View> views = new ArrayList<>();
        views.add(verifyCodeLayout);
        views.add(passwordLoginLayout);
        LoginPagerAdapter viewPagerAdapter = new LoginPagerAdapter(views);
        vpChooseLogin.setAdapter(viewPagerAdapter);
        // Tapping a tab only moves the pager, and onPageSelected does the rest of the mode switch.
        tlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpChooseLogin.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpChooseLogin.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This flips loginMode instead of reading position, so it stays correct only while
                // each call means the pager moved between its two pages. For example, from the
                // code page with "123" typed in, a swipe sets loginMode to 0, copies "123" into
                // the password page's field with the cursor at the end, shows forget-password and
                // hides the code row.
                tlTabLayout.setCurrentTab(position);
                if (loginMode == modeCode) {
                    loginMode = modePassword;
                    String phoneNumber = edLoginPhoneByCode.getText().toString();
                    edLoginPhoneByPwd.setText(phoneNumber);
                    edLoginPhoneByPwd.setSelection(edLoginPhoneByPwd.getText().length());
                    tvForgetPwd.setVisibility(View.VISIBLE);
                    loginCodeLayout.setVisibility(View.GONE);
                } else {
                    loginMode = modeCode;
                    String phoneNumber = edLoginPhoneByPwd.getText().toString();
                    edLoginPhoneByCode.setText(phoneNumber);
                    edLoginPhoneByCode.setSelection(edLoginPhoneByCode.getText().length());
                    tvForgetPwd.setVisibility(View.GONE);
                    loginCodeLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    private void bindClickListeners() {
        // Every view sends its clicks to onClick, which tells them apart by id.
        btnPhoneLogin.setOnClickListener(this);
        tvWechatLogin.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        ivCheckPwd.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvChooseDerma.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        chooseAreaLayout.setOnClickListener(this);
    }

    private void submitLogin() {
        // In password mode only the fields are checked here, and checkChangePwd runs before any
        // password is sent; the presenter replies through onFirstLogin or proceedLogin.
        if (loginMode == modePassword) {
            if (ViewUtil.isEmpty(edLoginPhoneByPwd)) {
                ToastUtils.showToast(getString(R.string.activity_input_mobile));
                return;
            }
            if (ViewUtil.isEmpty(edLoginPwd)) {
                ToastUtils.showToast(getString(R.string.input_pwd));
                return;
            }
            presenter.checkChangePwd(edLoginPhoneByPwd.getText().toString());
        } else {
            loginByVerifyCode();
        }
    }

    private void loginByVerifyCode() {
        if (ViewUtil.isEmpty(edLoginPhoneByCode)) {
            ToastUtils.showToast(getString(R.string.activity_input_mobile));
            return;
        }

        if (ViewUtil.isEmpty(edLoginCode)) {
            ToastUtils.showToast(getString(R.string.activity_input_verify_code));
            return;
        }

        // If the business or switch data is missing, nothing is sent and the user has to press
        // again once the reload has finished.
        if (checkBusinessData()) {
            EventTracker.trackEvent(this, EventTracker.loginPhoneCode);
            Map<String, Object> params = new HashMap<>();
            params.put(mobileKey, edLoginPhoneByCode.getText().toString());
            params.put(codeKey, edLoginCode.getText().toString());
            params.put("stoken", CryptoUtils.encrypt(verifyTime, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"));
            // "telcode" is added only when txsms is on and a country code is known; otherwise the
            // server gets the plain mobile number.
            if (txsmsEnabled) {//开启腾讯短信后
                if (!StringUtils.isNull(telCode)) {
                    params.put("telcode", telCode);
                }
            }
            presenter.loginByCode(params);
        }
    }

    /**
     * Reached from proceedLogin after the password check, so the fields are checked again because
     * they could have changed while the check was running.
     */
    private void loginByPassword() {
        if (ViewUtil.isEmpty(edLoginPhoneByPwd)) {
            ToastUtils.showToast(getString(R.string.activity_input_mobile));
            return;
        }

        if (ViewUtil.isEmpty(edLoginPwd)) {
            ToastUtils.showToast(getString(R.string.input_pwd));
            return;
        }
        if (checkBusinessData()) {
            EventTracker.trackEvent(this, EventTracker.loginPhonePas);
            Map<String, Object> params = new HashMap<>();
            params.put(usernameKey, edLoginPhoneByPwd.getText().toString());
            // Both the password and the verify time are encrypted with the same key and IV before
            // they go to the presenter.
            params.put(PASSWORD, CryptoUtils.encrypt(edLoginPwd.getText().toString(), "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"));
            params.put("stoken", CryptoUtils.encrypt(verifyTime, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"));
            presenter.loginByPassword(params);
        }
    }

    private void loginByWechat() {
        if (checkBusinessData()) {
            EventTracker.trackEvent(this, EventTracker.loginWechat);
            // The reply does not come back through this method; a successful login arrives later
            // as a WxBean event in onMessageEvent.
            WXEntryActivity.sendLoginRequest();
        }
    }

    /**
     * When either singleton is missing, both are requested again and false is returned, so every
     * guarded action fails with a toast until the data is loaded.
     */
    private boolean checkBusinessData() {
        if (BusinessBean.getInstance() == null
                || SwitchBean.getInstance() == null) {
            presenter.loadBusinessData();
            presenter.loadSwitch();
            ToastUtils.showToast(getString(R.string.get_business_data_tips));
            return false;
        } else {
            return true;
        }
    }

    private void requestVerifyCode() {
        if (ViewUtil.isEmpty(edLoginPhoneByCode)) {
            ToastUtils.showToast(getString(R.string.activity_input_mobile));
            return;
        }
        if (countDownTimer == null) {
            // The timer runs for 60 * 1000 = 60000 ms with 1000 ms ticks, which gives sixty
            // updates on tvGetCode.
            countDownTimer = SmsCountDownTimer.create(60 * 1000L, 1000L, tvGetCode, this);
            if ("1".equals(AppSettings.getSkinFlag(this))) {//换肤
                if ("0".equals(AppSettings.getSkinBgFlag(this))) {//没有背景图的换肤
                    countDownTimer.setTextColor(R.color.white);
                    countDownTimer.setTickTextColor(R.color.white);
                    tvGetCode.setBackground(getResources().getDrawable(R.drawable.shape_verifycode));
                } else {//有背景图的换肤
                    countDownTimer.setTextColor(R.color.text_4d);
                    countDownTimer.setTickTextColor(R.color.text_4d);
                    tvGetCode.setBackground(getResources().getDrawable(R.drawable.shape_verifycode_mask));
                }
            }
        }
        // The countdown starts before the request is sent, which blocks repeat presses at once;
        // cancelCountDown is how the presenter can stop it again.
        countDownTimer.start();

        // In skinned layouts the button takes a disabled background while counting, and
        // onTimerFinished puts the normal one back.
        if ("1".equals(AppSettings.getSkinFlag(this))) {//换肤
            if ("0".equals(AppSettings.getSkinBgFlag(this))) {
                tvGetCode.setBackground(getResources().getDrawable(R.drawable.shape_verifycode_jinyong));
            } else {
                tvGetCode.setBackground(getResources().getDrawable(R.drawable.shape_verifycode_mask_jinyong2));
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put(mobileKey, edLoginPhoneByCode.getText().toString());
        params.put("stoken", CryptoUtils.encrypt(verifyTime, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"));
        if (txsmsEnabled) {//开启腾讯短信后
            if (!StringUtils.isNull(telCode)) {
                params.put("telcode", telCode);
            }
        }
        presenter.sendVerifyCode(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choose_area:
                startActivity(new Intent(this, AreaNumActivity.class));
                break;
            case R.id.tv_choose_derma:
                ChooseDermaActivity.start(this, ChooseDermaActivity.TYPE_LOGIN);
                // The activity closes after opening the skin chooser.
                finish();
                break;
            case R.id.tv_get_code:
                // The request itself is made only in onVerifyTimeResult, after a fresh verify time
                // has arrived; the map passed here is empty.
                pendingAction = 2;
                Map<String, Object> params = new HashMap<>();
                presenter.getVerifyTime(params);
                break;
            case R.id.tv_wechat_login:
                pendingAction = 1;
                Map<String, Object> wechatParams = new HashMap<>();
                presenter.getVerifyTime(wechatParams);
                break;
            case R.id.btn_phone_login:
                pendingAction = 0;
                Map<String, Object> loginParams = new HashMap<>();
                presenter.getVerifyTime(loginParams);

                break;
            case R.id.iv_check_pwd:
                // Each tap switches between visible and hidden password input and changes the eye
                // icon to match.
                if (!passwordVisible) {
                    ivCheckPwd.setImageDrawable(getResources().getDrawable(R.drawable.signup_password_open));
                    passwordVisible = true;
                    edLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ivCheckPwd.setImageDrawable(getResources().getDrawable(R.drawable.signup_password_close));
                    passwordVisible = false;
                    edLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.tv_register:
                // Registration is opened only once business and switch data are loaded.
                if (checkBusinessData()) {
                    startActivity(new Intent(this, ApplyStepOneActivity.class));
                }
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBusinessLoaded(BusinessBean businessBean) {
        // Turns txsms on when the loaded business bean reports 1.
        if (BusinessBean.getInstance().getTxsms_enable() != null
                && businessBean.getTxsms_enable() == 1) {
            txsmsEnabled = true;
            updateTxsmsVisibility();
        }
    }

    @Override
    public void onSwitchResult(SwitchBean switchBean) {
        // Stores the switch data both as the shared singleton and in the ACache, so a later
        // checkBusinessData finds it.
        if (switchBean != null) {
            SwitchBean.setSwitchBean(switchBean);
            cacheManager.putObject("all_switch_btn", switchBean);
        }
    }

    @Override
    public void onCodeSent() {
        ToastUtils.showToast(getString(R.string.activity_login_code_send));
    }

    @Override
    public void onLoginResult(LoginBean bean) {
        // In password mode the password check has already passed, so the user goes straight home;
        // code login checks the returned username next, which leads to onFirstLogin or
        // proceedLogin.
        if (loginMode == 0) {
            goHome();
        } else {
            presenter.checkChangePwd(bean.getUsername());
        }
    }

    @Override
    public void cancelCountDown() {
        // Only valid after requestVerifyCode has created the timer; it runs the finish step
        // directly and then cancels the remaining ticks.
        countDownTimer.onFinish();
        countDownTimer.cancel();
    }

    @Override
    public void onBindStateResult(BindStateBean bindStateBean) {
        // statusB means the wechat account is not bound, so registration opens with the saved
        // openId; otherwise the presenter refreshes the login.
        if (bindStateBean.getStatus() == CacheConfig.statusB) {
            //没绑定
            RegisterActivity.start(this, openId);
        } else {
            //已绑定
            presenter.refreshLogin();
        }
    }

    @Override
    public void onLoginBeanLoaded(LoginBean loginBean) {
        // Takes the same password-state check as code login, so the next step again depends on
        // loginMode, the page currently shown.
        presenter.checkChangePwd(loginBean.getUsername());
    }

    @Override
    public void onVerifyTimeResult(VerifyTimeBean verifyTimeBean) {
        // The time is stored before dispatching, because each action reads verifyTime to build its
        // stoken.
        verifyTime = verifyTimeBean.getTime();
        if (pendingAction == 0) {
            submitLogin();
        } else if (pendingAction == 1) {
            loginByWechat();
        } else {
            requestVerifyCode();
        }
    }

    @Override
    public void onFirstLogin() {
        // In password mode the user is moved to the code page with a toast, and onPageSelected
        // then copies the number over and switches loginMode; in code mode the first-password
        // setup screen opens.
        if (loginMode == 0) {
            vpChooseLogin.setCurrentItem(0);
            ToastUtils.showToast(R.string.first_login_use_verify_code);
        } else {
            startActivity(new Intent(this, FirstSettingPwdActivity.class));
        }
    }

    @Override
    public void proceedLogin() {
        // In password mode a passed check leads to the real password request; in code mode the
        // login is already done, so the user goes home.
        if (loginMode == 0) {
            loginByPassword();
        } else {
            goHome();
        }
    }

    private void goHome() {
        // Saves the current LoginBean singleton before leaving, then closes every activity
        // registered with AppManager, this one included, because initData added it there.
        LoginDao.deleteAndInsert(LoginBean.getInstance());
        EventTracker.trackEvent(this, EventTracker.loginEvent);
        startActivity(new Intent(this, HomeActivity.class));
        AppManager.finishAllActivities();
    }

    @Override
    protected void initView() {
        //依赖注入 注入当前activity
        buildComponent().inject(this);
    }

    /**
     * The stoken encrypts the verify time fetched when the wechat button was pressed, and the
     * whole bean is also sent as JSON in "oauth_data".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxBean wxBean) {
        if (wxBean != null) {
            // 微信登录成功
            openId = wxBean.getOpenid();
            Map<String, Object> params = new HashMap<>();
            params.put("type", CacheConfig.statusA);
            params.put("openid", wxBean.getOpenid());
            params.put("oauth_data", GsonUtils.toJson(wxBean));
            params.put("stoken", CryptoUtils.encrypt(verifyTime, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"));
            presenter.oauthLogin(params);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(RefreshEvent2 refreshEvent) {
        // Closes the screen only when the event carries a refresh flag.
        if (refreshEvent.isRefresh()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCountryCode(AreaNumBean areaNumBean) {
        // The number is stored without a "+", which is added only for display, in the same way as
        // the value read from SpUtils.
        tvCodeCountry.setText(areaNumBean.getCountry());
        tvCodeCountryCode.setText("+" + areaNumBean.getNumber());
        telCode = areaNumBean.getNumber();
    }

    //刷新验证码获取按钮
    @Override
    public void onTimerFinished() {
        // Puts the normal get-code background back in skinned layouts; the default layout does not
        // change the background when counting starts.
        if ("1".equals(AppSettings.getSkinFlag(this))) {//换肤
            if ("0".equals(AppSettings.getSkinBgFlag(this))) {
                tvGetCode.setBackground(getResources().getDrawable(R.drawable.shape_verifycode));
            } else {
                tvGetCode.setBackground(getResources().getDrawable(R.drawable.shape_verifycode_mask));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent e) {
        finish();
    }

    @Override
    protected void initStatusBar() {
        // Only the skinned layout without a background image gets a plain white status bar; the
        // other cases use the helper's default setup.
        if("1".equals(AppSettings.getSkinFlag(this))) {//换肤
            if("0".equals(AppSettings.getSkinBgFlag(this))) {//没有背景图的换肤
                StatusBarUtils.setStatusBarColor(this, Color.WHITE);
            }else{
                StatusBarHelper.with(this).init();
            }
        }else{
            StatusBarHelper.with(this).init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and AppManager, and cancels the timer so no tick updates
        // tvGetCode after the screen has closed.
        EventBusUtils.unregister(this);
        AppManager.removeActivity(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Cleared again five seconds after the first back press.
     */
    private boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        // The first press only sets the flag and shows a toast, and a timer clears the flag after
        // 5 s. For example, presses at 0 s and 3 s exit the app, while a second press at 6 s
        // counts as a first press again.
        this.backPressedOnce = true;
        ToastUtils.showToast(getString(R.string.out_app_tips));
        // 5秒内再次按返回键才退出
        Flowable.timer(5L, TimeUnit.SECONDS).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                backPressedOnce = false;
            }
        });
    }
}
