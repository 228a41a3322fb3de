/*
 * Dagger Factory that builds a SpaceRepositoryImpl from a SpaceDatabase provider. Each get()
 * obtains the database from the provider and constructs a new repository instance.
 */
package cn.lorriren.repository.persistent.space;

import cn.lorriren.repository.persistent.SpaceDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpaceRepositoryImpl_Factory implements Factory<SpaceRepositoryImpl> {
  private final Provider<SpaceDatabase> dbProvider;

  public SpaceRepositoryImpl_Factory(Provider<SpaceDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SpaceRepositoryImpl get() {
    // Each call builds a new repository; this factory does not cache one.
    return provideInstance(dbProvider);
  }

  public static SpaceRepositoryImpl_Factory create(Provider<SpaceDatabase> dbProvider) {
    return new SpaceRepositoryImpl_Factory(dbProvider);
  }

  public static SpaceRepositoryImpl provideInstance(Provider<SpaceDatabase> dbProvider) {
    // The provider is asked for the database on every call.
    return new SpaceRepositoryImpl(dbProvider.get());
  }

  public static SpaceRepositoryImpl newSpaceRepositoryImpl(SpaceDatabase db) {
    // Builds a repository directly from a database without going through a Provider.
    return new SpaceRepositoryImpl(db);
  }
}
