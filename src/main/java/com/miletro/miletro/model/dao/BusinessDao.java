/*
 * Keeps merchant information in a local greenDAO table that is used as a single cached record.
 * deleteAndInsert clears the table before writing, and queryFirstBean reads back the first row, or
 * null when the table is empty.
 */
package com.miletro.miletro.model.dao;

import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.model.bean.BusinessBean;

import java.util.List;

/**
 * 类描述：数据库商家信息的操作类
 */
public class BusinessDao {

    public static void insert(BusinessBean businessBean) {
        MileTroApplication.getDaoSession().getBusinessBeanDao().insertOrReplace(businessBean);
    }

    public static void deleteAll() {
        MileTroApplication.getDaoSession().getBusinessBeanDao().deleteAll();
    }

    public static void update(BusinessBean businessBean) {
        MileTroApplication.getDaoSession().getBusinessBeanDao().update(businessBean);
    }


    public static List<BusinessBean> queryFirst() {
        // limit(1) caps the result at one row, so the list holds zero or one bean.
        return MileTroApplication.getDaoSession().getBusinessBeanDao().queryBuilder().limit(1).list();
    }

    public static BusinessBean queryFirstBean() {
        // Same query as queryFirst, but unwrapped. When no row is stored the method returns null,
        // so callers have to check before use.
        List<BusinessBean> loginInfoList = MileTroApplication.getDaoSession().getBusinessBeanDao().queryBuilder().limit(1).list();
        if (loginInfoList != null && loginInfoList.size() > 0) {
            return loginInfoList.get(0);
        } else {
            return null;
        }
    }

    public static List<BusinessBean> queryAll() {
        return MileTroApplication.getDaoSession().getBusinessBeanDao().loadAll();
    }
    /**
     * Clearing first leaves at most this one row in the table, which queryFirstBean relies on to
     * return the current merchant.
     */
    public static void deleteAndInsert(BusinessBean businessBean) {
        deleteAll();
        insert(businessBean);
    }


}
