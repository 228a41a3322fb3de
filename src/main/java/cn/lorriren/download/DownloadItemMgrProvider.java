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
    private final Provider<SpaceContext> storeProvider;
    private final Provider<AssetEntryManager> configProvider;
    private final Provider<DownloadItemStore> itemStoreProvider;
    private final Provider<DownloadExecutor> taskProvider;

    public DownloadItemMgrProvider(Provider<SpaceContext> storeProvider, Provider<AssetEntryManager> configProvider, Provider<DownloadItemStore> itemStoreProvider, Provider<DownloadExecutor> taskProvider) {
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.itemStoreProvider = itemStoreProvider;
        this.taskProvider = taskProvider;
    }

    @Override
    public DownloadItemMgr get() {
        return newInstance(this.storeProvider, this.configProvider, this.itemStoreProvider, this.taskProvider);
    }

    public static DownloadItemMgrProvider create(Provider<SpaceContext> storeProvider, Provider<AssetEntryManager> configProvider, Provider<DownloadItemStore> itemStoreProvider, Provider<DownloadExecutor> taskProvider) {
        return new DownloadItemMgrProvider(storeProvider, configProvider, itemStoreProvider, taskProvider);
    }

    /**
     * Providers are resolved once each and passed as SpaceContext, AssetEntryManager, DownloadItemStore,
     * DownloadExecutor. This order must match the DownloadItemMgr constructor.
     */
    public static DownloadItemMgr newInstance(Provider<SpaceContext> storeProvider, Provider<AssetEntryManager> configProvider, Provider<DownloadItemStore> itemStoreProvider, Provider<DownloadExecutor> taskProvider) {
        return new DownloadItemMgr(storeProvider.get(), configProvider.get(), itemStoreProvider.get(), taskProvider.get());
    }
}
