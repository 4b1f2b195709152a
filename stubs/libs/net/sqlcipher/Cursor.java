/*
 * Stand-in for SQLCipher for Android's net.sqlcipher.Cursor (net.zetetic:android-database-sqlcipher),
 * whose native library can't load in the JVM host. No encryption here: the cursors come from
 * Android's own SQLite, and the key given when the database was opened is accepted and not applied.
 * Only what greenDAO 3.2.2's EncryptedDatabase uses: rawQuery hands back this type.
 */
package net.sqlcipher;

/** A cursor over a query result; it is Android's cursor under SQLCipher's name. */
public interface Cursor extends android.database.Cursor {
}
