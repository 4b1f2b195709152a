/*
 * Opens the app's greenDAO database and, when the schema version rises, carries existing rows over
 * instead of dropping them. onUpgrade hands MigrationHelper a listener whose callbacks drop and
 * recreate every table through DaoMaster, together with the DAO classes whose data is migrated.
 */
package com.miletro.miletro.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.miletro.miletro.model.bean.ApplyDataBeanDao;
import com.miletro.miletro.model.bean.AreaBeanDao;
import com.miletro.miletro.model.bean.BusinessBeanDao;
import com.miletro.miletro.model.bean.DaoMaster;
import com.miletro.miletro.model.bean.LoginBeanDao;
import com.miletro.miletro.model.bean.TeamSearchKeyWordBeanDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    /**
     * name is the database file name, and factory may be null to use the default cursor factory.
     */
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Only the tables of the DAO classes listed at the end of the migrate call have their rows
     * carried over. A new entity's DAO has to be added to that list for its data to survive an
     * upgrade.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // 升级时迁移已有表的数据
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener(){

            @Override
            public void onCreateAllTables(Database database, boolean ifNotExists) {
                // ifNotExists lets tables be recreated without failing on ones that already exist.
                DaoMaster.createAllTables(database, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database database, boolean ifExists) {
                DaoMaster.dropAllTables(database, ifExists);
            }
        }, AreaBeanDao.class, BusinessBeanDao.class, LoginBeanDao.class,TeamSearchKeyWordBeanDao.class
                ,ApplyDataBeanDao.class);
    }
}
