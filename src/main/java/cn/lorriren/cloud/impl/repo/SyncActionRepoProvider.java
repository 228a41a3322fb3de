package cn.lorriren.cloud.impl.repo;

import cn.lorriren.repository.persistent.SpaceDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SyncActionRepoImpl. Each get() resolves SpaceDatabase and returns a new
 * repository, which fetches its DAO on every call rather than holding it.
 */
public final class SyncActionRepoProvider implements Factory<SyncActionRepoImpl> {
  private final Provider<SpaceDatabase> databaseProvider;

  public SyncActionRepoProvider(Provider<SpaceDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncActionRepoImpl get() {
    return newInstance(databaseProvider);
  }

  public static SyncActionRepoProvider create(Provider<SpaceDatabase> databaseProvider) {
    return new SyncActionRepoProvider(databaseProvider);
  }

  public static SyncActionRepoImpl newInstance(Provider<SpaceDatabase> databaseProvider) {
    return new SyncActionRepoImpl(databaseProvider.get());
  }
}
