/*
 * Dagger Factory for the LocalMediaDao from RepoModule.createFileSysRepo. Every get call asks the
 * module again, and proxyProvideFileSysRepo throws NullPointerException with its message if the
 * module returns null instead of passing it on.
 */
package cn.lorriren.core.repoimpl;

import cn.lorriren.domain.gallery.data.LocalMediaDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileSysRepoFactory implements Factory<LocalMediaDao> {
  private final RepoModule module;

  public FileSysRepoFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public LocalMediaDao get() {
    return provideInstance(module);
  }

  public static FileSysRepoFactory create(RepoModule module) {
    return new FileSysRepoFactory(module);
  }

  public static LocalMediaDao provideInstance(RepoModule module) {
    return proxyProvideFileSysRepo(module);
  }

  public static LocalMediaDao proxyProvideFileSysRepo(RepoModule instance) {
    return Preconditions.checkNotNull(instance.createFileSysRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
