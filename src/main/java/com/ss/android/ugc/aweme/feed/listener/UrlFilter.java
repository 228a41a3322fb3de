/*
 * Predicate contract: accepts returns whether a given URL string passes.
 */
package com.ss.android.ugc.aweme.feed.listener;

public interface UrlFilter {
    boolean accepts(String url);
}
