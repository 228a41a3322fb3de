package cn.lorriren.backupdomain.task;

import cn.lorriren.domain.space.Space2;

import f.a.c_2;
import h.a.a_2;

public final class BackupSettingsProvider implements c_2<BackupSettings> {
    private final a_2<Space2> settingsSource;

    public BackupSettingsProvider(a_2<Space2> settingsSource) {
        this.settingsSource = settingsSource;
    }

    public static BackupSettingsProvider create(a_2<Space2> settingsSource) {
        return new BackupSettingsProvider(settingsSource);
    }

    /**
     * Reads the space once through get; the settings keep the initial values derived from it and
     * do not follow later space changes.
     */
    public static BackupSettings newInstance(a_2<Space2> settingsSource) {
        return new BackupSettings(settingsSource.get());
    }

    @Override
    public BackupSettings get() {
        return newInstance(this.settingsSource);
    }
}
