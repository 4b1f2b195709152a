package com.miletro.miletro.util;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * 金额格式化
 */
public class AmountFormatter {

    /** Two decimals, e.g. 12.50. */
    public static final String DEFAULT_FORMAT = "0.00";
    public static final String DEFAULT_PATTERN = DEFAULT_FORMAT;

    private static final Random random = new Random();

    public static String format(double amount, String pattern) {
        return new DecimalFormat(pattern).format(amount);
    }

    /**
     * A random number from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
