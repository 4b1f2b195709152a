/*
 * Lets a signed-in user open an agency account for another person from a name, a mobile number and
 * an agency level, and also lets them share an invitation through WeChat. On start it asks the
 * presenter for the level list, the opening fee and the share content. The presenter answers
 * through the contract's show* callbacks, which fill the fields agencyLevels, dredgeFee and
 * shareInfo. Submitting checks the form and asks the presenter to check the account; showSuccess
 * then queries the audit state, and showAuditDetail either sends an agent application or moves on
 * to payment checks. Payment may need fingerprint or payment-password verification before
 * submitDredge sends the opening request, and showTipMessage posts refresh events and closes the
 * screen.
 */
package com.miletro.miletro.ui.agency.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.StorageConfig;
import com.miletro.miletro.event.NewAgencySuccessEvent;
import com.miletro.miletro.event.RefreshAgentEvent;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.event.RefreshUserEvent;
import com.miletro.miletro.model.bean.AgencyLevelBean;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.model.bean.AreaNumBean;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.DreAgencyPayBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.OpenAgentShareBean;
import com.miletro.miletro.model.bean.OpenAgentWechatShareBean;
import com.miletro.miletro.model.http.download.DownloadImageService;
import com.miletro.miletro.model.http.download.ImageDownLoadCallBack;
import com.miletro.miletro.ui.agency.adapter.OpenAgentLevelListAdapter;
import com.miletro.miletro.ui.agency.contract.AgencyDredgeContract;
import com.miletro.miletro.ui.agency.presenter.AgencyPresenter;
import com.miletro.miletro.ui.areaNum.activity.AreaNumActivity;
import com.miletro.miletro.ui.setting.activity.ForgetSafePasswordActivity;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.util.WeChatShare;
import com.miletro.miletro.widget.MaxHeightRecyclerView;
import com.miletro.miletro.widget.dialog.BaseDialog;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.dialog.ShareDialog;
import com.miletro.miletro.widget.gridpasswordview.GridPasswordView;
import com.miletro.miletro.wxapi.WXEntryActivity;
import com.miletro.commonlibrary.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DredgeAgencyActivity extends BaseActivity<AgencyPresenter> implements AgencyDredgeContract.AgencyDredgeContractView {

    @BindView(R.id.iv_toolbar_left)
    Toolbar toolBar;
    @BindView(R.id.tv_level)
    TextView mLevelTextView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_ex)
    LinearLayout llDredgeCost;
    @BindView(R.id.ll_change_ex)
    LinearLayout llDredgeCostExplain;
    @BindView(R.id.tv_ex)
    TextView tvCost;
    @BindView(R.id.tv_change_ex)
    TextView tvDredgeCostExplain;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.ll_level_area)
    LinearLayout mlevelAreaView;
    @BindView(R.id.ll_confirm_area)
    LinearLayout mConfimView;
    @BindView(R.id.slContent)
    ScrollView slContent;
    @BindView(R.id.tv_code_country)
    TextView tvCodeCountry;
    @BindView(R.id.tv_code_country_code)
    TextView tvCodeCountryCode;
    @BindView(R.id.ll_choose_area)
    LinearLayout llChooseArea;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Read from the launch extras, with a default of 0 when the key is absent.
     */
    long uid;

    /**
     * True only when the business config's SMS flag is above zero. It decides whether the
     * area-code row shows and whether telcode is added to request maps.
     */
    private boolean telcodeEnabled;
    private WeChatShare wechatShareHelper;
    private final String usernameKey = "username";
    private final String NAME = "nickname";
    private final String groupIdKey = "groupid";
    /**
     * Fee as a decimal string from showPayInfo. It stays "0" unless a positive fee arrives, so the
     * Double.valueOf checks see 0 and skip the fee rows and the balance check.
     */
    private String dredgeFee = "0";
    private OpenAgentShareBean shareInfo;
    /**
     * True while levels come from the initial load. Tapping the level row while agencyLevels is
     * null sets it false, so showAgencyLevels then toasts on an empty result and opens the dialog
     * itself.
     */
    private boolean autoLoadLevels = true;
    /**
     * Plays the same role as autoLoadLevels for share info: false means the user asked to share,
     * so a result that arrives is shared at once.
     */
    private boolean autoLoadShare = true;
    /**
     * Toast text shown when no level is picked. showAgencyLevels replaces it with the
     * contact-administrator text when the server returns no levels.
     */
    private String levelTips;
    /**
     * Dialing code without the plus sign, taken from saved preferences or an AreaNumBean event.
     * While it is null it is left out of every request map.
     */
    private String telcode;

    /**
     * Built anew by each showLevelDialog call. showAgencyLevels checks it so that an initial-load
     * result does not replace the list once a dialog exists.
     */
    BaseDialog levelDialog;
    /**
     * Chosen in the level dialog. Its flat flag, set in showAgencyLevels for the user's own group,
     * selects the fee-free and audit paths.
     */
    AgencyLevelBean selectedLevel = null;
    List<AgencyLevelBean> agencyLevels = new ArrayList<>();
    String mobile;
    /**
     * 0 makes showTipMessage post RefreshAgentEvent, 1 makes it post NewAgencySuccessEvent, and
     * any other value posts neither.
     */
    private int jumpPage = 0;

    //生物指纹相关
    CommonDialog safePasswordDialog;
    /**
     * Set once in initFingerprint. When it is false, checkPaymentAndSubmit falls back to the
     * password dialog.
     */
    boolean fingerprintAvailable = false;
    CommonDialog fingerprintDialog;
    CommonDialog fingerprintErrorDialog;
    FingerprintIdentify fingerprintIdentify;
    /**
     * Position of the last level tapped in the dialog.
     */
    int selectedIndex = -1;
    GridPasswordView gridPasswordView;
    /**
     * Stays null until the menu item is tapped. showShareInfo uses that to tell whether the user
     * has opened sharing yet.
     */
    ShareDialog shareDialog = null;
    CommonDialog passwordErrorDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dredge_agency;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Fingerprint support is checked up front so checkPaymentAndSubmit can read
        // fingerprintAvailable later.
        initFingerprint();
        // Registration lets onRefreshCountryCode receive AreaNumBean events; onDestroy undoes it.
        EventBusUtils.register(this);
        Bundle extras = getIntent().getExtras();
        // jump_page defaults to 0 when the key is missing.
        jumpPage = extras.getInt("jump_page", 0);
        uid = extras.getLong("uid");

        initToolbar(toolBar, getString(R.string.team_dredge_agency), true);

        levelTips = getString(R.string.choose_agency_level_tips);
        // Three requests go out together. Their answers reach showAgencyLevels, showPayInfo and
        // showShareInfo in whatever order the presenter delivers them, while autoLoadLevels and
        // autoLoadShare are still true.
        presenter.loadLevelList();
        presenter.loadPayInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("invite", "Y");
        presenter.loadInviteShareInfo(map);

        // With no business config the whole block is skipped, which leaves telcodeEnabled false
        // and telcode null, so no telcode is sent.
        if (BusinessBean.getInstance() != null) {
            if (BusinessBean.getInstance().getTxsms_enable() != null && BusinessBean.getInstance().getTxsms_enable() > 0) {
                telcodeEnabled = true;
                updateChooseAreaVisibility();
            }
            // The saved value holds a country name and a code separated by a colon. For "Name:44"
            // the labels become "Name" and "+44" and telcode becomes "44". A value without a colon
            // leaves the labels and telcode unchanged.
            String s = SpUtils.getString(this, "country_code");
            // With nothing saved, the China name and code strings are shown and used.
            if (StringUtils.isNull(s)) {
                tvCodeCountry.setText(getString(R.string.china));
                tvCodeCountryCode.setText("+" + getString(R.string.china_code));
                telcode = getString(R.string.china_code);
            } else {
                String[] strings = s.split(":");
                if (strings.length >= 2) {
                    tvCodeCountry.setText(strings[0]);
                    tvCodeCountryCode.setText("+" + strings[1]);
                    telcode = strings[1];
                }
            }
        }

        // Both listeners hide the keyboard on any touch and return false, so the touch still
        // reaches child views and scrolling.
        llContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(DredgeAgencyActivity.this);
                return false;
            }
        });

        slContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(DredgeAgencyActivity.this);
                return false;
            }
        });
    }

    /**
     * In the shown code it is called only from initData, after telcodeEnabled has become true.
     */
    private void updateChooseAreaVisibility() {
        if (telcodeEnabled)
            llChooseArea.setVisibility(View.VISIBLE);
        else
            llChooseArea.setVisibility(View.GONE);
    }

    private void initFingerprint() {
        // The exception listener is empty, so exceptions reported by the library are dropped here.
        fingerprintIdentify = new FingerprintIdentify(getApplicationContext(), new BaseFingerprint.FingerprintIdentifyExceptionListener() {
            @Override
            public void onCatchException(Throwable throwable) {
            }
        });
        //判断是否支持指纹支付
        if (fingerprintIdentify.isFingerprintEnable())
            fingerprintAvailable = true;
        else
            fingerprintAvailable = false;
    }

    /**
     * Checks run in this order: name, mobile, balance, level. The first failure shows a toast and
     * stops. Passing every check only sends an account check; the opening itself goes on from
     * showSuccess.
     */
    private void onSubmitClicked() {
        if (ViewUtil.isEmpty(etName)) {
            ToastUtils.showToast(getString(R.string.dredge_agency_input_user_name));
            return;
        }

        if (ViewUtil.isEmpty(etMobile)) {
            ToastUtils.showToast(getString(R.string.activity_input_mobile));
            return;
        }
        // Spaces are stripped, so "12 34 56" becomes "123456". The cleaned number is kept in
        // mobile for the later audit and opening requests.
        mobile = etMobile.getText().toString().replaceAll(" ", "");

        // The balance is checked only for a picked level that is not flat and only when the user's
        // money is known. With dredgeFee "100" and money "50", 50 < 100 shows the
        // insufficient-balance toast; with fee "0" the check passes. When no level is picked this
        // check is skipped and the next one reports it.
        if (selectedLevel != null && !selectedLevel.getFlatLevelAgent() && LoginBean.getInstance() != null && !StringUtils.isNull(LoginBean.getInstance().getMoney())) {
            if (Double.valueOf(dredgeFee) > 0 && Double.valueOf(LoginBean.getInstance().getMoney()) < Double.valueOf(dredgeFee)) {
                ToastUtils.showToast(R.string.Insufficient_balance);
                return;
            }
        }

        if (selectedLevel == null) {
            ToastUtils.showToast(levelTips);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // telcode is sent only when the area-code feature is on and a code is known.
        if (telcodeEnabled && !StringUtils.isNull(telcode))
            map.put("telcode", telcode);
        map.put(usernameKey, mobile);
        presenter.checkAccount(map);

    }

    /**
     * Builds a new dialog on every call and swaps the arrow icon on the level row: the shrink icon
     * while open, and the open icon again on select, cancel or dismiss.
     */
    private void showLevelDialog() {
        KeyboardUtils.hideSoftInput(this);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_mark_shrink);
        // setCompoundDrawables draws nothing without bounds, so each drawable is first given its
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mLevelTextView.setCompoundDrawables(null, null, drawable, null);
        levelDialog = new BaseDialog(this, R.layout.dialog_open_agent_level);
        MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) levelDialog.findViewById(R.id.mhrl_max);
        TextView cancelView = (TextView) levelDialog.findViewById(R.id.tv_share_cancel);
        // The list grows with its items up to 175 dp and then scrolls.
        recyclerView.setMaxHeight(DensityUtils.dp2px(this, 175f));
        OpenAgentLevelListAdapter adapter = new OpenAgentLevelListAdapter(R.layout.item_textview_and_imageview, agencyLevels);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (levelDialog != null) {
                    levelDialog.dismiss();
                }
                selectedIndex = position;
                selectedLevel = agencyLevels.get(position);

                // A flat level is the user's own group. When agent_auditing equals 2, the fee rows
                // are hidden and the button reads as submit, which matches the application path in
                // showAuditDetail. Otherwise the rows show when dredgeFee is above 0 and the
                // button reads as confirm.
                if (selectedLevel.getFlatLevelAgent()) {
                    //如果开启了代理商审核
                    if (BusinessBean.getInstance().getAgent_auditing() != null && BusinessBean.getInstance().getAgent_auditing() == 2) {
                        //隐藏费用提示
                        llDredgeCost.setVisibility(View.GONE);
                        llDredgeCostExplain.setVisibility(View.GONE);
                        tvSubmit.setText(getString(R.string.common_submit));
                    } else {
                        if (!StringUtils.isNull(dredgeFee) && Double.valueOf(dredgeFee) > 0) {
                            llDredgeCost.setVisibility(View.VISIBLE);
                            llDredgeCostExplain.setVisibility(View.VISIBLE);
                        }
                        tvSubmit.setText(getString(R.string.common_confirm));
                    }
                } else {
                    // Non-flat levels always carry the fee, so the rows show whenever dredgeFee is
                    // positive.
                    if (!StringUtils.isNull(dredgeFee) && Double.valueOf(dredgeFee) > 0) {
                        llDredgeCost.setVisibility(View.VISIBLE);
                        llDredgeCostExplain.setVisibility(View.VISIBLE);
                    }
                    tvSubmit.setText(getString(R.string.common_confirm));
                }

                mLevelTextView.setText(agencyLevels.get(position).getTitle());
                Drawable drawable = getResources().getDrawable(R.drawable.icon_mark_open);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mLevelTextView.setCompoundDrawables(null, null, drawable, null);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The cache size equals the list size, so every row view is kept instead of being
        // recycled.
        recyclerView.setItemViewCacheSize(agencyLevels.size());
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (levelDialog != null) {
                    levelDialog.dismiss();
                }
                Drawable drawable = getResources().getDrawable(R.drawable.icon_mark_open);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mLevelTextView.setCompoundDrawables(null, null, drawable, null);
            }
        });

        levelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_mark_open);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mLevelTextView.setCompoundDrawables(null, null, drawable, null);
            }
        });

        // The dialog is shown only when there is at least one level. An empty list gives a toast
        // and leaves the built dialog unshown.
        if(agencyLevels != null && agencyLevels.size() > 0)
            levelDialog.show();
        else
            ToastUtils.showToast(getString(R.string.choose_agency_no_level));
    }

    @OnClick({R.id.ll_confirm_area, R.id.tv_level, R.id.ll_choose_area})
    public void onViewClicked(View view) {
        // Tapping the level row reloads levels only when agencyLevels is null, and clears
        // autoLoadLevels so the result opens the dialog. The area row opens AreaNumActivity. The
        // country labels change only through onRefreshCountryCode.
        switch (view.getId()) {
            case R.id.tv_level:
                if (agencyLevels == null) {
                    autoLoadLevels = false;
                    presenter.loadLevelList();
                } else
                    showLevelDialog();
                break;
            case R.id.ll_confirm_area:
                onSubmitClicked();
                break;
            case R.id.ll_choose_area:
                startActivity(new Intent(this, AreaNumActivity.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        // Reuses the shared settings menu but retitles its item as the invite action.
        menu.findItem(R.id.menu_setting).setTitle(R.string.agent_invite_dredge_title);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item shows only after showAgencyLevels has received a non-empty list, and
        // showLoading3 hides it again. The invalidateOptionsMenu call in showAgencyLevels re-runs
        // this check.
        if (levelsAvailable) {
            menu.findItem(R.id.menu_setting).setVisible(true);
        } else {
            menu.findItem(R.id.menu_setting).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_setting) {
            // Each tap builds a new ShareDialog, and the tapped position is not read. If share
            // info has not arrived, it is requested again with autoLoadShare false, so
            // showShareInfo shares as soon as it lands.
            shareDialog = new ShareDialog(activity);
            shareDialog.setShareDialogListener(new ShareDialog.ShareDialogListener() {
                @Override
                public void onShareClick(int position) {
                    if (shareInfo == null) {
                        autoLoadShare = false;
                        Map<String, Object> map = new HashMap<>();
                        map.put("invite", "Y");
                        presenter.loadInviteShareInfo(map);
                    } else {
                        shareToWechat();
                    }
                }
            });
            shareDialog.show();
        }
        return true;
    }

    /**
     * Needs shareInfo to be non-null. It checks that the WeChat API is registered and the app is
     * installed, then downloads the logo on a new thread and shares a webpage card.
     */
    private void shareToWechat() {
        WXEntryActivity.ensureApi();
        if (WXEntryActivity.wxApi == null) {
            ToastUtils.showToast(R.string.wechat_register_failed);
            return;
        }
        if (!WXEntryActivity.wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.wechat_not_installed);
            return;
        }
        wechatShareHelper = WeChatShare.getInstance(this);
        ArrayList<String> logos = new ArrayList<>();
        logos.add(shareInfo.getLogo());
        DownloadImageService service = new DownloadImageService(this, logos, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(ArrayList<String> images) {
                // Title, description and link come from shareInfo, and the image is the bitmap
                // decoded from the first downloaded path.
                WeChatShare.WebpageContent content = (WeChatShare.WebpageContent) wechatShareHelper.createWebpageContent(
                        shareInfo.getTitle(),
                        shareInfo.getDesc(),
                        shareInfo.getShare_url(),
                        -1,
                        BitmapFactory.decodeFile(images.get(0))
                );
                wechatShareHelper.share(content, 0);
                shareDialog.dismiss();
            }

            @Override
            public void onDownLoadFailed() {
                // The failure goes through messageHandler so the toast is shown from the thread
                // that owns that handler.
                messageHandler.sendEmptyMessage(2);
            }
        }, true);
        new Thread(service).start();
    }

    /**
     * Created with the activity on the thread that builds it, so messages are handled there. Codes
     * 0 and 1 show image-save results with the cache folder path; code 2 is the share-failed toast
     * that shareToWechat sends.
     */
    Handler messageHandler = new Handler()
    {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtils.showToast(getString(R.string.save_pic_tips) + StorageConfig.imageCacheDir);
                    break;
                case 1:
                    ToastUtils.showToast(getString(R.string.pic_save_failed));
                    break;
                case 2:
                    ToastUtils.showToast(getString(R.string.share_failed));
                    break;
            }
            super.handleMessage(msg);
        };
    };

    @Override
    public void showShareInfo(OpenAgentShareBean shareInfo) {
        // A null result only toasts when the user asked to share. During the initial load, a
        // result is stored only while the share dialog has never been opened. A load the user
        // triggered stores the result and shares straight away.
        if (shareInfo == null) {
            if (!autoLoadShare)
                ToastUtils.showToast(getString(R.string.item_empty_tips));
        } else {
            if (autoLoadShare) {
                if (shareDialog == null)
                    this.shareInfo = shareInfo;
            } else {
                this.shareInfo = shareInfo;
                shareToWechat();
            }
        }
    }

    @Override
    public void showAgencyLevels(List<AgencyLevelBean> agencyLevels) {
        // An empty result hides the invite menu item and swaps levelTips to the
        // contact-administrator text.
        if (agencyLevels == null || agencyLevels.size() == 0) {
            levelsAvailable = false;
            levelTips = getString(R.string.connect_administrator);
            if (!autoLoadLevels)
                ToastUtils.showToast(getString(R.string.item_empty_tips));
        } else {
            levelsAvailable = true;
            //设置一个标志位，级别是否免费时用
            if(LoginBean.getInstance() != null) {
                // Marks the first level whose id equals the user's group_id as flat. That flag
                // later skips the balance check and payment verification for that level.
                for (int i = 0; i < agencyLevels.size(); i++) {
                    if (agencyLevels.get(i).getId().equals(LoginBean.getInstance().getGroup_id())) {
                        agencyLevels.get(i).setFlatLevelAgent(true);
                        break;
                    }
                }
            }

            // On the initial load, a list that arrives after a dialog has been built is not
            // stored. A load the user triggered stores the list and opens the dialog.
            if (autoLoadLevels) {
                if (levelDialog != null) {

                } else {
                    this.agencyLevels = agencyLevels;
                }
            } else {
                this.agencyLevels = agencyLevels;
                showLevelDialog();
            }
        }
        // Makes onPrepareOptionsMenu run again with the new levelsAvailable value.
        invalidateOptionsMenu();

    }

    /**
     * Drives whether the invite menu item is visible. It stays false until a non-empty level list
     * arrives.
     */
    boolean levelsAvailable = false;

    @Override
    public void showLoading3() {
        levelsAvailable = false;
    }

    @Override
    public void showError(int remainTimes, String msg) {
        // Clears the entered digits first, which needs the grid created by showSafePasswordDialog.
        gridPasswordView.clearPassword();
        // With attempts left, for example 2, the dialog stays open and shows the formatted count.
        // At 0 it closes, and a non-cancelable dialog offers to try later or to open
        // ForgetSafePasswordActivity.
        if(remainTimes > 0) {
            safePasswordDialog.findViewById(R.id.tv_error).setVisibility(View.VISIBLE);
            safePasswordDialog.setText(R.id.tv_error, String.format(getString(R.string.password_error_count), remainTimes));
        } else {
            if (safePasswordDialog != null)
                safePasswordDialog.dismiss();

            passwordErrorDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
            passwordErrorDialog.setCancelable(false);
            passwordErrorDialog.setText(R.id.tv_dialog_title, msg);
            passwordErrorDialog.setText(R.id.btn_dialog_cancel, getString(R.string.try_again_later));
            passwordErrorDialog.setText(R.id.btn_dialog_confirm, getString(R.string.forget_password));
            passwordErrorDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
            passwordErrorDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passwordErrorDialog.dismiss();
                }
            });

            passwordErrorDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (passwordErrorDialog != null)
                        passwordErrorDialog.dismiss();
                    Intent intent = new Intent(DredgeAgencyActivity.this, ForgetSafePasswordActivity.class);
                    startActivity(intent);
                }
            });
            passwordErrorDialog.show();
        }
    }

    @Override
    public void showPayInfo(DreAgencyPayBean bean) {
        // Only a positive fee updates the screen and dredgeFee. A null, empty or zero fee leaves
        // dredgeFee at "0" and the rows as laid out. A fee of "30", for example, fills both rows
        // with 30 through the money and tip format strings.
        if (bean != null && !StringUtils.isNull(bean.getAgent_fee()) && Double.valueOf(bean.getAgent_fee()) > 0) {
            llDredgeCost.setVisibility(View.VISIBLE);
            llDredgeCostExplain.setVisibility(View.VISIBLE);
            dredgeFee = bean.getAgent_fee();
            tvCost.setText(getString(R.string.money_format_str, bean.getAgent_fee()));
            tvDredgeCostExplain.setText(getString(R.string.cost_tips, bean.getAgent_fee()));
        }
    }

    @Override
    public void hideLoading3() {
        // Closes the password dialog and goes straight on to submitDredge. When fingerprint
        // payment is turned on, SAFE_AUTH_PRIORITY is set back to 1 so the next payment tries
        // fingerprint first again, after onFailed may have set it to 2.
        if (safePasswordDialog != null)
            safePasswordDialog.dismiss();
        if (SpUtils.getInt(this, "IS_OPEN_FINGERPRINT") == 1) {
            SpUtils.putInt(DredgeAgencyActivity.this, "SAFE_AUTH_PRIORITY", 1);
        }
        submitDredge();
    }

    @Override
    public void showSuccess() {
        // Sends the mobile number saved by onSubmitClicked, plus telcode when it is enabled, to
        // the audit query.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        if (telcodeEnabled && !StringUtils.isNull(telcode))
            map.put("telcode", telcode);
        presenter.queryAgentAudit(map);
    }

    @Override
    public void showTipMessage(String msg) {
        // Records completion and posts the user and list refresh events. It then chooses the
        // follow-up event from jumpPage and closes the screen.
        EventTracker.trackEvent(this, EventTracker.doneOpenAgent);
        if (fingerprintDialog != null)
            fingerprintDialog.dismiss();

        //刷新用户信息
        EventBusUtils.post(new RefreshUserEvent(true));
        EventBusUtils.post(new RefreshEvent2(true));

        if (jumpPage == 0) {
            EventBusUtils.post(new RefreshAgentEvent());
        } else if (1 == jumpPage) {
            EventBusUtils.post(new NewAgencySuccessEvent());
        }
        finish();
    }


    @Override
    public void showWechatShareInfo(OpenAgentWechatShareBean bean) {
        Intent intent = new Intent(this, AgentAuditWaitActivity.class);
        // The phone number is read again from the field with spaces removed, and the bean id is
        // passed on as a string.
        intent.putExtra("phone",etMobile.getText().toString().replaceAll(" ",""));
        intent.putExtra("id",bean.getId()+"");
        startActivity(intent);
        finish();
    }

    @Override
    public void showAuditDetail(AgentAuditBean bean) {
        // A null bean does nothing, and status 1 stops with an already-under-audit toast. A flat
        // level while agent_auditing is 2 sends an application carrying group_id and inner "Y".
        // Every other case goes on to checkPaymentAndSubmit.
        if (bean != null) {
            if (bean.getStatus() == 1) {
                ToastUtils.showToast(getString(R.string.agent_user_is_audit));
            } else {
                if (selectedLevel != null && selectedLevel.getFlatLevelAgent()) {
                    if (BusinessBean.getInstance().getAgent_auditing() != null && BusinessBean.getInstance().getAgent_auditing() == 2) {
                        Map<String, Object> map = new HashMap<>();
                        map.put(usernameKey, mobile);
                        map.put(NAME, etName.getText().toString());
                        map.put("group_id", selectedLevel.getId());
                        map.put("inner", "Y");
                        if (telcodeEnabled && !StringUtils.isNull(telcode))
                            map.put("telcode", telcode);
                        presenter.applyAgent(map);
                    } else {
                        checkPaymentAndSubmit();
                    }
                } else {
                    checkPaymentAndSubmit();
                }
            }
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // Closes any fingerprint dialog and shows the message only when it is non-empty.
        if (fingerprintDialog != null)
            fingerprintDialog.dismiss();
        if(!StringUtils.isNull(msg))
            ToastUtils.showToast(msg);
    }

    //判断费用和支付方式
    private void checkPaymentAndSubmit() {
        // Verification is needed only for a non-flat level when payment_switch equals 1; any other
        // case submits at once. Inside that branch, fingerprint is tried only when
        // SAFE_AUTH_PRIORITY is 1, the device supports it and IS_OPEN_FINGERPRINT is 1. Every
        // other combination opens the password dialog.
        if (selectedLevel != null && !selectedLevel.getFlatLevelAgent()) {
            if (!StringUtils.isNull(LoginBean.getInstance().getPayment_switch()) && LoginBean.getInstance().getPayment_switch() == 1) {
                if (SpUtils.getInt(this, "SAFE_AUTH_PRIORITY") == 1) {
                    if (fingerprintAvailable) {
                        if (SpUtils.getInt(this, "IS_OPEN_FINGERPRINT") == 1) {
                            showFingerprintDialog();
                            // 10 is handed to the library as the attempt count. A match submits
                            // directly, and a mismatch only shows a toast.
                            fingerprintIdentify.startIdentify(10, new BaseFingerprint.FingerprintIdentifyListener() {
                                @Override
                                public void onSucceed() {
                                    submitDredge();
                                }

                                @Override
                                public void onNotMatch(int retryCount) {
                                    ToastUtils.showToast(R.string.fingerprint_failed);
                                }

                                @Override
                                public void onFailed(boolean isDeviceLocked) {
                                    // Too many failures set SAFE_AUTH_PRIORITY to 2, so later
                                    // payments go straight to the password dialog until
                                    // hideLoading3 restores it. The error dialog lets the user
                                    // cancel or switch to the password at once.
                                    SpUtils.putInt(DredgeAgencyActivity.this, "SAFE_AUTH_PRIORITY", 2);
                                    fingerprintErrorDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                                    fingerprintErrorDialog.setCancelable(false);
                                    fingerprintErrorDialog.setText(R.id.tv_dialog_title,
                                            getString(R.string.verification_multiple_error));
                                    fingerprintErrorDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
                                    fingerprintErrorDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (fingerprintErrorDialog != null)
                                                fingerprintErrorDialog.dismiss();
                                            if (fingerprintDialog != null)
                                                fingerprintDialog.dismiss();
                                            fingerprintIdentify.cancelIdentify();
                                        }
                                    });

                                    fingerprintErrorDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (fingerprintErrorDialog != null)
                                                fingerprintErrorDialog.dismiss();
                                            if (fingerprintDialog != null)
                                                fingerprintDialog.dismiss();
                                            showSafePasswordDialog();
                                            fingerprintIdentify.cancelIdentify();
                                        }
                                    });
                                    fingerprintErrorDialog.show();

                                    if (fingerprintDialog != null)
                                        fingerprintDialog.dismiss();
                                }

                                @Override
                                public void onStartFailedByDeviceLocked() {
                                    // When the device is locked out of fingerprint, the password
                                    // dialog replaces the fingerprint one and identification is
                                    // cancelled.
                                    showSafePasswordDialog();
                                    if (fingerprintDialog != null)
                                        fingerprintDialog.dismiss();
                                    fingerprintIdentify.cancelIdentify();
                                }
                            });
                        } else {
                            showSafePasswordDialog();
                        }
                    } else {
                        showSafePasswordDialog();
                    }
                } else {
                    showSafePasswordDialog();
                }
            } else {
                submitDredge();
            }
        } else {
            submitDredge();
        }
    }

    /**
     * Needs selectedLevel to be set. It sends username, nickname and groupid, plus telcode when
     * enabled, to the opening request.
     */
    private void submitDredge() {
        EventTracker.trackEvent(this, EventTracker.clickOpenAgent);
        Map<String, Object> map = new HashMap<>();
        map.put(usernameKey, mobile);
        map.put(NAME, etName.getText().toString());
        map.put(groupIdKey, selectedLevel.getId());
        if (telcodeEnabled && !StringUtils.isNull(telcode))
            map.put("telcode", telcode);
        presenter.openAgency(map);
    }

    private void showFingerprintDialog() {
        // The dialog is non-cancelable, so closing it goes through the close icon, which also
        // cancels fingerprint identification.
        fingerprintDialog = new CommonDialog(activity, R.layout.dialog_safe_fingerprint);
        fingerprintDialog.setCancelable(false);
        fingerprintDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fingerprintDialog != null)
                    fingerprintDialog.dismiss();
                fingerprintIdentify.cancelIdentify();
            }
        });
        fingerprintDialog.show();
    }

    private void showSafePasswordDialog() {
        safePasswordDialog = new CommonDialog(activity, R.layout.dialog_safe_password);
        safePasswordDialog.setCancelable(false);
        safePasswordDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden after a 100 ms delay and only then is the dialog
                // dismissed.
                gridPasswordView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gridPasswordView.hideKeyboard();
                        if (safePasswordDialog != null)
                            safePasswordDialog.dismiss();
                    }
                }, 100);
            }
        });
        // Kept in a field because showError clears it and the close handler hides its keyboard.
        gridPasswordView = (GridPasswordView) safePasswordDialog.findViewById(R.id.gpv_normail_twice);
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String psw) {
                // Any edit hides the previous error line.
                safePasswordDialog.findViewById(R.id.tv_error).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onInputFinish(String psw) {
                // Once every digit is entered, the password is passed through CryptoUtils.encrypt
                // and sent for verification under the paymentpwd key.
                Map<String, Object> map = new HashMap<>();
                map.put("paymentpwd", CryptoUtils.encrypt(psw, "AES_KEY_16_CHARS", "AES_IV__16_CHARS"));
                presenter.verifyPayPassword(map);
            }
        });
        safePasswordDialog.show();
        gridPasswordView.postDelayed(new Runnable() {
            @Override
            public void run() {
                gridPasswordView.showKeyboard();
            }
        }, 100);
    }

    /**
     * Runs on the main thread while the activity is registered. It updates both labels and
     * telcode, which later requests send when telcodeEnabled is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCountryCode(AreaNumBean bean) {
        tvCodeCountry.setText(bean.getCountry());
        tvCodeCountryCode.setText("+" + bean.getNumber());
        telcode = bean.getNumber();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration done in initData.
        EventBusUtils.unregister(this);
    }
}
