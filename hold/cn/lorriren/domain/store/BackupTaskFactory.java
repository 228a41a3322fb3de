package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.data.AssetExtraInfoDao;
import cn.lorriren.domain.gallery.data.ExifInfoDao;
import cn.lorriren.domain.gallery.data.PathMd5Dao;
import cn.lorriren.domain.gallery.data.PathMd5QueryDao;
import cn.lorriren.domain.space.Space2;

import f.a.c_2;

import h.a.a_2;

/**
 * Builds a LocalEntryStore from seven suppliers. The order is LocalMediaStore, PathMd5QueryDao,
 * PathMd5Dao, AssetStore, ExifInfoDao, AssetExtraInfoDao, Space2; the field names do not reflect
 * these types.
 */
public final class BackupTaskFactory implements c_2<LocalEntryStore> {
    private final a_2<LocalMediaStore> storeProvider;

    private final a_2<PathMd5QueryDao> configProvider;

    private final a_2<PathMd5Dao> scannerProvider;

    private final a_2<AssetStore> sourceProvider;

    private final a_2<ExifInfoDao> dataSourceProvider;

    private final a_2<AssetExtraInfoDao> taskProvider;

    private final a_2<Space2> settingsProvider;

    public BackupTaskFactory(a_2<LocalMediaStore> storeProvider, a_2<PathMd5QueryDao> configProvider, a_2<PathMd5Dao> scannerProvider, a_2<AssetStore> sourceProvider, a_2<ExifInfoDao> dataSourceProvider, a_2<AssetExtraInfoDao> taskProvider, a_2<Space2> settingsProvider) {
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.scannerProvider = scannerProvider;
        this.sourceProvider = sourceProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.taskProvider = taskProvider;
        this.settingsProvider = settingsProvider;
    }

    public static BackupTaskFactory create(a_2<LocalMediaStore> storeProvider, a_2<PathMd5QueryDao> configProvider, a_2<PathMd5Dao> scannerProvider, a_2<AssetStore> sourceProvider, a_2<ExifInfoDao> dataSourceProvider, a_2<AssetExtraInfoDao> taskProvider, a_2<Space2> settingsProvider) {
        return new BackupTaskFactory(storeProvider, configProvider, scannerProvider, sourceProvider, dataSourceProvider, taskProvider, settingsProvider);
    }

    /**
     * Each supplier is read once per call; a swap in this order would fail to compile only where
     * the types differ.
     */
    public static LocalEntryStore newInstance(a_2<LocalMediaStore> storeProvider, a_2<PathMd5QueryDao> configProvider, a_2<PathMd5Dao> scannerProvider, a_2<AssetStore> sourceProvider, a_2<ExifInfoDao> dataSourceProvider, a_2<AssetExtraInfoDao> taskProvider, a_2<Space2> settingsProvider) {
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
