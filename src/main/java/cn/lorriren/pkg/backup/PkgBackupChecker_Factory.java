/*
 * Supplies PkgBackupChecker instances from providers of the backup manager, the backup item
 * manager, the asset store and the package repositories. An instance keeps only the providers.
 * get() passes them to the static newInstance, which resolves each one and constructs the checker,
 * and create() is the static equivalent of the constructor.
 */
package cn.lorriren.pkg.backup;

import cn.lorriren.backupdomain.task.BackupItemMgr;
import cn.lorriren.backupdomain.task.BackupMgr;
import cn.lorriren.domain.store.AssetStore;
import cn.lorriren.pkg.repo.PkgRepositories;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PkgBackupChecker from four providers.
 */
public final class PkgBackupChecker_Factory implements Factory<PkgBackupChecker> {
  /**
   * None of the four providers is checked when stored; a null one fails only when newInstance
   * calls get() on it.
   */
  private final Provider<BackupMgr> backupMgrProvider;

  private final Provider<BackupItemMgr> backupItemMgrProvider;

  private final Provider<AssetStore> assetStoreProvider;

  private final Provider<PkgRepositories> pkgRepositoriesProvider;

  public PkgBackupChecker_Factory(Provider<BackupMgr> backupMgrProvider,
      Provider<BackupItemMgr> backupItemMgrProvider,
      Provider<AssetStore> assetStoreProvider, Provider<PkgRepositories> pkgRepositoriesProvider) {
    this.backupMgrProvider = backupMgrProvider;
    this.backupItemMgrProvider = backupItemMgrProvider;
    this.assetStoreProvider = assetStoreProvider;
    this.pkgRepositoriesProvider = pkgRepositoriesProvider;
  }

  /**
   * Each call resolves all four providers again and returns a new checker, with nothing cached.
   */
  @Override
  public PkgBackupChecker get() {
    // The providers themselves are passed, so resolution and its failures happen inside
    // newInstance.
    return newInstance(backupMgrProvider, backupItemMgrProvider, assetStoreProvider, pkgRepositoriesProvider);
  }

  public static PkgBackupChecker_Factory create(Provider<BackupMgr> backupMgrProvider,
      Provider<BackupItemMgr> backupItemMgrProvider,
      Provider<AssetStore> assetStoreProvider, Provider<PkgRepositories> pkgRepositoriesProvider) {
    // No provider is resolved here, so building the factory succeeds even if a dependency cannot
    // yet be created.
    return new PkgBackupChecker_Factory(backupMgrProvider, backupItemMgrProvider, assetStoreProvider, pkgRepositoriesProvider);
  }

  /**
   * The argument order must match the PkgBackupChecker constructor: BackupMgr, BackupItemMgr,
   * AssetStore, PkgRepositories.
   */
  public static PkgBackupChecker newInstance(Provider<BackupMgr> backupMgrProvider,
      Provider<BackupItemMgr> backupItemMgrProvider, Provider<AssetStore> assetStoreProvider,
      Provider<PkgRepositories> pkgRepositoriesProvider) {
    // Arguments are evaluated left to right, so an exception from the BackupItemMgr provider means
    // the AssetStore and PkgRepositories providers are never asked.
    return new PkgBackupChecker(backupMgrProvider.get(), backupItemMgrProvider.get(), assetStoreProvider.get(), pkgRepositoriesProvider.get());
  }
}
