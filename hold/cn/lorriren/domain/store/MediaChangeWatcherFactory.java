package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.data.AssetDao;

import f.a.c_2;

import h.a.a_2;

/**
 * Builds a LocationStore from an AssetDao.
 */
public final class MediaChangeWatcherFactory implements c_2<LocationStore> {
    private final a_2<AssetDao> fileSystemProvider;

    public MediaChangeWatcherFactory(a_2<AssetDao> fileSystemProvider) {
        this.fileSystemProvider = fileSystemProvider;
    }

    public static MediaChangeWatcherFactory create(a_2<AssetDao> fileSystemProvider) {
        return new MediaChangeWatcherFactory(fileSystemProvider);
    }

    public static LocationStore newInstance(a_2<AssetDao> fileSystemProvider) {
        return new LocationStore(fileSystemProvider.get());
    }

    /**
     * Every get() constructs a new LocationStore, reading the supplier each time.
     */
    @Override
    public LocationStore get() {
        return newInstance(this.fileSystemProvider);
    }
}
