/*
 * Saves, removes and looks up stored application data in the local greenDAO database through the
 * session held by MileTroApplication, with lookups keyed by user name.
 */
package com.miletro.miletro.model.dao;

import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.model.bean.ApplyDataBean;
import com.miletro.miletro.model.bean.ApplyDataBeanDao;

/**
 * Description： 常用申请单的操作
 */

public class ApplyDataDao {

    public static void insertApplyDataBean(ApplyDataBean applyBean) {
        // insertOrReplace overwrites a row with the same primary key instead of failing, so saving
        // twice keeps one record.
        MileTroApplication.getDaoSession().getApplyDataBeanDao().insertOrReplace(applyBean);

    }

    public static void deleteApplyData(String userName) {
        MileTroApplication.getDaoSession().getApplyDataBeanDao().deleteByKey(userName);
    }

    /**
     * unique() returns null when no row matches, and greenDAO throws if more than one row does.
     */
    public static ApplyDataBean queryByUsername(String userName) {
        return MileTroApplication.getDaoSession().getApplyDataBeanDao().queryBuilder()
                .where(ApplyDataBeanDao.Properties.Username.eq(userName))
                .unique();
    }
}
