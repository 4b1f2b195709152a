/*
 * Lets the user edit the WeChat field of the logged-in account. initData fills the text box from
 * LoginBean. The menu's complete item sends the text to the presenter's updateUserInfo as a
 * "wechat" entry. The View2 callback onNickNameUpdated receives the saved user, stores it through
 * LoginDao and LoginBean, posts a SafeAuthEvent and closes the screen. Both menu callbacks report
 * each execution to TraceManager, using join-point descriptions that the static initializer builds
 * once.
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
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.ui.userdata.contract.ChangeNickNameContract;
import com.miletro.miletro.ui.userdata.presenter.ChangeNickNamePresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChangeWechatUserActivity extends BaseActivity<ChangeNickNamePresenter> implements ChangeNickNameContract.View2 {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.et_nick_name)
    EditText etNickName;

    /**
     * These describe the two traced menu methods. They are built once at class load and shared by
     * every instance.
     */
    private static JoinPoint.StaticPart createOptionsMenuPoint = null;
    private static JoinPoint.StaticPart selectOptionsItemPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChangeWechatUserActivity.java", ChangeWechatUserActivity.class);

        createOptionsMenuPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateOptionsMenu", "com.miletro.miletro.ui.userdata.activity.ChangeWechatUserActivity", "android.view.Menu", "menu", "", "boolean"), 70);

        selectOptionsItemPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onOptionsItemSelected", "com.miletro.miletro.ui.userdata.activity.ChangeWechatUserActivity", "android.view.MenuItem", "item", "", "boolean"), 77);

    }

    @Override
    protected void initView() {
        // The presenter must be injected before the complete item is tapped, because
        // onOptionsItemSelected calls presenter directly.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        initToolbar(toolBar, getString(R.string.wechat_text), true);


        etNickName.setHint(R.string.dredge_agency_input_wechat);
        etNickName.setText(StringUtils.nullToEmpty(LoginBean.getInstance().getWechat()));
        // Places the cursor after the last character; for example, a 6-character value gets
        // selection index 6.
        etNickName.setSelection(etNickName.getText().length());
    }

    @Override
    public void onNickNameUpdated(LoginBean user) {
        // The user is stored and set on LoginBean before the event is posted, because listeners
        // such as UserDataActivity re-read LoginBean when the event arrives.
        LoginDao.insertLogin(user);
        LoginBean.setLoginBean(user);
        EventBusUtils.post(new SafeAuthEvent(true));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The join point carries this activity and the menu. The finally block reports it to
            // TraceManager even if inflating throws.
            JoinPoint joinPoint = Factory.makeJP(createOptionsMenuPoint, this, this, menu);
            try {
                getMenuInflater().inflate(R.menu.menu_setting, menu);
                MenuItem item = menu.findItem(R.id.menu_setting);
                item.setTitle(R.string.common_complete);
            } finally {
                TraceManager.aspectOf().afterExecution(joinPoint);
            }
            return true;
        } catch (Throwable throwable) {
            // Any throwable leaves unchanged; sneakyThrow lets checked ones pass without a throws
            // clause.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            JoinPoint joinPoint = Factory.makeJP(selectOptionsItemPoint, this, this, item);
            try {
                int id = item.getItemId();
                // Only the complete item acts. Any other item is still consumed, because the
                // method returns true in every case.
                if (id == R.id.menu_setting) {
                    // When ViewUtil.isEmpty reports the box empty, a toast is shown and nothing is
                    // sent to the presenter.
                    if (ViewUtil.isEmpty(etNickName)) {
                        ToastUtils.showToast(getString(R.string.dredge_agency_input_wechat));
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("wechat", etNickName.getText().toString());
                        presenter.updateUserInfo(map);
                    }
                }
            } finally {
                TraceManager.aspectOf().afterExecution(joinPoint);
            }
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_text;
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
