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
  private final Provider<BackupMgr> backupProvider;

  private final Provider<BackupItemMgr> backupRepositoryProvider;

  private final Provider<AssetStore> pathRepositoryProvider;

  private final Provider<PkgRepositories> packageProvider;

  public PkgBackupChecker_Factory(Provider<BackupMgr> backupProvider,
      Provider<BackupItemMgr> backupRepositoryProvider,
      Provider<AssetStore> pathRepositoryProvider, Provider<PkgRepositories> packageProvider) {
    this.backupProvider = backupProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.packageProvider = packageProvider;
  }

  /**
   * Each call resolves all four providers again and returns a new checker, with nothing cached.
   */
  @Override
  public PkgBackupChecker get() {
    return newInstance(backupProvider, backupRepositoryProvider, pathRepositoryProvider, packageProvider);
  }

  public static PkgBackupChecker_Factory create(Provider<BackupMgr> backupProvider,
      Provider<BackupItemMgr> backupRepositoryProvider,
      Provider<AssetStore> pathRepositoryProvider, Provider<PkgRepositories> packageProvider) {
    return new PkgBackupChecker_Factory(backupProvider, backupRepositoryProvider, pathRepositoryProvider, packageProvider);
  }

  /**
   * The argument order must match the PkgBackupChecker constructor: BackupMgr, BackupItemMgr,
   * AssetStore, PkgRepositories.
   */
  public static PkgBackupChecker newInstance(Provider<BackupMgr> backupProvider,
      Provider<BackupItemMgr> backupRepositoryProvider, Provider<AssetStore> pathRepositoryProvider,
      Provider<PkgRepositories> packageProvider) {
    return new PkgBackupChecker(backupProvider.get(), backupRepositoryProvider.get(), pathRepositoryProvider.get(), packageProvider.get());
  }
}
