/*
 * Compares a millisecond timestamp with the current clock and picks the largest unit that fits,
 * counting a month as 30 days and a year as 365 days.
 */
package com.telnovo.openparktob.base.util;

/**
 * 时间戳（毫秒）转“多久以前”：刚刚、N分钟前、N小时前、N天前、N个月前、N年前。
 */
public class GetTimeAgoUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private GetTimeAgoUtil() {
    }

    public static String getTimeAgo(long ms) {
        long diff = System.currentTimeMillis() - ms;
        // Differences below one minute, including timestamps in the future, give 刚刚; integer
        // division makes 90 minutes give 1小时前.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        } else if (diff < 365 * DAY) {
            return diff / (30 * DAY) + "个月前";
        }
        return diff / (365 * DAY) + "年前";
    }
}
