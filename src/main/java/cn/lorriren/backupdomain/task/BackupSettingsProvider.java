/*
 * Dagger factory that builds a BackupSettings from a SpaceContext provider; each get asks the
 * provider for a context and constructs new settings, which read AppSettings at that moment.
 */
package cn.lorriren.backupdomain.task;

import cn.lorriren.domain.space.SpaceContext;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class BackupSettingsProvider implements Factory<BackupSettings> {
    private final Provider<SpaceContext> settingsSource;

    public BackupSettingsProvider(Provider<SpaceContext> settingsSource) {
        this.settingsSource = settingsSource;
    }

    public static BackupSettingsProvider create(Provider<SpaceContext> settingsSource) {
        return new BackupSettingsProvider(settingsSource);
    }

    public static BackupSettings newInstance(Provider<SpaceContext> settingsSource) {
        // The space is fetched per build, so the isMy check uses whatever context the provider
        // returns at that time.
        return new BackupSettings(settingsSource.get());
    }

    @Override
    public BackupSettings get() {
        return newInstance(this.settingsSource);
    }
}
