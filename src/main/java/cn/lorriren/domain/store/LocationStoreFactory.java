package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.data.AssetDao;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Builds a LocationStore from an AssetDao.
 */
public final class LocationStoreFactory implements Factory<LocationStore> {
    private final Provider<AssetDao> fileSystemProvider;

    public LocationStoreFactory(Provider<AssetDao> fileSystemProvider) {
        this.fileSystemProvider = fileSystemProvider;
    }

    public static LocationStoreFactory create(Provider<AssetDao> fileSystemProvider) {
        return new LocationStoreFactory(fileSystemProvider);
    }

    public static LocationStore newInstance(Provider<AssetDao> fileSystemProvider) {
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
