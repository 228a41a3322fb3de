/*
 * Creates PkgRepositories for the injector from two providers, one for the package API and one for
 * its persistence repository.
 */
package cn.lorriren.pkg.repo;

import cn.lorriren.pkg.data.PkgApi;
import cn.lorriren.pkg.data.PkgPersistRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PkgRepositories_Factory implements Factory<PkgRepositories> {
  private final Provider<PkgApi> pkgApiProvider;

  private final Provider<PkgPersistRepo> pkgPersistRepoProvider;

  public PkgRepositories_Factory(Provider<PkgApi> pkgApiProvider,
      Provider<PkgPersistRepo> pkgPersistRepoProvider) {
    this.pkgApiProvider = pkgApiProvider;
    // Providers are kept instead of values, so the dependencies are resolved only when get() runs.
    this.pkgPersistRepoProvider = pkgPersistRepoProvider;
  }

  @Override
  public PkgRepositories get() {
    return newInstance(pkgApiProvider, pkgPersistRepoProvider);
  }

  public static PkgRepositories_Factory create(Provider<PkgApi> pkgApiProvider,
      Provider<PkgPersistRepo> pkgPersistRepoProvider) {
    return new PkgRepositories_Factory(pkgApiProvider, pkgPersistRepoProvider);
  }

  public static PkgRepositories newInstance(Provider<PkgApi> pkgApiProvider,
      Provider<PkgPersistRepo> pkgPersistRepoProvider) {
    // The API is obtained before the persistence repository, and both go to the constructor in
    // that order; every call builds a new PkgRepositories.
    return new PkgRepositories(pkgApiProvider.get(), pkgPersistRepoProvider.get());
  }
}
