package com.ss.android.ugc.aweme.base.arch.callback;

/**
 * An action to run on a target the receiver holds (a layout, an activity): events posted on the
 * bus carry one, and each subscriber applies it to its own target.
 */
public interface TargetCallback<T> {
    void apply(T target);
}
