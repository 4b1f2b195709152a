/*
 * Gives static access to the greenDAO table of area records used for city selection, backed by the
 * session held by MileTroApplication. It also offers a lookup of the areas that sit under one
 * parent code, which is stored in Upid.
 */
package com.miletro.miletro.model.dao;

import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.model.bean.AreaBean;
import com.miletro.miletro.model.bean.AreaBeanDao;

import java.util.List;

/**
 * Description： 城市选择的所有操作
 */

public class AreaDao {
    public static void insertArea(AreaBean areaBean) {
        MileTroApplication.getDaoSession().getAreaBeanDao().insertOrReplace(areaBean);

    }

    public static void deleteArea(long id) {
        MileTroApplication.getDaoSession().getAreaBeanDao().deleteByKey(id);

    }

    public static void deleteAll() {
        MileTroApplication.getDaoSession().getAreaBeanDao().deleteAll();

    }

    public static void updateArea(AreaBean areaBean) {
        // Rewrites the row that matches the bean's key; unlike insertArea, it never adds a new
        // row.
        MileTroApplication.getDaoSession().getAreaBeanDao().update(areaBean);
    }


    public static List<AreaBean> queryAll() {
        return MileTroApplication.getDaoSession().getAreaBeanDao().loadAll();
    }

    /**
     * Returns every area whose Upid column equals pid, or an empty list when none match.
     */
    public static List<AreaBean> queryByPid(String pid) {
        return MileTroApplication.getDaoSession().getAreaBeanDao().queryBuilder().where(AreaBeanDao.Properties.Upid.eq(pid)).list();
    }
}
