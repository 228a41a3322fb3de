/*
 * Contract with a single boolean query, isReady, for implementers.
 */
package com.ss.android.ugc.aweme.feed.listener;

public interface Hideable {
    boolean isReady();
}
