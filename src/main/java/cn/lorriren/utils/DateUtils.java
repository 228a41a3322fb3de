package cn.lorriren.utils;

import com.google.gson.internal.bind.util.ISO8601Utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.TimeZone;

/**
 * The server's time format is ISO 8601 (e.g. "2019-03-01T08:00:00Z").
 */
public final class DateUtils {
    private DateUtils() {
    }

    /**
     * Milliseconds since the epoch; 0 for a null, empty or malformed string.
     */
    public static long parse(String date) {
        if (date == null || date.isEmpty()) {
            return 0;
        }
        try {
            return ISO8601Utils.parse(date, new ParsePosition(0)).getTime();
        } catch (ParseException e) {
            AppLog.error("DateUtils", "bad date: " + date);
            return 0;
        }
    }

    /**
     * The ISO 8601 form (UTC, with milliseconds) of a time in milliseconds.
     */
    public static String toTimestamp(long millis) {
        return ISO8601Utils.format(new Date(millis), true, TimeZone.getTimeZone("UTC"));
    }
}
