/*
 * Dagger factory that makes a new ImportedPathRepositoryImpl from a SpaceDatabase provider. The
 * static helpers build it either from a provider or from an already-resolved database.
 */
package cn.lorriren.repository.persistent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImportedPathRepositoryImpl_Factory implements Factory<ImportedPathRepositoryImpl> {
  private final Provider<SpaceDatabase> dbProvider;

  public ImportedPathRepositoryImpl_Factory(Provider<SpaceDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ImportedPathRepositoryImpl get() {
    // Each call resolves the provider again and builds a new repository; nothing is cached here.
    return provideInstance(dbProvider);
  }

  public static ImportedPathRepositoryImpl_Factory create(Provider<SpaceDatabase> dbProvider) {
    return new ImportedPathRepositoryImpl_Factory(dbProvider);
  }

  /**
   * Skips the provider and uses the given database directly.
   */
  public static ImportedPathRepositoryImpl newImportedPathRepositoryImpl(SpaceDatabase db) {
    return new ImportedPathRepositoryImpl(db);
  }

  public static ImportedPathRepositoryImpl provideInstance(Provider<SpaceDatabase> dbProvider) {
    return new ImportedPathRepositoryImpl(dbProvider.get());
  }
}
