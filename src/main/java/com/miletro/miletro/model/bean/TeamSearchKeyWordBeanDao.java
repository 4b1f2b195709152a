/*
 * Maps TeamSearchKeyWordBean to a one-column SQLite table whose only column, KEY_WORD, is also the
 * primary key. Writes go through bindValues, and reads build beans from a Cursor through readKey
 * and readEntity. The key is always the keyword itself, not a row id. Call createTable before
 * first use; dropTable removes the table.
 */
package com.miletro.miletro.model.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEAM_SEARCH_KEY_WORD_BEAN".
 * The keyword is the primary key, so storing a keyword again replaces its row instead of
 * adding a second copy to the history.
*/
public class TeamSearchKeyWordBeanDao extends AbstractDao<TeamSearchKeyWordBean, String> {

    public static final String TABLENAME = "TEAM_SEARCH_KEY_WORD_BEAN";

    /**
     * Properties of entity TeamSearchKeyWordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Column 0 is a String and the primary key (the true flag), named KEY_WORD; the offsets in
         * the read methods below count from this index.
         */
        public final static Property KeyWord = new Property(0, String.class, "keyWord", true, "KEY_WORD");
    }


    public TeamSearchKeyWordBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form ties the DAO to a DaoSession; both constructors only hand their arguments to
     * AbstractDao.
     */
    public TeamSearchKeyWordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running creation again on an existing table does nothing instead
        // of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_SEARCH_KEY_WORD_BEAN\" (" +
                "\"KEY_WORD\" TEXT PRIMARY KEY NOT NULL);"); // 0: keyWord
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_SEARCH_KEY_WORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeamSearchKeyWordBean entity) {
        // Bindings are cleared first because the statement is reused. When the keyword is null,
        // parameter 1 is not bound, and without this step it would keep the previous entity's
        // value.
        stmt.clearBindings();
 
        String keyWord = entity.getKeyWord();
        // A null keyword leaves parameter 1 as NULL, which the NOT NULL primary key column does
        // not accept.
        if (keyWord != null) {
            stmt.bindString(1, keyWord);
        }
    }

    /**
     * Same binding as the method above, for Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamSearchKeyWordBean entity) {
        stmt.clearBindings();
 
        String keyWord = entity.getKeyWord();
        if (keyWord != null) {
            stmt.bindString(1, keyWord);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets this table's column be read when it does not start a cursor row; with
        // offset 0 the first column is read.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TeamSearchKeyWordBean readEntity(Cursor cursor, int offset) {
        TeamSearchKeyWordBean entity = new TeamSearchKeyWordBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // keyWord
        );
        return entity;
    }
     
    /**
     * Refills an existing bean in place instead of creating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, TeamSearchKeyWordBean entity, int offset) {
        entity.setKeyWord(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /**
     * The keyword is the key, so the SQLite rowId produced by the insert is ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(TeamSearchKeyWordBean entity, long rowId) {
        return entity.getKeyWord();
    }
    
    @Override
    public String getKey(TeamSearchKeyWordBean entity) {
        if(entity != null) {
            return entity.getKeyWord();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; unlike getKey, it does not check for null.
     */
    @Override
    public boolean hasKey(TeamSearchKeyWordBean entity) {
        return entity.getKeyWord() != null;
    }

    /**
     * Returning true allows greenDAO to update existing rows of this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
