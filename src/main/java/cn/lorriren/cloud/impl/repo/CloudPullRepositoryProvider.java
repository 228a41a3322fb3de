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

  private final Provider<AssetExtraInfoDao> taskStoreProvider;

  private final Provider<TagStore> syncProvider;

  private final Provider<AssetStore> userProvider;

  private final Provider<AlbumDao> queueProvider;

  private final Provider<PeopleMgr> uploadProvider;

  public CloudPullRepositoryProvider(Provider<SpaceContext> domainProvider,
      Provider<AssetExtraInfoDao> taskStoreProvider, Provider<TagStore> syncProvider,
      Provider<AssetStore> userProvider, Provider<AlbumDao> queueProvider,
      Provider<PeopleMgr> uploadProvider) {
    this.domainProvider = domainProvider;
    this.taskStoreProvider = taskStoreProvider;
    this.syncProvider = syncProvider;
    this.userProvider = userProvider;
    this.queueProvider = queueProvider;
    this.uploadProvider = uploadProvider;
  }

  @Override
  public CloudPullRepository get() {
    return newInstance(domainProvider, taskStoreProvider, syncProvider, userProvider, queueProvider, uploadProvider);
  }

  public static CloudPullRepositoryProvider create(Provider<SpaceContext> domainProvider,
      Provider<AssetExtraInfoDao> taskStoreProvider, Provider<TagStore> syncProvider,
      Provider<AssetStore> userProvider, Provider<AlbumDao> queueProvider,
      Provider<PeopleMgr> uploadProvider) {
    return new CloudPullRepositoryProvider(domainProvider, taskStoreProvider, syncProvider, userProvider, queueProvider, uploadProvider);
  }

  public static CloudPullRepository newInstance(Provider<SpaceContext> domainProvider,
      Provider<AssetExtraInfoDao> taskStoreProvider, Provider<TagStore> syncProvider,
      Provider<AssetStore> userProvider, Provider<AlbumDao> queueProvider,
      Provider<PeopleMgr> uploadProvider) {
    // Order must match the CloudPullRepository constructor: SpaceContext, AssetExtraInfoDao, TagStore,
    // AssetStore, AlbumDao, PeopleMgr.
    return new CloudPullRepository(domainProvider.get(), taskStoreProvider.get(), syncProvider.get(), userProvider.get(), queueProvider.get(), uploadProvider.get());
  }
}
