package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.LocalEntryStore;

import f.a.c_2;

import h.a.a_2;

/**
 * Each get() builds a new SyncSettingsHolder and reads the store provider at that moment; no
 * instance is shared.
 */
public final class SyncSettingsHolderFactory implements c_2<SyncSettingsHolder> {
    private final a_2<LocalEntryStore> syncSettingsProvider;

    public SyncSettingsHolderFactory(a_2<LocalEntryStore> syncSettingsProvider) {
        this.syncSettingsProvider = syncSettingsProvider;
    }

    public static SyncSettingsHolderFactory create(a_2<LocalEntryStore> syncSettingsProvider) {
        return new SyncSettingsHolderFactory(syncSettingsProvider);
    }

    public static SyncSettingsHolder newInstance(a_2<LocalEntryStore> syncSettingsProvider) {
        return new SyncSettingsHolder(syncSettingsProvider.get());
    }

    @Override
    public SyncSettingsHolder get() {
        return newInstance(this.syncSettingsProvider);
    }
}
