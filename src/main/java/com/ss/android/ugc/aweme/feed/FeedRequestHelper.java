package com.ss.android.ugc.aweme.feed;

/**
 * The aweme a detail page was opened on and its position in the list it came from, set when the
 * page starts its feed requests.
 */
public final class FeedRequestHelper {
    private static String requestAwemeId;
    private static int requestPosition = -1;

    private FeedRequestHelper() {
    }

    public static void setRequestId(String awemeId, int position) {
        requestAwemeId = awemeId;
        requestPosition = position;
    }
}
