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

    public static String safeText(String str) {
        return nullToEmpty(str);
    }

    public static String safeString(String str) {
        return nullToEmpty(str);
    }

    public static String nonNull(String str) {
        return nullToEmpty(str);
    }

    public static String cleanText(String str) {
        return nullToEmpty(str);
    }

    public static String formatText(String str) {
        return nullToEmpty(str);
    }

    public static String formatTelCode(String str) {
        return nullToEmpty(str);
    }

    public static String formatOrderNo(String str) {
        return nullToEmpty(str);
    }

    public static String formatAvatar(String url) {
        return nullToEmpty(url);
    }

    public static String getImageUrl(String url) {
        return nullToEmpty(url);
    }

    /**
     * The text, or the default when it is empty in the sense of isNull.
     */
    public static String defaultIfEmpty(String str, String defaultStr) {
        return isNull(str) ? defaultStr : str;
    }

    public static String getOrDefault(String str, String defaultStr) {
        return defaultIfEmpty(str, defaultStr);
    }

    public static String formatTime(String time, String defaultStr) {
        return defaultIfEmpty(time, defaultStr);
    }

    /**
     * Hides the middle of an account (phone, mail or card number): the first 3 and last 4 characters
     * stay, e.g. 138****5678.
     */
    public static String formatAccount(String account) {
        if (isNull(account)) {
            return "";
        }
        if (account.length() <= 7) {
            return account;
        }
        return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
    }

    public static String maskAccount(String account) {
        return formatAccount(account);
    }

    /**
     * A new random id without dashes (32 hex characters), e.g. for a batch number.
     */
    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String createUniqueId() {
        return getUuid();
    }

    /**
     * A file name that does not repeat: the time to the millisecond plus a random part, without
     * suffix.
     */
    public static String getUniqueName() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return time + getUuid().substring(0, 8);
    }

    public static String generateFileName() {
        return getUniqueName();
    }
}
