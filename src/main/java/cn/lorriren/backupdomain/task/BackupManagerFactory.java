/*
 * Builds a BackupMgr from providers of BackupTaskManager, BackupItemMgr and BackupTaskStore. The
 * constructor and create only store the providers. get calls newInstance, which resolves each
 * provider once per call, so no BackupMgr is cached here.
 */
package cn.lorriren.backupdomain.task;

import cn.lorriren.backupdomain.repository.BackupTaskStore;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class BackupManagerFactory implements Factory<BackupMgr> {
  /**
   * These fields hold providers, not resolved values, although their names lack the Provider
   * suffix; call get to obtain the dependency.
   */
  private final Provider<BackupTaskManager> backupTaskManager;

  private final Provider<BackupItemMgr> backupItemMgr;

  private final Provider<BackupTaskStore> backupTaskStore;

  public BackupManagerFactory(Provider<BackupTaskManager> backupTaskManagerProvider,
                                 Provider<BackupItemMgr> backupItemMgrProvider,
                                 Provider<BackupTaskStore> backupTaskStoreProvider) {
    this.backupTaskManager = backupTaskManagerProvider;
    this.backupItemMgr = backupItemMgrProvider;
    this.backupTaskStore = backupTaskStoreProvider;
  }

  public static BackupManagerFactory create(Provider<BackupTaskManager> backupTaskManagerProvider,
                                                     Provider<BackupItemMgr> backupItemMgrProvider,
                                                     Provider<BackupTaskStore> backupTaskStoreProvider) {
    return new BackupManagerFactory(backupTaskManagerProvider, backupItemMgrProvider, backupTaskStoreProvider);
  }

  /**
   * Resolution follows argument order: task manager, item manager, then store, matching
   * BackupMgr's constructor parameters.
   */
  public static BackupMgr newInstance(Provider<BackupTaskManager> backupTaskManagerProvider,
                                             Provider<BackupItemMgr> backupItemMgrProvider,
                                             Provider<BackupTaskStore> backupTaskStoreProvider) {
    return new BackupMgr(
        backupTaskManagerProvider.get(), backupItemMgrProvider.get(), backupTaskStoreProvider.get());
  }

  @Override
  public BackupMgr get() {
    return newInstance(backupTaskManager, backupItemMgr, backupTaskStore);
  }
}
