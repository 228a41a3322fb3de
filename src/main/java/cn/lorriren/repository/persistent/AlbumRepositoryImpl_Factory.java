/*
 * Builds AlbumRepositoryImpl for Dagger. Each get asks the provider for a SpaceDatabase and wraps
 * it in a new repository, so whether instances are shared depends on the provider.
 */
package cn.lorriren.repository.persistent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumRepositoryImpl_Factory implements Factory<AlbumRepositoryImpl> {
  private final Provider<SpaceDatabase> dbProvider;

  public AlbumRepositoryImpl_Factory(Provider<SpaceDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AlbumRepositoryImpl get() {
    return provideInstance(dbProvider);
  }

  public static AlbumRepositoryImpl_Factory create(Provider<SpaceDatabase> dbProvider) {
    return new AlbumRepositoryImpl_Factory(dbProvider);
  }

  /**
   * Builds a repository directly from a database, without going through a provider.
   */
  public static AlbumRepositoryImpl newAlbumRepositoryImpl(SpaceDatabase db) {
    return new AlbumRepositoryImpl(db);
  }

  public static AlbumRepositoryImpl provideInstance(Provider<SpaceDatabase> dbProvider) {
    return new AlbumRepositoryImpl(dbProvider.get());
  }
}
