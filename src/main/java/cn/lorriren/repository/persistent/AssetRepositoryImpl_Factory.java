/*
 * A dependency-injection factory that builds AssetRepositoryImpl. Instance calls to get go through
 * provideInstance, which asks the Provider for a SpaceDatabase each time, so every get creates a
 * new repository. newAssetRepositoryImpl takes a database directly and skips the provider.
 */
package cn.lorriren.repository.persistent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetRepositoryImpl_Factory implements Factory<AssetRepositoryImpl> {
  private final Provider<SpaceDatabase> dbProvider;

  public AssetRepositoryImpl_Factory(Provider<SpaceDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AssetRepositoryImpl get() {
    return provideInstance(dbProvider);
  }

  public static AssetRepositoryImpl_Factory create(Provider<SpaceDatabase> dbProvider) {
    return new AssetRepositoryImpl_Factory(dbProvider);
  }

  public static AssetRepositoryImpl provideInstance(Provider<SpaceDatabase> dbProvider) {
    return new AssetRepositoryImpl(dbProvider.get());
  }

  public static AssetRepositoryImpl newAssetRepositoryImpl(SpaceDatabase db) {
    return new AssetRepositoryImpl(db);
  }
}
