/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.ss.android.ugc.aweme.feed.listener;

public interface Pinnable {
}
