/*
 * Runs the screen where a user sets a safe password or, when started with the isUpdate extra,
 * first proves the current one. In setup mode the password grid is filled twice. onInputFinish
 * stores the first entry, clears the grid and shows btnNext, then stores the second entry; btnNext
 * calls presenter.setPaymentPassword only when the two entries match. In update mode the finished
 * entry is encrypted and sent to presenter.verifyPassword. onLoginSuccess, hideLoading6 and
 * onError apply the outcomes and set activity results carrying a password extra. The
 * forgot-password screen opens with request code 1002, from either the menu or the lockout dialog.
 */
package com.miletro.miletro.ui.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.SafeAuthEvent;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.ui.setting.presenter.SettingSafePasswordPresenter;
import com.miletro.miletro.ui.setting.contract.VerifyLoginContract;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.gridpasswordview.GridPasswordView;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全密码
 */
public class SettingSafePasswordActivity extends BaseActivity<SettingSafePasswordPresenter>implements VerifyLoginContract.View2 {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_safe_password_tips)
    TextView tvSafePasswordTips;
    @BindView(R.id.gpv_normail_twice)
    GridPasswordView gpvNormailTwice;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_error)
    TextView tvError;
    /**
     * isUpdate, isFirstInput, firstPassword, confirmPassword and newPassword together track which
     * step the grid's next finished entry belongs to; hideLoading6 turns isUpdate off so the same
     * screen continues as a setup.
     */
    boolean isUpdate;
    boolean isFirstInput = true;
    String firstPassword = "";
    String confirmPassword = "";
    String newPassword = "";
    boolean isSetupMode = false;
    CommonDialog dialog;

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_safe_password;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to false, so a plain start opens in setup mode.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        // INVISIBLE keeps the error line's space in the layout until onError makes it visible.
        tvError.setVisibility(View.INVISIBLE);

        if(isUpdate) {
            isSetupMode = false;
            initToolbar(toolBar, getString(R.string.setting_update_safe_password), true);
            tvSafePasswordTips.setText(getString(R.string.setting_input_safe_password_auth));
            btnNext.setBackgroundResource(R.drawable.shape_gray_radius7);
            btnNext.setVisibility(View.VISIBLE);
        } else {
            //从上个界面跳过来的 设置密码的模式
            isSetupMode = true;
            initToolbar(toolBar, getString(R.string.setting_safe_password), true);
            tvSafePasswordTips.setText(getString(R.string.setting_safe_six_password));
            btnNext.setVisibility(View.GONE);
        }
        setupPasswordView();


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isUpdate is read at click time, so once hideLoading6 switches it off, the same
                // button runs the setup branch.
                if(isUpdate) {
                    //用户修改支付密码
                    gpvNormailTwice.clearPassword();
                    Map<String, Object> params = new HashMap<>();
                    params.put("paymentpwd", CryptoUtils.encrypt(newPassword, "AES_KEY_16_BYTES", "AES_IV__16_BYTES"));
                    presenter.verifyPassword(params);
                } else {
                    // Example: entries 123456 and then 123456 match and go to setPaymentPassword.
                    // Entries 123456 and then 654321 clear only the second entry, so the next
                    // finished input is compared against the kept first one.
                    if (firstPassword.equals(confirmPassword)) {
                        //第一次设置支付密码确认密码
                        Map<String, Object> params = new HashMap<>();
                        params.put("payment_pwd", confirmPassword);
                        presenter.setPaymentPassword(params);
                    } else {
                        confirmPassword = "";
                        gpvNormailTwice.clearPassword();
                        ToastUtils.showToast(R.string.password_input_error_reenter);
                        btnNext.setBackgroundResource(R.drawable.shape_gray_radius7);
                    }
                }
            }
        });
    }

    private void setupPasswordView() {
        gpvNormailTwice.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Any edit that leaves fewer than six characters disables the button, so a partly
                // retyped entry cannot be submitted; only onInputFinish enables it again.
                if(psw.length() < 6){
                    btnNext.setBackgroundResource(R.drawable.shape_gray_radius7);
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void onInputFinish(String psw) {
                if(!isUpdate) {
                    // isFirstInput is never set back to true in this class, so once the first
                    // entry is stored, every later finished entry in setup mode counts as the
                    // confirmation.
                    if (isFirstInput) {
                        //获取第一次输入的密码
                        isFirstInput = false;
                        firstPassword = psw;
                        gpvNormailTwice.clearPassword();
                        btnNext.setVisibility(View.VISIBLE);
                        btnNext.setBackgroundResource(R.drawable.shape_gray_radius7);
                        btnNext.setEnabled(false);
                        initToolbar(toolBar, getString(R.string.setting_safe_password), true);
                        tvSafePasswordTips.setText(getString(R.string.setting_affirm_safe_password));
                    } else {
                        //获取第二次输入的密码
                        confirmPassword = psw;
                        btnNext.setBackgroundResource(R.drawable.shape_blue_radius7);
                        btnNext.setEnabled(true);
                    }
                } else {
                    // In update mode each finished entry overwrites newPassword and enables the
                    // button; nothing is sent until the button is tapped.
                    newPassword = psw;
                    btnNext.setBackgroundResource(R.drawable.shape_blue_radius7);
                    btnNext.setEnabled(true);
                }
            }
        });
        gpvNormailTwice.postDelayed(new Runnable() {
            @Override
            public void run() {
                gpvNormailTwice.showKeyboard();
            }
        },100);
    }

    @Override
    public void onLoginSuccess(LoginBean bean) {
        // SafeAuthEvent(true) is posted before the toast and finish, so subscribers learn of the
        // success even though this screen closes.
        EventBusUtils.post(new SafeAuthEvent(true));
        // newPassword is filled only in update mode, so the modified message is chosen when
        // StringUtils.isNull reports it as set, and the setup message otherwise.
        if(!StringUtils.isNull(newPassword)) {
            ToastUtils.showToast(getString(R.string.modified_completed));
        } else {
            ToastUtils.showToast(getString(R.string.setup_completed));
        }

        // SAFE_AUTH_PRIORITY becomes 2 unless it is already 1. Example: a stored 0 or 2 becomes 2,
        // and a stored 1 stays 1.
        if (SpUtils.getInt(this, "SAFE_AUTH_PRIORITY") != 1){
            SpUtils.putInt(this, "SAFE_AUTH_PRIORITY", 2);
        }

        Intent intent = new Intent();
        // The result carries confirmPassword, which on the update-then-setup path is the newly set
        // entry.
        intent.putExtra("password", confirmPassword);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void hideLoading6() {
        tvError.setVisibility(View.GONE);

        //重设密码
        if(isUpdate) {
            // The result holding newPassword is set now while the screen stays open, so a back
            // press returns it unless a later setResult replaces it.
            Intent intent = new Intent();
            intent.putExtra("password", newPassword);
            setResult(Activity.RESULT_OK, intent);
            // Switching to setup mode makes the next finished entries follow the first and confirm
            // steps; isFirstInput is still true here because update mode never changes it.
            isUpdate = false;
            isSetupMode = true;
            gpvNormailTwice.clearPassword();
            btnNext.setVisibility(View.GONE);
            initToolbar(toolBar, getString(R.string.setting_safe_password), true);
            tvSafePasswordTips.setText(getString(R.string.setting_safe_six_password));
        }
    }

    @Override
    public void onError(int errorLimit, String error) {
        // Every error sets an OK result with an empty password extra, replacing any earlier
        // result.
        Intent intent = new Intent();
        intent.putExtra("password", "");
        setResult(Activity.RESULT_OK, intent);

        btnNext.setBackgroundResource(R.drawable.shape_gray_radius7);
        tvError.setVisibility(View.VISIBLE);
        // errorLimit fills the placeholder in password_error_count; at 0 or below, the blocking
        // dialog also opens.
        tvError.setText(String.format(getString(R.string.password_error_count), errorLimit));
        if(errorLimit<=0) {
            dialog = new CommonDialog(activity, R.layout.dialog_bg_white);
            dialog.setCancelable(false);
            dialog.setText(R.id.tv_dialog_title, error);
            dialog.setText(R.id.btn_dialog_cancel, getString(R.string.try_again_later));
            dialog.setText(R.id.btn_dialog_confirm, getString(R.string.forget_password));
            dialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
            dialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹窗忘记密码流程
                    if(dialog != null) {
                        dialog.dismiss();
                    }

                    Intent intent = new Intent(SettingSafePasswordActivity.this, ForgetSafePasswordActivity.class);
                    // This uses request code 1002, the same code as the menu item, so
                    // onActivityResult handles both routes the same way.
                    startActivityForResult(intent, 1002);
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1002 this screen always finishes. An OK result is passed on, with the
        // returned Intent when there is one; any other result code leaves the last setResult in
        // place.
        if(requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                if(data!= null) {
                    setResult(Activity.RESULT_OK, data);
                } else {
                    setResult(Activity.RESULT_OK);
                }
            }
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        if(!isSetupMode) {
            menu.findItem(R.id.menu_setting).setTitle(R.string.setting_forget_password2);
            menu.findItem(R.id.menu_setting).setVisible(true);
        }else{
            menu.findItem(R.id.menu_setting).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_setting) {
            startActivityForResult(new Intent(this, ForgetSafePasswordActivity.class), 1002);
        }
        return true;
    }
}
