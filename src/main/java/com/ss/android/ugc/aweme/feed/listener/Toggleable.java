/*
 * Contract exposing one boolean query, isEnabled, for implementers.
 */
package com.ss.android.ugc.aweme.feed.listener;

public interface Toggleable {
    boolean isEnabled();
}
