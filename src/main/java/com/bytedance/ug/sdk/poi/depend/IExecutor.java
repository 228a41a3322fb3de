package com.bytedance.ug.sdk.poi.depend;

/**
 * The host's thread pool for the SDK's background work.
 */
public interface IExecutor {
    void execute(Runnable runnable);
}
