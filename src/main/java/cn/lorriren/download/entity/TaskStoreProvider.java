package cn.lorriren.download.entity;

import dagger.internal.Factory;

/**
 * Stateless factory shared as a singleton. Each get() still returns a new DownloadExecutor.
 */
public final class TaskStoreProvider implements Factory<DownloadExecutor> {
    private static final TaskStoreProvider INSTANCE = new TaskStoreProvider();

    @Override
    public DownloadExecutor get() {
        return newInstance();
    }

    public static TaskStoreProvider getInstance() {
        return INSTANCE;
    }

    public static DownloadExecutor newInstance() {
        return new DownloadExecutor();
    }
}
