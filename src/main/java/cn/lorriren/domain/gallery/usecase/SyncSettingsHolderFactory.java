package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.LocalEntryStore;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Each get() builds a new SyncSettingsHolder and reads the store provider at that moment; no
 * instance is shared.
 */
public final class SyncSettingsHolderFactory implements Factory<SyncSettingsHolder> {
    private final Provider<LocalEntryStore> syncSettingsProvider;

    public SyncSettingsHolderFactory(Provider<LocalEntryStore> syncSettingsProvider) {
        this.syncSettingsProvider = syncSettingsProvider;
    }

    public static SyncSettingsHolderFactory create(Provider<LocalEntryStore> syncSettingsProvider) {
        return new SyncSettingsHolderFactory(syncSettingsProvider);
    }

    public static SyncSettingsHolder newInstance(Provider<LocalEntryStore> syncSettingsProvider) {
        return new SyncSettingsHolder(syncSettingsProvider.get());
    }

    @Override
    public SyncSettingsHolder get() {
        return newInstance(this.syncSettingsProvider);
    }
}
