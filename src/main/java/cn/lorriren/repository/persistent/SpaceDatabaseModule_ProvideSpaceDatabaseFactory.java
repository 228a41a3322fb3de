/*
 * A Dagger factory that resolves a SpaceContext from its provider and hands it to
 * SpaceDatabaseModule to obtain that space's database. Nothing is cached here: each get call asks
 * the provider again and relies on SpaceDatabase's own map for reuse.
 */
package cn.lorriren.repository.persistent;

import cn.lorriren.domain.space.SpaceContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpaceDatabaseModule_ProvideSpaceDatabaseFactory implements Factory<SpaceDatabase> {
  private final SpaceDatabaseModule module;

  private final Provider<SpaceContext> spaceContextProvider;

  public SpaceDatabaseModule_ProvideSpaceDatabaseFactory(SpaceDatabaseModule module,
      Provider<SpaceContext> spaceContextProvider) {
    this.module = module;
    this.spaceContextProvider = spaceContextProvider;
  }

  @Override
  public SpaceDatabase get() {
    return provideInstance(module, spaceContextProvider);
  }

  public static SpaceDatabase provideInstance(SpaceDatabaseModule module,
      Provider<SpaceContext> spaceContextProvider) {
    return proxyProvideSpaceDatabase(module, spaceContextProvider.get());
  }

  public static SpaceDatabaseModule_ProvideSpaceDatabaseFactory create(SpaceDatabaseModule module,
      Provider<SpaceContext> spaceContextProvider) {
    return new SpaceDatabaseModule_ProvideSpaceDatabaseFactory(module, spaceContextProvider);
  }

  public static SpaceDatabase proxyProvideSpaceDatabase(SpaceDatabaseModule instance,
      SpaceContext spaceContext) {
    // Throws NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(instance.provideSpaceDatabase(spaceContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
