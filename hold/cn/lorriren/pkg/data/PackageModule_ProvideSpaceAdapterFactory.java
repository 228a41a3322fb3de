package cn.lorriren.pkg.data;

import d.a.a.b.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The name says SpaceAdapter, but this delegates to PackageModule.provideSyncHandler and holds no
 * module instance.
 */
public final class PackageModule_ProvideSpaceAdapterFactory implements Factory<a_2> {
  private final Provider<PkgPersistRepo> provider;

  public PackageModule_ProvideSpaceAdapterFactory(Provider<PkgPersistRepo> provider) {
    this.provider = provider;
  }

  @Override
  public a_2 get() {
    return provideSpaceAdapter(provider);
  }

  public static PackageModule_ProvideSpaceAdapterFactory create(Provider<PkgPersistRepo> provider) {
    return new PackageModule_ProvideSpaceAdapterFactory(provider);
  }

  public static a_2 provideSpaceAdapter(Provider<PkgPersistRepo> provider) {
    return proxyProvideSpaceAdapter(provider.get());
  }

  /**
   * A null handler becomes a NullPointerException carrying the given message, so null is never
   * injected.
   */
  public static a_2 proxyProvideSpaceAdapter(PkgPersistRepo repository) {
    return Preconditions.checkNotNull(PackageModule.provideSyncHandler(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
