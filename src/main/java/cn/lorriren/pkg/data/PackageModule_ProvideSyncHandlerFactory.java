/*
 * Supplies the sync PullResultHandler from a PkgPersistRepo provider. get() goes through
 * provideSyncHandler, which resolves the repository, and then through proxyProvideSyncHandler,
 * which calls the module's static method and applies the null check.
 */
package cn.lorriren.pkg.data;

import app.handler.PullResultHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Delegates to PackageModule.provideSyncHandler and holds no module instance.
 */
public final class PackageModule_ProvideSyncHandlerFactory implements Factory<PullResultHandler> {
  /**
   * Asked on every get(), so each handler receives whatever repository the provider returns at
   * that time.
   */
  private final Provider<PkgPersistRepo> provider;

  public PackageModule_ProvideSyncHandlerFactory(Provider<PkgPersistRepo> provider) {
    this.provider = provider;
  }

  @Override
  public PullResultHandler get() {
    return provideSyncHandler(provider);
  }

  public static PackageModule_ProvideSyncHandlerFactory create(Provider<PkgPersistRepo> provider) {
    return new PackageModule_ProvideSyncHandlerFactory(provider);
  }

  public static PullResultHandler provideSyncHandler(Provider<PkgPersistRepo> provider) {
    // The repository is resolved before the module method runs, so the module always receives a
    // concrete instance.
    return proxyProvideSyncHandler(provider.get());
  }

  /**
   * A null handler becomes a NullPointerException carrying the given message, so null is never
   * injected.
   */
  public static PullResultHandler proxyProvideSyncHandler(PkgPersistRepo repository) {
    return Preconditions.checkNotNull(PackageModule.provideSyncHandler(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
