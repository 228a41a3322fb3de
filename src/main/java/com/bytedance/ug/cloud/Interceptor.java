package com.bytedance.ug.cloud;

/**
 * Sees each reported action after it was sent.
 */
public interface Interceptor {
    void afterEvent(Action action);
}
