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

  private final Provider<AssetExtraInfoDao> syncProvider;

  public RemoteChangeRepositoryProvider(Provider<SpaceContext> domainProvider,
      Provider<AssetExtraInfoDao> syncProvider) {
    this.domainProvider = domainProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public RemoteChangeRepository get() {
    return newInstance(domainProvider, syncProvider);
  }

  public static RemoteChangeRepositoryProvider create(Provider<SpaceContext> domainProvider,
      Provider<AssetExtraInfoDao> syncProvider) {
    return new RemoteChangeRepositoryProvider(domainProvider, syncProvider);
  }

  public static RemoteChangeRepository newInstance(Provider<SpaceContext> domainProvider,
      Provider<AssetExtraInfoDao> syncProvider) {
    // Constructor order is SpaceContext, then AssetExtraInfoDao; syncProvider supplies the DAO.
    return new RemoteChangeRepository(domainProvider.get(), syncProvider.get());
  }
}
