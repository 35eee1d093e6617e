/*
 * Static helpers that read the current date through Calendar or format timestamps with
 * SimpleDateFormat under Locale.CHINA. Durations pass through split, which turns milliseconds into
 * day, hour, minute and second fields that each formatter joins in its own way. IsToday and
 * IsYesterday parse a full date-time string and compare calendar days through daysBeforeToday; a
 * ParseException passes on to the caller.
 */
package com.telnovo.openparktob.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期字符串工具：当天日期、星期、时间戳格式化、时长（毫秒）转“天/小时/分/秒”。
 */
public class DateString {
    /**
     * Indexed Monday first, 0 to 6, by both stringDateWeek variants.
     */
    private static final String[] WEEKS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private DateString() {
    }

    /**
     * A new SimpleDateFormat is made on each call, since that class keeps parse state and is not
     * safe to share between threads.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 今天，如 2024年05月12日 */
    public static String stringDate() {
        return format("yyyy年MM月dd日", new Date());
    }

    /** 今天是周几，如 周日 */
    public static String stringDateWeek() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK); // 1 = 周日
        // Shifts Calendar's Sunday-first 1..7 onto this Monday-first array: Sunday 1 gives 6,
        // Monday 2 gives 0, and Saturday 7 gives 5.
        return WEEKS[(day + 5) % 7];
    }

    /** 天气预报的星期 "1".."7" 转 周一..周日，其他原样返回 */
    public static String stringDateWeek(String week) {
        if (week != null) {
            String w = week.trim();
            // Only a single digit from 1 to 7 after trimming is mapped; values such as "8" or "12"
            // come back unchanged.
            if (w.length() == 1 && w.charAt(0) >= '1' && w.charAt(0) <= '7') {
                return WEEKS[w.charAt(0) - '1'];
            }
        }
        return week;
    }

    /** 天气页的日期，如 05月12日 周日 */
    public static String stringDateW() {
        return format("MM月dd日", new Date()) + " " + stringDateWeek();
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1..12 */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /** 任务时间，如 2024-05-12 08:30 */
    public static String thingTime(long ms) {
        return format("yyyy-MM-dd HH:mm", new Date(ms));
    }

    /** 时间戳（毫秒）转 yyyy-MM-dd；null 为 "" */
    public static String timeConvertyyyyMMdd(Number ms) {
        if (ms == null) {
            return "";
        }
        return format("yyyy-MM-dd", new Date(ms.longValue()));
    }

    /** 时间戳（毫秒）转 yyyy-MM-dd HH:mm:ss；null 为 "" */
    public static String timeConvertyyyyMMddHHmmss(Number ms) {
        if (ms == null) {
            return "";
        }
        return format("yyyy-MM-dd HH:mm:ss", new Date(ms.longValue()));
    }

    /** 时长转 [d天]HH时mm分ss秒，如 1天02时03分04秒、00时05分00秒 */
    public static String timeHmsConvertDayHHmmss(long ms) {
        long[] t = split(ms);
        String hms = String.format(Locale.CHINA, "%02d时%02d分%02d秒", t[1], t[2], t[3]);
        // Example: 93,784,000 ms splits into {1, 2, 3, 4} and gives 1天02时03分04秒; the day part
        // appears only when it is nonzero.
        return t[0] > 0 ? t[0] + "天" + hms : hms;
    }

    /** 时长转天/小时/分/秒，省去前面为 0 的单位，如 2小时0分5秒、45秒 */
    public static String timeHmsConvertDayHms2(long ms) {
        long[] t = split(ms);
        StringBuilder sb = new StringBuilder();
        if (t[0] > 0) {
            sb.append(t[0]).append("天");
        }
        // Once a larger unit has been written, every smaller one follows even when it is 0, so
        // 7,205,000 ms gives 2小时0分5秒.
        if (sb.length() > 0 || t[1] > 0) {
            sb.append(t[1]).append("小时");
        }
        if (sb.length() > 0 || t[2] > 0) {
            sb.append(t[2]).append("分");
        }
        return sb.append(t[3]).append("秒").toString();
    }

    /** 告警（未缴费订单）停车时长：[d天]h小时m分s秒，小时总是显示 */
    public static String timeHmsConvertDayHmsGaojing(long ms) {
        long[] t = split(ms);
        return (t[0] > 0 ? t[0] + "天" : "") + t[1] + "小时" + t[2] + "分" + t[3] + "秒";
    }

    /** 时长转 [d天]h小时m分 */
    public static String timeHmsConvertDayHourMin(long ms) {
        long[] t = split(ms);
        return (t[0] > 0 ? t[0] + "天" : "") + t[1] + "小时" + t[2] + "分";
    }

    /** 毫秒拆成 {天, 小时, 分, 秒}；负数按 0 */
    private static long[] split(long ms) {
        // Seconds are truncated and negative input counts as 0; each field is taken modulo the
        // next unit, so days are unbounded.
        long s = Math.max(ms, 0) / 1000;
        return new long[]{s / 86400, s % 86400 / 3600, s % 3600 / 60, s % 60};
    }

    /** day 为 yyyy-MM-dd HH:mm:ss，是否今天 */
    public static boolean IsToday(String day) throws ParseException {
        return daysBeforeToday(day) == 0;
    }

    /** day 为 yyyy-MM-dd HH:mm:ss，是否昨天 */
    public static boolean IsYesterday(String day) throws ParseException {
        return daysBeforeToday(day) == 1;
    }

    private static int daysBeforeToday(String day) throws ParseException {
        Calendar that = Calendar.getInstance();
        that.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(day));
        Calendar today = Calendar.getInstance();
        // In the same year this returns the day-of-year difference, which is negative for a later
        // date. Across years only the previous day is checked, so 31 December read on 1 January
        // gives 1 and any other date gives -1.
        if (that.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return today.get(Calendar.DAY_OF_YEAR) - that.get(Calendar.DAY_OF_YEAR);
        }
        today.add(Calendar.DAY_OF_YEAR, -1);
        boolean yesterday = that.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && that.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        return yesterday ? 1 : -1;
    }
}
