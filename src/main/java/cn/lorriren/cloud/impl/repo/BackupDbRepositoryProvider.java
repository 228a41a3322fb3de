/*
 * Dagger factory that builds a BackupDbRepository from a SpaceDatabase provider. Each get() goes
 * through newInstance, which resolves the provider and wraps its database in a new repository, so
 * each call yields a separate instance.
 */
package cn.lorriren.cloud.impl.repo;

import cn.lorriren.repository.persistent.SpaceDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackupDbRepositoryProvider implements Factory<BackupDbRepository> {
  private final Provider<SpaceDatabase> databaseProvider;

  public BackupDbRepositoryProvider(Provider<SpaceDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BackupDbRepository get() {
    return newInstance(databaseProvider);
  }

  public static BackupDbRepositoryProvider create(Provider<SpaceDatabase> databaseProvider) {
    return new BackupDbRepositoryProvider(databaseProvider);
  }

  public static BackupDbRepository newInstance(Provider<SpaceDatabase> databaseProvider) {
    return new BackupDbRepository(databaseProvider.get());
  }
}
