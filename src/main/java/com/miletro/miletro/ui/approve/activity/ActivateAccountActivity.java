/*
 * Shows the logged-in user's details and the steps still needed to activate the account: real-name
 * verification, a cash deposit, or both, depending on which server switches are on.
 * refreshTaskStatus turns the SwitchBean and LoginBean singletons into the enabled and completed
 * flags, the task rows and the next-button label. It runs from showUserInfo, from onResume and
 * after most onLoginInfoLoaded replies. A next-button tap records pendingAction and asks the
 * presenter for fresh login info; onLoginInfoLoaded then uses that action, plus whether the id
 * review value has changed, to pick a dialog, a verification or deposit screen, or posting
 * AccountActivatedEvent and finishing. Back presses offer logging out instead of closing the
 * screen.
 */
package com.miletro.miletro.ui.approve.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.AccountActivatedEvent;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.ui.approve.contract.ApproveContract.ApproveView;
import com.miletro.miletro.ui.approve.presenter.ApprovePresenter;
import com.miletro.miletro.ui.deposit.activity.DepositActivity;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.LoginUtils;
import com.miletro.miletro.util.SessionUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.widget.dialog.CommonDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ApproveView, whose onLoginInfoLoaded callback is where this class acts on
 * getLoginInfo results, including the ones it requests itself from button taps, onResume and
 * RefreshEvent2.
 */
public class ActivateAccountActivity extends BaseActivity<ApprovePresenter> implements ApproveView {

    /**
     * After refreshTaskStatus, rlTwoTask is shown when both switches are on and rlOneTask
     * otherwise, and the other container is gone.
     */
    @BindView(R.id.rl_one_task)
    RelativeLayout rlOneTask;
    @BindView(R.id.rl_two_task)
    RelativeLayout rlTwoTask;
    /**
     * Stamp image that switches between the yes and no drawables in step with the activated flag.
     */
    @BindView(R.id.iv_is_activate)
    ImageView ivIsActivate;

