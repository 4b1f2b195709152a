/*
 * Shows one agent application and lets the current member pass or reject it. initData asks the
 * presenter for the application and for the list of levels. showAuditInfo fills the screen and
 * reveals the audit buttons only for a waiting application whose parent mobile matches the
 * logged-in member's. showDetailLevels stores the levels that the level picker offers. Passing
 * needs a chosen level and, when the payment switch is 1, a verified payment password; the
 * presenter answers that check through showSuccess or showError. audit sends the decision, and
 * onAuditSuccess closes the screen.
 */
package com.miletro.miletro.ui.agency.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.model.bean.AgentAuditDetailAgentLevelBean;
import com.miletro.miletro.model.bean.AgentAuditResult;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.ui.agency.contract.AgentAuditDetailContract;
import com.miletro.miletro.ui.agency.presenter.AgentAuditDetailPresenter;
import com.miletro.miletro.ui.setting.activity.ForgetSafePasswordActivity;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.gridpasswordview.GridPasswordView;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审核一条代理申请（extra "agentAuditId"）：选择级别后通过（开启支付密码时先校验密码），或拒绝.
 * A finished audit returns RESULT_OK so the list reloads.
 */
public class AgentAuditDetailActivity extends BaseActivity<AgentAuditDetailPresenter> implements AgentAuditDetailContract.AgentAuditDetailContractView {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_audit_buttons)
    LinearLayout llAuditButtons;

    /**
     * Read from the intent in initData. Every request this screen makes sends it as "id".
     */
    String auditId;
    /**
     * Replaced, not appended to, by showDetailLevels, so a repeated answer leaves no duplicates.
     * Its order matches the rows of the picker.
     */
    List<AgentAuditDetailAgentLevelBean> levels = new ArrayList<>();
    /**
     * Null until a row is picked in showLevelChoice. The pass button refuses to go on while it is
     * null.
     */
    AgentAuditDetailAgentLevelBean selectedLevel;
    CommonDialog passwordDialog;
    CommonDialog confirmDialog;
    CommonDialog forgetPasswordDialog;
    /**
     * Kept so that showError can clear the digits after a failed check.
     */
    GridPasswordView passwordView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_audit_detail;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        initToolbar(toolBar, getString(R.string.agent_audit_detail_title), true);
        auditId = getIntent().getStringExtra("agentAuditId");
        // Without an id nothing can be loaded, so the screen closes at once. The return keeps the
        // requests below from being sent.
        if (StringUtils.isNull(auditId)) {
            ToastUtils.showToast(R.string.data_error);
            finish();
            return;
        }
        // Hidden until showAuditInfo shows that this member may audit, so a closed application, or
        // one waiting on someone else, never shows the buttons.
        llAuditButtons.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("id", auditId);
        // The two requests are independent, and their answers may arrive in either order. A tap on
        // the level before the levels arrive gets the no-level toast.
        presenter.fetchAuditInfo(params);
        Map<String, Object> levelParams = new HashMap<>();
        levelParams.put("id", auditId);
        presenter.fetchDetailLevels(levelParams);
    }

    @Override
    public void showAuditInfo(AgentAuditBean auditBean) {
        if (auditBean == null) {
            return;
        }
        tvName.setText(StringUtils.nullToEmpty(auditBean.getName()));
        String mobile = StringUtils.nullToEmpty(auditBean.getMobile());
        // With a telcode, the prefix built from the tel_code string goes before the number.
        // Without one, the bare mobile is shown.
        if (!StringUtils.isNull(auditBean.getTelcode())) {
            mobile = String.format(getString(R.string.tel_code), auditBean.getTelcode()) + mobile;
        }
        tvMobile.setText(mobile);
        // 1 is waiting, -2 is passed and -1 is rejected. Any other status leaves the status text
        // empty and the buttons hidden.
        switch (auditBean.getStatus()) {
            case 1:
                tvStatus.setText(R.string.agent_audit_status_waiting);
                // only the member the application waits on audits it, not the applicant
                if (StringUtils.nullToEmpty(auditBean.getParent_mobile()).equals(LoginBean.getInstance().getMobile())) {
                    llAuditButtons.setVisibility(View.VISIBLE);
                }
                break;
            case -2:
                tvStatus.setText(R.string.agent_audit_status_passed);
                break;
            case -1:
                tvStatus.setText(R.string.agent_audit_status_rejected);
                break;
            default:
                tvStatus.setText("");
                break;
        }
    }

    @Override
    public void showDetailLevels(List<AgentAuditDetailAgentLevelBean> agentLevels) {
        levels.clear();
        if (agentLevels != null) {
            levels.addAll(agentLevels);
        }
    }

    @OnClick({R.id.tv_level, R.id.btn_pass, R.id.btn_reject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_level:
                showLevelChoice();
                break;
            case R.id.btn_pass:
                if (selectedLevel == null) {
                    ToastUtils.showToast(R.string.choose_agency_level_tips);
                    return;
                }
                // The switch is a Long and may be null. Checking for null before the comparison
                // with 1 avoids an unboxing NullPointerException, and a null switch counts as off.
                Long paymentSwitch = LoginBean.getInstance() == null ? null : LoginBean.getInstance().getPayment_switch();
                if (paymentSwitch != null && paymentSwitch == 1) {
                    showPasswordDialog();
                } else {
                    audit(1);
                }
                break;
            case R.id.btn_reject:
                // A rejection sends status 2 with no level, and only from the confirm button.
                // Cancel just closes the dialog.
                confirmDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                confirmDialog.setText(R.id.tv_dialog_title, getString(R.string.agent_audit_reject));
                confirmDialog.setText(R.id.tv_dialog_describe, getString(R.string.agent_audit_reject_tips));
                confirmDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        audit(2);
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    private void showLevelChoice() {
        if (levels.isEmpty()) {
            ToastUtils.showToast(R.string.choose_agency_no_level);
            return;
        }
        // Titles are built in list order, so the tapped row index `which` picks the same element
        // from levels.
        String[] titles = new String[levels.size()];
        for (int i = 0; i < levels.size(); i++) {
            titles[i] = levels.get(i).getTitle();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.choose_agency_level_tips)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedLevel = levels.get(which);
                        tvLevel.setText(selectedLevel.getTitle());
                    }
                })
                .show();
    }

    /**
     * @param status 1 pass (with the chosen level), 2 reject
     */
    private void audit(int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", auditId);
        params.put("status", status);
        // The level goes only with a pass. The null check keeps a pass from sending a missing
        // level.
        if (status == 1 && selectedLevel != null) {
            params.put("level", selectedLevel.getLevel());
        }
        presenter.auditAgent(params);
    }

    private void showPasswordDialog() {
        passwordDialog = new CommonDialog(activity, R.layout.dialog_safe_password);
        // Back and outside taps do not close it. Only the close icon dismisses it, and then no
        // audit is sent.
        passwordDialog.setCancelable(false);
        passwordDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.dismiss();
            }
        });
        passwordView = passwordDialog.findViewById(R.id.gpv_normail_twice);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Any new digit hides the error text from the previous attempt.
                passwordDialog.findViewById(R.id.tv_error).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onInputFinish(String psw) {
                Map<String, Object> map = new HashMap<>();
                // The password is encrypted with CryptoUtils before it leaves the screen. Only the
                // encrypted value reaches the presenter, under "paymentpwd".
                map.put("paymentpwd", CryptoUtils.encrypt(psw, "AES_KEY_16_CHARS", "AES_IV__16_CHARS"));
                presenter.verifyPayPassword(map);
            }
        });
        passwordDialog.show();
        // The keyboard opens after show, so typing can start at once.
        passwordView.showKeyboard();
    }

    /**
     * The payment password was accepted.
     */
    @Override
    public void showSuccess() {
        // The password dialog is closed before the pass is sent with the level already chosen.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        audit(1);
    }

    @Override
    public void showError(int code, String msg) {
        if (passwordView != null) {
            passwordView.clearPassword();
        }
        // A positive code keeps the password dialog open with its digits already cleared, and
        // shows the code formatted into password_error_count; for example, code 2 is placed into
        // that string.
        if (code > 0 && passwordDialog != null) {
            passwordDialog.findViewById(R.id.tv_error).setVisibility(View.VISIBLE);
            passwordDialog.setText(R.id.tv_error, String.format(getString(R.string.password_error_count), code));
            return;
        }
        // A zero or negative code, or any code when no password dialog exists, ends the attempt. A
        // non-cancellable dialog titled with the server message then offers to try again later or
        // to open ForgetSafePasswordActivity.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        forgetPasswordDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
        forgetPasswordDialog.setCancelable(false);
        forgetPasswordDialog.setText(R.id.tv_dialog_title, msg);
        forgetPasswordDialog.setText(R.id.btn_dialog_cancel, getString(R.string.try_again_later));
        forgetPasswordDialog.setText(R.id.btn_dialog_confirm, getString(R.string.forget_password));
        forgetPasswordDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
        forgetPasswordDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPasswordDialog.dismiss();
            }
        });
        forgetPasswordDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPasswordDialog.dismiss();
                startActivity(new Intent(AgentAuditDetailActivity.this, ForgetSafePasswordActivity.class));
            }
        });
        forgetPasswordDialog.show();
    }

    @Override
    public void showAuditResult(AgentAuditResult result) {
    }

    @Override
    public void onAuditSuccess() {
        // The result is set before finish so that it is delivered to the starting screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showToastMessage(String msg) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!StringUtils.isNull(msg)) {
            ToastUtils.showToast(msg);
        }
    }
}
