package com.miletro.miletro.model.bean;

import java.util.Map;

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.b.a;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds one DAO per entity. Adding an entity means adding its config, DAO, registerDao call and
 * clear() call here in the same pattern.
 */
public class DaoSession extends c_2 {

    private final a businessBeanDaoConfig;
    private final a areaBeanDaoConfig;
    private final a loginBeanDaoConfig;
    private final a teamSearchKeyWordBeanDaoConfig;
    private final a applyDataBeanDaoConfig;

    private final BusinessBeanDao businessBeanDao;
    private final AreaBeanDao areaBeanDao;
    private final LoginBeanDao loginBeanDao;
    private final TeamSearchKeyWordBeanDao teamSearchKeyWordBeanDao;
    private final ApplyDataBeanDao applyDataBeanDao;

    public DaoSession(org.greenrobot.greendao.a.a db, IdentityScopeType type, Map<Class<? extends a_2<?, ?>>, a>
            daoConfigMap) {
        super(db);

        // For each config the order is Sm() first, then a(type), and only then the DAO constructor
        // below, so every DAO is built from a config that has already received type. A DAO class
        // missing from daoConfigMap makes get return null and this line throw.
        businessBeanDaoConfig = daoConfigMap.get(BusinessBeanDao.class).Sm();
        businessBeanDaoConfig.a(type);

        areaBeanDaoConfig = daoConfigMap.get(AreaBeanDao.class).Sm();
        areaBeanDaoConfig.a(type);

        loginBeanDaoConfig = daoConfigMap.get(LoginBeanDao.class).Sm();
        loginBeanDaoConfig.a(type);

        teamSearchKeyWordBeanDaoConfig = daoConfigMap.get(TeamSearchKeyWordBeanDao.class).Sm();
        teamSearchKeyWordBeanDaoConfig.a(type);

        applyDataBeanDaoConfig = daoConfigMap.get(ApplyDataBeanDao.class).Sm();
        applyDataBeanDaoConfig.a(type);

        businessBeanDao = new BusinessBeanDao(businessBeanDaoConfig, this);
        areaBeanDao = new AreaBeanDao(areaBeanDaoConfig, this);
        loginBeanDao = new LoginBeanDao(loginBeanDaoConfig, this);
        teamSearchKeyWordBeanDao = new TeamSearchKeyWordBeanDao(teamSearchKeyWordBeanDaoConfig, this);
        applyDataBeanDao = new ApplyDataBeanDao(applyDataBeanDaoConfig, this);

        // Each entity class must be paired with its own DAO. Pairing it with another DAO would
        // send that entity's operations to the wrong table.
        registerDao(BusinessBean.class, businessBeanDao);
        registerDao(AreaBean.class, areaBeanDao);
        registerDao(LoginBean.class, loginBeanDao);
        registerDao(TeamSearchKeyWordBean.class, teamSearchKeyWordBeanDao);
        registerDao(ApplyDataBean.class, applyDataBeanDao);
    }

    /**
     * Covers all five configs. A DAO added to the session needs its config added here as well.
     */
    public void clear() {
        businessBeanDaoConfig.So();
        areaBeanDaoConfig.So();
        loginBeanDaoConfig.So();
        teamSearchKeyWordBeanDaoConfig.So();
        applyDataBeanDaoConfig.So();
    }

    public BusinessBeanDao getBusinessBeanDao() {
        return businessBeanDao;
    }

    public AreaBeanDao getAreaBeanDao() {
        return areaBeanDao;
    }

    public LoginBeanDao getLoginBeanDao() {
        return loginBeanDao;
    }
    public TeamSearchKeyWordBeanDao getTeamSearchKeyWordBeanDao() {
        return teamSearchKeyWordBeanDao;
    }

    public ApplyDataBeanDao getApplyDataBeanDao() {
        return applyDataBeanDao;
    }

}
