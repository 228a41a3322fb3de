/*
 * Dagger Factory for the MediaScanner from RepoModule.createMediaStoreRepo. Each get call builds a
 * fresh MediaStoreRepoImpl, whose constructor registers its own observer and receiver, so repeated
 * calls register more of them.
 */
package cn.lorriren.core.repoimpl;

import cn.lorriren.domain.gallery.data.MediaScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaStoreRepoFactory implements Factory<MediaScanner> {
  private final RepoModule module;

  public MediaStoreRepoFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public MediaScanner get() {
    return provideInstance(module);
  }

  public static MediaStoreRepoFactory create(RepoModule module) {
    return new MediaStoreRepoFactory(module);
  }

  public static MediaScanner provideInstance(RepoModule module) {
    return proxyProvideMediaStoreRepo(module);
  }

  public static MediaScanner proxyProvideMediaStoreRepo(RepoModule instance) {
    return Preconditions.checkNotNull(instance.createMediaStoreRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
