/*
 * Maps BusinessBean objects to rows of the BUSINESS_BEAN SQLite table for greenDAO's AbstractDao,
 * which calls these methods to insert, update and load rows. Four places share one column order,
 * positions 0 to 39: the Properties ordinals, the column list in createTable, the bind indices in
 * both bindValues overloads (ordinal plus one) and the cursor reads in both readEntity overloads
 * (offset plus ordinal). Adding, removing or reordering a column means changing all of them
 * together, or values land in the wrong columns. The table has no primary key, so the key type is
 * Void and every key method reports that no key exists.
 */
package com.miletro.miletro.model.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "BUSINESS_BEAN".
*/
public class BusinessBeanDao extends AbstractDao<BusinessBean, Void> {

    /**
     * Name of the backing table; createTable and dropTable repeat the same quoted literal rather
     * than reading this constant, so a rename must change all three.
     */
    public static final String TABLENAME = "BUSINESS_BEAN";

    /**
     * Properties of entity BusinessBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first constructor argument is the ordinal, which is also the column's position in
         * createTable and in readEntity; here ordinal 0 is bound at index 1 and read at offset +
         * 0. The false flag marks the property as not being a primary key, and the last argument
         * is the SQL column name used by QueryBuilder.
         */
        public final static Property Apply_money_min = new Property(0, Double.class, "apply_money_min", false, "APPLY_MONEY_MIN");
        public final static Property Recharge_money_min = new Property(1, Double.class, "recharge_money_min", false, "RECHARGE_MONEY_MIN");
        /**
         * The only primitive property; its column is declared NOT NULL, and it is the only value
         * bound and read without a null check.
         */
        public final static Property Seller_id = new Property(2, int.class, "seller_id", false, "SELLER_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Agent_account = new Property(4, String.class, "agent_account", false, "AGENT_ACCOUNT");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property Alipay_partner = new Property(6, String.class, "alipay_partner", false, "ALIPAY_PARTNER");
        public final static Property Alipay_key = new Property(7, String.class, "alipay_key", false, "ALIPAY_KEY");
        public final static Property Alipay_rsa_key = new Property(8, String.class, "alipay_rsa_key", false, "ALIPAY_RSA_KEY");
        public final static Property Alipay_email = new Property(9, String.class, "alipay_email", false, "ALIPAY_EMAIL");
        public final static Property Alipay_accountname = new Property(10, String.class, "alipay_accountname", false, "ALIPAY_ACCOUNTNAME");
        public final static Property Alipay_notify = new Property(11, String.class, "alipay_notify", false, "ALIPAY_NOTIFY");
        public final static Property Weixin_appid = new Property(12, String.class, "weixin_appid", false, "WEIXIN_APPID");
        public final static Property Weixin_appsecret = new Property(13, String.class, "weixin_appsecret", false, "WEIXIN_APPSECRET");
        public final static Property Weixin_mchid = new Property(14, String.class, "weixin_mchid", false, "WEIXIN_MCHID");
        public final static Property Weixin_key = new Property(15, String.class, "weixin_key", false, "WEIXIN_KEY");
        public final static Property Weixin_token = new Property(16, String.class, "weixin_token", false, "WEIXIN_TOKEN");
        public final static Property Weixin_notify = new Property(17, String.class, "weixin_notify", false, "WEIXIN_NOTIFY");
        public final static Property Weixin_open_appid = new Property(18, String.class, "weixin_open_appid", false, "WEIXIN_OPEN_APPID");
        public final static Property Weixin_open_appsecret = new Property(19, String.class, "weixin_open_appsecret", false, "WEIXIN_OPEN_APPSECRET");
        public final static Property Winxin_open_mch_id = new Property(20, String.class, "winxin_open_mch_id", false, "WINXIN_OPEN_MCH_ID");
        public final static Property Weixin_open_partner_id = new Property(21, String.class, "weixin_open_partner_id", false, "WEIXIN_OPEN_PARTNER_ID");
        public final static Property Logo = new Property(22, String.class, "logo", false, "LOGO");
        public final static Property Matter_bg = new Property(23, String.class, "matter_bg", false, "MATTER_BG");
        public final static Property Seller_info = new Property(24, String.class, "seller_info", false, "SELLER_INFO");
        public final static Property Copyright = new Property(25, String.class, "copyright", false, "COPYRIGHT");
        public final static Property Wechat_switch = new Property(26, String.class, "wechat_switch", false, "WECHAT_SWITCH");
        public final static Property Alipay_switch = new Property(27, String.class, "alipay_switch", false, "ALIPAY_SWITCH");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0 and rebuilt from that number
         * when read.
         */
        public final static Property Common_switch = new Property(28, Boolean.class, "common_switch", false, "COMMON_SWITCH");
        public final static Property Matter_switch = new Property(29, Boolean.class, "matter_switch", false, "MATTER_SWITCH");
        public final static Property Group_icon_size = new Property(30, String.class, "group_icon_size", false, "GROUP_ICON_SIZE");
        public final static Property Home_logo = new Property(31, String.class, "home_logo", false, "HOME_LOGO");
        public final static Property Order_notice = new Property(32, String.class, "order_notice", false, "ORDER_NOTICE");
        public final static Property Bond_info = new Property(33, String.class, "bond_info", false, "BOND_INFO");
        public final static Property Company_name = new Property(34, String.class, "company_name", false, "COMPANY_NAME");
        /**
         * Long properties map to INTEGER columns and can be null, unlike the primitive Seller_id.
         */
        public final static Property Is_review_id = new Property(35, Long.class, "is_review_id", false, "IS_REVIEW_ID");
        public final static Property Txsms_enable = new Property(36, Long.class, "txsms_enable", false, "TXSMS_ENABLE");
        public final static Property Agent_mode = new Property(37, Long.class, "agent_mode", false, "AGENT_MODE");
        public final static Property Agent_auditing = new Property(38, Long.class, "agent_auditing", false, "AGENT_AUDITING");
        public final static Property Bonus_enable = new Property(39, Long.class, "bonus_enable", false, "BONUS_ENABLE");
    }


