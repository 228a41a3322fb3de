/*
 * Dagger factory that supplies the PkgApi built by a held PackageModule and rejects a null result.
 */
package cn.lorriren.pkg.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Keeps the module instance because providePkgApi is an instance method, unlike
 * provideSyncHandler.
 */
public final class PackageModule_ProvidePkgApiFactory implements Factory<PkgApi> {
  private final PackageModule module;

  public PackageModule_ProvidePkgApiFactory(PackageModule module) {
    this.module = module;
  }

  @Override
  public PkgApi get() {
    return providePkgApi(module);
  }

  /**
   * Nothing is cached here: each get asks the module again through providePkgApi and
   * proxyProvidePkgApi.
   */
  public static PackageModule_ProvidePkgApiFactory create(PackageModule module) {
    return new PackageModule_ProvidePkgApiFactory(module);
  }

  public static PkgApi providePkgApi(PackageModule instance) {
    return proxyProvidePkgApi(instance);
  }

  public static PkgApi proxyProvidePkgApi(PackageModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get never returns null.
    return Preconditions.checkNotNull(instance.providePkgApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
