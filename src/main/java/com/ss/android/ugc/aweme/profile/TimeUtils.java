/*
 * Turns millisecond timestamps and durations into display text. Recent times become relative
 * phrases ("just now", minutes, hours or days ago), and older ones use month/day or year/month/day
 * patterns with Chinese unit markers. getTime buckets a past instant relative to local midnight
 * today into a TimeDimen, for callers to format themselves. It also parses "yyyy-MM-dd" strings
 * and renders durations in hours and minutes. All shared formatters are static and use the default
 * time zone and locale.
 */
package com.ss.android.ugc.aweme.profile;

import android.content.Context;
import android.text.format.DateUtils;

import com.ss.android.newmedia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeUtils {

    private static final SimpleDateFormat sCurTimeFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static final SimpleDateFormat sTimeBeyondYearFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private static final SimpleDateFormat sTimeWithinYearFormat = new SimpleDateFormat("MM月dd日");

    /**
     * The pattern hh is the 12-hour clock with no AM/PM marker, so 3 PM prints as "03".
     */
    private static final SimpleDateFormat sTimeWithinDayFormat = new SimpleDateFormat("hh点mm分");

    /**
     * A timestamp from an earlier calendar year always gets the full date. Otherwise the age picks
     * a bucket: up to 1 minute gives just now, up to 1 hour gives minutes, up to 24 hours gives
     * hours, up to 3 days gives days ago, and anything older gives month/day. A future timestamp
     * has a negative age and lands in just now.
     */
    public static String getCreateTimeDescription(Context context, long createTime) {
        Calendar createTimeCalendar = Calendar.getInstance();
        createTimeCalendar.setTimeInMillis(createTime);
        Calendar curTimeCalendar = Calendar.getInstance();
        if (createTimeCalendar.get(Calendar.YEAR) < curTimeCalendar.get(Calendar.YEAR)) {
            return sTimeBeyondYearFormat.format(createTimeCalendar.getTime());
        } else {
            long cntCreateToNow = System.currentTimeMillis() - createTime;
            if (cntCreateToNow <= DateUtils.MINUTE_IN_MILLIS) {
                return context.getString(R.string.just_now);
            } else if (cntCreateToNow <= DateUtils.HOUR_IN_MILLIS) {
                // Integer division truncates. For example, 150,000 ms gives 2 minutes and
                // 5,400,000 ms gives 1 hour.
                return context.getString(R.string.minutes_ago, cntCreateToNow / DateUtils.MINUTE_IN_MILLIS);
            } else if (cntCreateToNow <= DateUtils.DAY_IN_MILLIS) {
                return context.getString(R.string.hours_ago, cntCreateToNow / DateUtils.HOUR_IN_MILLIS);
            } else if (cntCreateToNow <= 3 * DateUtils.DAY_IN_MILLIS) {
                return context.getString(R.string.days_ago, cntCreateToNow / DateUtils.DAY_IN_MILLIS);
            } else {
                return sTimeWithinYearFormat.format(createTimeCalendar.getTime());
            }
        }
    }

    /**
     * Only the year comparison matters here. There are no relative phrases, so even a
     * one-minute-old story shows month/day.
     */
    public static String getStoryCreateTimeDescription(long createTime) {
        Calendar createTimeCalendar = Calendar.getInstance();
        createTimeCalendar.setTimeInMillis(createTime);
        Calendar curTimeCalendar = Calendar.getInstance();
        curTimeCalendar.setTimeInMillis(System.currentTimeMillis());
        if (createTimeCalendar.get(Calendar.YEAR) < curTimeCalendar.get(Calendar.YEAR)) {
            return sTimeBeyondYearFormat.format(createTimeCalendar.getTime());
        } else {
            return sTimeWithinYearFormat.format(createTimeCalendar.getTime());
        }
    }

    /**
     * The TYPE_ constants tell a TimeDimen reader which meaning its first and second fields carry.
     */
    public static class Time {

        public static final int TYPE_HOUR = 0;
        public static final int TYPE_DAY = 1;
        public static final int TYPE_MONTH = 2;
        public static final int TYPE_YEAR = 3;

        /**
         * MINUTE and HOUR are ints. DAY is 86,400,000, multiplied as ints before widening, which
         * still fits. YEAR is a fixed 365 days (31,536,000,000 ms), computed in long.
         */
        private static final int MINUTE = 60 * 1000;
        private static final int HOUR = MINUTE * 60;
        private static final long DAY = HOUR * 24;
        private static final long SEVEN_DAY = DAY * 7;
        private static final long YEAR = DAY * 365;

        /**
         * For TYPE_HOUR, first and second are hours and minutes since today's midnight. For
         * TYPE_DAY, first counts days back from 1 to 7. For TYPE_MONTH, first is the zero-based
         * Calendar month and second is the day of month. For TYPE_YEAR, first is whole 365-day
         * years.
         */
        public static class TimeDimen {

            public int type;
            public int first;
            public int second;
        }
    }

    public static Time.TimeDimen getTime(final long previous) {
        final Calendar current = Calendar.getInstance();
        final int year = current.get(Calendar.YEAR);
        final int month = current.get(Calendar.MONTH);
        final int day = current.get(Calendar.DAY_OF_MONTH);
        // The new calendar has no time fields, so it is midnight today in the default time zone.
        // Every bucket below is measured from that midnight, not from now.
        final GregorianCalendar today = new GregorianCalendar(year, month, day);
        final Time.TimeDimen ret = new Time.TimeDimen();
        final long tillToday = today.getTimeInMillis() - previous;
        // A value of zero or less means previous is at or after midnight today. For example,
        // midnight plus 2h30m gives first = 2 and second = 30.
        if (tillToday <= 0) {
            ret.type = Time.TYPE_HOUR;
            final long tillNow = -tillToday;
            ret.first = (int) tillNow / Time.HOUR;
            ret.second = (int) (tillNow - ret.first * ((long) Time.HOUR)) / Time.MINUTE;

        } else if (tillToday < Time.SEVEN_DAY) {
            ret.type = Time.TYPE_DAY;
            // The +1 counts yesterday as 1. For example, 22:00 yesterday is 2 hours before
            // midnight, so 0 + 1 = 1.
            ret.first = (int) (tillToday / Time.DAY) + 1;

        } else if (tillToday < Time.YEAR) {
            ret.type = Time.TYPE_MONTH;
            // The now-unused current calendar is reused to read the month and day of previous.
            current.setTime(new Date(previous));
            ret.first = current.get(Calendar.MONTH);
            ret.second = current.get(Calendar.DAY_OF_MONTH);

        } else {
            ret.type = Time.TYPE_YEAR;
            // For example, 400 days before midnight gives 400 / 365 = 1.
            ret.first = (int) (tillToday / Time.YEAR);
        }
        return ret;
    }

    /**
     * This uses the same buckets as getCreateTimeDescription up to one day. Past that it shows
     * only hour and minute, with no date.
     */
    public static String getTimeDescription(Context context, long timestamp) {
        long cntCreateToNow = System.currentTimeMillis() - timestamp;
        if (cntCreateToNow <= DateUtils.MINUTE_IN_MILLIS) {
            return context.getString(R.string.just_now);
        } else if (cntCreateToNow <= DateUtils.HOUR_IN_MILLIS) {
            return context.getString(R.string.minutes_ago, cntCreateToNow / DateUtils.MINUTE_IN_MILLIS);
        } else if (cntCreateToNow <= DateUtils.DAY_IN_MILLIS) {
            return context.getString(R.string.hours_ago, cntCreateToNow / DateUtils.HOUR_IN_MILLIS);
        } else {
            return sTimeWithinDayFormat.format(new Date(timestamp));
        }
    }

    /**
     * The return value is whole seconds, not milliseconds, of midnight GMT on that date. For
     * example, "1970-01-02" gives 86,400. A ParseException yields -1.
     */
    public static long timeToMillis(String birthdayStr){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return sdf.parse(birthdayStr).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1 ;
    }

    /**
     * Seconds are dropped, and a zero hour or minute part is left out. For example, 3,900,000 ms
     * gives 1 hour 5 minutes, 3,600,000 gives 1 hour, and 30,000 or any negative duration gives
     * the less-than-one-minute text.
     */
    public static String timeToString(long duration, Context context) {
        StringBuilder builder = new StringBuilder();
        long hour = duration / DateUtils.HOUR_IN_MILLIS;
        long minute = (duration - hour * DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS;
        if (hour > 0) {
            builder.append(hour);
            builder.append(context.getString(R.string.hour));
        }
        if (minute > 0) {
            builder.append(minute);
            builder.append(context.getString(R.string.minute));
        }
        if (builder.length() == 0) {
            builder.append(context.getString(R.string.less_than_one_minute));
        }
        return builder.toString();
    }
}
