package com.miletro.miletro;

import android.Manifest;
import android.net.Uri;

import com.google.gson.Gson;

import com.miletro.miletro.console.ScreenDriver;
import com.miletro.miletro.ui.welcome.WelcomeActivity;
import com.miletro.server.MileTroServer;
import com.miletro.server.ServerState;

import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.VersionBean;
import com.miletro.miletro.util.WeChatPay;
import com.miletro.miletro.util.WeChatShare;
import com.miletro.miletro.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the server stand-in once per test class, and the app from its launcher screen as a person
 * would: permissions granted, a language chosen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTesting {

    protected static MileTroServer server;
    protected ScreenDriver driver;

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * A new process: nothing kept in memory from the test before. The stand-in starts where the
     * app's server setting points, once per class.
     */
    @Before
    public void freshProcess() {
        if (server == null) {
            server = MileTroServer.start(Uri.parse(string(R.string.base_url)).getPort());
        }
        LoginBean.setLoginBean(null);
        BusinessBean.setBusinessBean(null);
        VersionBean.setVersionBean(null);
        MileTroApplication.appComponent = null;
        WXEntryActivity.wxApi = null;
        ReflectionHelpers.setStaticField(WeChatShare.class, "instance", null);
        ReflectionHelpers.setStaticField(WeChatPay.class, "instance", null);
    }

    /**
     * The test's screens close with it: a screen left open keeps its timers (Home polls every
     * minute), which would otherwise run on into a later test of the same JVM.
     */
    @After
    public void closeScreens() {
        while (driver != null && driver.top() != null) {
            driver.top().finish();
            driver.settle();
        }
    }

    protected ScreenDriver driver() {
        driver = new ScreenDriver().grantAll(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        return driver;
    }

    /** From the launcher to the first screen after the language dialog. */
    protected ScreenDriver startApp(String language) {
        driver().start(WelcomeActivity.class);
        return driver.tap(language);
    }

    /** From the launcher through the password login to Home. */
    protected ScreenDriver logIn(String phone, String password) {
        return startApp("中文").tap("btn_phone_login").tap("密码登录")
                .type("ed_login_phone_by_pwd", phone).type("ed_login_pwd", password)
                .tap("btn_phone_login");
    }

    /** A new agent, 1380000{uid} (123456), with no team and no records: a copy of 13800000007. */
    protected ServerState.Member newMember(long uid) {
        Gson gson = new Gson();
        ServerState.Member m = gson.fromJson(gson.toJson(server.state().member(1007)), ServerState.Member.class);
        m.uid = uid;
        m.username = m.mobile = "1380000" + uid;
        server.state().members.add(m);
        return m;
    }

    /** A stock record of goods 1 (num pieces, negative out), days ago. */
    protected ServerState.StockLog stockLog(long uid, int num, String title, int daysAgo) {
        ServerState.StockLog log = new ServerState.StockLog();
        log.uid = uid;
        log.goods_id = 1;
        log.num = num;
        log.title = title;
        log.batch_id = "";
        log.create_time = System.currentTimeMillis() / 1000 - daysAgo * 86400L;
        server.state().stocklogs.add(log);
        return log;
    }

    protected String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected String screenName() {
        return driver.top().getClass().getSimpleName();
    }
}
