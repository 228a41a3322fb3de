package cn.lorriren.repository.persistent;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new ImportedPathRepositoryImpl from the provider's current
 * SpaceDatabase, with no caching at this level.
 */
public final class ImportedPathRepositoryImpl_Factory implements Factory<ImportedPathRepositoryImpl> {
  private final Provider<SpaceDatabase> arg0Provider;

  public ImportedPathRepositoryImpl_Factory(Provider<SpaceDatabase> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  @Override
  public ImportedPathRepositoryImpl get() {
    return provideInstance(arg0Provider);
  }

  public static ImportedPathRepositoryImpl_Factory create(Provider<SpaceDatabase> arg0Provider) {
    return new ImportedPathRepositoryImpl_Factory(arg0Provider);
  }

  public static ImportedPathRepositoryImpl newImportedPathRepositoryImpl(SpaceDatabase arg0) {
    return new ImportedPathRepositoryImpl(arg0);
  }

  public static ImportedPathRepositoryImpl provideInstance(Provider<SpaceDatabase> arg0Provider) {
    return new ImportedPathRepositoryImpl(arg0Provider.get());
  }
}