    /**
     * Passes only the config, which holds the table's metadata, to AbstractDao; no DaoSession is
     * attached through this form.
     */
    public BusinessBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also hands AbstractDao the DaoSession this DAO belongs
     * to.
     */
    public BusinessBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty, and the CREATE fails in SQLite if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals, because the bind and read
        // methods address columns by position. No PRIMARY KEY is declared, so rows have only
        // SQLite's implicit rowid. SELLER_ID is NOT NULL, which holds because bindValues always
        // binds it.
        db.execSQL("CREATE TABLE " + constraint + "\"BUSINESS_BEAN\" (" +
                "\"APPLY_MONEY_MIN\" REAL," + // 0: apply_money_min
                "\"RECHARGE_MONEY_MIN\" REAL," + // 1: recharge_money_min
                "\"SELLER_ID\" INTEGER NOT NULL ," + // 2: seller_id
                "\"TITLE\" TEXT," + // 3: title
                "\"AGENT_ACCOUNT\" TEXT," + // 4: agent_account
                "\"ADDRESS\" TEXT," + // 5: address
                "\"ALIPAY_PARTNER\" TEXT," + // 6: alipay_partner
                "\"ALIPAY_KEY\" TEXT," + // 7: alipay_key
                "\"ALIPAY_RSA_KEY\" TEXT," + // 8: alipay_rsa_key
                "\"ALIPAY_EMAIL\" TEXT," + // 9: alipay_email
                "\"ALIPAY_ACCOUNTNAME\" TEXT," + // 10: alipay_accountname
                "\"ALIPAY_NOTIFY\" TEXT," + // 11: alipay_notify
                "\"WEIXIN_APPID\" TEXT," + // 12: weixin_appid
                "\"WEIXIN_APPSECRET\" TEXT," + // 13: weixin_appsecret
                "\"WEIXIN_MCHID\" TEXT," + // 14: weixin_mchid
                "\"WEIXIN_KEY\" TEXT," + // 15: weixin_key
                "\"WEIXIN_TOKEN\" TEXT," + // 16: weixin_token
                "\"WEIXIN_NOTIFY\" TEXT," + // 17: weixin_notify
                "\"WEIXIN_OPEN_APPID\" TEXT," + // 18: weixin_open_appid
                "\"WEIXIN_OPEN_APPSECRET\" TEXT," + // 19: weixin_open_appsecret
                "\"WINXIN_OPEN_MCH_ID\" TEXT," + // 20: winxin_open_mch_id
                "\"WEIXIN_OPEN_PARTNER_ID\" TEXT," + // 21: weixin_open_partner_id
                "\"LOGO\" TEXT," + // 22: logo
                "\"MATTER_BG\" TEXT," + // 23: matter_bg
                "\"SELLER_INFO\" TEXT," + // 24: seller_info
                "\"COPYRIGHT\" TEXT," + // 25: copyright
                "\"WECHAT_SWITCH\" TEXT," + // 26: wechat_switch
                "\"ALIPAY_SWITCH\" TEXT," + // 27: alipay_switch
                "\"COMMON_SWITCH\" INTEGER," + // 28: common_switch
                "\"MATTER_SWITCH\" INTEGER," + // 29: matter_switch
                "\"GROUP_ICON_SIZE\" TEXT," + // 30: group_icon_size
                "\"HOME_LOGO\" TEXT," + // 31: home_logo
                "\"ORDER_NOTICE\" TEXT," + // 32: order_notice
                "\"BOND_INFO\" TEXT," + // 33: bond_info
                "\"COMPANY_NAME\" TEXT," + // 34: company_name
                "\"IS_REVIEW_ID\" INTEGER," + // 35: is_review_id
                "\"TXSMS_ENABLE\" INTEGER," + // 36: txsms_enable
                "\"AGENT_MODE\" INTEGER," + // 37: agent_mode
                "\"AGENT_AUDITING\" INTEGER," + // 38: agent_auditing
                "\"BONUS_ENABLE\" INTEGER);"); // 39: bonus_enable
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUSINESS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from one entity, using the DatabaseStatement
     * wrapper; the SQLiteStatement overload below does the same work and must be kept identical to
     * it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BusinessBean entity) {
        // Clearing first matters because the statement is reused and null fields are skipped
        // below. If the previous entity had title "A" and this one has a null title, index 4 would
        // still hold "A" without the clear; after it, the parameter is NULL.
        stmt.clearBindings();
 
        // Bind indices are 1-based, so each field goes to its Property ordinal plus one: ordinal 0
        // at index 1, ordinal 39 at index 40.
        Double apply_money_min = entity.getApply_money_min();
        if (apply_money_min != null) {
            stmt.bindDouble(1, apply_money_min);
        }
 
        Double recharge_money_min = entity.getRecharge_money_min();
        if (recharge_money_min != null) {
            stmt.bindDouble(2, recharge_money_min);
        }
        // Bound without a null check because the getter returns a primitive int, which is widened
        // to long for bindLong.
        stmt.bindLong(3, entity.getSeller_id());
 
        // Each nullable field follows this pattern: bind only when non-null and otherwise leave
        // the cleared parameter, which SQLite stores as NULL.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String agent_account = entity.getAgent_account();
        if (agent_account != null) {
            stmt.bindString(5, agent_account);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String alipay_partner = entity.getAlipay_partner();
        if (alipay_partner != null) {
            stmt.bindString(7, alipay_partner);
        }
 
        String alipay_key = entity.getAlipay_key();
        if (alipay_key != null) {
            stmt.bindString(8, alipay_key);
        }
 
        String alipay_rsa_key = entity.getAlipay_rsa_key();
        if (alipay_rsa_key != null) {
            stmt.bindString(9, alipay_rsa_key);
        }
 
        String alipay_email = entity.getAlipay_email();
        if (alipay_email != null) {
            stmt.bindString(10, alipay_email);
        }
 
        String alipay_accountname = entity.getAlipay_accountname();
        if (alipay_accountname != null) {
            stmt.bindString(11, alipay_accountname);
        }
 
        String alipay_notify = entity.getAlipay_notify();
        if (alipay_notify != null) {
            stmt.bindString(12, alipay_notify);
        }
 
        String weixin_appid = entity.getWeixin_appid();
        if (weixin_appid != null) {
            stmt.bindString(13, weixin_appid);
        }
 
        String weixin_appsecret = entity.getWeixin_appsecret();
        if (weixin_appsecret != null) {
            stmt.bindString(14, weixin_appsecret);
        }
 
        String weixin_mchid = entity.getWeixin_mchid();
        if (weixin_mchid != null) {
            stmt.bindString(15, weixin_mchid);
        }
 
        String weixin_key = entity.getWeixin_key();
        if (weixin_key != null) {
            stmt.bindString(16, weixin_key);
        }
 
        String weixin_token = entity.getWeixin_token();
        if (weixin_token != null) {
            stmt.bindString(17, weixin_token);
        }
 
        String weixin_notify = entity.getWeixin_notify();
        if (weixin_notify != null) {
            stmt.bindString(18, weixin_notify);
        }
 
        String weixin_open_appid = entity.getWeixin_open_appid();
        if (weixin_open_appid != null) {
            stmt.bindString(19, weixin_open_appid);
        }
 
        String weixin_open_appsecret = entity.getWeixin_open_appsecret();
        if (weixin_open_appsecret != null) {
            stmt.bindString(20, weixin_open_appsecret);
        }
 
        String winxin_open_mch_id = entity.getWinxin_open_mch_id();
        if (winxin_open_mch_id != null) {
            stmt.bindString(21, winxin_open_mch_id);
        }
 
        String weixin_open_partner_id = entity.getWeixin_open_partner_id();
        if (weixin_open_partner_id != null) {
            stmt.bindString(22, weixin_open_partner_id);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(23, logo);
        }
 
        String matter_bg = entity.getMatter_bg();
        if (matter_bg != null) {
            stmt.bindString(24, matter_bg);
        }
 
        String seller_info = entity.getSeller_info();
        if (seller_info != null) {
            stmt.bindString(25, seller_info);
        }
 
        String copyright = entity.getCopyright();
        if (copyright != null) {
            stmt.bindString(26, copyright);
        }
 
        String wechat_switch = entity.getWechat_switch();
        if (wechat_switch != null) {
            stmt.bindString(27, wechat_switch);
        }
 
        String alipay_switch = entity.getAlipay_switch();
        if (alipay_switch != null) {
            stmt.bindString(28, alipay_switch);
        }
 
        // A Boolean becomes 1L for true and 0L for false; a null Boolean stays NULL, so the column
        // holds one of three states.
        Boolean common_switch = entity.getCommon_switch();
        if (common_switch != null) {
            stmt.bindLong(29, common_switch ? 1L: 0L);
        }
 
        Boolean matter_switch = entity.getMatter_switch();
        if (matter_switch != null) {
            stmt.bindLong(30, matter_switch ? 1L: 0L);
        }
 
        String group_icon_size = entity.getGroup_icon_size();
        if (group_icon_size != null) {
            stmt.bindString(31, group_icon_size);
        }
 
        String home_logo = entity.getHome_logo();
        if (home_logo != null) {
            stmt.bindString(32, home_logo);
        }
 
        String order_notice = entity.getOrder_notice();
        if (order_notice != null) {
            stmt.bindString(33, order_notice);
        }
 
        String bond_info = entity.getBond_info();
        if (bond_info != null) {
            stmt.bindString(34, bond_info);
        }
 
        String company_name = entity.getCompany_name();
        if (company_name != null) {
            stmt.bindString(35, company_name);
        }
 
        // Long values are unboxed for binding only after the null check, so a null never reaches
        // bindLong.
        Long is_review_id = entity.getIs_review_id();
        if (is_review_id != null) {
            stmt.bindLong(36, is_review_id);
        }
 
        Long txsms_enable = entity.getTxsms_enable();
        if (txsms_enable != null) {
            stmt.bindLong(37, txsms_enable);
        }
 
        Long agent_mode = entity.getAgent_mode();
        if (agent_mode != null) {
            stmt.bindLong(38, agent_mode);
        }
 
        Long agent_auditing = entity.getAgent_auditing();
        if (agent_auditing != null) {
            stmt.bindLong(39, agent_auditing);
        }
 
        Long bonus_enable = entity.getBonus_enable();
        if (bonus_enable != null) {
            // Index 40 is the last parameter, matching the 40 columns in createTable.
            stmt.bindLong(40, bonus_enable);
        }
    }

    /**
     * Android SQLiteStatement form of the method above; the indices, null checks and
     * Boolean-to-number conversion must stay exactly the same as in the DatabaseStatement version.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BusinessBean entity) {
        // Clears leftover parameters from the last use, for the same reason as in the other
        // overload.
        stmt.clearBindings();
 
        Double apply_money_min = entity.getApply_money_min();
        if (apply_money_min != null) {
            stmt.bindDouble(1, apply_money_min);
        }
 
        Double recharge_money_min = entity.getRecharge_money_min();
        if (recharge_money_min != null) {
            stmt.bindDouble(2, recharge_money_min);
        }
        // Always bound, keeping the NOT NULL constraint on SELLER_ID.
        stmt.bindLong(3, entity.getSeller_id());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String agent_account = entity.getAgent_account();
        if (agent_account != null) {
            stmt.bindString(5, agent_account);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String alipay_partner = entity.getAlipay_partner();
        if (alipay_partner != null) {
            stmt.bindString(7, alipay_partner);
        }
 
        String alipay_key = entity.getAlipay_key();
        if (alipay_key != null) {
            stmt.bindString(8, alipay_key);
        }
 
        String alipay_rsa_key = entity.getAlipay_rsa_key();
        if (alipay_rsa_key != null) {
            stmt.bindString(9, alipay_rsa_key);
        }
 
        String alipay_email = entity.getAlipay_email();
        if (alipay_email != null) {
            stmt.bindString(10, alipay_email);
        }
 
        String alipay_accountname = entity.getAlipay_accountname();
        if (alipay_accountname != null) {
            stmt.bindString(11, alipay_accountname);
        }
 
        String alipay_notify = entity.getAlipay_notify();
        if (alipay_notify != null) {
            stmt.bindString(12, alipay_notify);
        }
 
        String weixin_appid = entity.getWeixin_appid();
        if (weixin_appid != null) {
            stmt.bindString(13, weixin_appid);
        }
 
        String weixin_appsecret = entity.getWeixin_appsecret();
        if (weixin_appsecret != null) {
            stmt.bindString(14, weixin_appsecret);
        }
 
        String weixin_mchid = entity.getWeixin_mchid();
        if (weixin_mchid != null) {
            stmt.bindString(15, weixin_mchid);
        }
 
        String weixin_key = entity.getWeixin_key();
        if (weixin_key != null) {
            stmt.bindString(16, weixin_key);
        }
 
        String weixin_token = entity.getWeixin_token();
        if (weixin_token != null) {
            stmt.bindString(17, weixin_token);
        }
 
        String weixin_notify = entity.getWeixin_notify();
        if (weixin_notify != null) {
            stmt.bindString(18, weixin_notify);
        }
 
        String weixin_open_appid = entity.getWeixin_open_appid();
        if (weixin_open_appid != null) {
            stmt.bindString(19, weixin_open_appid);
        }
 
        String weixin_open_appsecret = entity.getWeixin_open_appsecret();
        if (weixin_open_appsecret != null) {
            stmt.bindString(20, weixin_open_appsecret);
        }
 
        String winxin_open_mch_id = entity.getWinxin_open_mch_id();
        if (winxin_open_mch_id != null) {
            stmt.bindString(21, winxin_open_mch_id);
        }
 
        String weixin_open_partner_id = entity.getWeixin_open_partner_id();
        if (weixin_open_partner_id != null) {
            stmt.bindString(22, weixin_open_partner_id);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(23, logo);
        }
 
        String matter_bg = entity.getMatter_bg();
        if (matter_bg != null) {
            stmt.bindString(24, matter_bg);
        }
 
        String seller_info = entity.getSeller_info();
        if (seller_info != null) {
            stmt.bindString(25, seller_info);
        }
 
        String copyright = entity.getCopyright();
        if (copyright != null) {
            stmt.bindString(26, copyright);
        }
 
        String wechat_switch = entity.getWechat_switch();
        if (wechat_switch != null) {
            stmt.bindString(27, wechat_switch);
        }
 
        String alipay_switch = entity.getAlipay_switch();
        if (alipay_switch != null) {
            stmt.bindString(28, alipay_switch);
        }
 
        Boolean common_switch = entity.getCommon_switch();
        // Same 1L or 0L encoding as the other overload, so rows written by either path read back
        // the same way.
        if (common_switch != null) {
            stmt.bindLong(29, common_switch ? 1L: 0L);
        }
 
        Boolean matter_switch = entity.getMatter_switch();
        if (matter_switch != null) {
            stmt.bindLong(30, matter_switch ? 1L: 0L);
        }
 
        String group_icon_size = entity.getGroup_icon_size();
        if (group_icon_size != null) {
            stmt.bindString(31, group_icon_size);
        }
 
        String home_logo = entity.getHome_logo();
        if (home_logo != null) {
            stmt.bindString(32, home_logo);
        }
 
        String order_notice = entity.getOrder_notice();
        if (order_notice != null) {
            stmt.bindString(33, order_notice);
        }
 
        String bond_info = entity.getBond_info();
        if (bond_info != null) {
            stmt.bindString(34, bond_info);
        }
 
        String company_name = entity.getCompany_name();
        if (company_name != null) {
            stmt.bindString(35, company_name);
        }
 
        Long is_review_id = entity.getIs_review_id();
        if (is_review_id != null) {
            stmt.bindLong(36, is_review_id);
        }
 
        Long txsms_enable = entity.getTxsms_enable();
        if (txsms_enable != null) {
            stmt.bindLong(37, txsms_enable);
        }
 
        Long agent_mode = entity.getAgent_mode();
        if (agent_mode != null) {
            stmt.bindLong(38, agent_mode);
        }
 
        Long agent_auditing = entity.getAgent_auditing();
        if (agent_auditing != null) {
            stmt.bindLong(39, agent_auditing);
        }
 
        Long bonus_enable = entity.getBonus_enable();
        if (bonus_enable != null) {
            // Last bind; the statement's parameter count and this index must both equal the column
            // count.
            stmt.bindLong(40, bonus_enable);
        }
    }

    /**
     * The table has no key column, so there is nothing to read and the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public BusinessBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the cursor's current row. Offset is the position of this
        // entity's first column in the cursor, and field i is read at offset + i; with offset 5,
        // title (ordinal 3) is read from column 8. The arguments must follow the order of
        // BusinessBean's constructor parameters. A NULL column becomes a null field rather than 0
        // or an empty string, except seller_id, which relies on the NOT NULL column and is read
        // directly.
        BusinessBean entity = new BusinessBean(
            cursor.isNull(offset + 0) ? null : cursor.getDouble(offset + 0), // apply_money_min
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // recharge_money_min
            cursor.getInt(offset + 2), // seller_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // agent_account
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // alipay_partner
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // alipay_key
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // alipay_rsa_key
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // alipay_email
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // alipay_accountname
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // alipay_notify
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // weixin_appid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // weixin_appsecret
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // weixin_mchid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // weixin_key
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // weixin_token
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // weixin_notify
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // weixin_open_appid
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // weixin_open_appsecret
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // winxin_open_mch_id
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // weixin_open_partner_id
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // logo
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // matter_bg
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // seller_info
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // copyright
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // wechat_switch
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // alipay_switch
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // common_switch
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // matter_switch
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // group_icon_size
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // home_logo
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // order_notice
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // bond_info
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // company_name
            cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // is_review_id
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // txsms_enable
            cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37), // agent_mode
            cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38), // agent_auditing
            cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39) // bonus_enable
        );
        // Returns a fresh object on every call; it shares no state with entities built earlier.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity with the current cursor row, using the same
     * offsets as the constructor form, so a refreshed object ends up in the same state as a
     * freshly read one.
     */
    @Override
    public void readEntity(Cursor cursor, BusinessBean entity, int offset) {
        // NULL columns set the field to null, so a value that was stored on the entity before this
        // call is cleared instead of kept.
        entity.setApply_money_min(cursor.isNull(offset + 0) ? null : cursor.getDouble(offset + 0));
        entity.setRecharge_money_min(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        // Read without an isNull check, like the constructor path, because the column cannot hold
        // NULL.
        entity.setSeller_id(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAgent_account(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAlipay_partner(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAlipay_key(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAlipay_rsa_key(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAlipay_email(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAlipay_accountname(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAlipay_notify(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWeixin_appid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWeixin_appsecret(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWeixin_mchid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWeixin_key(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeixin_token(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWeixin_notify(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeixin_open_appid(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWeixin_open_appsecret(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWinxin_open_mch_id(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWeixin_open_partner_id(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLogo(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMatter_bg(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSeller_info(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCopyright(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setWechat_switch(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setAlipay_switch(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // Any nonzero stored number reads as true and 0 reads as false, the reverse of the 1L and
        // 0L written by bindValues.
        entity.setCommon_switch(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setMatter_switch(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setGroup_icon_size(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setHome_logo(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setOrder_notice(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBond_info(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setCompany_name(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // Long fields are boxed from getLong only when the column is not NULL.
        entity.setIs_review_id(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setTxsms_enable(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        entity.setAgent_mode(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
        entity.setAgent_auditing(cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38));
        // Offset + 39 is the last column of this entity; any columns after it in the cursor belong
        // to something else and are not read.
        entity.setBonus_enable(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
     }
    
    /**
     * Because the entity has no key field, the row id SQLite assigns on insert is ignored and null
     * is returned.
     */
    @Override
    protected final Void updateKeyAfterInsert(BusinessBean entity, long rowId) {
        return null;
    }
    
    /**
     * There is no key to take from the entity, so null is returned for every entity.
     */
    @Override
    public Void getKey(BusinessBean entity) {
        return null;
    }

    /**
     * Always false, so AbstractDao treats every entity of this type as having no key, whatever its
     * field values are.
     */
    @Override
    public boolean hasKey(BusinessBean entity) {
        return false;
    }

    /**
     * Returns true, which tells AbstractDao that entities of this type can be passed to its update
     * operations.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
