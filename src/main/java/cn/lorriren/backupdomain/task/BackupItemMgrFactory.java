/*
 * Builds a BackupItemMgr from a BackupTaskStore provider and an UploadExecutor provider. get
 * resolves both on every call and caches nothing, so each call yields a separate manager.
 */
package cn.lorriren.backupdomain.task;

import cn.lorriren.backupdomain.repository.BackupTaskStore;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class BackupItemMgrFactory implements Factory<BackupItemMgr> {
  private final Provider<BackupTaskStore> backupTaskStoreProvider;

  private final Provider<UploadExecutor> uploadExecutorProvider;

  /**
   * Only keeps the providers; nothing is resolved until get.
   */
  public BackupItemMgrFactory(Provider<BackupTaskStore> backupTaskStoreProvider,
                             Provider<UploadExecutor> uploadExecutorProvider) {
    this.backupTaskStoreProvider = backupTaskStoreProvider;
    this.uploadExecutorProvider = uploadExecutorProvider;
  }

  public static BackupItemMgrFactory create(Provider<BackupTaskStore> backupTaskStoreProvider,
                                          Provider<UploadExecutor> uploadExecutorProvider) {
    return new BackupItemMgrFactory(backupTaskStoreProvider, uploadExecutorProvider);
  }

  /**
   * Resolves the store first, then the executor, passing them in the order BackupItemMgr's
   * constructor takes.
   */
  public static BackupItemMgr newInstance(Provider<BackupTaskStore> backupTaskStoreProvider,
                                                  Provider<UploadExecutor> uploadExecutorProvider) {
    return new BackupItemMgr(backupTaskStoreProvider.get(), uploadExecutorProvider.get());
  }

  @Override
  public BackupItemMgr get() {
    return newInstance(backupTaskStoreProvider, uploadExecutorProvider);
  }
}
