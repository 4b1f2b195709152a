package com.miletro.miletro.util;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件名与日期
 */
public class FileNameUtil {

    /**
     * A file name (without suffix) that does not repeat.
     */
    public static String createFileName() {
        return StringUtils.getUniqueName();
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * A server time stamp (seconds since 1970) as "yyyy-MM-dd HH:mm"; "" for none.
     */
    public static String formatDate(Long timeSeconds) {
        if (timeSeconds == null) {
            return "";
        }
        return formatDate(new Date(timeSeconds * 1000L), "yyyy-MM-dd HH:mm");
    }

    /**
     * True when the external storage is mounted and writable.
     */
    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
