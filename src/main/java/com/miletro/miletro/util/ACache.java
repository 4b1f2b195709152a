/*
 * Stores texts and Serializable objects as one file per key in the "ACache" folder of the app's
 * cache directory, the file named by the key's hashCode, so two keys with equal hash codes share
 * one file. The write methods overwrite that file. The read methods return null when it is absent
 * or can't be read, logging the exception. Every stream is closed by the shared close helper in a
 * finally block.
 */
package com.miletro.miletro.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地缓存：each key is one file in the app's cache folder "ACache"; texts are stored as UTF-8,
 * objects serialized.
 */
public class ACache {

    private static final String TAG = "ACache";
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Creates the folder on first use; each call returns a new instance over the same folder, so
     * instances share files but no in-memory state.
     */
    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new ACache(dir);
    }

    private File file(String key) {
        // A null key throws NullPointerException here, which only put and putObject catch because
        // they call this inside their try.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        FileOutputStream out = null;
        try {
            // Opening a FileOutputStream truncates the file, so the new value replaces any text or
            // object stored under the key.
            out = new FileOutputStream(file(key));
            out.write(value.getBytes("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "put " + key, e);
        } finally {
            close(out);
        }
    }

    /**
     * The stored text, or null when none is stored.
     */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized to the file's length; the loop fills it, since one read may
            // return fewer bytes.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Decodes only the bytes actually read, so a stream that ends early yields the shorter
            // text.
            return new String(bytes, 0, read, "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "get " + key, e);
            return null;
        } finally {
            close(in);
        }
    }

    public void putObject(String key, Serializable value) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file(key)));
            out.writeObject(value);
        } catch (Exception e) {
            Log.e(TAG, "put " + key, e);
        } finally {
            close(out);
        }
    }

    /**
     * The stored object, or null when none is stored (or it can't be read back).
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // Returns the object as stored; the caller casts it, and a corrupt file or an unknown
            // class is logged and gives null.
            return in.readObject();
        } catch (Exception e) {
            Log.e(TAG, "get " + key, e);
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Skips null streams and swallows close failures, so the finally blocks never throw.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
