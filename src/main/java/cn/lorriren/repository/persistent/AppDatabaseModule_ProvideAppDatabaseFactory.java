/*
 * Adapts AppDatabaseModule's provideAppDatabase method to Dagger's Factory interface. Each get
 * calls the module method, and if that method returns null, Preconditions.checkNotNull throws. The
 * static create and provideInstance methods let callers build a factory or an instance without
 * holding a factory object.
 */
package cn.lorriren.repository.persistent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final AppDatabaseModule module;

  public AppDatabaseModule_ProvideAppDatabaseFactory(AppDatabaseModule module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(module);
  }

  public static AppDatabaseModule_ProvideAppDatabaseFactory create(AppDatabaseModule module) {
    return new AppDatabaseModule_ProvideAppDatabaseFactory(module);
  }

  public static AppDatabase provideInstance(AppDatabaseModule module) {
    return proxyProvideAppDatabase(module);
  }

  public static AppDatabase proxyProvideAppDatabase(AppDatabaseModule instance) {
    return Preconditions.checkNotNull(instance.provideAppDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
