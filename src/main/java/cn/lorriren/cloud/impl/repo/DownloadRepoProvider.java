/*
 * Dagger factory that builds a DownloadRepoImpl from a SpaceDatabase provider. Each get() resolves
 * the provider through newInstance and passes the database to a new repository, so every call
 * gives its own instance.
 */
package cn.lorriren.cloud.impl.repo;

import cn.lorriren.repository.persistent.SpaceDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadRepoProvider implements Factory<DownloadRepoImpl> {
  private final Provider<SpaceDatabase> databaseProvider;

  public DownloadRepoProvider(Provider<SpaceDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DownloadRepoImpl get() {
    return newInstance(databaseProvider);
  }

  public static DownloadRepoProvider create(Provider<SpaceDatabase> databaseProvider) {
    return new DownloadRepoProvider(databaseProvider);
  }

  public static DownloadRepoImpl newInstance(Provider<SpaceDatabase> databaseProvider) {
    return new DownloadRepoImpl(databaseProvider.get());
  }
}
