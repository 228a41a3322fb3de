/*
 * Dagger Factory that supplies the ExifInfoDao from ExifRepoModule.createExifRepo. Each get call
 * asks the module again, and proxyProvideExifRepo throws NullPointerException if the module
 * returns null rather than injecting it.
 */
package cn.lorriren.core.repoimpl;

import cn.lorriren.domain.gallery.data.ExifInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExifRepoFactory implements Factory<ExifInfoDao> {
  private final ExifRepoModule module;

  public ExifRepoFactory(ExifRepoModule module) {
    this.module = module;
  }

  @Override
  public ExifInfoDao get() {
    return provideInstance(module);
  }

  public static ExifRepoFactory create(ExifRepoModule module) {
    return new ExifRepoFactory(module);
  }

  public static ExifInfoDao provideInstance(ExifRepoModule module) {
    return proxyProvideExifRepo(module);
  }

  public static ExifInfoDao proxyProvideExifRepo(ExifRepoModule instance) {
    return Preconditions.checkNotNull(instance.createExifRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
