package com.ss.android.ugc.aweme.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts as the screens show them: below 10,000 as they are, then in units of 10,000 ("w") or
 * 100,000,000 ("y") with one decimal, truncated, and no trailing ".0": 12345 gives "1.2w".
 * (The code imports it under three package names; this is its one home.)
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(long count) {
        if (count < 10000L) {
            return String.valueOf(Math.max(count, 0L));
        }
        if (count < 100000000L) {
            return scaled(count, 10000L) + "w";
        }
        return scaled(count, 100000000L) + "y";
    }

    public static String formatCount(long count) {
        return format(count);
    }

    private static String scaled(long count, long unit) {
        BigDecimal value = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(unit), 1, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString();
    }
}
