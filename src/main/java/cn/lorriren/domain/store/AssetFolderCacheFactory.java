/*
 * Gives Dagger an AssetFolderCache on demand. Two providers are stored, and get() passes them to
 * the static newInstance, which resolves both and calls the cache's constructor.
 */
package cn.lorriren.domain.store;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Builds an AssetFolderCache from an AssetStore and an AssetEntryManager, in that order.
 */
public final class AssetFolderCacheFactory implements Factory<AssetFolderCache> {
    private final Provider<AssetStore> assetStoreProvider;

    private final Provider<AssetEntryManager> assetEntryManagerProvider;

    /**
     * Stores the providers only; no AssetStore or AssetEntryManager is obtained until a cache is
     * requested.
     */
    public AssetFolderCacheFactory(Provider<AssetStore> assetStoreProvider, Provider<AssetEntryManager> assetEntryManagerProvider) {
        this.assetStoreProvider = assetStoreProvider;
        this.assetEntryManagerProvider = assetEntryManagerProvider;
    }

    /**
     * A static alternative to the constructor with the same result.
     */
    public static AssetFolderCacheFactory create(Provider<AssetStore> assetStoreProvider, Provider<AssetEntryManager> assetEntryManagerProvider) {
        return new AssetFolderCacheFactory(assetStoreProvider, assetEntryManagerProvider);
    }

    /**
     * Both suppliers are read once per call.
     */
    public static AssetFolderCache newInstance(Provider<AssetStore> assetStoreProvider, Provider<AssetEntryManager> assetEntryManagerProvider) {
        // The AssetStore is resolved before the AssetEntryManager, because Java evaluates
        // arguments left to right.
        return new AssetFolderCache(assetStoreProvider.get(), assetEntryManagerProvider.get());
    }

    /**
     * Every get() yields a new AssetFolderCache.
     */
    @Override
    public AssetFolderCache get() {
        return newInstance(this.assetStoreProvider, this.assetEntryManagerProvider);
    }
}
