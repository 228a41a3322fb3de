package com.ss.android.ugc.aweme.app.constants;

/**
 * The pages a video can be watched from, by the event type their logs carry, and the numeric code
 * the comment list requests send for them.
 */
public final class EventTypes {
    private static final String[] PAGES = {
            "homepage_hot",
            "homepage_follow",
            "homepage_nearby",
            "homepage_adolescent",
            "personal_homepage",
            "others_homepage",
            "challenge",
            "single_song",
            "search_result",
    };

    private EventTypes() {
    }

    /** The code of the page (1 for homepage_hot, 2 for homepage_follow, ...); 0 for any other page or null. */
    public static int convert(String eventType) {
        if (eventType == null) {
            return 0;
        }
        for (int i = 0; i < PAGES.length; i++) {
            if (PAGES[i].equals(eventType)) {
                return i + 1;
            }
        }
        return 0;
    }
}
