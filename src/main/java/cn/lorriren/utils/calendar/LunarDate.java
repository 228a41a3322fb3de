/*
 * Holds an immutable lunar month, day and leap flag. These are built only by solar2Lunar, which
 * reads them from an ICU ChineseCalendar set to the same instant as the given Calendar.
 */
package cn.lorriren.utils.calendar;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * A day of the Chinese lunar calendar (month 1..12, day 1..30), converted with ICU's
 * ChineseCalendar.
 */
public final class LunarDate {
    private final int lmonth;
    private final int ldate;
    private final boolean leapMonth;

    private LunarDate(int lmonth, int ldate, boolean leapMonth) {
        this.lmonth = lmonth;
        this.ldate = ldate;
        this.leapMonth = leapMonth;
    }

    public static LunarDate solar2Lunar(Calendar solar) {
        ChineseCalendar chinese = new ChineseCalendar(solar.getTime());
        // ICU months are zero-based, hence the +1. IS_LEAP_MONTH is 1 inside a leap month, so a
        // leap fourth month gives lmonth 4 and leapMonth true.
        return new LunarDate(chinese.get(ChineseCalendar.MONTH) + 1,
                chinese.get(ChineseCalendar.DAY_OF_MONTH),
                chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1);
    }

    public int getLmonth() {
        return lmonth;
    }

    public int getLdate() {
        return ldate;
    }

    public boolean isLeapMonth() {
        return leapMonth;
    }
}