    /**
     * Its text and background are rewritten on every refreshTaskStatus; taps go through
     * onViewClicked.
     */
    @BindView(R.id.btn_next)
    TextView btnNext;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_agent_level)
    TextView tvUserAgentLevel;
    @BindView(R.id.tv_super_name)
    TextView tvSuperName;

    /**
     * The single-task row gets its name and detail only when certification or deposit is enabled;
     * with neither switch on, these keep their layout text.
     */
    @BindView(R.id.tv_one_task_name)
    TextView tvOneTaskName;
    @BindView(R.id.tv_one_task_detail)
    TextView tvOneTaskDetail;
    @BindView(R.id.iv_one_is_complete)
    ImageView ivOneIsComplete;
    @BindView(R.id.tv_one_is_complete)
    TextView tvOneIsComplete;

    /**
     * Status views of the two-task layout, one identity pair and one deposit pair, written only
     * when both switches are on.
     */
    @BindView(R.id.iv_two_identity_is_complete)
    ImageView ivTwoIdentityIsComplete;
    @BindView(R.id.tv_two_identity_is_complete)
    TextView tvTwoIdentityIsComplete;
    @BindView(R.id.tv_two_deposit_is_complete)
    TextView tvTwoDepositIsComplete;
    @BindView(R.id.iv_two_deposit_is_complete)
    ImageView ivTwoDepositIsComplete;

    /**
     * The enabled flags start false, and refreshTaskStatus only ever sets them to true, so once
     * raised they stay raised for the life of this activity instance.
     */
    private boolean certificationEnabled = false;//是否开启实名
    private boolean depositEnabled = false;//是否开启保证金
    private boolean identityCompleted = false;//是否实名通过
    private boolean depositCompleted = false;//是否已交保证金
    /**
     * True exactly when every enabled task is complete, including when neither task is enabled;
     * read by onViewClicked and onBackPressed.
     */
    private boolean activated = false;//是否已激活

    /**
     * Last id review value recorded by refreshTaskStatus, normalised to -1, 0 or 1 (1 covers any
     * other review value); -2 until then, so it equals no value that onLoginInfoLoaded compares it
     * against. An equal value there means the status on screen has not changed.
     */
    private int idReviewStatus = -2;
    /**
     * Recreated on each back press; its button listeners dismiss through this field.
     */
    CommonDialog reminderDialog;
    /**
     * Recreated for each outcome in onLoginInfoLoaded; the listeners read the field rather than a
     * local, so they dismiss whichever dialog it holds at click time.
     */
    private CommonDialog resultDialog;

    /**
     * Set by a next-button tap just before getLoginInfo and reset to -1 by the first non-null
     * reply that sees it, whichever call started that load.
     */
    private int pendingAction = -1;//-1: 无, 1: 实名步骤, 2: 保证金步骤

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_activity;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy, so RefreshEvent2 posts reach onMessageEvent for
        // as long as this screen exists.
        EventBusUtils.register(this);
        showUserInfo();
    }

    /**
     * Each label is its string-resource prefix plus the LoginBean value, or just the prefix when
     * the value is empty; without a LoginBean nothing is written and refreshTaskStatus is not run.
     */
    private void showUserInfo() {
        if (LoginBean.getInstance() != null){
            // The name label falls back to the nickname, so an empty name with a set nickname
            // shows prefix plus nickname.
            if (!StringUtils.isNull(LoginBean.getInstance().getName())){
                tvUserName.setText(getString(R.string.username) + LoginBean.getInstance().getName());
            }else if (!StringUtils.isNull(LoginBean.getInstance().getNickname())){
                tvUserName.setText(getString(R.string.username) + LoginBean.getInstance().getNickname());
            }else {
                tvUserName.setText(getString(R.string.username));
            }
            if (!StringUtils.isNull(LoginBean.getInstance().getUsername())){
                tvUserPhone.setText(getString(R.string.mobile_phone) + LoginBean.getInstance().getUsername());
            }else {
                tvUserPhone.setText(getString(R.string.mobile_phone));
            }
            if (!StringUtils.isNull(LoginBean.getInstance().getGroup())){
                tvUserAgentLevel.setText(getString(R.string.level) + LoginBean.getInstance().getGroup());
            }else {
                tvUserAgentLevel.setText(getString(R.string.level));
            }
            if (!StringUtils.isNull(LoginBean.getInstance().getPnickname())){
                tvSuperName.setText(getString(R.string.shangjiT) + LoginBean.getInstance().getPnickname());
            }else {
                tvSuperName.setText(getString(R.string.shangjiT));
            }
            // Run only inside the LoginBean check because refreshTaskStatus calls
            // LoginBean.getInstance() methods without checking for null.
            refreshTaskStatus();
        }

    }


    @OnClick({R.id.iv_back,R.id.btn_next})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // The order makes a pending identity step win over a pending deposit; both
                // branches only record the step and load, leaving the decision to
                // onLoginInfoLoaded with fresh data.
                if (!identityCompleted && certificationEnabled){//实名未完成
                    pendingAction = 1;
                    presenter.getLoginInfo();
                }else if (!depositCompleted && depositEnabled){//保证金未完成
                    pendingAction = 2;
                    presenter.getLoginInfo();
                }else if (activated){
                    EventBusUtils.post(new AccountActivatedEvent());
                    finish();
                }else {
                    // Reached only while refreshTaskStatus has never run, because its final branch
                    // sets activated whenever the two checks above are false; shows the logout
                    // reminder.
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onLoginInfoLoaded(LoginBean data) {
        // A null reply is ignored entirely, leaving pendingAction set for the next reply.
        if (data != null) {
            //onLoginInfoLoaded回调方法需要实名跟保证金状态而通过增加pendingAction来进行回调
            if (pendingAction == 1) {
                // Cleared before any branching so a later load does not repeat the navigation or
                // dialog chosen here.
                pendingAction = -1;
                //未填写身份证号则去填写，否则根据审核状态进行不同判断
                if (StringUtils.isNull(data.getId_number())) {
                    ApproveNumberDataActivity.start(this, "", "from_my_activate_account");
                } else {
                    //已提交实名，根据审核状态判断
                    if (data.getId_review() != null) {
                        if (data.getId_review() == -1) {//实名审核失败
                            // Example: the last refresh recorded 0 and the reply says -1, so the
                            // failure dialog appears first; once refreshTaskStatus has recorded
                            // -1, the next tap opens the detail page directly.
                            if (idReviewStatus == data.getId_review()) {
                                //跳到实名详情页
                                ApproveRealDataActivity.start(this, "from_my_activate_account");
                            } else {
                                //弹出失败提醒
                                resultDialog = new CommonDialog(this, R.layout.dialog_next);
                                resultDialog.setCancelable(false);
                                resultDialog.setText(R.id.tv_dialog_describe, getString(R.string.certification_audit_failed));
                                resultDialog.setText(R.id.tv_now_auth, getString(R.string.look_over));
                                resultDialog.setImageResource(R.id.iv_dialog_img, R.drawable.icon_popbox_shiming_no_pass);
                                resultDialog.setOnClickListener(R.id.tv_now_auth, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (resultDialog != null) {
                                            resultDialog.dismiss();
                                        }
                                        //跳到实名详情页
                                        ApproveRealDataActivity.start(ActivateAccountActivity.this, "from_my_activate_account");
                                    }
                                });
                                resultDialog.show();
                            }
                        } else if (data.getId_review() == 0) {//实名审核中
                            // Review pending and no deposit owed: the user can only wait, so the
                            // dialog's button just dismisses it.
                            if (depositCompleted || !depositEnabled) {
                                if (idReviewStatus == data.getId_review()) {
                                    //跳到实名详情页
                                    ApproveRealDataActivity.start(this, "from_my_activate_account");
                                } else {
                                    //弹出实名审核中dialog
                                    resultDialog = new CommonDialog(this, R.layout.dialog_next);
                                    resultDialog.setCancelable(false);
                                    resultDialog.setText(R.id.tv_dialog_describe, getString(R.string.certification_audit_successful));
                                    resultDialog.setText(R.id.tv_now_auth, getString(R.string.my_know));
                                    resultDialog.setOnClickListener(R.id.tv_now_auth, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (resultDialog != null) {
                                                resultDialog.dismiss();
                                            }
                                        }
                                    });
                                    resultDialog.show();
                                }
                            }else {//没交保证金，需要先交保证金
                                // Review pending but deposit owed; in this state refreshTaskStatus
                                // labels the button activate_to_deposit, and the tap leads to
                                // DepositActivity.
                                if (idReviewStatus == data.getId_review()){
                                    //跳到交保证金页面
                                    DepositActivity.start(this, "");
                                } else {
                                    //弹出下一步交保证金dialog
                                    resultDialog = new CommonDialog(this, R.layout.dialog_next);
                                    resultDialog.setCancelable(false);
                                    resultDialog.setText(R.id.tv_dialog_describe, getString(R.string.certification_audit_successful_next));
                                    resultDialog.setOnClickListener(R.id.tv_now_auth, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (resultDialog != null) {
                                                resultDialog.dismiss();
                                            }
                                            //跳到交保证金页面
                                            DepositActivity.start(ActivateAccountActivity.this, "");
                                        }
                                    });
                                    resultDialog.show();
                                }
                            }
                        } else {//实名通过,判断是否交保证金
                            // Any review value other than -1 and 0 counts as passed, the same
                            // mapping refreshTaskStatus uses.
                            if (!depositCompleted && depositEnabled) {
                                if (idReviewStatus == data.getId_review()){
                                    //跳到交保证金页面
                                    DepositActivity.start(this, "");
                                }else {
                                    //弹出实名成功引导立即交保证金dialog
                                    resultDialog = new CommonDialog(this, R.layout.dialog_next);
                                    resultDialog.setCancelable(false);
                                    resultDialog.setText(R.id.tv_dialog_describe, getString(R.string.certification_audit_next));
                                    resultDialog.setImageResource(R.id.iv_dialog_img, R.drawable.icon_popbox_success);
                                    resultDialog.setText(R.id.tv_now_auth, getString(R.string.now_next));
                                    resultDialog.setOnClickListener(R.id.tv_now_auth, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (resultDialog != null) {
                                                resultDialog.dismiss();
                                            }
                                            //跳到交保证金页面
                                            DepositActivity.start(ActivateAccountActivity.this, "");
                                        }
                                    });
                                    resultDialog.show();
                                }
                            }else {//激活成功，弹出激活提醒
                                // Nothing left to do; unlike the other branches this one does not
                                // compare idReviewStatus, and confirming posts
                                // AccountActivatedEvent and finishes, as an activated next-button
                                // tap does.
                                resultDialog = new CommonDialog(this, R.layout.dialog_next);
                                resultDialog.setCancelable(false);
                                resultDialog.setText(R.id.tv_dialog_describe, getString(R.string.account_activated_successfully));
                                resultDialog.setText(R.id.tv_now_auth, getString(R.string.common_confirm));
                                resultDialog.setOnClickListener(R.id.tv_now_auth, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (resultDialog != null) {
                                            resultDialog.dismiss();
                                        }
                                        EventBusUtils.post(new AccountActivatedEvent());
                                        finish();
                                    }
                                });
                                resultDialog.show();
                            }
                        }
                    }
                    // Brings flags and labels up to date after the choice above; refreshTaskStatus
                    // reads the LoginBean singleton, not data.
                    refreshTaskStatus();
                }
            } else if (pendingAction == 2) {
                pendingAction = -1;
                // Examples: is_cash_deposit 1 shows the success dialog; is_cash_deposit 0 or null
                // with cash_deposit 0 also does; is_cash_deposit 0 with cash_deposit 200 opens
                // DepositActivity.
                if (data.getIs_cash_deposit() != null && data.getIs_cash_deposit() == 1) {
                    resultDialog = new CommonDialog(this, R.layout.dialog_next);
                    resultDialog.setCancelable(false);
                    resultDialog.setText(R.id.tv_dialog_describe, getString(R.string.account_activated_successfully));
                    resultDialog.setText(R.id.tv_now_auth, getString(R.string.common_confirm));
                    resultDialog.setOnClickListener(R.id.tv_now_auth, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (resultDialog != null) {
                                resultDialog.dismiss();
                            }
                            EventBusUtils.post(new AccountActivatedEvent());
                            finish();
                        }
                    });
                    resultDialog.show();
                }else if (data.getCash_deposit() != null && data.getCash_deposit() == 0){
                    resultDialog = new CommonDialog(this, R.layout.dialog_next);
                    resultDialog.setCancelable(false);
                    resultDialog.setText(R.id.tv_dialog_describe, getString(R.string.account_activated_successfully));
                    resultDialog.setText(R.id.tv_now_auth, getString(R.string.common_confirm));
                    resultDialog.setOnClickListener(R.id.tv_now_auth, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (resultDialog != null) {
                                resultDialog.dismiss();
                            }
                            EventBusUtils.post(new AccountActivatedEvent());
                            finish();
                        }
                    });
                    resultDialog.show();
                }else {
                    DepositActivity.start(this, "");
                }
                refreshTaskStatus();
            } else {
                //执行login_info_loaded逻辑，目前只有刷新
                refreshTaskStatus();
            }

        }
    }

    @Override
    public void showLoginPage() {
        // Clears the session through LoginUtils using this activity.
        LoginUtils.logout(this);
    }

    @Override
    public void onBackPressed() {
        reminderDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
        reminderDialog.setCancelable(false);
        reminderDialog.setText(R.id.tv_dialog_title, getString(R.string.common_reminder));
        // Examples: both switches on, deposit paid, review 0 gives activate_back_login; the same
        // with review -1 gives activate_account_tips. When not activated and neither switch is on,
        // no description is set and the layout's default text stays.
        if (activated) {
            reminderDialog.setText(R.id.tv_dialog_describe, getString(R.string.activate_account_yes_tips));
        } else if (depositEnabled && certificationEnabled) {
            if (depositCompleted) {
                if (idReviewStatus == 0) {
                    reminderDialog.setText(R.id.tv_dialog_describe, getString(R.string.activate_back_login));
                } else {
                    reminderDialog.setText(R.id.tv_dialog_describe, getString(R.string.activate_account_tips));
                }
            } else {
                reminderDialog.setText(R.id.tv_dialog_describe, getString(R.string.activate_account_tips));
            }
        } else if (depositEnabled) {
            reminderDialog.setText(R.id.tv_dialog_describe, getString(R.string.activate_account_tips));
        } else if (certificationEnabled) {
            if (idReviewStatus == 0) {
                reminderDialog.setText(R.id.tv_dialog_describe, getString(R.string.activate_back_login));
            } else {
                reminderDialog.setText(R.id.tv_dialog_describe, getString(R.string.activate_account_tips));
            }
        }

        // Cancel only dismisses, leaving the user on this screen.
        reminderDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reminderDialog != null) {
                    reminderDialog.dismiss();
                }
            }
        });
        reminderDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reminderDialog != null) {
                    reminderDialog.dismiss();
                }
                // Confirm logs out with an empty parameter map.
                presenter.logout(new HashMap<>());
            }
        });
        reminderDialog.show();
    }

    /**
     * Runs on the main thread; an event with isRefresh false is ignored, otherwise the reload's
     * reply passes through onLoginInfoLoaded and consumes any pendingAction still set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent2 event) {
        if (event.isRefresh()) {
            presenter.getLoginInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when a session exists, then redraws right away from the cached LoginBean
        // without waiting for that reply.
        if (SessionUtils.isLoggedIn()) {
            //已登录，才需要刷新
            presenter.getLoginInfo();
        }
        if (LoginBean.getInstance() != null) {
            refreshTaskStatus();
        }
    }

    /**
     * 判断开启实名保证金状况，及实名保证金交纳状况，
     * 开启实名保证金，实名未认证或不通过，保证金未交纳，activated为false;
     * 开启实名保证金，实名认证通过，保证金未交纳，activated也为false
     * 开启实名保证金，实名认证通过，保证金已交纳，activated为true
     * 开启保证金，保证金已交纳，activated为 true;
     * 开启保证金，保证金未交纳，activated为false
     * 开启实名，实名未认证或不通过，activated为false；
     * 开启实名，实名已认证，activated为true；
     */
    private void refreshTaskStatus() {
        // Only raises the flag; nothing in this method lowers it.
        if (SwitchBean.getInstance() != null && !SwitchBean.getInstance().getUser_certification().isDisable()){//是否开启实名
            certificationEnabled = true;//开启实名
        }
        // Example: all three switch checks pass and cash_deposit is 200, so deposit is enabled;
        // cash_deposit 0 leaves it off even with need_cash_deposit 100; cash_deposit -50 with
        // need_cash_deposit 0 also leaves it off.
        if (SwitchBean.getInstance() != null && !SwitchBean.getInstance().getCash_deposit().isDisable() && !SwitchBean.getInstance().getCompel_cash_deposit().isDisable()){//是否开启保证金
            if (LoginBean.getInstance().getCash_deposit() != null && LoginBean.getInstance().getCash_deposit() != 0){//保证金不为0，判断是否需要交保证金
                if ((LoginBean.getInstance().getNeed_cash_deposit() != null && LoginBean.getInstance().getNeed_cash_deposit() > 0) ||
                        (LoginBean.getInstance().getCash_deposit() != null && LoginBean.getInstance().getCash_deposit() > 0)){
                    depositEnabled = true;
                }
            }
        }
        // Both tasks on: two-task layout, identity and deposit rows filled independently.
        if (depositEnabled && certificationEnabled){//开启实名和保证金
            rlOneTask.setVisibility(View.GONE);
            rlTwoTask.setVisibility(View.VISIBLE);
            // An empty id number marks identity unfinished without touching idReviewStatus; an id
            // number with a null id_review changes no view, flag or idReviewStatus.
            if (StringUtils.isNull(LoginBean.getInstance().getId_number())){//未实名
                ivTwoIdentityIsComplete.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_activity_no_completed));
                tvTwoIdentityIsComplete.setText(getString(R.string.common_unfinished));
                tvTwoIdentityIsComplete.setTextColor(getResources().getColor(R.color.text_8c));
                identityCompleted = false;
            }else if (LoginBean.getInstance().getId_review() != null){//实名已完善
                // Maps -1 to failed, 0 to under review and any other value to passed, storing -1,
                // 0 or 1 in idReviewStatus for the comparison in onLoginInfoLoaded.
                if (LoginBean.getInstance().getId_review() == -1){//实名失败
                    idReviewStatus = -1;
                    //实名审核失败
                    ivTwoIdentityIsComplete.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_un_pass));
                    tvTwoIdentityIsComplete.setText(getString(R.string.activate_failure));
                    tvTwoIdentityIsComplete.setTextColor(getResources().getColor(R.color.activate_un_pass));
                    identityCompleted = false;
                }else if (LoginBean.getInstance().getId_review() == 0){//实名审核中
                    idReviewStatus = 0;
                    ivTwoIdentityIsComplete.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_stay_audit));
                    tvTwoIdentityIsComplete.setText(getString(R.string.activate_stay_audit));
                    tvTwoIdentityIsComplete.setTextColor(getResources().getColor(R.color.activate_failure));
                    identityCompleted = false;
                }else {//实名通过
                    idReviewStatus = 1;
                    ivTwoIdentityIsComplete.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_activity_completed));
                    tvTwoIdentityIsComplete.setText(getString(R.string.order_complete_deliver));
                    tvTwoIdentityIsComplete.setTextColor(getResources().getColor(R.color.complete));
                    identityCompleted = true;
                }
            }
            //保证金是否已交
            if (LoginBean.getInstance().getIs_cash_deposit() == null || LoginBean.getInstance().getIs_cash_deposit() == 0){
                // Reached only when is_cash_deposit is 0 or null; any other value counts as paid below.
                // For example, is_cash_deposit 0 with cash_deposit 200 shows the task as
                // unfinished.
                if (LoginBean.getInstance().getCash_deposit() == 0){//交纳完成保证金
                    // This branch needs depositEnabled raised by an earlier call, when
                    // cash_deposit was non-zero, with cash_deposit now 0; that zero amount is
                    // shown as paid.
                    ivTwoDepositIsComplete.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_activity_completed));
                    tvTwoDepositIsComplete.setText(getString(R.string.order_complete_deliver));
                    tvTwoDepositIsComplete.setTextColor(getResources().getColor(R.color.complete));
                    depositCompleted = true;
                }else {
                    ivTwoDepositIsComplete.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_activity_no_completed));
                    tvTwoDepositIsComplete.setText(getString(R.string.common_unfinished));
                    tvTwoDepositIsComplete.setTextColor(getResources().getColor(R.color.text_8c));
                    depositCompleted = false;
                }
            }else {
                // Any non-null, non-zero is_cash_deposit counts as paid regardless of the amount.
                ivTwoDepositIsComplete.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_activity_completed));
                tvTwoDepositIsComplete.setText(getString(R.string.order_complete_deliver));
                tvTwoDepositIsComplete.setTextColor(getResources().getColor(R.color.complete));
                depositCompleted = true;
            }
        }else {//只开启一个
            // Single-task layout; when neither switch is on, only the visibility changes and the
            // row keeps its layout text.
            rlOneTask.setVisibility(View.VISIBLE);
            rlTwoTask.setVisibility(View.GONE);
            // Certification wins the single row if it is on; the status mapping matches the
            // two-task block.
            if (certificationEnabled){//只开启实名
                //实名状态
                if (StringUtils.isNull(LoginBean.getInstance().getId_number())){//实名未完善
                    ivOneIsComplete.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_activity_no_completed));
                    tvOneIsComplete.setText(getString(R.string.common_unfinished));
                    tvOneIsComplete.setTextColor(getResources().getColor(R.color.text_8c));
                    identityCompleted = false;
                }else if (LoginBean.getInstance().getId_review() != null){//实名已完善
                    if (LoginBean.getInstance().getId_review() == -1){//实名失败
                        idReviewStatus = -1;
                        //实名审核失败
                        ivOneIsComplete.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_un_pass));
                        tvOneIsComplete.setText(getString(R.string.activate_failure));
                        tvOneIsComplete.setTextColor(getResources().getColor(R.color.activate_un_pass));
                        identityCompleted = false;
                    }else if (LoginBean.getInstance().getId_review() == 0){//实名审核中
                        idReviewStatus = 0;
                        ivOneIsComplete.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_stay_audit));
                        tvOneIsComplete.setText(getString(R.string.activate_stay_audit));
                        tvOneIsComplete.setTextColor(getResources().getColor(R.color.activate_failure));
                        identityCompleted = false;
                    }else {//实名通过
                        idReviewStatus = 1;
                        ivOneIsComplete.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_activity_completed));
                        tvOneIsComplete.setText(getString(R.string.order_complete_deliver));
                        tvOneIsComplete.setTextColor(getResources().getColor(R.color.complete));
                        identityCompleted = true;
                    }
                }
                tvOneTaskName.setText(getString(R.string.name_authentication));
                tvOneTaskDetail.setText(getString(R.string.setting_autonym));
            }else if (depositEnabled){//只开启保证金
                tvOneTaskName.setText(getString(R.string.payment_cash_deposit));
                tvOneTaskDetail.setText(getString(R.string.payment_cash_deposit_detail));
                //保证金状态
                if (LoginBean.getInstance().getIs_cash_deposit() == 0){
                    if (LoginBean.getInstance().getCash_deposit() == 0){//交纳完成保证金
                        ivOneIsComplete.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_activity_completed));
                        tvOneIsComplete.setText(getString(R.string.order_complete_deliver));
                        tvOneIsComplete.setTextColor(getResources().getColor(R.color.complete));
                        depositCompleted = true;
                    }else {
                        ivOneIsComplete.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_activity_no_completed));
                        tvOneIsComplete.setText(getString(R.string.common_unfinished));
                        tvOneIsComplete.setTextColor(getResources().getColor(R.color.text_8c));
                        depositCompleted = false;
                    }
                }else {
                    ivOneIsComplete.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_activity_completed));
                    tvOneIsComplete.setText(getString(R.string.order_complete_deliver));
                    tvOneIsComplete.setTextColor(getResources().getColor(R.color.complete));
                    depositCompleted = true;
                }
            }
        }

        // Reset on every call so the failure background set below does not outlive a failed
        // review.
        btnNext.setBackground(getResources().getDrawable(R.drawable.selector_check_order));
        // Example: both switches on, id number set, review 0, is_cash_deposit 0, cash_deposit 200
        // gives identity and deposit both incomplete, so the label becomes activate_to_deposit,
        // matching where the tap leads.
        if (!identityCompleted && certificationEnabled) {
            activated = false;
            ivIsActivate.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_yinzhang_no));
            // Whether an id number exists is read from LoginBean, while the failure test uses
            // idReviewStatus as last recorded, which can still be -2 when id_review was null.
            if (!StringUtils.isNull(LoginBean.getInstance().getId_number())){
                if (idReviewStatus == -1){
                    btnNext.setText(getString(R.string.activate_idnumber_failure));
                    btnNext.setBackground(getResources().getDrawable(R.drawable.selector_check_activate));
                }else if (depositEnabled){//开启保证金
                    if (depositCompleted){//交纳完成保证金
                        btnNext.setText(getString(R.string.activate_check_idnumber));
                    }else {//未交纳保证金
                        btnNext.setText(getString(R.string.activate_to_deposit));
                    }
                }else {
                    btnNext.setText(getString(R.string.activate_check_idnumber));
                }
            }else {
                //去实名认证
                btnNext.setText(getString(R.string.activate_to_id_number));
            }
        }
        else if (!depositCompleted && depositEnabled) {
            //去交保证金
            btnNext.setText(getString(R.string.activate_to_deposit));
            activated = false;
            ivIsActivate.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_yinzhang_no));
        } else {
            // Also reached when neither switch is on, so such an account is treated as activated.
            btnNext.setText(getString(R.string.activate_to_home));
            ivIsActivate.setImageDrawable(getResources().getDrawable(R.drawable.icon_account_yinzhang_yes));
            activated = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initData.
        EventBusUtils.unregister(this);
    }

}
