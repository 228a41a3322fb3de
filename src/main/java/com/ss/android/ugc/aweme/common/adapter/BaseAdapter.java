package com.ss.android.ugc.aweme.common.adapter;

/**
 * The base of the SDK's list adapters of T (users, awemes ...): the items and a load-more footer.
 */
public abstract class BaseAdapter<T> extends FeedAdapter<T> {
}
