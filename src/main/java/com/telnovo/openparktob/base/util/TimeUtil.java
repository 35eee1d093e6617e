/*
 * Formats millisecond timestamps given as text into date strings, and parses a yyyy-MM-dd date
 * back to milliseconds. Both use the device's default time zone and a new SimpleDateFormat on each
 * call.
 */
package com.telnovo.openparktob.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳文本（毫秒）与日期字符串互转。不是数字的文本转成 ""。
 */
public class TimeUtil {

    private TimeUtil() {
    }

    private static String format(String pattern, String msText) {
        if (msText == null) {
            return "";
        }
        try {
            // trim lets " 1715473800000 " through, while a value beyond the long range also throws
            // NumberFormatException and so gives "".
            long ms = Long.parseLong(msText.trim());
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** "1715473800000" 转 2024-05-12 08:30:00 */
    public static String timeConvertyyyyMMddHHmmss(String msText) {
        return format("yyyy-MM-dd HH:mm:ss", msText);
    }

    /** "1715473800000" 转 2024-05-12 08:30 */
    public static String timeConvertyyyyMMddHHmm(String msText) {
        return format("yyyy-MM-dd HH:mm", msText);
    }

    /** yyyy-MM-dd 转当天 0 点的毫秒；解析不了为 0 */
    public static long yyyyMMddConvertTimeMillis(String date) {
        if (date == null) {
            return 0;
        }
        try {
            // parse reads only as much text as the pattern needs, so "2024-05-12 08:30" gives
            // midnight of that day; text that does not start with a date gives 0.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
