package cn.lorriren.pkg.repo;

import cn.lorriren.pkg.data.PkgApi;
import cn.lorriren.pkg.data.PkgPersistRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds PkgRepositories from the API and the persistence store. No instance is cached, so each
 * get() yields a new one.
 */
public final class PkgRepositories_Factory implements Factory<PkgRepositories> {
  private final Provider<PkgApi> adapterProvider;

  private final Provider<PkgPersistRepo> repositoryProvider;

  public PkgRepositories_Factory(Provider<PkgApi> adapterProvider,
      Provider<PkgPersistRepo> repositoryProvider) {
    this.adapterProvider = adapterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PkgRepositories get() {
    return newInstance(adapterProvider, repositoryProvider);
  }

  public static PkgRepositories_Factory create(Provider<PkgApi> adapterProvider,
      Provider<PkgPersistRepo> repositoryProvider) {
    return new PkgRepositories_Factory(adapterProvider, repositoryProvider);
  }

  /**
   * The API goes first and the store second, matching the PkgRepositories constructor.
   */
  public static PkgRepositories newInstance(Provider<PkgApi> adapterProvider,
      Provider<PkgPersistRepo> repositoryProvider) {
    return new PkgRepositories(adapterProvider.get(), repositoryProvider.get());
  }
}
