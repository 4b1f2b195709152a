package com.miletro.miletro.base.app;

import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.dao.LoginDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MileTroApplicationTest {

    @Test
    public void startOpensTheDatabaseAndKeepsOneLogin() {
        assertSame(RuntimeEnvironment.getApplication(), MileTroApplication.getInstance());
        LoginBean first = new LoginBean();
        first.setUid(7L);
        first.setMobile("13800000001");
        LoginDao.deleteAndInsert(first);
        LoginBean second = new LoginBean();
        second.setUid(8L);
        second.setMobile("13800000002");
        LoginDao.deleteAndInsert(second);

        assertEquals(1, LoginDao.queryAll().size());
        assertEquals("13800000002", LoginDao.queryFirstBean().getMobile());
    }

    @Test
    public void appComponentHandsOnOneDataManager() {
        assertNotNull(MileTroApplication.getAppComponent().getDataManager());
        assertSame(MileTroApplication.getAppComponent().getDataManager(),
                MileTroApplication.getAppComponent().getDataManager());
    }
}
