package cn.lorriren.pkg.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Keeps the module instance because provideSpaceRepository is an instance method, unlike
 * provideSyncHandler.
 */
public final class PackageModule_ProvideSpaceRepositoryFactory implements Factory<PkgApi> {
  private final PackageModule module;

  public PackageModule_ProvideSpaceRepositoryFactory(PackageModule module) {
    this.module = module;
  }

  @Override
  public PkgApi get() {
    return provideSpaceRepository(module);
  }

  public static PackageModule_ProvideSpaceRepositoryFactory create(PackageModule module) {
    return new PackageModule_ProvideSpaceRepositoryFactory(module);
  }

  public static PkgApi provideSpaceRepository(PackageModule instance) {
    return proxyProvideSpaceRepository(instance);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null, so this never
   * returns null.
   */
  public static PkgApi proxyProvideSpaceRepository(PackageModule instance) {
    return Preconditions.checkNotNull(instance.provideSpaceRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
