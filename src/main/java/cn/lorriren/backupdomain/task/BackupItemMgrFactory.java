package cn.lorriren.backupdomain.task;

import cn.lorriren.backupdomain.repository.BackupTaskStore;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for BackupItemMgr. Each get() resolves both providers and builds a new manager,
 * with no caching here.
 */
@SuppressWarnings("all")
public final class BackupItemMgrFactory implements Factory<BackupItemMgr> {
  private final Provider<BackupTaskStore> backupDomain;

  private final Provider<UploadExecutor> jobProvider;

  public BackupItemMgrFactory(Provider<BackupTaskStore> backupDomainProvider,
                             Provider<UploadExecutor> jobProvider) {
    this.backupDomain = backupDomainProvider;
    this.jobProvider = jobProvider;
  }

  public static BackupItemMgrFactory create(Provider<BackupTaskStore> backupDomainProvider,
                                          Provider<UploadExecutor> jobProvider) {
    return new BackupItemMgrFactory(backupDomainProvider, jobProvider);
  }

  /**
   * Argument order must match the BackupItemMgr constructor: the task store first, then the upload
   * executor.
   */
  public static BackupItemMgr newInstance(Provider<BackupTaskStore> backupDomainProvider,
                                                  Provider<UploadExecutor> jobProvider) {
    return new BackupItemMgr(backupDomainProvider.get(), jobProvider.get());
  }

  @Override
  public BackupItemMgr get() {
    return newInstance(backupDomain, jobProvider);
  }
}
