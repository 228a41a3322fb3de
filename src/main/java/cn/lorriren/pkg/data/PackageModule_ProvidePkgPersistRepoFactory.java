/*
 * Builds PkgPersistRepo for the injector by asking a PackageModule instance for it, with the
 * SpaceDatabase pulled from its provider at call time.
 */
package cn.lorriren.pkg.data;

import cn.lorriren.repository.persistent.SpaceDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PackageModule_ProvidePkgPersistRepoFactory implements Factory<PkgPersistRepo> {
  private final PackageModule module;

  private final Provider<SpaceDatabase> database;

  public PackageModule_ProvidePkgPersistRepoFactory(PackageModule module,
      Provider<SpaceDatabase> database) {
    this.module = module;
    this.database = database;
  }

  @Override
  public PkgPersistRepo get() {
    return providePkgPersistRepo(module, database);
  }

  public static PackageModule_ProvidePkgPersistRepoFactory create(PackageModule module,
      Provider<SpaceDatabase> database) {
    return new PackageModule_ProvidePkgPersistRepoFactory(module, database);
  }

  public static PkgPersistRepo providePkgPersistRepo(PackageModule instance,
      Provider<SpaceDatabase> database) {
    // The database is fetched from the provider on every get(), and the module constructs a new
    // PkgPersistRepoImpl each time, so every call returns a fresh repository.
    return proxyProvidePkgPersistRepo(instance, database.get());
  }

  public static PkgPersistRepo proxyProvidePkgPersistRepo(PackageModule instance,
      SpaceDatabase database) {
    // A null from the module is turned into a NullPointerException carrying this message rather
    // than being injected.
    return Preconditions.checkNotNull(instance.providePkgPersistRepo(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
