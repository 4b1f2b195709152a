/*
 * Stand-in for SQLCipher for Android's net.sqlcipher.database.SQLiteOpenHelper
 * (net.zetetic:android-database-sqlcipher), whose native library can't load in the JVM host.
 * NO ENCRYPTION: the database is opened through Android's own android.database.sqlite.SQLiteOpenHelper;
 * the password given to getWritableDatabase/getReadableDatabase is accepted and not applied, so the
 * file is plain SQLite.
 * Only the members that greenDAO 3.2.2's DatabaseOpenHelper$EncryptedHelper uses.
 */
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper delegate;

    /**
     * Same file name and version handling as Android's helper: onCreate for a new file, onUpgrade
     * when the stored version is lower, onOpen on every open. The factory is not used.
     */
    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        delegate = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onOpen(new SQLiteDatabase(db));
            }
        };
    }

    /** The password is accepted and not applied. */
    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        return new SQLiteDatabase(delegate.getWritableDatabase());
    }

    /** The password is accepted and not applied. */
    public synchronized SQLiteDatabase getWritableDatabase(char[] password) {
        return new SQLiteDatabase(delegate.getWritableDatabase());
    }

    /** The password is accepted and not applied. */
    public synchronized SQLiteDatabase getReadableDatabase(String password) {
        return new SQLiteDatabase(delegate.getReadableDatabase());
    }

    /** The password is accepted and not applied. */
    public synchronized SQLiteDatabase getReadableDatabase(char[] password) {
        return new SQLiteDatabase(delegate.getReadableDatabase());
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }
}
