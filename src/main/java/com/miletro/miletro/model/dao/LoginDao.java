/*
 * Caches the login record in a greenDAO table through the session held by MileTroApplication.
 * deleteAndInsert replaces the whole table with one row, and queryFirstBean reads it back, or null
 * when nothing is stored.
 */
package com.miletro.miletro.model.dao;

import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.model.bean.LoginBean;

import java.util.List;

public class LoginDao {

    public static void insertLogin(LoginBean loginBean) {
        MileTroApplication.getDaoSession().getLoginBeanDao().insertOrReplace(loginBean);
    }

    public static void deleteLogin(long id) {
        // deleteByKey with an id that has no row deletes nothing and raises no error.
        MileTroApplication.getDaoSession().getLoginBeanDao().deleteByKey(id);
    }

    public static void deleteAll() {
        MileTroApplication.getDaoSession().getLoginBeanDao().deleteAll();
    }

    public static void updateLogin(LoginBean loginBean) {
        MileTroApplication.getDaoSession().getLoginBeanDao().update(loginBean);
    }

    public static List<LoginBean> queryFirst() {
        // limit(1) caps the result at one row, so the list is either empty or holds one login.
        return MileTroApplication.getDaoSession().getLoginBeanDao().queryBuilder().limit(1).list();
    }

    public static LoginBean queryFirstBean() {
        // Unwraps the one-row query. An empty table gives null rather than an exception, so
        // callers must null-check.
        List<LoginBean> loginInfoList = MileTroApplication.getDaoSession().getLoginBeanDao().queryBuilder().limit(1).list();
        if (loginInfoList != null && loginInfoList.size() > 0) {
            return loginInfoList.get(0);
        } else {
            return null;
        }
    }

    public static List<LoginBean> queryAll() {
        return MileTroApplication.getDaoSession().getLoginBeanDao().loadAll();
    }
    /**
     * Deleting everything before inserting keeps the table at exactly one login, which makes
     * "first row" mean the current login.
     */
    public static void deleteAndInsert(LoginBean loginBean) {
        deleteAll();
        insertLogin(loginBean);
    }


}
