/*
 * Turns an epoch-millisecond timestamp into calendar values in the device's default time zone: a
 * month-and-day key for the solar date, the same key for the lunar date, and the year.
 */
package cn.lorriren.utils.calendar;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtil {
    public static int getSolarDayKey(long timestamp) {
        Date date = new Date(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from zero, so one is added before packing; for example, March 5
        // gives 100 * 3 + 5 = 305.
        return 100 * (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getLunarDayKey(long timestamp) {
        Date date = new Date(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        LunarDate lunarDate = LunarDate.solar2Lunar(calendar);
        // Packs the lunar month and day the same way as the solar key, with whatever values
        // LunarDate.solar2Lunar returns.
        return 100 * lunarDate.getLmonth() + lunarDate.getLdate();
    }

    public static int getYear(long timestamp) {
        Date date = new Date(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }
}
