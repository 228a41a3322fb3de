/*
 * Dagger Factory that assembles a LocalMediaStore from a LocalMediaDao, a MediaScanner and a
 * SpaceContext. Each get call resolves all three providers afresh and hands them, together with
 * the module, to RepoModule.createLocalMediaStore. Whether the store shares its parts with other
 * objects therefore depends on what those providers return, not on this class.
 */
package cn.lorriren.core.repoimpl;

import cn.lorriren.domain.space.SpaceContext;
import cn.lorriren.domain.gallery.data.LocalMediaDao;
import cn.lorriren.domain.gallery.data.MediaScanner;
import cn.lorriren.domain.store.LocalMediaStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalMediaStoreFactory implements Factory<LocalMediaStore> {
  private final RepoModule module;

  /**
   * Provider names follow the module's parameters: fileSysRepoProvider feeds fileSysRepo and
   * mediaStoreRepoProvider feeds mediaStoreRepoImpl.
   */
  private final Provider<LocalMediaDao> fileSysRepoProvider;

  private final Provider<MediaScanner> mediaStoreRepoProvider;

  private final Provider<SpaceContext> configProvider;

  public LocalMediaStoreFactory(RepoModule module, Provider<LocalMediaDao> fileSysRepoProvider, Provider<MediaScanner> mediaStoreRepoProvider, Provider<SpaceContext> configProvider) {
    this.module = module;
    this.fileSysRepoProvider = fileSysRepoProvider;
    this.mediaStoreRepoProvider = mediaStoreRepoProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LocalMediaStore get() {
    return provideInstance(module, fileSysRepoProvider, mediaStoreRepoProvider, configProvider);
  }

  public static LocalMediaStoreFactory create(RepoModule module, Provider<LocalMediaDao> fileSysRepoProvider, Provider<MediaScanner> mediaStoreRepoProvider, Provider<SpaceContext> configProvider) {
    return new LocalMediaStoreFactory(module, fileSysRepoProvider, mediaStoreRepoProvider, configProvider);
  }

  public static LocalMediaStore provideInstance(RepoModule module, Provider<LocalMediaDao> fileSysRepoProvider, Provider<MediaScanner> mediaStoreRepoProvider, Provider<SpaceContext> configProvider) {
    // The providers are resolved in argument order (file-system repo, then scanner, then config)
    // before the module is called; a provider that throws stops construction.
    return proxyProvideLocalMediaStore(module, fileSysRepoProvider.get(), mediaStoreRepoProvider.get(), configProvider.get());
  }

  public static LocalMediaStore proxyProvideLocalMediaStore(RepoModule instance, LocalMediaDao fileSysRepo, MediaScanner mediaStoreRepoImpl, SpaceContext config) {
    // A null from createLocalMediaStore throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.createLocalMediaStore(fileSysRepo, mediaStoreRepoImpl, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
