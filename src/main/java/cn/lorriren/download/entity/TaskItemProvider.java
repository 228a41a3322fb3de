package cn.lorriren.download.entity;

import dagger.internal.Factory;

/**
 * Stateless factory shared as a singleton. Each get() still returns a new DownloadSwitch.
 */
public final class TaskItemProvider implements Factory<DownloadSwitch> {
    private static final TaskItemProvider INSTANCE = new TaskItemProvider();

    @Override
    public DownloadSwitch get() {
        return newInstance();
    }

    public static TaskItemProvider getInstance() {
        return INSTANCE;
    }

    public static DownloadSwitch newInstance() {
        return new DownloadSwitch();
    }
}
