package cn.lorriren.cloud.impl.repo;

import cn.lorriren.repository.persistent.SpaceDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for BackupDbRepository. Every get() resolves the database provider again and
 * returns a new repository; this class caches nothing.
 */
public final class SpaceRepoProvider implements Factory<BackupDbRepository> {
  private final Provider<SpaceDatabase> databaseProvider;

  public SpaceRepoProvider(Provider<SpaceDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BackupDbRepository get() {
    return newInstance(databaseProvider);
  }

  public static SpaceRepoProvider create(Provider<SpaceDatabase> databaseProvider) {
    return new SpaceRepoProvider(databaseProvider);
  }

  public static BackupDbRepository newInstance(Provider<SpaceDatabase> databaseProvider) {
    return new BackupDbRepository(databaseProvider.get());
  }
}
