/*
 * Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn:GreenDaoUpgradeHelper,
 * not served here). Keeps the rows of the listed tables across a schema upgrade: each old table is
 * copied to a temporary table, all tables are dropped and created again through the listener, the
 * columns that the old and the new table share are copied back, and the temporary table is dropped.
 * Only what MySQLiteOpenHelper calls.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MigrationHelper {

    /** Drops and creates every table of the schema (usually DaoMaster's dropAllTables/createAllTables). */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    public static void migrate(Database database, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(database, daoClass);
            // A table that the old schema did not have has no rows to keep.
            if (tableExists(database, config.tablename)) {
                String temp = tempName(config.tablename);
                database.execSQL("DROP TABLE IF EXISTS `" + temp + "`");
                database.execSQL("CREATE TEMPORARY TABLE `" + temp + "` AS SELECT * FROM `" + config.tablename + "`");
                saved.add(config);
            }
        }

        listener.onDropAllTables(database, true);
        listener.onCreateAllTables(database, false);

        for (DaoConfig config : saved) {
            String temp = tempName(config.tablename);
            List<String> oldColumns = columnsOf(database, temp);
            StringBuilder columns = new StringBuilder();
            for (Property property : config.properties) {
                if (oldColumns.contains(property.columnName)) {
                    if (columns.length() > 0) {
                        columns.append(',');
                    }
                    columns.append('`').append(property.columnName).append('`');
                }
            }
            if (columns.length() > 0) {
                database.execSQL("REPLACE INTO `" + config.tablename + "` (" + columns + ") SELECT "
                        + columns + " FROM `" + temp + "`");
            }
            database.execSQL("DROP TABLE `" + temp + "`");
        }
    }

    private static String tempName(String tableName) {
        return tableName + "_TEMP";
    }

    private static boolean tableExists(Database database, String tableName) {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columnsOf(Database database, String tableName) {
        Cursor cursor = database.rawQuery("SELECT * FROM `" + tableName + "` LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
