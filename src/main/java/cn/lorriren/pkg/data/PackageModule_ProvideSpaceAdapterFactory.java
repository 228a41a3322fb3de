package cn.lorriren.pkg.data;

import app.handler.PullResultHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The name says SpaceAdapter, but this delegates to PackageModule.provideSyncHandler and holds no
 * module instance.
 */
public final class PackageModule_ProvideSpaceAdapterFactory implements Factory<PullResultHandler> {
  private final Provider<PkgPersistRepo> provider;

  public PackageModule_ProvideSpaceAdapterFactory(Provider<PkgPersistRepo> provider) {
    this.provider = provider;
  }

  @Override
  public PullResultHandler get() {
    return provideSpaceAdapter(provider);
  }

  public static PackageModule_ProvideSpaceAdapterFactory create(Provider<PkgPersistRepo> provider) {
    return new PackageModule_ProvideSpaceAdapterFactory(provider);
  }

  public static PullResultHandler provideSpaceAdapter(Provider<PkgPersistRepo> provider) {
    return proxyProvideSpaceAdapter(provider.get());
  }

  /**
   * A null handler becomes a NullPointerException carrying the given message, so null is never
   * injected.
   */
  public static PullResultHandler proxyProvideSpaceAdapter(PkgPersistRepo repository) {
    return Preconditions.checkNotNull(PackageModule.provideSyncHandler(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
