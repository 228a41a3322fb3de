package com.ss.android.ugc.aweme.base.arch.callback;

/**
 * Something to do to a target the receiver owns (an event carries it to whoever holds the target).
 */
public interface TargetCallback<T> {
    void apply(T target);
}
