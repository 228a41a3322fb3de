/*
 * Supplies AppSettings to the injector through one shared factory. get() passes through
 * provideInstance to the module's static providePropertyProxy, so every call asks
 * AppSettings.getInstance() again and the factory caches nothing.
 */
package cn.lorriren.repository;

import cn.lorriren.utils.property.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceRepositoryModule_ProvidePropertyProxyFactory implements Factory<AppSettings> {
  private static final PersistenceRepositoryModule_ProvidePropertyProxyFactory INSTANCE = new PersistenceRepositoryModule_ProvidePropertyProxyFactory();

  @Override
  public AppSettings get() {
    return provideInstance();
  }

  public static PersistenceRepositoryModule_ProvidePropertyProxyFactory create() {
    return INSTANCE;
  }

  public static AppSettings provideInstance() {
    return proxyProvidePropertyProxy();
  }

  public static AppSettings proxyProvidePropertyProxy() {
    // A null from getInstance() becomes a NullPointerException with this message instead of an
    // injected null.
    return Preconditions.checkNotNull(PersistenceRepositoryModule.providePropertyProxy(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
