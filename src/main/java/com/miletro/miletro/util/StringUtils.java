package com.miletro.miletro.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * True for null, blank text and the text "null" (what a null value becomes when joined to a
     * string).
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * For values that are not text (numbers read from beans): true for null, or when the value's
     * text is empty in the sense of isNull(String).
     */
    public static boolean isNull(Object value) {
        return value == null || isNull(String.valueOf(value));
    }

    public static boolean isNotEmpty(String str) {
        return !isNull(str);
    }

    /**
     * The text, or "" when it is empty in the sense of isNull.
     */
    public static String nullToEmpty(String str) {
        return isNull(str) ? "" : str;
    }

    /**
     * The text, or the default when it is empty in the sense of isNull.
     */
    public static String defaultIfEmpty(String str, String defaultStr) {
        return isNull(str) ? defaultStr : str;
    }

    /**
     * Hides the middle of an account (phone, mail or card number): the first 3 and last 4 characters
     * stay, e.g. 138****5678.
     */
    public static String maskAccount(String account) {
        if (isNull(account)) {
            return "";
        }
        if (account.length() <= 7) {
            return account;
        }
        return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
    }

    /**
     * A new random id without dashes (32 hex characters), e.g. for a batch number.
     */
    public static String createUniqueId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * A file name that does not repeat: the time to the millisecond plus a random part, without
     * suffix.
     */
    public static String getUniqueName() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return time + createUniqueId().substring(0, 8);
    }
}
