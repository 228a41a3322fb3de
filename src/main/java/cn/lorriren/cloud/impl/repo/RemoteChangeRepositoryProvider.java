/*
 * Hands Dagger a RemoteChangeRepository on demand from two stored providers. get() forwards them
 * to the static newInstance, which resolves each and calls the two-argument constructor. create()
 * is the static twin of the constructor and resolves nothing.
 */
package cn.lorriren.cloud.impl.repo;

import cn.lorriren.domain.gallery.data.AssetExtraInfoDao;
import cn.lorriren.domain.space.SpaceContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for RemoteChangeRepository. Each get() resolves both providers and returns a new
 * repository.
 */
public final class RemoteChangeRepositoryProvider implements Factory<RemoteChangeRepository> {
  private final Provider<SpaceContext> domainProvider;

  private final Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider;

  public RemoteChangeRepositoryProvider(Provider<SpaceContext> domainProvider,
      Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider) {
    this.domainProvider = domainProvider;
    this.assetExtraInfoDaoProvider = assetExtraInfoDaoProvider;
  }

  @Override
  public RemoteChangeRepository get() {
    // Delegating to newInstance means the instance path and the static path build the repository
    // in exactly the same way.
    return newInstance(domainProvider, assetExtraInfoDaoProvider);
  }

  public static RemoteChangeRepositoryProvider create(Provider<SpaceContext> domainProvider,
      Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider) {
    // Only stores the providers; neither one is queried until get() runs.
    return new RemoteChangeRepositoryProvider(domainProvider, assetExtraInfoDaoProvider);
  }

  public static RemoteChangeRepository newInstance(Provider<SpaceContext> domainProvider,
      Provider<AssetExtraInfoDao> assetExtraInfoDaoProvider) {
    // Constructor order is SpaceContext, then AssetExtraInfoDao; assetExtraInfoDaoProvider supplies the DAO.
    return new RemoteChangeRepository(domainProvider.get(), assetExtraInfoDaoProvider.get());
  }
}
