package cn.lorriren.domain.store;

import cn.lorriren.domain.space.Space2;

import f.a.c_2;

import h.a.a_2;

/**
 * Builds an AssetEntryManager from five suppliers, passed in this order: AssetStore, TagStore,
 * LocalEntryStore, ConfigStore, Space2.
 */
public final class ScanSessionFactory implements c_2<AssetEntryManager> {
    private final a_2<AssetStore> scannerProvider;

    private final a_2<TagStore> mediaSourceProvider;

    private final a_2<LocalEntryStore> backupTaskProvider;

    private final a_2<ConfigStore> configStoreProvider;

    private final a_2<Space2> settingsProvider;

    public ScanSessionFactory(a_2<AssetStore> scannerProvider, a_2<TagStore> mediaSourceProvider, a_2<LocalEntryStore> backupTaskProvider, a_2<ConfigStore> configStoreProvider, a_2<Space2> settingsProvider) {
        this.scannerProvider = scannerProvider;
        this.mediaSourceProvider = mediaSourceProvider;
        this.backupTaskProvider = backupTaskProvider;
        this.configStoreProvider = configStoreProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ScanSessionFactory create(a_2<AssetStore> scannerProvider, a_2<TagStore> mediaSourceProvider, a_2<LocalEntryStore> backupTaskProvider, a_2<ConfigStore> configStoreProvider, a_2<Space2> settingsProvider) {
        return new ScanSessionFactory(scannerProvider, mediaSourceProvider, backupTaskProvider, configStoreProvider, settingsProvider);
    }

    /**
     * Reads each supplier once per call, so the result holds whatever the suppliers hand out at
     * that moment.
     */
    public static AssetEntryManager newInstance(a_2<AssetStore> scannerProvider, a_2<TagStore> mediaSourceProvider, a_2<LocalEntryStore> backupTaskProvider, a_2<ConfigStore> configStoreProvider, a_2<Space2> settingsProvider) {
        return new AssetEntryManager(scannerProvider.get(), mediaSourceProvider.get(), backupTaskProvider.get(), configStoreProvider.get(), settingsProvider.get());
    }

    /**
     * Nothing is cached here: every get() constructs a new AssetEntryManager.
     */
    @Override
    public AssetEntryManager get() {
        return newInstance(this.scannerProvider, this.mediaSourceProvider, this.backupTaskProvider, this.configStoreProvider, this.settingsProvider);
    }
}
