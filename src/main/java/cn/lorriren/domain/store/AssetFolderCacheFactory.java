package cn.lorriren.domain.store;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Builds an AssetFolderCache from an AssetStore and an AssetEntryManager, in that order.
 */
public final class AssetFolderCacheFactory implements Factory<AssetFolderCache> {
    private final Provider<AssetStore> scannerProvider;

    private final Provider<AssetEntryManager> coordinatorProvider;

    public AssetFolderCacheFactory(Provider<AssetStore> scannerProvider, Provider<AssetEntryManager> coordinatorProvider) {
        this.scannerProvider = scannerProvider;
        this.coordinatorProvider = coordinatorProvider;
    }

    public static AssetFolderCacheFactory create(Provider<AssetStore> scannerProvider, Provider<AssetEntryManager> coordinatorProvider) {
        return new AssetFolderCacheFactory(scannerProvider, coordinatorProvider);
    }

    /**
     * Both suppliers are read once per call.
     */
    public static AssetFolderCache newInstance(Provider<AssetStore> scannerProvider, Provider<AssetEntryManager> coordinatorProvider) {
        return new AssetFolderCache(scannerProvider.get(), coordinatorProvider.get());
    }

    /**
     * Every get() yields a new AssetFolderCache.
     */
    @Override
    public AssetFolderCache get() {
        return newInstance(this.scannerProvider, this.coordinatorProvider);
    }
}
