package com.bytedance.ug.cloud;

/**
 * Debug builds: a failed check of the SDK stops the app, so that it cannot go unnoticed.
 */
class CrashToastInterceptor implements Interceptor {
    @Override
    public void afterEvent(Action action) {
        if (action.result != 0) {
            throw new IllegalStateException("SDK setup check failed: " + action);
        }
    }
}
