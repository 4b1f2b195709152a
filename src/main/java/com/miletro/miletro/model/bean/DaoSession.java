/*
 * Builds one session's set of DAOs from the config map that DaoMaster supplies. Each DAO's config
 * is cloned and given its own identity scope of the requested type. A DAO is then built around
 * that config and registered under its entity class. Because of the cloning, this session's entity
 * cache stays apart from those of other sessions made from the same map. clear empties all five
 * caches, and the getters return the DAOs built once here.
 */
package com.miletro.miletro.model.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig businessBeanDaoConfig;
    private final DaoConfig areaBeanDaoConfig;
    private final DaoConfig loginBeanDaoConfig;
    private final DaoConfig teamSearchKeyWordBeanDaoConfig;
    private final DaoConfig applyDataBeanDaoConfig;

    private final BusinessBeanDao businessBeanDao;
    private final AreaBeanDao areaBeanDao;
    private final LoginBeanDao loginBeanDao;
    private final TeamSearchKeyWordBeanDao teamSearchKeyWordBeanDao;
    private final ApplyDataBeanDao applyDataBeanDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // For each config the order is clone() first, then initIdentityScope(type), and only then the DAO constructor
        // below, so every DAO is built from a config that has already received type. A DAO class
        // missing from daoConfigMap makes get return null and this line throw.
        businessBeanDaoConfig = daoConfigMap.get(BusinessBeanDao.class).clone();
        businessBeanDaoConfig.initIdentityScope(type);

        areaBeanDaoConfig = daoConfigMap.get(AreaBeanDao.class).clone();
        areaBeanDaoConfig.initIdentityScope(type);

        loginBeanDaoConfig = daoConfigMap.get(LoginBeanDao.class).clone();
        loginBeanDaoConfig.initIdentityScope(type);

        teamSearchKeyWordBeanDaoConfig = daoConfigMap.get(TeamSearchKeyWordBeanDao.class).clone();
        teamSearchKeyWordBeanDaoConfig.initIdentityScope(type);

        applyDataBeanDaoConfig = daoConfigMap.get(ApplyDataBeanDao.class).clone();
        applyDataBeanDaoConfig.initIdentityScope(type);

        // Each DAO receives this session while it is still being constructed. That works because
        // every config field has been assigned above.
        businessBeanDao = new BusinessBeanDao(businessBeanDaoConfig, this);
        areaBeanDao = new AreaBeanDao(areaBeanDaoConfig, this);
        loginBeanDao = new LoginBeanDao(loginBeanDaoConfig, this);
        teamSearchKeyWordBeanDao = new TeamSearchKeyWordBeanDao(teamSearchKeyWordBeanDaoConfig, this);
        applyDataBeanDao = new ApplyDataBeanDao(applyDataBeanDaoConfig, this);

        // Maps each entity class to its DAO, so generic session calls that take an entity object
        // can find the right DAO. An entity class missing here has no DAO to route to.
        registerDao(BusinessBean.class, businessBeanDao);
        registerDao(AreaBean.class, areaBeanDao);
        registerDao(LoginBean.class, loginBeanDao);
        registerDao(TeamSearchKeyWordBean.class, teamSearchKeyWordBeanDao);
        registerDao(ApplyDataBean.class, applyDataBeanDao);
    }

    /**
     * Empties the caches without touching the database. Later loads read fresh rows, and objects
     * obtained earlier are no longer the cached instances.
     */
    public void clear() {
        businessBeanDaoConfig.clearIdentityScope();
        areaBeanDaoConfig.clearIdentityScope();
        loginBeanDaoConfig.clearIdentityScope();
        teamSearchKeyWordBeanDaoConfig.clearIdentityScope();
        applyDataBeanDaoConfig.clearIdentityScope();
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
