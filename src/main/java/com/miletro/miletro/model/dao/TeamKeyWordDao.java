/*
 * Stores team search keywords in a greenDAO table. New keywords are inserted or replaced by key,
 * and the whole history can be read back or cleared in one call.
 */
package com.miletro.miletro.model.dao;

import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.model.bean.TeamSearchKeyWordBean;

import java.util.List;

public class TeamKeyWordDao {

    public static void insertKeyword(TeamSearchKeyWordBean keywordBean) {
        MileTroApplication.getDaoSession().getTeamSearchKeyWordBeanDao().insertOrReplace(keywordBean);
    }

    public static void deleteAll() {
        MileTroApplication.getDaoSession().getTeamSearchKeyWordBeanDao().deleteAll();
    }

    public static List<TeamSearchKeyWordBean> queryAll() {
        return MileTroApplication.getDaoSession().getTeamSearchKeyWordBeanDao().loadAll();
    }

}
