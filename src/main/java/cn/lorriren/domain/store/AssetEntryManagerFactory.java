package cn.lorriren.domain.store;

import cn.lorriren.domain.space.SpaceContext;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Builds an AssetEntryManager from five suppliers, passed in this order: AssetStore, TagStore,
 * LocalEntryStore, ConfigStore, SpaceContext.
 */
public final class AssetEntryManagerFactory implements Factory<AssetEntryManager> {
    private final Provider<AssetStore> scannerProvider;

    private final Provider<TagStore> mediaSourceProvider;

    private final Provider<LocalEntryStore> backupTaskProvider;

    private final Provider<ConfigStore> configStoreProvider;

    private final Provider<SpaceContext> settingsProvider;

    public AssetEntryManagerFactory(Provider<AssetStore> scannerProvider, Provider<TagStore> mediaSourceProvider, Provider<LocalEntryStore> backupTaskProvider, Provider<ConfigStore> configStoreProvider, Provider<SpaceContext> settingsProvider) {
        this.scannerProvider = scannerProvider;
        this.mediaSourceProvider = mediaSourceProvider;
        this.backupTaskProvider = backupTaskProvider;
        this.configStoreProvider = configStoreProvider;
        this.settingsProvider = settingsProvider;
    }

    public static AssetEntryManagerFactory create(Provider<AssetStore> scannerProvider, Provider<TagStore> mediaSourceProvider, Provider<LocalEntryStore> backupTaskProvider, Provider<ConfigStore> configStoreProvider, Provider<SpaceContext> settingsProvider) {
        return new AssetEntryManagerFactory(scannerProvider, mediaSourceProvider, backupTaskProvider, configStoreProvider, settingsProvider);
    }

    /**
     * Reads each supplier once per call, so the result holds whatever the suppliers hand out at
     * that moment.
     */
    public static AssetEntryManager newInstance(Provider<AssetStore> scannerProvider, Provider<TagStore> mediaSourceProvider, Provider<LocalEntryStore> backupTaskProvider, Provider<ConfigStore> configStoreProvider, Provider<SpaceContext> settingsProvider) {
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
