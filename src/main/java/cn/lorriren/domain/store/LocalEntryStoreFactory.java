/*
 * Supplies LocalEntryStore objects to Dagger from seven stored providers: local media, two
 * path-MD5 DAOs, asset storage, EXIF data, extra asset info and the space context. The constructor
 * and create() only record them. get() passes the fields to the static newInstance, which resolves
 * each and calls the LocalEntryStore constructor. Nothing but the providers themselves is shared
 * between calls, so any sharing of the seven objects comes from how the providers are scoped.
 */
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
 * PathMd5Dao, AssetStore, ExifInfoDao, AssetExtraInfoDao, SpaceContext.
 */
public final class LocalEntryStoreFactory implements Factory<LocalEntryStore> {
    /**
     * Each of the seven provider fields is final and assigned once in the constructor.
     */
    private final Provider<LocalMediaStore> localMediaStoreProvider;

    /**
     * Kept separate from pathMd5DaoProvider; the store receives the two DAOs as adjacent
     * constructor arguments, query DAO first.
     */
    private final Provider<PathMd5QueryDao> pathMd5QueryDaoProvider;

    private final Provider<PathMd5Dao> pathMd5DaoProvider;

    private final Provider<AssetStore> assetStoreProvider;

    private final Provider<ExifInfoDao> exifInfoDaoProvider;

    private final Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider;

    private final Provider<SpaceContext> spaceProvider;

    /**
     * Records the providers without calling any of them, so constructing the factory performs no
     * lookups.
     */
    public LocalEntryStoreFactory(Provider<LocalMediaStore> localMediaStoreProvider, Provider<PathMd5QueryDao> pathMd5QueryDaoProvider, Provider<PathMd5Dao> pathMd5DaoProvider, Provider<AssetStore> assetStoreProvider, Provider<ExifInfoDao> exifInfoDaoProvider, Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider, Provider<SpaceContext> spaceProvider) {
        this.localMediaStoreProvider = localMediaStoreProvider;
        this.pathMd5QueryDaoProvider = pathMd5QueryDaoProvider;
        this.pathMd5DaoProvider = pathMd5DaoProvider;
        this.assetStoreProvider = assetStoreProvider;
        this.exifInfoDaoProvider = exifInfoDaoProvider;
        this.assetExtraInfoDaoProvider = assetExtraInfoDaoProvider;
        this.spaceProvider = spaceProvider;
    }

    /**
     * The static equivalent of the constructor.
     */
    public static LocalEntryStoreFactory create(Provider<LocalMediaStore> localMediaStoreProvider, Provider<PathMd5QueryDao> pathMd5QueryDaoProvider, Provider<PathMd5Dao> pathMd5DaoProvider, Provider<AssetStore> assetStoreProvider, Provider<ExifInfoDao> exifInfoDaoProvider, Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider, Provider<SpaceContext> spaceProvider) {
        return new LocalEntryStoreFactory(localMediaStoreProvider, pathMd5QueryDaoProvider, pathMd5DaoProvider, assetStoreProvider, exifInfoDaoProvider, assetExtraInfoDaoProvider, spaceProvider);
    }

    /**
     * Each supplier is read once per call; a swap in this order would fail to compile only where
     * the types differ.
     */
    public static LocalEntryStore newInstance(Provider<LocalMediaStore> localMediaStoreProvider, Provider<PathMd5QueryDao> pathMd5QueryDaoProvider, Provider<PathMd5Dao> pathMd5DaoProvider, Provider<AssetStore> assetStoreProvider, Provider<ExifInfoDao> exifInfoDaoProvider, Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider, Provider<SpaceContext> spaceProvider) {
        // Arguments are evaluated left to right: LocalMediaStore is resolved first and
        // SpaceContext last. A provider that throws stops the later ones from being called.
        return new LocalEntryStore(localMediaStoreProvider.get(), pathMd5QueryDaoProvider.get(), pathMd5DaoProvider.get(), assetStoreProvider.get(), exifInfoDaoProvider.get(), assetExtraInfoDaoProvider.get(), spaceProvider.get());
    }

    /**
     * Never cached: each call returns a new LocalEntryStore.
     */
    @Override
    public LocalEntryStore get() {
        // Any exception from a provider reaches the caller, and no store is returned.
        return newInstance(this.localMediaStoreProvider, this.pathMd5QueryDaoProvider, this.pathMd5DaoProvider, this.assetStoreProvider, this.exifInfoDaoProvider, this.assetExtraInfoDaoProvider, this.spaceProvider);
    }
}
