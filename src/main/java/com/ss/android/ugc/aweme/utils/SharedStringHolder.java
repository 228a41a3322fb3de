package com.ss.android.ugc.aweme.utils;

/**
 * The "enter from" of the page the menu last switched to ("search_page", "fresh_page",
 * "personal_homepage_icon", "personal_homepage_mine", "settings"), read by that page's events.
 */
public final class SharedStringHolder {

    public static volatile String cachedValue = "";

    private SharedStringHolder() {
    }
}
