package cn.lorriren.download;

import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.space.SpaceContext;
import cn.lorriren.domain.gallery.data.AssetExtraInfoDao;
import cn.lorriren.download.entity.DownloadSwitch;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for DownloadTaskMgr. DownloadItemMgr arrives through a provider, so each get()
 * also asks that provider for a manager.
 */
public final class DownloadTaskMgrProvider implements Factory<DownloadTaskMgr> {
    private final Provider<SpaceContext> storeProvider;
    private final Provider<DownloadItemMgr> managerProvider;
    private final Provider<DownloadSwitch> itemStoreProvider;
    private final Provider<AssetExtraInfoDao> cacheProvider;
    private final Provider<AssetEntryManager> configProvider;

    public DownloadTaskMgrProvider(Provider<SpaceContext> storeProvider, Provider<DownloadItemMgr> managerProvider, Provider<DownloadSwitch> itemStoreProvider, Provider<AssetExtraInfoDao> cacheProvider, Provider<AssetEntryManager> configProvider) {
        this.storeProvider = storeProvider;
        this.managerProvider = managerProvider;
        this.itemStoreProvider = itemStoreProvider;
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
    }

    @Override
    public DownloadTaskMgr get() {
        return newInstance(this.storeProvider, this.managerProvider, this.itemStoreProvider, this.cacheProvider, this.configProvider);
    }

    public static DownloadTaskMgrProvider create(Provider<SpaceContext> storeProvider, Provider<DownloadItemMgr> managerProvider, Provider<DownloadSwitch> itemStoreProvider, Provider<AssetExtraInfoDao> cacheProvider, Provider<AssetEntryManager> configProvider) {
        return new DownloadTaskMgrProvider(storeProvider, managerProvider, itemStoreProvider, cacheProvider, configProvider);
    }

    /**
     * Providers are resolved in argument order: SpaceContext, DownloadItemMgr, DownloadSwitch,
     * AssetExtraInfoDao, AssetEntryManager. This must match the DownloadTaskMgr constructor. The
     * field names do not follow the types: itemStoreProvider holds the DownloadSwitch and
     * cacheProvider the DAO.
     */
    public static DownloadTaskMgr newInstance(Provider<SpaceContext> storeProvider, Provider<DownloadItemMgr> managerProvider, Provider<DownloadSwitch> itemStoreProvider, Provider<AssetExtraInfoDao> cacheProvider, Provider<AssetEntryManager> configProvider) {
        return new DownloadTaskMgr(storeProvider.get(), managerProvider.get(), itemStoreProvider.get(), cacheProvider.get(), configProvider.get());
    }
}
