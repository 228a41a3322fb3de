/*
 * Dagger factory for DownloadExecutor. The static INSTANCE is the factory itself, and each get()
 * or newInstance() call builds a new executor.
 */
package cn.lorriren.download.entity;

import dagger.internal.Factory;

public final class DownloadExecutorProvider implements Factory<DownloadExecutor> {
    private static final DownloadExecutorProvider INSTANCE = new DownloadExecutorProvider();

    @Override
    public DownloadExecutor get() {
        return newInstance();
    }

    public static DownloadExecutorProvider getInstance() {
        return INSTANCE;
    }

    public static DownloadExecutor newInstance() {
        return new DownloadExecutor();
    }
}
