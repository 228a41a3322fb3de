/*
 * Builds PeopleMarkRepositoryImpl instances for Dagger from a SpaceDatabase provider.
 */
package cn.lorriren.repository.persistent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeopleMarkRepositoryImpl_Factory implements Factory<PeopleMarkRepositoryImpl> {
  private final Provider<SpaceDatabase> dbProvider;

  public PeopleMarkRepositoryImpl_Factory(Provider<SpaceDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PeopleMarkRepositoryImpl get() {
    // Each call fetches a database from the provider and builds a new repository; this factory
    // keeps no instance.
    return provideInstance(dbProvider);
  }

  public static PeopleMarkRepositoryImpl_Factory create(Provider<SpaceDatabase> dbProvider) {
    return new PeopleMarkRepositoryImpl_Factory(dbProvider);
  }

  public static PeopleMarkRepositoryImpl provideInstance(Provider<SpaceDatabase> dbProvider) {
    return new PeopleMarkRepositoryImpl(dbProvider.get());
  }

  public static PeopleMarkRepositoryImpl newPeopleMarkRepositoryImpl(SpaceDatabase db) {
    return new PeopleMarkRepositoryImpl(db);
  }
}
