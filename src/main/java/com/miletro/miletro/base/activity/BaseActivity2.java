/*
 * A base screen that every subclass builds on, running a fixed setup order in onCreate: status
 * bar, content layout, view binding, initViews, registration with the application, reading the
 * open animation, then initData. Each start call stamps the chosen ActivityTransition's ordinal
 * into the intent under "transition_animation". The started activity reads it back, and finish
 * plays the matching reverse animation. It also carries the MvpView callbacks (loading dialog,
 * toasts, error handling), page tracking, and a CompositeDisposable. onDestroy releases the
 * bindings, subscriptions and dialog and unregisters the activity.
 */
package com.miletro.miletro.base.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miletro.miletro.R;
import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.enums.ActivityTransition;
import com.miletro.miletro.model.http.exception.ApiException;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.LoginUtils;
import com.miletro.miletro.util.StatusBarHelper;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.dialog.LoadingDialog;
import com.miletro.commonlibrary.util.KeyboardUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基Activity
 */
public abstract class BaseActivity2 extends AppCompatActivity implements MvpView {
    /**
     * Set to this in onCreate just before initViews, so subclass code can use it from initViews
     * onward.
     */
    protected Activity activity;
    private Unbinder unbinder;
    protected CompositeDisposable disposables;
    /**
     * The animation this activity was opened with; finish reverses it and falls back to the
     * default out animation when it is null.
     */
    private ActivityTransition transition;
    private LoadingDialog loadingDialog;

  @Override
  protected void attachBaseContext(Context newBase) {
    // The base context is passed through MultiLanguageUtil before the framework attaches it, so
    // every resource lookup in this activity goes through the wrapped context.
    super.attachBaseContext(com.finddreams.languagelib.MultiLanguageUtil.attachBaseContext(newBase));
  }

  @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the status bar is set before the layout, and ButterKnife binds only
        // after setContentView has inflated the views it looks up.
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        activity = this;   // 初始化activity
        initViews();
        MileTroApplication.getInstance().addActivity(this);

        //获得Intent的动画
        int transition_index = getIntent().getIntExtra("transition_animation",
                ActivityTransition.getDefaultInTransition().ordinal());
        // The extra holds an ordinal, so it indexes values() directly. An intent without the extra
        // gets the default in-transition's ordinal, and an ordinal outside the enum's range
        // throws.
        transition = ActivityTransition.values()[transition_index];

