/*
 * A dependency-injection factory that builds AutoBackupRepoImpl. Instance calls to get go through
 * provideInstance, which pulls a SpaceDatabase from the Provider each time, so every get gives a
 * new repository. newAutoBackupRepoImpl takes the database directly.
 */
package cn.lorriren.repository.persistent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoBackupRepoImpl_Factory implements Factory<AutoBackupRepoImpl> {
  private final Provider<SpaceDatabase> dbProvider;

  public AutoBackupRepoImpl_Factory(Provider<SpaceDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AutoBackupRepoImpl get() {
    return provideInstance(dbProvider);
  }

  public static AutoBackupRepoImpl_Factory create(Provider<SpaceDatabase> dbProvider) {
    return new AutoBackupRepoImpl_Factory(dbProvider);
  }

  public static AutoBackupRepoImpl provideInstance(Provider<SpaceDatabase> dbProvider) {
    return new AutoBackupRepoImpl(dbProvider.get());
  }

  public static AutoBackupRepoImpl newAutoBackupRepoImpl(SpaceDatabase db) {
    return new AutoBackupRepoImpl(db);
  }
}
