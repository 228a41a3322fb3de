package cn.lorriren.backupdomain.task;

import cn.lorriren.backupdomain.repository.BackupTaskStore;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for BackupMgr. It holds three providers and builds a new manager on every get().
 */
@SuppressWarnings("all")
public final class BackupManagerFactory implements Factory<BackupMgr> {
  private final Provider<BackupTaskManager> taskRepo;

  private final Provider<BackupItemMgr> progressRepo;

  private final Provider<BackupTaskStore> backupDomain;

  public BackupManagerFactory(Provider<BackupTaskManager> taskRepoProvider,
                                 Provider<BackupItemMgr> progressRepoProvider,
                                 Provider<BackupTaskStore> backupDomainProvider) {
    this.taskRepo = taskRepoProvider;
    this.progressRepo = progressRepoProvider;
    this.backupDomain = backupDomainProvider;
  }

  public static BackupManagerFactory create(Provider<BackupTaskManager> taskRepoProvider,
                                                     Provider<BackupItemMgr> progressRepoProvider,
                                                     Provider<BackupTaskStore> backupDomainProvider) {
    return new BackupManagerFactory(taskRepoProvider, progressRepoProvider, backupDomainProvider);
  }

  /**
   * Providers are resolved at call time and passed in BackupMgr constructor order: task manager,
   * item manager, task store. Swapping arguments breaks injection.
   */
  public static BackupMgr newInstance(Provider<BackupTaskManager> taskRepoProvider,
                                             Provider<BackupItemMgr> progressRepoProvider,
                                             Provider<BackupTaskStore> backupDomainProvider) {
    return new BackupMgr(
        taskRepoProvider.get(), progressRepoProvider.get(), backupDomainProvider.get());
  }

  @Override
  public BackupMgr get() {
    // Uses the stored providers, so no BackupMgr is cached or shared between calls.
    return newInstance(taskRepo, progressRepo, backupDomain);
  }
}
