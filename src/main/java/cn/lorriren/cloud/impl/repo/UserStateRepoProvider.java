/*
 * Dagger factory that builds a UserStateRepoImpl from a SpaceDatabase provider. Each get()
 * resolves the provider through newInstance and passes the database to a new repository, so every
 * call gives its own instance.
 */
package cn.lorriren.cloud.impl.repo;

import cn.lorriren.repository.persistent.SpaceDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserStateRepoProvider implements Factory<UserStateRepoImpl> {
  private final Provider<SpaceDatabase> databaseProvider;

  public UserStateRepoProvider(Provider<SpaceDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserStateRepoImpl get() {
    return newInstance(databaseProvider);
  }

  public static UserStateRepoProvider create(Provider<SpaceDatabase> databaseProvider) {
    return new UserStateRepoProvider(databaseProvider);
  }

  public static UserStateRepoImpl newInstance(Provider<SpaceDatabase> databaseProvider) {
    return new UserStateRepoImpl(databaseProvider.get());
  }
}
