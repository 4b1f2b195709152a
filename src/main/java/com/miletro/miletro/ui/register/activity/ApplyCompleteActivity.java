package com.miletro.miletro.ui.register.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.SimpleActivity;
import com.miletro.miletro.ui.login.LoginActivity;
import com.miletro.miletro.ui.login.PhoneLoginActivity;
import com.miletro.miletro.util.AppSettings;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;

/**
 * 申请提交完成: the agent application of this phone is in and waits for the superior's audit. The
 * only way on is back to the login screen, as on the last screen of the other application flow
 * (ApplyForUserThreeActivity).
 */
public class ApplyCompleteActivity extends SimpleActivity {

    private static final String EXTRA_MOBILE = "mobile";
    /**
     * The password the server handed back with the application. Nothing on this screen shows it;
     * it is kept with the extras as the callers pass it.
     */
    private static final String EXTRA_PASSWORD = "password";

    public static void start(Context context, String mobile, String password) {
        Intent starter = new Intent(context, ApplyCompleteActivity.class);
        starter.putExtra(EXTRA_MOBILE, mobile);
        starter.putExtra(EXTRA_PASSWORD, password);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_complete;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected void initData() {
        Toolbar toolBar = findViewById(R.id.toolBar);
        initToolbar(toolBar, getString(R.string.register_user), true);

        String mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        TextView tvApplyMobile = findViewById(R.id.tv_apply_mobile);
        tvApplyMobile.setText(String.format(getString(R.string.apply_complete_account), StringUtils.nullToEmpty(mobile)));

        findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToLogin();
            }
        });
    }

    @Override
    public void onBackPressed() {
        backToLogin();
    }

    /**
     * Brings the login screen matching the stored login type back to the front ("1" phone login,
     * anything else LoginActivity); CLEAR_TOP closes the register steps still above it.
     */
    private void backToLogin() {
        Intent intent;
        if ("1".equals(AppSettings.getLoginType(this))) {
            intent = new Intent(this, PhoneLoginActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
