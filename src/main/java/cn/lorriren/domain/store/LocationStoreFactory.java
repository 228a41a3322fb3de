/*
 * Supplies LocationStore instances to the dependency graph. The factory only holds an AssetDao
 * provider; get() hands it to the static newInstance, which resolves the DAO and passes it to the
 * LocationStore constructor, and create() merely wraps a provider in a new factory.
 */
package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.data.AssetDao;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Builds a LocationStore from an AssetDao.
 */
public final class LocationStoreFactory implements Factory<LocationStore> {
    /**
     * Kept unresolved, so no DAO is fetched until get() or newInstance runs.
     */
    private final Provider<AssetDao> assetDaoProvider;

    public LocationStoreFactory(Provider<AssetDao> assetDaoProvider) {
        this.assetDaoProvider = assetDaoProvider;
    }

    public static LocationStoreFactory create(Provider<AssetDao> assetDaoProvider) {
        return new LocationStoreFactory(assetDaoProvider);
    }

    public static LocationStore newInstance(Provider<AssetDao> assetDaoProvider) {
        // This method caches nothing, so whether two stores share one DAO depends only on what the
        // provider returns.
        return new LocationStore(assetDaoProvider.get());
    }

    /**
     * Every get() constructs a new LocationStore, reading the supplier each time.
     */
    @Override
    public LocationStore get() {
        return newInstance(this.assetDaoProvider);
    }
}
