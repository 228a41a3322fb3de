/*
 * Dagger factory that builds a TagRepositoryImpl from a SpaceDatabase provider. get asks the
 * provider for the database and constructs a new repository on every call without caching it;
 * newTagRepositoryImpl builds one from a database the caller already holds.
 */
package cn.lorriren.repository.persistent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagRepositoryImpl_Factory implements Factory<TagRepositoryImpl> {
  private final Provider<SpaceDatabase> dbProvider;

  public TagRepositoryImpl_Factory(Provider<SpaceDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public TagRepositoryImpl get() {
    return provideInstance(dbProvider);
  }

  public static TagRepositoryImpl_Factory create(Provider<SpaceDatabase> dbProvider) {
    return new TagRepositoryImpl_Factory(dbProvider);
  }

  public static TagRepositoryImpl provideInstance(Provider<SpaceDatabase> dbProvider) {
    return new TagRepositoryImpl(dbProvider.get());
  }

  public static TagRepositoryImpl newTagRepositoryImpl(SpaceDatabase db) {
    return new TagRepositoryImpl(db);
  }
}
