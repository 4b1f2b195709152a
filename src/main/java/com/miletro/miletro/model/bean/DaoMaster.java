/*
 * Acts as the greenDAO entry point for schema version 14 and ties five DAO classes together. The
 * constructor registers each DAO class with AbstractDaoMaster, which builds the daoConfigMap that
 * newSession hands to DaoSession. createAllTables and dropAllTables call each DAO's static table
 * method in one fixed order. OpenHelper creates all tables when the database is first made.
 * DevOpenHelper drops and recreates every table on any version change, which discards stored rows.
 * newDevSession chains these steps: open a writable database, wrap it in a DaoMaster, then start a
 * session.
 */
package com.miletro.miletro.model.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 14): knows all DAOs.
 */

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to the open helper. Raising it makes existing databases
     * go through onUpgrade, which under DevOpenHelper wipes all data.
     */
    public static final int SCHEMA_VERSION = 14;

    /**
     * onCreate passes false, so if a table already exists the CREATE statement fails instead of
     * being skipped.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        BusinessBeanDao.createTable(db, ifNotExists);
        AreaBeanDao.createTable(db, ifNotExists);
        LoginBeanDao.createTable(db, ifNotExists);
        TeamSearchKeyWordBeanDao.createTable(db, ifNotExists);
        ApplyDataBeanDao.createTable(db, ifNotExists);
    }
    /**
     * onUpgrade passes true, so dropping a table that is not there does not raise an error.
     */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        BusinessBeanDao.dropTable(db, ifExists);
        AreaBeanDao.dropTable(db, ifExists);
        LoginBeanDao.dropTable(db, ifExists);
        TeamSearchKeyWordBeanDao.dropTable(db, ifExists);
        ApplyDataBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * Every call builds a new helper and DaoMaster for the database file given by name.
     */
    public static DaoSession newDevSession(Context context, String name) {
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * A DAO class left out here has no entry in daoConfigMap, and DaoSession's constructor then
     * fails on the null lookup.
     */
    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BusinessBeanDao.class);
        registerDaoClass(AreaBeanDao.class);
        registerDaoClass(LoginBeanDao.class);
        registerDaoClass(TeamSearchKeyWordBeanDao.class);
        registerDaoClass(ApplyDataBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so loading the same key twice returns
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
