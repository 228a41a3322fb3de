package cn.lorriren.pkg.data;

import cn.lorriren.repository.persistent.SpaceDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needs both the module instance and a database provider. The database is resolved again on every
 * get().
 */
public final class PackageModule_ProvideSpaceStoreFactory implements Factory<PkgPersistRepo> {
  private final PackageModule module;

  private final Provider<SpaceDatabase> database;

  public PackageModule_ProvideSpaceStoreFactory(PackageModule module,
      Provider<SpaceDatabase> database) {
    this.module = module;
    this.database = database;
  }

  @Override
  public PkgPersistRepo get() {
    return provideSpaceStore(module, database);
  }

  public static PackageModule_ProvideSpaceStoreFactory create(PackageModule module,
      Provider<SpaceDatabase> database) {
    return new PackageModule_ProvideSpaceStoreFactory(module, database);
  }

  /**
   * The database is obtained before the module method runs, so PkgPersistRepoImpl always receives
   * a resolved instance.
   */
  public static PkgPersistRepo provideSpaceStore(PackageModule instance,
      Provider<SpaceDatabase> database) {
    return proxyProvideSpaceStore(instance, database.get());
  }

  /**
   * Follows the same null rule as the other provider factories: a null store throws instead of
   * being returned.
   */
  public static PkgPersistRepo proxyProvideSpaceStore(PackageModule instance,
      SpaceDatabase database) {
    return Preconditions.checkNotNull(instance.provideSpaceStore(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
