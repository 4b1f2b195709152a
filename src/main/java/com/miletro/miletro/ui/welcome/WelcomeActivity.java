/*
 * Splash screen that fades in a background image and requests storage and phone-state permissions.
 * Once they are granted, it schedules a second fade-in and a later domain load through the
 * presenter. That load leads to a language check and then navigation to home, login or phone
 * login. A push message in the starting intent under "msg" is kept and passed on only to the home
 * screen. Both delayed tasks share one Handler, which is cleared in onDestroy, and denying the
 * permissions ends the activity with a toast.
 */
package com.miletro.miletro.ui.welcome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.enums.ActivityTransition;
import com.miletro.miletro.ui.login.LoginActivity;
import com.miletro.miletro.ui.login.PhoneLoginActivity;
import com.miletro.miletro.ui.main.activity.HomeActivity;
import com.miletro.miletro.widget.dialog.LanguageDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.View {

    @BindView(R.id.iv_welcome_bg)
    ImageView ivWelcomeBg;

    /**
     * Posts the delayed fade-in and domain load. It is created in initData before
     * requestPermission, so it already exists when the permission callback posts to it.
     */
    private Handler mHandler;
    /**
     * Push message read from the launching intent; it is null when none was sent, and only
     * toHomeActivity forwards it.
     */
    private com.peng.one.push.entity.OnePushMsg pushMessage;

    @Override
    public void showToast(String msg) {
        if (null != presenter) {
            presenter.checkLanguageSelection();
        }
    }

    @Override
    protected void initView() {
        // Injects the presenter through the activity component. loadDomain and the dialog
        // callbacks call presenter and rely on it being set here.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        setStatusBarColor(R.color.white);
        setTransition(ActivityTransition.ALPHA_IN);
        pushMessage = (com.peng.one.push.entity.OnePushMsg) getIntent().getParcelableExtra("msg");
        mHandler = new Handler();
        // The fade-in starts immediately and runs again one second after the permissions are
        // granted.
        startWelcomeAnimation();
        requestPermission();
    }

    private void startWelcomeAnimation() {
        // When the ImageView is not bound, the animation is skipped rather than throwing.
        if (ivWelcomeBg != null) {
            ivWelcomeBg.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_welcom_pic);
            // setFillAfter keeps the last frame of the fade after it ends, instead of returning to
            // the starting state.
            animation.setFillAfter(true);
            ivWelcomeBg.startAnimation(animation);
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // RxPermissions emits true only when all three permissions are granted.
                        // The fade then restarts at 1000 ms and the domain load runs at 2500 ms,
                        // both measured from the grant.
                        if (aBoolean) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startWelcomeAnimation();
                                }
                            }, 1000);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadDomain();
                                }
                            }, 2500);
                        } else {
                            // Refusing any of the three permissions shows a toast and closes the
                            // screen, so no domain load or navigation takes place.
                            ToastUtils.showToast(getString(R.string.permission_get));
                            finish();
                        }
                    }
                });
    }

    private void loadDomain() {
        presenter.loadDomain();
    }

    @Override
    public void showDialog() {
        // onLanguageSelected compares the label it receives against these strings.
        final LanguageDialog dialog = new LanguageDialog(activity, R.layout.dialog_language, new String[]{"默认", "中文", "English"});
        dialog.setCancelable(true);
        dialog.setListener(new LanguageDialog.LanguageDialogListener() {
            @Override
            public void onDefaultSelected() {
                // The default choice leaves the language setting untouched and only continues
                // navigation.
                dialog.dismiss();
                if (null != presenter) {
                    presenter.navigateNext();
                }
            }

            @Override
            public void onLanguageSelected(String language) {
                // "English" maps to updateLanguage(1), the Chinese label to 2, and any other label
                // to 0. The dialog is then dismissed and navigation continues as it does for the
                // default choice.
                if (language.equalsIgnoreCase("English")) {
                    com.finddreams.languagelib.MultiLanguageUtil.getInstance().updateLanguage(1);
                } else if (language.equalsIgnoreCase("中文")) {
                    com.finddreams.languagelib.MultiLanguageUtil.getInstance().updateLanguage(2);
                } else {
                    com.finddreams.languagelib.MultiLanguageUtil.getInstance().updateLanguage(0);
                }
                dialog.dismiss();
                if (null != presenter) {
                    presenter.navigateNext();
                }
            }
        });
        dialog.show();

    }

    @Override
    public void toHomeActivity() {
        Intent intent = new Intent(WelcomeActivity.this, HomeActivity.class);
        // The push message is forwarded under the same "msg" key it was read from, and only when
        // one was present.
        if (null != pushMessage) {
            intent.putExtra("msg", pushMessage);
        }
        // Each navigation target starts its activity with the fade-out transition and then
        // finishes this one, so back does not return to the splash screen.
        startActivityWithTransition(intent, ActivityTransition.AlPHA_OUT);
        finish();
    }

    @Override
    public void toLoginActivity() {
        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
        startActivityWithTransition(intent, ActivityTransition.AlPHA_OUT);
        finish();
    }

    @Override
    public void toPhoneLoginActivity() {
        Intent intent = new Intent(WelcomeActivity.this, PhoneLoginActivity.class);
        startActivityWithTransition(intent, ActivityTransition.AlPHA_OUT);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, the whole application is exited through the application
        // object, not just this screen.
        MileTroApplication.getInstance().exitApp();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Removing every pending callback cancels the queued fade and domain load, so
            // loadDomain cannot run after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }
}
