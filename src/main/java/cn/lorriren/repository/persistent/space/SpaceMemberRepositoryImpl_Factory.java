/*
 * Dagger Factory that builds a SpaceMemberRepositoryImpl from a SpaceDatabase provider. Each get()
 * asks the provider for a database and constructs a new repository, so this factory never reuses
 * an instance.
 */
package cn.lorriren.repository.persistent.space;

import cn.lorriren.repository.persistent.SpaceDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpaceMemberRepositoryImpl_Factory implements Factory<SpaceMemberRepositoryImpl> {
  private final Provider<SpaceDatabase> dbProvider;

  public SpaceMemberRepositoryImpl_Factory(Provider<SpaceDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SpaceMemberRepositoryImpl get() {
    // The provider is only consulted here, when an instance is requested, not when the factory is
    // built.
    return provideInstance(dbProvider);
  }

  public static SpaceMemberRepositoryImpl_Factory create(Provider<SpaceDatabase> dbProvider) {
    return new SpaceMemberRepositoryImpl_Factory(dbProvider);
  }

  public static SpaceMemberRepositoryImpl provideInstance(Provider<SpaceDatabase> dbProvider) {
    return new SpaceMemberRepositoryImpl(dbProvider.get());
  }

  /**
   * Builds a repository from a database already in hand, without any Provider.
   */
  public static SpaceMemberRepositoryImpl newSpaceMemberRepositoryImpl(SpaceDatabase db) {
    return new SpaceMemberRepositoryImpl(db);
  }
}
