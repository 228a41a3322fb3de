package com.ss.android.ugc.aweme.feed;

import android.os.Bundle;

/**
 * Holds the launch extras of the feed's current request (the arguments of a jump into a feed
 * segment, e.g. teen mode) and its segment, so a restored feed page gets them back.
 */
public final class FeedHelper {
    private static Bundle extras;
    private static String segment;

    private FeedHelper() {
    }

    public static void setExtras(Bundle launchExtras) {
        extras = launchExtras;
    }

    public static void restoreExtras(Bundle launchExtras, String launchSegment) {
        extras = launchExtras;
        segment = launchSegment;
    }
}
