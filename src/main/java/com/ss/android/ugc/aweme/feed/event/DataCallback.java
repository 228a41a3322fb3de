package com.ss.android.ugc.aweme.feed.event;

/**
 * Receives the events a list item sends to its page (a FeedEvent from a video holder, a
 * CommentEvent from a comment holder).
 */
public interface DataCallback<T> {
    void accept(T event);
}
