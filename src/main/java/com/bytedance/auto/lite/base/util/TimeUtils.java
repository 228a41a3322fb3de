/*
 * Formats durations as clock strings, timestamps as dates, and the time elapsed since a timestamp
 * as a short relative phrase.
 */
package com.bytedance.auto.lite.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static final int CONVERT_MULTIPLE = 1000;

    /**
     * Formatter shared by getPublishTime. It is created lazily on first use and reused afterwards.
     */
    public static SimpleDateFormat simpleDateFormat;

    public static String formatSecond(int second) {
        // second * 1000 is int arithmetic, so input must stay below about 2,147,483 seconds for
        // the product to fit.
        return formatMS(second * 1000);
    }

    public static String formatMS(final int ms) {
        // Units are counted in seconds: ss is 1, mi is 60 and hh is 3600.
        int ss = 1;
        int mi = ss * 60;
        int hh = mi * 60;

        int second = ms / 1000;

        int sec = second % mi;
        // Minutes wrap to 0–59 and hours are unbounded. For example, 3,725,000 ms gives 3725 s, so
        // sec is 5, minute is 62 % 60 = 2 and hour is 1, which formats as "01:02:05".
        int minute = second / mi % mi;
        int hour = second / hh;

        StringBuilder stringBuilder = new StringBuilder("");
        // The hour field is left out when it is 0, so durations under an hour give "mm:ss".
        if (hour > 9) {
            stringBuilder.append(hour).append(":");
        } else if (hour > 0) {
            stringBuilder.append("0").append(hour).append(":");
        }

        if (minute > 9) {
            stringBuilder.append(minute).append(":");
        } else if (minute > 0) {
            stringBuilder.append("0").append(minute).append(":");
        } else {
            stringBuilder.append("00").append(":");
        }

        if (sec > 9) {
            stringBuilder.append(sec);
        } else if (sec > 0) {
            stringBuilder.append("0").append(sec);
        } else {
            stringBuilder.append("00");
        }
        return stringBuilder.toString();
    }

    public static String getPublishTime(long time) {
        if (null == simpleDateFormat) {
            simpleDateFormat = new SimpleDateFormat("MM月dd日");
        }
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    public static String millsToDate(long mills) {
        // Milliseconds are truncated to whole seconds here and scaled back in second2Date, which
        // drops sub-second precision.
        return second2Date(mills / 1000);
    }

    /**
     * 时间戳转日期
     */
    public static String second2Date(long second) {
        long millisecond = second * 1000;
        Date date = new Date(millisecond);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);

    }

    public static String timeFormat(Long time) {
        long currentTime = System.currentTimeMillis();
        // Whole seconds elapsed since time, which is in milliseconds. Each step down converts to
        // the next unit. A month is counted as 30 days and a year as 12 such months. For example,
        // 90 minutes ago gives s = 5400, m = 90, h = 1, so the result is "1小时前".
        long s = (currentTime - time) / 1000;
        if (s < 60) {
            return "刚刚";
        }
        long m = s / 60;
        if (m < 60) {
            return m + "分钟前";
        }
        long h = m / 60;
        if (h < 24) {
            return h + "小时前";
        }
        long d = h / 24;
        if (d < 30) {
            return d + "天前";
        }
        long mon = d / 30;
        if (mon < 12) {
            return mon + "月前";
        }
        long y = mon / 12;
        return y + "年前";
    }


}
