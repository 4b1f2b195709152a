/*
 * Maps LoginBean objects to rows of the 35-column LOGIN_BEAN SQLite table and back, on top of
 * greenDAO's AbstractDao, which calls the hooks below when it saves, loads, updates or deletes.
 * createTable and dropTable manage the schema. Both bindValues overloads copy entity fields into
 * statement slots, and both readEntity overloads and readKey copy cursor columns back.
 * updateKeyAfterInsert stores the database's row id in the entity. Properties, the CREATE TABLE
 * text, the bind slots and the cursor reads share one column order: slot = ordinal + 1 and cursor
 * column = offset + ordinal, so a change to any of them must be made in all of them.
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
 * DAO for table "LOGIN_BEAN".
 * The row id is the key; LoginDao keeps one row (the logged-in user) in this table.
*/
public class LoginBeanDao extends AbstractDao<LoginBean, Long> {

    /**
     * Must match the quoted table name used by createTable and dropTable; changing one without the
     * others points this DAO at a table that does not exist.
     */
    public static final String TABLENAME = "LOGIN_BEAN";

    /**
     * Properties of entity LoginBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this as the primary key. Its column is "_id" at ordinal 0, which is
         * why readKey and the first bind slot both use position 0 (slot 1).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property Telcode = new Property(4, String.class, "telcode", false, "TELCODE");
        public final static Property Nickname = new Property(5, String.class, "nickname", false, "NICKNAME");
        public final static Property Pnickname = new Property(6, String.class, "pnickname", false, "PNICKNAME");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        /**
         * Sex is the only property with a primitive type. Its column is declared NOT NULL, so it
         * is always bound and is read without a null check; all other properties use wrapper types
         * and may be null.
         */
        public final static Property Sex = new Property(8, int.class, "sex", false, "SEX");
        public final static Property Avatar = new Property(9, String.class, "avatar", false, "AVATAR");
        public final static Property Province = new Property(10, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(11, String.class, "city", false, "CITY");
        public final static Property Alipay = new Property(12, String.class, "alipay", false, "ALIPAY");
        public final static Property Wechat = new Property(13, String.class, "wechat", false, "WECHAT");
        public final static Property Oauth = new Property(14, String.class, "oauth", false, "OAUTH");
        /**
         * GROUP is also an SQL keyword. createTable quotes every column name, so the keyword
         * causes no error there, but any hand-written SQL naming this column must quote it the
         * same way.
         */
        public final static Property Group = new Property(15, String.class, "group", false, "GROUP");
        public final static Property Group_id = new Property(16, String.class, "group_id", false, "GROUP_ID");
        public final static Property Is_agent = new Property(17, Long.class, "is_agent", false, "IS_AGENT");
        public final static Property Id_type = new Property(18, Long.class, "id_type", false, "ID_TYPE");
        public final static Property Id_number = new Property(19, String.class, "id_number", false, "ID_NUMBER");
        public final static Property Id_review = new Property(20, Long.class, "id_review", false, "ID_REVIEW");
        public final static Property Review_status = new Property(21, Long.class, "review_status", false, "REVIEW_STATUS");
        public final static Property Id_reject_reason = new Property(22, String.class, "id_reject_reason", false, "ID_REJECT_REASON");
        public final static Property Author_img = new Property(23, String.class, "author_img", false, "AUTHOR_IMG");
        /**
         * MONEY and FREEZING_AMOUNT are stored as TEXT, so SQL ordering or comparison on them is
         * by characters, not by value. For example, "9" sorts after "10". The three money columns
         * that follow are REAL.
         */
        public final static Property Money = new Property(24, String.class, "money", false, "MONEY");
        public final static Property Freezing_amount = new Property(25, String.class, "freezing_amount", false, "FREEZING_AMOUNT");
        /**
         * Doubles are stored as SQLite REAL, a binary floating point value, so an amount such as
         * 0.1 is kept only approximately.
         */
        public final static Property Usable_money = new Property(26, Double.class, "usable_money", false, "USABLE_MONEY");
        public final static Property Cash_deposit = new Property(27, Double.class, "cash_deposit", false, "CASH_DEPOSIT");
        public final static Property Need_cash_deposit = new Property(28, Double.class, "need_cash_deposit", false, "NEED_CASH_DEPOSIT");
        public final static Property Is_cash_deposit = new Property(29, Long.class, "is_cash_deposit", false, "IS_CASH_DEPOSIT");
        public final static Property Payment_switch = new Property(30, Long.class, "payment_switch", false, "PAYMENT_SWITCH");
        public final static Property Is_transfer = new Property(31, Long.class, "is_transfer", false, "IS_TRANSFER");
        public final static Property Is_recharge = new Property(32, Long.class, "is_recharge", false, "IS_RECHARGE");
        public final static Property Is_exchange = new Property(33, Long.class, "is_exchange", false, "IS_EXCHANGE");
        public final static Property Is_usebalance = new Property(34, String.class, "is_usebalance", false, "IS_USEBALANCE");
    }


