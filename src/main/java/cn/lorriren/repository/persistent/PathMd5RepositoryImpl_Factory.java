/*
 * Builds PathMd5RepositoryImpl instances from an AppDatabase provider. Each get or provideInstance
 * call asks the provider for a database and constructs a new repository, so the factory itself
 * caches nothing.
 */
package cn.lorriren.repository.persistent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathMd5RepositoryImpl_Factory implements Factory<PathMd5RepositoryImpl> {
  private final Provider<AppDatabase> dbProvider;

  public PathMd5RepositoryImpl_Factory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PathMd5RepositoryImpl get() {
    return provideInstance(dbProvider);
  }

  public static PathMd5RepositoryImpl_Factory create(Provider<AppDatabase> dbProvider) {
    return new PathMd5RepositoryImpl_Factory(dbProvider);
  }

  public static PathMd5RepositoryImpl provideInstance(Provider<AppDatabase> dbProvider) {
    return new PathMd5RepositoryImpl(dbProvider.get());
  }

  /**
   * This takes the database directly, skipping the provider.
   */
  public static PathMd5RepositoryImpl newPathMd5RepositoryImpl(AppDatabase appDatabase) {
    return new PathMd5RepositoryImpl(appDatabase);
  }
}
