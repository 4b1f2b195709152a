/*
 * Collects a certificate type, real name and certificate number for identity verification, checks
 * them, and hands the number and type to ApproveNumberPresenter. When the presenter calls
 * navigateToApproveData, the name, number and type move on to ApproveDataActivity. When opened
 * with from "user_data", it also asks the presenter to refresh login data; onLoginResult then may
 * show a reminder that leads to ApproveRealDataActivity. The activity stays registered with
 * AppManager between onCreate and onDestroy. A back press with any input entered asks for
 * confirmation before leaving.
 */
package com.miletro.miletro.ui.approve.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.event.LoginStateEvent;
import com.miletro.miletro.util.BackPressManager;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.model.bean.BottomChoiceDialogBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.ui.approve.contract.view.ApproveNumberView;
import com.miletro.miletro.ui.approve.presenter.ApproveNumberPresenter;
import com.miletro.miletro.widget.dialog.BottomChoiceDialog;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.commonlibrary.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 身份证验证
 */
public class ApproveNumberDataActivity extends BaseActivity<ApproveNumberPresenter> implements ApproveNumberView {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.et_input_name)
    EditText etInputName;

    @BindView(R.id.ll_certificate_type)
    LinearLayout llCertificateType;

    @BindView(R.id.tv_certificate_type)
    TextView tvCertificateType;

    @BindView(R.id.et_input_identity)
    EditText etInputIdentity;


    /**
     * Optional message from the launching intent, shown as a toast on open when it is non-empty.
     */
    private String tips;
    /**
     * Launch source from the intent. "user_data" triggers the login refresh in initData, and the
     * value is forwarded to ApproveDataActivity.
     */
    private String from;
    private boolean isAuthPending = false;
    private boolean isAuthDone = false;

    /**
     * Space-stripped certificate number saved by submitIdNumber so navigateToApproveData passes on
     * the same value; it stays null until a submit passes every check.
     */
    String idNumber;
    /**
     * 0 means no type chosen yet. The picker sets 1 for identity card, 2 for the Hong
     * Kong/Macao/Taiwan card and 3 for passport, and submitIdNumber and onBackPressed treat values
     * below 1 as unchosen.
     */
    public int certificateType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_data;
    }

    @Override
    protected void initData() {
        readIntentExtras();
        initToolbar(toolBar, getString(R.string.name_authentication), true);
        // Touching the content area hides the soft keyboard; returning false leaves the touch
        // unconsumed, so child views still receive it.
        llContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(ApproveNumberDataActivity.this);
                return false;
            }
        });
        if ("user_data".equals(from)) {
            // The per-uid preference key records that this screen was reached from user data; once
            // it holds 2, the LoginStateEvent is not posted again here for that uid.
            if (LoginBean.getInstance() != null && SpUtils.getInt(this, "IS_CLICK_ID_NUMBER_" + LoginBean.getInstance().getUid()) != 2) {
                SpUtils.putInt(this, "IS_CLICK_ID_NUMBER_" + LoginBean.getInstance().getUid(), 2);
                EventBusUtils.post(new LoginStateEvent(true));
            }
            // The presenter answers through onLoginResult.
            this.presenter.refreshLoginData2();
        }
    }

    @Override
    public void onLoginResult(LoginBean bean) {
        if (bean != null) {
            EventBusUtils.post(new LoginStateEvent(true));

            // The reminder appears only when a certificate number is already on record and its
            // review state is 1 (certification_ok text) or 0 (certification_info_ok text); any
            // other state leaves the form open.
            if (!StringUtils.isNull(bean.getId_number())) {
                if (bean.getId_review() == 1 || bean.getId_review() == 0) {
                    reminderDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                    reminderDialog.setCancelable(false);
                    reminderDialog.setText(R.id.tv_dialog_title, getString(R.string.common_reminder));
                    if (bean.getId_review() == 1) {
                        reminderDialog.setText(R.id.tv_dialog_describe, getString(R.string.certification_ok));
                    } else {
                        reminderDialog.setText(R.id.tv_dialog_describe, getString(R.string.certification_info_ok));
                    }
                    // Cancel is hidden and the dialog is not cancelable, so confirm is the only
                    // way out, and it replaces this screen with the status screen.
                    reminderDialog.findViewById(R.id.ll_dialog_cancel).setVisibility(View.GONE);
                    reminderDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (reminderDialog != null) {
                                reminderDialog.dismiss();
                            }

                            Intent intent = new Intent(ApproveNumberDataActivity.this, ApproveRealDataActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    reminderDialog.show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.removeActivity(this);
    }

    private void readIntentExtras() {
        tips = getIntent().getStringExtra("tips");

        if (!StringUtils.isNull(this.tips)) {
            ToastUtils.showToast(tips);
        }

        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    /**
     * 提交用户身份证
     */
    private void submitIdNumber() {
        // Checks run in the order type, name, number; the first failure shows its toast and
        // returns without submitting.
        if (certificateType <= 0) {
            ToastUtils.showToast(getString(R.string.input_certificate_type));
            return;
        }

        if (ViewUtil.isEmpty(etInputName)) {
            ToastUtils.showToast(getString(R.string.input_real_name));
            return;
        }

        if (ViewUtil.isEmpty(etInputIdentity)) {
            ToastUtils.showToast(getString(R.string.input_identity));
            return;
        }

        // Spaces are stripped before sending, so "AB 12 34" is submitted as "AB1234". The name is
        // not part of this request and is only forwarded later by navigateToApproveData.
        idNumber = etInputIdentity.getText().toString().replaceAll(" ", "");

        Map<String, Object> map = new HashMap<>();
        map.put("idcode", idNumber);
        map.put("type", certificateType);
        presenter.submit(map);
    }

    /**
     * 跳转
     */
    public static void start(Context context, String tips, String from) {
        // Extras are read back by readIntentExtras under the same "tips" and "from" keys.
        Intent intent = new Intent(context, ApproveNumberDataActivity.class);
        intent.putExtra("tips", tips);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @OnClick({R.id.ll_certificate_type, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_certificate_type:
                List<BottomChoiceDialogBean> list = new ArrayList<>();
                list.add(new BottomChoiceDialogBean(getString(R.string.identity_card)));
                list.add(new BottomChoiceDialogBean(getString(R.string.hongkong_macao_taiwan_identity_card)));
                list.add(new BottomChoiceDialogBean(getString(R.string.passport)));
                // Picker positions 0, 1 and 2 map to certificateType 1, 2 and 3 and show the
                // matching label; choosing passport (position 2), for example, stores 3.
                BottomChoiceDialog dialog = new BottomChoiceDialog(this, list) {
                    @Override
                    public void onItemClick(int position, View itemView) {
                        dismiss();
                        switch (position) {
                            case 0:
                                certificateType = 1;
                                tvCertificateType.setText(getString(R.string.identity_card));
                                break;
                            case 1:
                                certificateType = 2;
                                tvCertificateType.setText(getString(R.string.hongkong_macao_taiwan_identity_card));
                                break;
                            case 2:
                                certificateType = 3;
                                tvCertificateType.setText(getString(R.string.passport));
                                break;
                        }
                    }
                };
                dialog.setItemTextColor(getResources().getColor(R.color.black_222)).setItemHeight(80).setCancelable(false).show();
                break;
            case R.id.btn_next:
                submitIdNumber();
                break;
        }
    }

    @Override
    public void navigateToApproveData() {
        // Uses the idNumber saved by the last successful submitIdNumber. The name is read fresh
        // from the field, so an edit made after submitting is what gets passed on.
        ApproveDataActivity.start(this, "", from, etInputName.getText().toString(), idNumber, certificateType);
    }

    /**
     * Dialogs are kept in fields so their own click listeners can dismiss them.
     */
    CommonDialog leaveConfirmDialog;
    CommonDialog reminderDialog;

    @Override
    public void onBackPressed() {
        // When BackPressManager reports that it handles the back press, it handles it and this
        // screen stays open.
        if (BackPressManager.getInstance().isBackHandled()) {
            BackPressManager.getInstance().handleBack();
        } else {
            // With both fields empty and no type chosen there is nothing to lose, so the screen
            // closes at once. Any input shows the leave confirmation: cancel only dismisses it,
            // while confirm, relabelled as leave, dismisses it and finishes.
            if (StringUtils.isNull(etInputName.getText().toString()) && StringUtils.isNull(etInputIdentity.getText().toString()) && certificateType < 1) {
                finish();
            } else {
                leaveConfirmDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                leaveConfirmDialog.setCancelable(false);
                leaveConfirmDialog.setText(R.id.tv_dialog_title, getString(R.string.common_reminder));
                leaveConfirmDialog.setText(R.id.tv_dialog_describe, getString(R.string.information_submitted_leave));
                leaveConfirmDialog.setText(R.id.btn_dialog_confirm, getString(R.string.common_leave));
                leaveConfirmDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (leaveConfirmDialog != null) {
                            leaveConfirmDialog.dismiss();
                        }
                    }
                });
                leaveConfirmDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (leaveConfirmDialog != null) {
                            leaveConfirmDialog.dismiss();
                        }
                        finish();
                    }
                });
                leaveConfirmDialog.show();
            }
        }
    }
}
