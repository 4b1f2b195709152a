/*
 * Lets the user edit the nickname of the signed-in account. initData fills the field from the
 * in-memory login, and the toolbar's menu item submits the new name through the presenter.
 * onNickNameUpdated stores the returned login, announces the change with a SafeAuthEvent and
 * closes the screen. Both menu callbacks are wrapped so the trace aspect's afterExecution runs
 * when they end.
 */
package com.miletro.miletro.ui.userdata.activity;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.miletro.aop.trace.TraceManager;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.SafeAuthEvent;
import com.miletro.miletro.ui.userdata.contract.ChangeNickNameContract;
import com.miletro.miletro.ui.userdata.presenter.ChangeNickNamePresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.dao.LoginDao;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChangeNickNameActivity extends BaseActivity<ChangeNickNamePresenter> implements ChangeNickNameContract.View2 {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    static {
        ajc$preClinit();
    }

    // Join point metadata for the woven trace aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("ChangeNickNameActivity.java", ChangeNickNameActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateOptionsMenu", "com.miletro.miletro.ui.userdata.activity.ChangeNickNameActivity", "android.view.Menu", "menu", "", "boolean"), 72);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onOptionsItemSelected", "com.miletro.miletro.ui.userdata.activity.ChangeNickNameActivity", "android.view.MenuItem", "item", "", "boolean"), 79);
    }

    @Override
    protected void initData() {
        initToolbar(this.toolBar, getString(R.string.user_data_nick_name), true);
        // A null nickname shows as an empty field, and the cursor is moved after the last
        // character so that typing appends.
        this.etNickName.setText(StringUtils.nullToEmpty(LoginBean.getInstance().getNickname()));
        this.etNickName.setSelection(this.etNickName.getText().length());
    }

    @Override
    public void onNickNameUpdated(LoginBean loginBean) {
        // The returned login is saved to the database and made the current in-memory login before
        // the event is posted, so subscribers that read LoginBean see the new nickname.
        LoginDao.insertLogin(loginBean);
        LoginBean.setLoginBean(loginBean);
        EventBusUtils.post(new SafeAuthEvent(true));
        finish();
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, menu);
        try {
            getMenuInflater().inflate(R.menu.menu_setting, menu);
            // The settings menu layout is reused, and its menu_setting item is retitled with the
            // common complete label.
            menu.findItem(R.id.menu_setting).setTitle(R.string.common_complete);
            return true;
        } finally {
            TraceManager.aspectOf().afterExecution(joinPoint);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, item);
        try {
            // Only the menu_setting item submits, but every item, this one or any other, still
            // returns true as handled.
            if (item.getItemId() == R.id.menu_setting) {
                // When the field is empty, a prompt is shown and nothing is sent. Otherwise the
                // event is tracked and the text is sent as nickname without trimming, so typing
                // 'Ann ' sends 'Ann ' with its space.
                if (ViewUtil.isEmpty(this.etNickName)) {
                    ToastUtils.showToast(getString(R.string.dredge_agency_input_name));
                } else {
                    EventTracker.trackEvent(this, EventTracker.userInfoNicknameModi);
                    Map<String, Object> params = new HashMap<>();
                    params.put("nickname", this.etNickName.getText().toString());
                    this.presenter.updateUserInfo(params);
                }
            }
            return true;
        } finally {
            TraceManager.aspectOf().afterExecution(joinPoint);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_text;
    }
}
