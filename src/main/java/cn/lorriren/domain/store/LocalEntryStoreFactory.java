package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.data.AssetExtraInfoDao;
import cn.lorriren.domain.gallery.data.ExifInfoDao;
import cn.lorriren.domain.gallery.data.PathMd5Dao;
import cn.lorriren.domain.gallery.data.PathMd5QueryDao;
import cn.lorriren.domain.space.SpaceContext;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Builds a LocalEntryStore from seven suppliers. The order is LocalMediaStore, PathMd5QueryDao,
 * PathMd5Dao, AssetStore, ExifInfoDao, AssetExtraInfoDao, SpaceContext; the field names do not reflect
 * these types.
 */
public final class LocalEntryStoreFactory implements Factory<LocalEntryStore> {
    private final Provider<LocalMediaStore> storeProvider;

    private final Provider<PathMd5QueryDao> configProvider;

    private final Provider<PathMd5Dao> scannerProvider;

    private final Provider<AssetStore> sourceProvider;

    private final Provider<ExifInfoDao> dataSourceProvider;

    private final Provider<AssetExtraInfoDao> taskProvider;

    private final Provider<SpaceContext> settingsProvider;

    public LocalEntryStoreFactory(Provider<LocalMediaStore> storeProvider, Provider<PathMd5QueryDao> configProvider, Provider<PathMd5Dao> scannerProvider, Provider<AssetStore> sourceProvider, Provider<ExifInfoDao> dataSourceProvider, Provider<AssetExtraInfoDao> taskProvider, Provider<SpaceContext> settingsProvider) {
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.scannerProvider = scannerProvider;
        this.sourceProvider = sourceProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.taskProvider = taskProvider;
        this.settingsProvider = settingsProvider;
    }

    public static LocalEntryStoreFactory create(Provider<LocalMediaStore> storeProvider, Provider<PathMd5QueryDao> configProvider, Provider<PathMd5Dao> scannerProvider, Provider<AssetStore> sourceProvider, Provider<ExifInfoDao> dataSourceProvider, Provider<AssetExtraInfoDao> taskProvider, Provider<SpaceContext> settingsProvider) {
        return new LocalEntryStoreFactory(storeProvider, configProvider, scannerProvider, sourceProvider, dataSourceProvider, taskProvider, settingsProvider);
    }

    /**
     * Each supplier is read once per call; a swap in this order would fail to compile only where
     * the types differ.
     */
    public static LocalEntryStore newInstance(Provider<LocalMediaStore> storeProvider, Provider<PathMd5QueryDao> configProvider, Provider<PathMd5Dao> scannerProvider, Provider<AssetStore> sourceProvider, Provider<ExifInfoDao> dataSourceProvider, Provider<AssetExtraInfoDao> taskProvider, Provider<SpaceContext> settingsProvider) {
        return new LocalEntryStore(storeProvider.get(), configProvider.get(), scannerProvider.get(), sourceProvider.get(), dataSourceProvider.get(), taskProvider.get(), settingsProvider.get());
    }

    /**
     * Never cached: each call returns a new LocalEntryStore.
     */
    @Override
    public LocalEntryStore get() {
        return newInstance(this.storeProvider, this.configProvider, this.scannerProvider, this.sourceProvider, this.dataSourceProvider, this.taskProvider, this.settingsProvider);
    }
}
