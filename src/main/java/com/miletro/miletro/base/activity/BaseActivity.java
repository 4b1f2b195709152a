/*
 * Base activity for MVP screens. After the parent's view setup it runs the subclass's initView and
 * then attaches the presenter, and it detaches the presenter before the parent's onDestroy.
 * buildComponent assembles an activity component from the application component and the module
 * returned by createModule, which subclasses may override.
 */
package com.miletro.miletro.base.activity;

import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.base.mvp.Presenter;
import com.miletro.miletro.di.component.ActivityComponent;
import com.miletro.miletro.di.component.ActivityComponentBuilder;
import com.miletro.miletro.di.module.ActivityModule;

public abstract class BaseActivity<T extends Presenter> extends BaseActivity2 {

    @Override
    protected void initViews() {
        super.initViews();
        // initView runs before attachView, so the presenter sees views that are already set up.
        initView();
        // presenter stays null unless it has been injected, and then attach and detach are both
        // skipped.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    protected abstract void initView();

    protected ActivityComponent buildComponent() {
        return ActivityComponentBuilder.builder()
                .appComponent(MileTroApplication.getAppComponent())
                .activityModule(createModule())
                .build();
    }

    protected ActivityModule createModule() {
        return new ActivityModule(this);
    }

    protected T presenter;

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops the presenter from keeping a view that is being
        // torn down.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