    /**
     * Builds a DAO with no session, so it has no DaoSession to pass up to AbstractDao.
     */
    public LoginBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form passes the DaoSession up to AbstractDao along with the config.
     */
    public LoginBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, a second call fails because the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the id an alias of SQLite's rowid, so a row inserted
        // with a NULL id gets a new rowid, which updateKeyAfterInsert then copies back. SEX is the
        // only NOT NULL column. Column order here sets the ordinals used everywhere else in this
        // class.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" INTEGER," + // 1: uid
                "\"USERNAME\" TEXT," + // 2: username
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"TELCODE\" TEXT," + // 4: telcode
                "\"NICKNAME\" TEXT," + // 5: nickname
                "\"PNICKNAME\" TEXT," + // 6: pnickname
                "\"NAME\" TEXT," + // 7: name
                "\"SEX\" INTEGER NOT NULL ," + // 8: sex
                "\"AVATAR\" TEXT," + // 9: avatar
                "\"PROVINCE\" TEXT," + // 10: province
                "\"CITY\" TEXT," + // 11: city
                "\"ALIPAY\" TEXT," + // 12: alipay
                "\"WECHAT\" TEXT," + // 13: wechat
                "\"OAUTH\" TEXT," + // 14: oauth
                "\"GROUP\" TEXT," + // 15: group
                "\"GROUP_ID\" TEXT," + // 16: group_id
                "\"IS_AGENT\" INTEGER," + // 17: is_agent
                "\"ID_TYPE\" INTEGER," + // 18: id_type
                "\"ID_NUMBER\" TEXT," + // 19: id_number
                "\"ID_REVIEW\" INTEGER," + // 20: id_review
                "\"REVIEW_STATUS\" INTEGER," + // 21: review_status
                "\"ID_REJECT_REASON\" TEXT," + // 22: id_reject_reason
                "\"AUTHOR_IMG\" TEXT," + // 23: author_img
                "\"MONEY\" TEXT," + // 24: money
                "\"FREEZING_AMOUNT\" TEXT," + // 25: freezing_amount
                "\"USABLE_MONEY\" REAL," + // 26: usable_money
                "\"CASH_DEPOSIT\" REAL," + // 27: cash_deposit
                "\"NEED_CASH_DEPOSIT\" REAL," + // 28: need_cash_deposit
                "\"IS_CASH_DEPOSIT\" INTEGER," + // 29: is_cash_deposit
                "\"PAYMENT_SWITCH\" INTEGER," + // 30: payment_switch
                "\"IS_TRANSFER\" INTEGER," + // 31: is_transfer
                "\"IS_RECHARGE\" INTEGER," + // 32: is_recharge
                "\"IS_EXCHANGE\" INTEGER," + // 33: is_exchange
                "\"IS_USEBALANCE\" TEXT);"); // 34: is_usebalance
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent fails; with true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a greenDAO DatabaseStatement whose parameters follow column order, so
     * slot n holds ordinal n - 1. For example, Sex at ordinal 8 goes to slot 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginBean entity) {
        // Statements are reused from one entity to the next, and null fields are skipped rather
        // than bound. clearBindings resets every slot to NULL first; without it, saving one user
        // with nickname "x" and then another with a null nickname would write "x" into the second
        // row.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so an insert lets SQLite choose the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String telcode = entity.getTelcode();
        if (telcode != null) {
            stmt.bindString(5, telcode);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }
 
        String pnickname = entity.getPnickname();
        if (pnickname != null) {
            stmt.bindString(7, pnickname);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
        // Bound without a check because getSex returns a primitive int. A value of 0 is stored as
        // 0 and never as NULL, which keeps the NOT NULL column satisfied.
        stmt.bindLong(9, entity.getSex());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(10, avatar);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(11, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(12, city);
        }
 
        String alipay = entity.getAlipay();
        if (alipay != null) {
            stmt.bindString(13, alipay);
        }
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(14, wechat);
        }
 
        String oauth = entity.getOauth();
        if (oauth != null) {
            stmt.bindString(15, oauth);
        }
 
        String group = entity.getGroup();
        if (group != null) {
            stmt.bindString(16, group);
        }
 
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(17, group_id);
        }
 
        Long is_agent = entity.getIs_agent();
        if (is_agent != null) {
            stmt.bindLong(18, is_agent);
        }
 
        Long id_type = entity.getId_type();
        if (id_type != null) {
            stmt.bindLong(19, id_type);
        }
 
        String id_number = entity.getId_number();
        if (id_number != null) {
            stmt.bindString(20, id_number);
        }
 
        Long id_review = entity.getId_review();
        if (id_review != null) {
            stmt.bindLong(21, id_review);
        }
 
        Long review_status = entity.getReview_status();
        if (review_status != null) {
            stmt.bindLong(22, review_status);
        }
 
        String id_reject_reason = entity.getId_reject_reason();
        if (id_reject_reason != null) {
            stmt.bindString(23, id_reject_reason);
        }
 
        String author_img = entity.getAuthor_img();
        if (author_img != null) {
            stmt.bindString(24, author_img);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(25, money);
        }
 
        String freezing_amount = entity.getFreezing_amount();
        if (freezing_amount != null) {
            stmt.bindString(26, freezing_amount);
        }
 
        // The three Double fields go through bindDouble into the REAL columns; null leaves the
        // slot NULL after the earlier clearBindings.
        Double usable_money = entity.getUsable_money();
        if (usable_money != null) {
            stmt.bindDouble(27, usable_money);
        }
 
        Double cash_deposit = entity.getCash_deposit();
        if (cash_deposit != null) {
            stmt.bindDouble(28, cash_deposit);
        }
 
        Double need_cash_deposit = entity.getNeed_cash_deposit();
        if (need_cash_deposit != null) {
            stmt.bindDouble(29, need_cash_deposit);
        }
 
        Long is_cash_deposit = entity.getIs_cash_deposit();
        if (is_cash_deposit != null) {
            stmt.bindLong(30, is_cash_deposit);
        }
 
        Long payment_switch = entity.getPayment_switch();
        if (payment_switch != null) {
            stmt.bindLong(31, payment_switch);
        }
 
        Long is_transfer = entity.getIs_transfer();
        if (is_transfer != null) {
            stmt.bindLong(32, is_transfer);
        }
 
        Long is_recharge = entity.getIs_recharge();
        if (is_recharge != null) {
            stmt.bindLong(33, is_recharge);
        }
 
        Long is_exchange = entity.getIs_exchange();
        if (is_exchange != null) {
            stmt.bindLong(34, is_exchange);
        }
 
        // Slot 35 is the last one and corresponds to ordinal 34. A new column would add slot 36
        // here and in the other overload.
        String is_usebalance = entity.getIs_usebalance();
        if (is_usebalance != null) {
            stmt.bindString(35, is_usebalance);
        }
    }

    /**
     * The same mapping for Android's own SQLiteStatement. AbstractDao may use either overload, so
     * both must stay identical in slots and types.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginBean entity) {
        // Cleared for the same reason as the other overload: otherwise skipped null fields would
        // keep values left from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String telcode = entity.getTelcode();
        if (telcode != null) {
            stmt.bindString(5, telcode);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }
 
        String pnickname = entity.getPnickname();
        if (pnickname != null) {
            stmt.bindString(7, pnickname);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
        // Always bound, as in the other overload, because sex cannot be null.
        stmt.bindLong(9, entity.getSex());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(10, avatar);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(11, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(12, city);
        }
 
        String alipay = entity.getAlipay();
        if (alipay != null) {
            stmt.bindString(13, alipay);
        }
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(14, wechat);
        }
 
        String oauth = entity.getOauth();
        if (oauth != null) {
            stmt.bindString(15, oauth);
        }
 
        String group = entity.getGroup();
        if (group != null) {
            stmt.bindString(16, group);
        }
 
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(17, group_id);
        }
 
        Long is_agent = entity.getIs_agent();
        if (is_agent != null) {
            stmt.bindLong(18, is_agent);
        }
 
        Long id_type = entity.getId_type();
        if (id_type != null) {
            stmt.bindLong(19, id_type);
        }
 
        String id_number = entity.getId_number();
        if (id_number != null) {
            stmt.bindString(20, id_number);
        }
 
        Long id_review = entity.getId_review();
        if (id_review != null) {
            stmt.bindLong(21, id_review);
        }
 
        Long review_status = entity.getReview_status();
        if (review_status != null) {
            stmt.bindLong(22, review_status);
        }
 
        String id_reject_reason = entity.getId_reject_reason();
        if (id_reject_reason != null) {
            stmt.bindString(23, id_reject_reason);
        }
 
        String author_img = entity.getAuthor_img();
        if (author_img != null) {
            stmt.bindString(24, author_img);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(25, money);
        }
 
        String freezing_amount = entity.getFreezing_amount();
        if (freezing_amount != null) {
            stmt.bindString(26, freezing_amount);
        }
 
        Double usable_money = entity.getUsable_money();
        if (usable_money != null) {
            stmt.bindDouble(27, usable_money);
        }
 
        Double cash_deposit = entity.getCash_deposit();
        if (cash_deposit != null) {
            stmt.bindDouble(28, cash_deposit);
        }
 
        Double need_cash_deposit = entity.getNeed_cash_deposit();
        if (need_cash_deposit != null) {
            stmt.bindDouble(29, need_cash_deposit);
        }
 
        Long is_cash_deposit = entity.getIs_cash_deposit();
        if (is_cash_deposit != null) {
            stmt.bindLong(30, is_cash_deposit);
        }
 
        Long payment_switch = entity.getPayment_switch();
        if (payment_switch != null) {
            stmt.bindLong(31, payment_switch);
        }
 
        Long is_transfer = entity.getIs_transfer();
        if (is_transfer != null) {
            stmt.bindLong(32, is_transfer);
        }
 
        Long is_recharge = entity.getIs_recharge();
        if (is_recharge != null) {
            stmt.bindLong(33, is_recharge);
        }
 
        Long is_exchange = entity.getIs_exchange();
        if (is_exchange != null) {
            stmt.bindLong(34, is_exchange);
        }
 
        String is_usebalance = entity.getIs_usebalance();
        if (is_usebalance != null) {
            stmt.bindString(35, is_usebalance);
        }
    }

    /**
     * offset is the cursor index of this entity's first column. With offset 0 the key is column 0;
     * with offset 5 it is column 5. A NULL there yields a null key instead of a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LoginBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column order, from id at offset + 0 to is_usebalance
        // at offset + 34. Each isNull check keeps a NULL column as null rather than letting
        // getLong, getString or getDouble turn it into a value.
        LoginBean entity = new LoginBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // telcode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pnickname
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.getInt(offset + 8), // sex
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // avatar
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // province
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // city
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // alipay
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // wechat
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // oauth
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // group
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // group_id
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // is_agent
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // id_type
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // id_number
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // id_review
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // review_status
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // id_reject_reason
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // author_img
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // money
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // freezing_amount
            cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26), // usable_money
            cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27), // cash_deposit
            cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28), // need_cash_deposit
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // is_cash_deposit
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // payment_switch
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // is_transfer
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // is_recharge
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // is_exchange
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34) // is_usebalance
        );
        // Returns a new object every call; no caching is done at this level.
        return entity;
    }
     
    /**
     * Refills an existing entity in place from the same columns. Every field is overwritten,
     * including with null where the column is NULL, so no values from before the call survive.
     */
    @Override
    public void readEntity(Cursor cursor, LoginBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTelcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPnickname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Read without an isNull check because the column is NOT NULL and the field is a primitive
        // int.
        entity.setSex(cursor.getInt(offset + 8));
        entity.setAvatar(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProvince(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAlipay(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWechat(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOauth(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGroup(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGroup_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIs_agent(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setId_type(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setId_number(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setId_review(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setReview_status(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setId_reject_reason(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAuthor_img(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMoney(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setFreezing_amount(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUsable_money(cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26));
        entity.setCash_deposit(cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27));
        entity.setNeed_cash_deposit(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setIs_cash_deposit(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setPayment_switch(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setIs_transfer(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setIs_recharge(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setIs_exchange(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setIs_usebalance(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
     }
    
    /**
     * Called after an insert with the row id SQLite produced. Because _id aliases rowid, that id
     * is also the key: if SQLite assigns rowid 4, the entity's id becomes 4, and 4 is returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(LoginBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity, or one never inserted, gives a null key.
     */
    @Override
    public Long getKey(LoginBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls getId directly, so the entity must not be null. It reports true only once an id is
     * set, whether by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(LoginBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao update rows in place by key; update statements bind through
     * the same bindValues slots.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
