/*
 * Builds a DownloadItemMgr from four dependencies: the space context, the asset entry manager, the
 * download item store and the download executor. The constructor and create() only store the
 * providers. Resolution happens in the static newInstance, which get() delegates to, so code that
 * already holds the providers can build a manager without a factory instance.
 */
package cn.lorriren.download;

import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.space.SpaceContext;
import cn.lorriren.download.store.DownloadItemStore;
import cn.lorriren.download.entity.DownloadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for DownloadItemMgr. get() creates a fresh manager on every call rather than
 * reusing one.
 */
public final class DownloadItemMgrProvider implements Factory<DownloadItemMgr> {
    /**
     * Stored as given and not checked, so a null provider fails only when get() resolves it.
     */
    private final Provider<SpaceContext> spaceProvider;
    private final Provider<AssetEntryManager> assetEntryManagerProvider;
    private final Provider<DownloadItemStore> itemStoreProvider;
    private final Provider<DownloadExecutor> downloadExecutorProvider;

    public DownloadItemMgrProvider(Provider<SpaceContext> spaceProvider, Provider<AssetEntryManager> assetEntryManagerProvider, Provider<DownloadItemStore> itemStoreProvider, Provider<DownloadExecutor> downloadExecutorProvider) {
        this.spaceProvider = spaceProvider;
        this.assetEntryManagerProvider = assetEntryManagerProvider;
        this.itemStoreProvider = itemStoreProvider;
        this.downloadExecutorProvider = downloadExecutorProvider;
    }

    @Override
    public DownloadItemMgr get() {
        // The stored providers are passed rather than resolved values, so every call asks all four
        // providers again.
        return newInstance(this.spaceProvider, this.assetEntryManagerProvider, this.itemStoreProvider, this.downloadExecutorProvider);
    }

    /**
     * Same as the constructor; a provider that would fail does not fail here, only on a later
     * get().
     */
    public static DownloadItemMgrProvider create(Provider<SpaceContext> spaceProvider, Provider<AssetEntryManager> assetEntryManagerProvider, Provider<DownloadItemStore> itemStoreProvider, Provider<DownloadExecutor> downloadExecutorProvider) {
        return new DownloadItemMgrProvider(spaceProvider, assetEntryManagerProvider, itemStoreProvider, downloadExecutorProvider);
    }

    /**
     * Providers are resolved once each and passed as SpaceContext, AssetEntryManager, DownloadItemStore,
     * DownloadExecutor. This order must match the DownloadItemMgr constructor.
     */
    public static DownloadItemMgr newInstance(Provider<SpaceContext> spaceProvider, Provider<AssetEntryManager> assetEntryManagerProvider, Provider<DownloadItemStore> itemStoreProvider, Provider<DownloadExecutor> downloadExecutorProvider) {
        // Java evaluates arguments left to right, so if one provider throws, the later ones are
        // never asked; for example, a failing DownloadItemStore means no DownloadExecutor is
        // requested.
        return new DownloadItemMgr(spaceProvider.get(), assetEntryManagerProvider.get(), itemStoreProvider.get(), downloadExecutorProvider.get());
    }
}
