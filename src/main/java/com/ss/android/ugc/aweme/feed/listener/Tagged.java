/*
 * Empty marker interface declaring no methods or constants at all.
 */
package com.ss.android.ugc.aweme.feed.listener;

public interface Tagged {
}