        // Runs last, so subclasses already have bound views and a registered activity when loading
        // data.
        initData();
    }

    /**
     * 设置转场动画
     *
     * @param transition transition
     */
    public void setTransition(ActivityTransition transition) {
        this.transition = transition;
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        StatusBarHelper.with(this)
                .statusBarColor(getResources().getColor(R.color.theme_bg_blue))
                .init();
    }

    /**
     * 设置状态栏颜色
     *
     * @param color color
     */
    public void setStatusBarColor(int color) {
        // The argument goes to setStatusBarTintResource, so it must be a color resource id, not an
        // ARGB value.
        com.readystatesoftware.systembartint.SystemBarTintManager mTintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(color);
    }

    /**
     * 设置透明状态栏
     *
     * @param on on
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent-status bit and AND with its complement clears only that
            // bit; the other window flags keep their values.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 得到布局的ID
     *
     * @return 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件，子类可以重写
     */
    protected void initViews() { }

    /**
     * 初始化Toolbar
     *
     * @param toolbar toolbar
     * @param title 标题
     * @param isCanBack 是否返回按键
     */
    protected void initToolbar(Toolbar toolbar, String title, boolean isCanBack) {
        // A color of 0 means the title's text color is left unchanged.
        initToolbar(toolbar, title, 0, isCanBack);
    }

    /**
     * 初始化Toolbar
     *
     * @param toolbar toolbar
     * @param title 标题
     * @param color 标题颜色
     * @param isCanBack 是否返回按键
     */
    protected void initToolbar(Toolbar toolbar, String title, int color, boolean isCanBack) {
        if (toolbar == null) {
            return;
        }

        // Only a toolbar with id toolBar uses a separate tv_title view; findViewById searches the
        // whole activity layout, so that view must exist there or setText fails.
        if (toolbar.getId() == R.id.toolBar) {
            TextView tv_title = findViewById(R.id.tv_title);
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
            toolbar.setTitle(""); // tv_title is the title: the action bar puts no app name beside it

            if (color != 0) {
                tv_title.setTextColor(color);
            }
        } else {
            toolbar.setTitle(title); // a toolbar without tv_title shows the title itself
        }

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isCanBack); //返回按钮
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // Set after setSupportActionBar, so this listener replaces any the action bar setup
        // installed; the keyboard is hidden before going back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(BaseActivity2.this);
                onBackPressed();
            }
        });
    }

    /**
     * 子类可以重写，确定启动方式
     *
     * @param intent intent
     * @param transition transition
     */
    public void startActivityWithTransition(Intent intent, ActivityTransition transition) {
        // The ordinal travels in the intent so the started activity's onCreate can restore the
        // transition and reverse it on finish.
        intent.putExtra("transition_animation", transition.ordinal());
        // This calls super directly; the overridden startActivity here would overwrite the extra
        // with the default transition.
        super.startActivity(intent);
        // overridePendingTransition must follow the start call to apply to this launch.
        overridePendingTransition(transition.inAnimId, transition.outAnimId);
    }

    /**
     * 重写启动方式，在不设定的情况下使用默认的Transition
     *
     * @param intent intent
     */
    @Override
    public void startActivity(Intent intent) {
        // 跳转选择使用默认的动画
        ActivityTransition defaultTransition = ActivityTransition.getDefaultInTransition();
        // Example: if the default in-transition is RIGHT_TO_LEFT, its ordinal is stored, and the
        // new activity's finish later plays LEFT_TO_RIGHT.
        intent.putExtra("transition_animation", defaultTransition.ordinal());
        super.startActivity(intent);
        overridePendingTransition(defaultTransition.inAnimId, defaultTransition.outAnimId);
    }

    /**
     * 重写启动方式，在不设定的情况下使用默认的Transition
     *
     * @param requestCode requestCode
     * @param intent intent
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        ActivityTransition defaultTransition = ActivityTransition.getDefaultInTransition();
        intent.putExtra("transition_animation", defaultTransition.ordinal());
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(defaultTransition.inAnimId, defaultTransition.outAnimId);
    }

    /**
     * 完成方式，子类可以重写
     */
    @Override
    public void finish() {
        // 结束确定使用的动画，
        ActivityTransition mTransition = this.transition;
        // 通过Intent获得的动画方式，确定结束动画
        ActivityTransition defaultTransition = ActivityTransition.getDefaultOutTransition();
        if (mTransition != null) {
            // Each opening animation maps to its reverse: ALPHA_IN closes with AlPHA_OUT,
            // RIGHT_TO_LEFT with LEFT_TO_RIGHT, DOWN_TO_UP with UP_TO_DOWN. Any other value keeps
            // the default out-transition.
            switch (mTransition) {
                case ALPHA_IN://透明
                    defaultTransition = ActivityTransition.AlPHA_OUT;
                    break;
                case RIGHT_TO_LEFT://右进左出
                    defaultTransition = ActivityTransition.LEFT_TO_RIGHT;
                    break;
                case DOWN_TO_UP://下进上出
                    defaultTransition = ActivityTransition.UP_TO_DOWN;
                    break;
                default:
                    break;
            }
        }
        // The animation override is applied right after super.finish so it affects this closing.
        super.finish();

        // 给一个结束的动画
        overridePendingTransition(defaultTransition.inAnimId, defaultTransition.outAnimId);
    }

    /**
     * 子类获取到数据，子类实现
     */
    protected abstract void initData();

    //-------------方法实现--------------------------------------------------------

    /**
     * 显示正在加载对话框
     */
    @Override
    public void showLoading() {
        // A single dialog is reused; an already showing one is dismissed first so repeated calls
        // do not stack dialogs.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        } else {
            loadingDialog = new LoadingDialog(this, R.layout.dialog_loading);
        }
        loadingDialog.show();
    }

    /**
     * 取消对话框
     */
    @Override
    public void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 提示信息。吐司显示
     *
     * @param message message
     */
    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showEmpty() {  }

    @Override
    public void showError(Throwable e) {
        // The loading dialog is closed on every error, whatever its type.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            // API error codes 1000 and 1001 trigger a logout, skipped while the activity is
            // already finishing.
            if ((code == 1000 || code == 1001) && !isFinishing()) {
              LoginUtils.logout(this);
            }
        }
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startPage and endPage are paired per class name across onResume and onPause.
        EventTracker.startPage(this, getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.endPage(this, getClass().getName());
    }

    //--------------------------------------------------------------------------------

    /**
     * 添加订阅者，基于rx生命周期管理
     *
     * @param disposable disposable
     */
    protected void addDisposable(Disposable disposable) {
        // Created lazily on first use, so disposables stays null for screens that never subscribe.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * 解绑所有事件, 基于rx生命周期管理
     */
    protected void clearDisposables() {
        if (disposables != null) {
            // clear disposes the current subscriptions but leaves the composite usable, so later
            // addDisposable calls still work.
            disposables.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        clearDisposables();
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        // Unregisters from the application set that onCreate added it to; exitApp only sees
        // activities still present there.
        MileTroApplication.getInstance().removeActivity(this);
    }
}
