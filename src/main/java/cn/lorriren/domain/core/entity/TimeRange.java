/*
 * Describes named date spans and tests whether a timestamp falls inside one. Each span is either a
 * day window, whose inclusive start and end keys may wrap past year end, or a single year. A
 * static block fills RANGE_MAP by id at class load, and getPredefined reads entries from it.
 * isInRange turns the timestamp into a day key or a year through CalendarUtil, and uses the lunar
 * key when the id is negative.
 */
package cn.lorriren.domain.core.entity;

import cn.lorriren.utils.calendar.CalendarUtil;

import java.util.HashMap;
import java.util.Map;

public class TimeRange {

    public int id;
    public int year;
    public String name;
    /**
     * A value of 0 marks a year-only range, because isInRange tests dayStart before year.
     */
    public int dayStart;
    public int dayEnd;

    public TimeRange(int id, String name, int year) {
        this.id = id;
        this.name = name;
        this.year = year;
    }

    public TimeRange(int id, String name, int dayStart, int dayEnd) {
        this.id = id;
        this.name = name;
        this.dayStart = dayStart;
        this.dayEnd = dayEnd;
    }

    /**
     * Declared before the static block, so the map exists when addRange runs. Ids must be unique,
     * because a repeated put replaces the earlier range.
     */
    public static final Map<Integer, TimeRange> RANGE_MAP = new HashMap<>();

    private static void addRange(int id, String name, int dayStart, int dayEnd) {
        RANGE_MAP.put(id, new TimeRange(id, name, dayStart, dayEnd));
    }

    private static void addRange(int id, String name, int year) {
        RANGE_MAP.put(id, new TimeRange(id, name, year));
    }

    static {
        // Negative ids make isLunar true, so these windows are matched against lunar day keys. A
        // start above the end, as in 1228 to 108, wraps across the year boundary.
        addRange(-101, "春节", 1228, 108);
        addRange(-115, "元宵节", 114, 116);
        addRange(214, "情人节", 214, 214);
        addRange(308, "妇女节", 308, 308);
        addRange(404, "清明节", 402, 407);
        addRange(501, "五一", 430, 505);
        addRange(601, "六一", 601, 601);
        addRange(-505, "端午节", 504, 507);
        addRange(-815, "中秋节", 814, 817);
        addRange(1001, "十一", 930, 1007);
        addRange(1225, "圣诞节", 1224, 1225);
        addRange(101, "元旦", 1230, 103);

        addRange(320, "春天", 320, 621);
        addRange(621, "夏天", 621, 923);
        addRange(923, "秋天", 923, 1222);
        addRange(1222, "冬天", 1222, 320);

        // Every month window ends at 31, so any real day of that month falls inside it.
        addRange(10131, "1月", 101, 131);
        addRange(20131, "2月", 201, 231);
        addRange(30131, "3月", 301, 331);
        addRange(40131, "4月", 401, 431);
        addRange(50131, "5月", 501, 531);
        addRange(60131, "6月", 601, 631);
        addRange(70131, "7月", 701, 731);
        addRange(80131, "8月", 801, 831);
        addRange(90131, "9月", 901, 931);
        addRange(100131, "10月", 1001, 1031);
        addRange(110131, "11月", 1101, 1131);
        addRange(120131, "12月", 1201, 1231);

        // Year-only ranges leave dayStart and dayEnd at 0, so isInRange compares the year instead.
        addRange(20190101, "2019年", 2019);
        addRange(20180101, "2018年", 2018);
        addRange(20170101, "2017年", 2017);
        addRange(20160101, "2016年", 2016);
        addRange(20150101, "2015年", 2015);
        addRange(20140101, "2014年", 2014);
        addRange(20130101, "2013年", 2013);
        addRange(20120101, "2012年", 2012);
        addRange(20110101, "2011年", 2011);
        addRange(20100101, "2010年", 2010);
        addRange(20090101, "2009年", 2009);
        addRange(20080101, "2008年", 2008);
        addRange(20070101, "2007年", 2007);
        addRange(20060101, "2006年", 2006);
        addRange(20050101, "2005年", 2005);
        addRange(20040101, "2004年", 2004);
        addRange(20030101, "2003年", 2003);
        addRange(20020101, "2002年", 2002);
        addRange(20010101, "2001年", 2001);
        addRange(20000101, "2000年", 2000);
    }

    /**
     * Returns null for an id with no entry.
     */
    public static TimeRange getPredefined(int id) {
        return RANGE_MAP.get(id);
    }

    /**
     * For a wrapping window such as 1228 to 108, key 1230 matches the 1228–1231 part and key 105
     * matches the 101–108 part, while key 200 matches neither part and returns false.
     */
    private static boolean isInDayRange(int key, int dayStart, int dayEnd) {
        if (dayEnd >= dayStart) {
            return key >= dayStart && key <= dayEnd;
        } else {
            return isInDayRange(key, dayStart, 1231) || isInDayRange(key, 101, dayEnd);
        }
    }

    private boolean isInYearRange(int year) {
        return this.year == year;
    }

    public boolean isInRange(long timeStamp) {
        if (dayStart != 0) {
            int key = isLunar() ? CalendarUtil.getLunarDayKey(timeStamp) :
                    CalendarUtil.getSolarDayKey(timeStamp);
            return isInDayRange(key, dayStart, dayEnd);
        } else if (year != 0) {
            return isInYearRange(CalendarUtil.getYear(timeStamp));
        }
        // A range with neither a day window nor a year never matches.
        return false;
    }

    public boolean isLunar() {
        return id < 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
