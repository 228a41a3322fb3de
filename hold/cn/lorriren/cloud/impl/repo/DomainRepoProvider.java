package cn.lorriren.cloud.impl.repo;

import cn.lorriren.domain.space.Space2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for BackupUploadRepositoryImpl. Each get() pulls Space2 from its provider and
 * wraps it in a new repository instance.
 */
public final class DomainRepoProvider implements Factory<BackupUploadRepositoryImpl> {
  private final Provider<Space2> domainProvider;

  public DomainRepoProvider(Provider<Space2> domainProvider) {
    this.domainProvider = domainProvider;
  }

  @Override
  public BackupUploadRepositoryImpl get() {
    return newInstance(domainProvider);
  }

  public static DomainRepoProvider create(Provider<Space2> domainProvider) {
    return new DomainRepoProvider(domainProvider);
  }

  public static BackupUploadRepositoryImpl newInstance(Provider<Space2> domainProvider) {
    return new BackupUploadRepositoryImpl(domainProvider.get());
  }
}
