/*
 * The application object sets up, in onCreate, the selected language, an encrypted greenDAO
 * session, crash handling and a device id stored once in preferences. Static getters then expose
 * the context, the instance, the DaoSession and a lazily built Dagger AppComponent. It also tracks
 * live activities, which BaseActivity2 adds and removes, and exitApp finishes them and kills the
 * process.
 */
package com.miletro.miletro.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.miletro.miletro.di.component.AppComponent;
import com.miletro.miletro.di.component.DaggerComponentBuilder;
import com.miletro.miletro.di.module.AppModule;
import com.miletro.miletro.di.module.HttpModule;
import com.miletro.miletro.model.bean.DaoMaster;
import com.miletro.miletro.model.bean.DaoSession;
import com.miletro.miletro.model.dao.MySQLiteOpenHelper;
import com.miletro.miletro.util.DeviceUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.SpUtils;

import org.greenrobot.greendao.database.Database;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class MileTroApplication extends Application {

    private static Context mContext;
    private static MileTroApplication instance;
    private static DaoSession daoSession;

    /**
     * Created on the first addActivity; a set, so adding the same activity twice keeps one entry.
     */
    private Set<Activity> activities;
    public static AppComponent appComponent;

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
        super.attachBaseContext(base);
        //支持多dex分包
        initMultiDex();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: getInstance, getAppComponent and the crash handler all rely on it.
        instance = this;
        mContext = getApplicationContext();
        com.finddreams.languagelib.MultiLanguageUtil.init(mContext);
        Log.d("MileTroApplication", com.finddreams.languagelib.MultiLanguageUtil.getInstance().getLanguageName(mContext));
        initDatabase();
        EventTracker.disableDurationTracking();
        CrashHandler.getInstance().init(instance);
      String only_uuid = SpUtils.getString(mContext, "only_uuid");
      // The id is generated only when no value is stored, so later launches keep the first one.
      if (only_uuid == null || only_uuid.length() == 0) {
        DeviceUtils du = new DeviceUtils(mContext);
        UUID uuid = du.getUuid();
        SpUtils.putString(mContext, "only_uuid", uuid.toString());
      }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // An empty builder sets a VM policy with no checks enabled.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    public static synchronized MileTroApplication getInstance() {
        return instance;
    }

    /**
     * 添加活动
     *
     * @param activity activity
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new HashSet<>();
        }
        activities.add(activity);
    }

    /**
     * 移除活动
     *
     * @param activity activity
     */
    public void removeActivity(Activity activity) {
        if (activities != null) {
            activities.remove(activity);
        }
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        if (activities != null) {
            // Each tracked activity is asked to finish, then the process is killed regardless.
            synchronized (activities) {
                for (Activity activity : activities) {
                    activity.finish();
                }
            }
        }
        EventTracker.killProcess();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static AppComponent getAppComponent() {
        // Built once on first call from the stored instance, so onCreate must have run first.
        if (null == appComponent) {
            appComponent = DaggerComponentBuilder.builder()
                    .appModule(new AppModule(instance))
                    .httpModule(new HttpModule())
                    .build();
        }
        return appComponent;
    }

    private void initDatabase() {
      MySQLiteOpenHelper devOpenHelper = new MySQLiteOpenHelper(this, "main.db", null);

      String password = "DB_PASSWORD_PLACEHOLDER";
      // The password must match the one the database file was created with, or the file cannot be
      // opened.
      Database wdb = devOpenHelper.getEncryptedWritableDb(password);
      DaoMaster daoMaster = new DaoMaster(wdb);
      // 获取Dao对象管理者
      daoSession = daoMaster.newSession();
    }

    /**
     * 返回daoSession
     *
     * @return daoSession
     */
    public static DaoSession getDaoSession() {
        // Stays null until onCreate has run initDatabase.
        return daoSession;
    }

    /**
     * 初始化分包
     */
    private void initMultiDex() {
        MultiDex.install(this);
    }

    public static Context getContext() {
        return mContext;
    }
}
