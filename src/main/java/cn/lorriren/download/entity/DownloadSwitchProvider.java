/*
 * Dagger factory for DownloadSwitch. The factory is a shared static singleton, and each get() or
 * newInstance() call returns a new switch.
 */
package cn.lorriren.download.entity;

import dagger.internal.Factory;

public final class DownloadSwitchProvider implements Factory<DownloadSwitch> {
    private static final DownloadSwitchProvider INSTANCE = new DownloadSwitchProvider();

    @Override
    public DownloadSwitch get() {
        return newInstance();
    }

    public static DownloadSwitchProvider getInstance() {
        return INSTANCE;
    }

    public static DownloadSwitch newInstance() {
        return new DownloadSwitch();
    }
}
