/*
 * Formats a double with exactly two decimals, using Locale.CHINA so the separator is "." whatever
 * the device locale.
 */
package com.telnovo.openparktob.base.util;

import java.util.Locale;

/**
 * 数字格式化。
 */
public class NumberUtils {

    private NumberUtils() {
    }

    /** 保留两位小数，如 3 转 "3.00"，2.345 转 "2.35" */
    public static String doubleToStringTwo(double d) {
        return String.format(Locale.CHINA, "%.2f", d);
    }
}
