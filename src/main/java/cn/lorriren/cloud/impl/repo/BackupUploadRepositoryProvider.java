package cn.lorriren.cloud.impl.repo;

import cn.lorriren.domain.space.SpaceContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for BackupUploadRepositoryImpl. Each get() pulls SpaceContext from its provider and
 * wraps it in a new repository instance.
 */
public final class BackupUploadRepositoryProvider implements Factory<BackupUploadRepositoryImpl> {
  private final Provider<SpaceContext> domainProvider;

  public BackupUploadRepositoryProvider(Provider<SpaceContext> domainProvider) {
    this.domainProvider = domainProvider;
  }

  @Override
  public BackupUploadRepositoryImpl get() {
    return newInstance(domainProvider);
  }

  public static BackupUploadRepositoryProvider create(Provider<SpaceContext> domainProvider) {
    return new BackupUploadRepositoryProvider(domainProvider);
  }

  public static BackupUploadRepositoryImpl newInstance(Provider<SpaceContext> domainProvider) {
    return new BackupUploadRepositoryImpl(domainProvider.get());
  }
}
