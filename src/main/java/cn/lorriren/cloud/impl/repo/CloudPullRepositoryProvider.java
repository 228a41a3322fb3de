/*
 * Supplies CloudPullRepository objects to Dagger from six stored providers. The constructor and
 * create() only record the providers. get() passes the fields to the static newInstance, which
 * resolves each one and calls the CloudPullRepository constructor. newInstance can also be called
 * directly with other providers. Whether two repositories share a SpaceContext, DAO or store
 * depends on how those providers are scoped, since this class only forwards what they return.
 */
package cn.lorriren.cloud.impl.repo;

import cn.lorriren.domain.gallery.data.AlbumDao;
import cn.lorriren.domain.gallery.data.AssetExtraInfoDao;
import cn.lorriren.domain.store.AssetStore;
import cn.lorriren.domain.store.TagStore;
import cn.lorriren.domain.people.PeopleMgr;
import cn.lorriren.domain.space.SpaceContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CloudPullRepository. Each get() resolves all six providers and builds a new
 * repository; this class keeps no instance.
 */
public final class CloudPullRepositoryProvider implements Factory<CloudPullRepository> {
  /**
   * Fields pair with constructor arguments by position; read each type parameter rather than its
   * field name to see what it supplies.
   */
  private final Provider<SpaceContext> domainProvider;

  /**
   * Supplies the repository's second constructor argument. It is held as a Provider, so no DAO is
   * looked up when this factory is built.
   */
  private final Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider;

  private final Provider<TagStore> tagStoreProvider;

  private final Provider<AssetStore> assetStoreProvider;

  private final Provider<AlbumDao> albumDaoProvider;

  private final Provider<PeopleMgr> peopleMgrProvider;

  /**
   * Takes the providers in the same order as create(), newInstance and the repository constructor,
   * so all four stay aligned by position.
   */
  public CloudPullRepositoryProvider(Provider<SpaceContext> domainProvider,
      Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider, Provider<TagStore> tagStoreProvider,
      Provider<AssetStore> assetStoreProvider, Provider<AlbumDao> albumDaoProvider,
      Provider<PeopleMgr> peopleMgrProvider) {
    this.domainProvider = domainProvider;
    this.assetExtraInfoDaoProvider = assetExtraInfoDaoProvider;
    this.tagStoreProvider = tagStoreProvider;
    this.assetStoreProvider = assetStoreProvider;
    this.albumDaoProvider = albumDaoProvider;
    this.peopleMgrProvider = peopleMgrProvider;
  }

  @Override
  public CloudPullRepository get() {
    // Passes the stored fields through unchanged. If any provider's get() throws, the exception
    // reaches the caller and no repository is returned.
    return newInstance(domainProvider, assetExtraInfoDaoProvider, tagStoreProvider, assetStoreProvider, albumDaoProvider, peopleMgrProvider);
  }

  /**
   * A static entry point that does exactly what the public constructor does and resolves nothing.
   */
  public static CloudPullRepositoryProvider create(Provider<SpaceContext> domainProvider,
      Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider, Provider<TagStore> tagStoreProvider,
      Provider<AssetStore> assetStoreProvider, Provider<AlbumDao> albumDaoProvider,
      Provider<PeopleMgr> peopleMgrProvider) {
    return new CloudPullRepositoryProvider(domainProvider, assetExtraInfoDaoProvider, tagStoreProvider, assetStoreProvider, albumDaoProvider, peopleMgrProvider);
  }

  public static CloudPullRepository newInstance(Provider<SpaceContext> domainProvider,
      Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider, Provider<TagStore> tagStoreProvider,
      Provider<AssetStore> assetStoreProvider, Provider<AlbumDao> albumDaoProvider,
      Provider<PeopleMgr> peopleMgrProvider) {
    // Order must match the CloudPullRepository constructor: SpaceContext, AssetExtraInfoDao, TagStore,
    // AssetStore, AlbumDao, PeopleMgr.
    return new CloudPullRepository(domainProvider.get(), assetExtraInfoDaoProvider.get(), tagStoreProvider.get(), assetStoreProvider.get(), albumDaoProvider.get(), peopleMgrProvider.get());
  }
}
