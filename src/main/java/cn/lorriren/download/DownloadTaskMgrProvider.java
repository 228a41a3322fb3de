/*
 * Assembles a DownloadTaskMgr from five dependencies: the space context, the item manager, the
 * download switch, the asset extra-info DAO and the asset entry manager. The instance keeps only
 * providers. get() passes them to the static newInstance, which resolves each one and calls the
 * constructor. If the item-manager provider is DownloadItemMgrProvider, whose get() always builds
 * a new manager, then no two task managers built here share an item manager.
 */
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
    private final Provider<SpaceContext> spaceProvider;
    /**
     * Asked on every get(), so each task manager receives whatever item manager this provider
     * returns at that moment.
     */
    private final Provider<DownloadItemMgr> downloadItemMgrProvider;
    private final Provider<DownloadSwitch> downloadSwitchProvider;
    private final Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider;
    private final Provider<AssetEntryManager> assetEntryManagerProvider;

    public DownloadTaskMgrProvider(Provider<SpaceContext> spaceProvider, Provider<DownloadItemMgr> downloadItemMgrProvider, Provider<DownloadSwitch> downloadSwitchProvider, Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider, Provider<AssetEntryManager> assetEntryManagerProvider) {
        this.spaceProvider = spaceProvider;
        this.downloadItemMgrProvider = downloadItemMgrProvider;
        this.downloadSwitchProvider = downloadSwitchProvider;
        this.assetExtraInfoDaoProvider = assetExtraInfoDaoProvider;
        this.assetEntryManagerProvider = assetEntryManagerProvider;
    }

    @Override
    public DownloadTaskMgr get() {
        // Nothing is cached between calls, so each call resolves all five providers and returns a
        // distinct DownloadTaskMgr.
        return newInstance(this.spaceProvider, this.downloadItemMgrProvider, this.downloadSwitchProvider, this.assetExtraInfoDaoProvider, this.assetEntryManagerProvider);
    }

    /**
     * Static equivalent of the constructor; it only stores the providers.
     */
    public static DownloadTaskMgrProvider create(Provider<SpaceContext> spaceProvider, Provider<DownloadItemMgr> downloadItemMgrProvider, Provider<DownloadSwitch> downloadSwitchProvider, Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider, Provider<AssetEntryManager> assetEntryManagerProvider) {
        return new DownloadTaskMgrProvider(spaceProvider, downloadItemMgrProvider, downloadSwitchProvider, assetExtraInfoDaoProvider, assetEntryManagerProvider);
    }

    /**
     * Providers are resolved in argument order: SpaceContext, DownloadItemMgr, DownloadSwitch,
     * AssetExtraInfoDao, AssetEntryManager. This must match the DownloadTaskMgr constructor.
     */
    public static DownloadTaskMgr newInstance(Provider<SpaceContext> spaceProvider, Provider<DownloadItemMgr> downloadItemMgrProvider, Provider<DownloadSwitch> downloadSwitchProvider, Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider, Provider<AssetEntryManager> assetEntryManagerProvider) {
        // Arguments are evaluated left to right, so a throwing provider stops the rest; for
        // example, if DownloadSwitch fails, the DAO and the entry manager are never requested.
        return new DownloadTaskMgr(spaceProvider.get(), downloadItemMgrProvider.get(), downloadSwitchProvider.get(), assetExtraInfoDaoProvider.get(), assetEntryManagerProvider.get());
    }
}
