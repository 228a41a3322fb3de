package cn.lorriren.backupdomain.task;

import cn.lorriren.appruntime.signal.DozeSignal;
import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.AssetQueryMgr;
import cn.lorriren.domain.store.ChangeStore;
import cn.lorriren.domain.store.ConfigStore;
import cn.lorriren.domain.space.SpaceContext;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AutoBackupManager. It holds the nine providers and builds a new manager on
 * every get(), with no caching.
 */
@SuppressWarnings("all")
public final class AutoBackupManagerFactory implements Factory<AutoBackupManager> {
  private final Provider<SpaceContext> backupDomain;

  private final Provider<BackupSettings> backupSettingProvider;

  private final Provider<BackupTaskManager> backupRepoProvider;

  private final Provider<BackupMgr> taskManagerProvider;

  private final Provider<AssetQueryMgr> assetEntryRepoProvider;

  private final Provider<AssetEntryManager> assetRepoProvider;

  private final Provider<DozeSignal> whiteListRepoProvider;

  private final Provider<ConfigStore> changeRepoProvider;

  private final Provider<ChangeStore> libraryRepoProvider;

  public AutoBackupManagerFactory(
      Provider<SpaceContext> backupDomainProvider,
      Provider<BackupSettings> backupSettingProvider,
      Provider<BackupTaskManager> backupRepoProvider,
      Provider<BackupMgr> taskManagerProvider,
      Provider<AssetQueryMgr> assetEntryRepoProvider,
      Provider<AssetEntryManager> assetRepoProvider,
      Provider<DozeSignal> whiteListRepoProvider,
      Provider<ConfigStore> changeRepoProvider,
      Provider<ChangeStore> libraryRepoProvider) {
    this.backupDomain = backupDomainProvider;
    this.backupSettingProvider = backupSettingProvider;
    this.backupRepoProvider = backupRepoProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.assetEntryRepoProvider = assetEntryRepoProvider;
    this.assetRepoProvider = assetRepoProvider;
    this.whiteListRepoProvider = whiteListRepoProvider;
    this.changeRepoProvider = changeRepoProvider;
    this.libraryRepoProvider = libraryRepoProvider;
  }

  public static AutoBackupManagerFactory create(
      Provider<SpaceContext> backupDomainProvider,
      Provider<BackupSettings> backupSettingProvider,
      Provider<BackupTaskManager> backupRepoProvider,
      Provider<BackupMgr> taskManagerProvider,
      Provider<AssetQueryMgr> assetEntryRepoProvider,
      Provider<AssetEntryManager> assetRepoProvider,
      Provider<DozeSignal> whiteListRepoProvider,
      Provider<ConfigStore> changeRepoProvider,
      Provider<ChangeStore> libraryRepoProvider) {
    return new AutoBackupManagerFactory(
        backupDomainProvider,
        backupSettingProvider,
        backupRepoProvider,
        taskManagerProvider,
        assetEntryRepoProvider,
        assetRepoProvider,
        whiteListRepoProvider,
        changeRepoProvider,
        libraryRepoProvider);
  }

  /**
   * Providers are resolved here and passed in the exact order of the AutoBackupManager
   * constructor. Arguments of the same type would still compile if swapped, so that order must be
   * kept by hand.
   */
  public static AutoBackupManager newInstance(
      Provider<SpaceContext> backupDomainProvider,
      Provider<BackupSettings> backupSettingProvider,
      Provider<BackupTaskManager> backupRepoProvider,
      Provider<BackupMgr> taskManagerProvider,
      Provider<AssetQueryMgr> assetEntryRepoProvider,
      Provider<AssetEntryManager> assetRepoProvider,
      Provider<DozeSignal> whiteListRepoProvider,
      Provider<ConfigStore> changeRepoProvider,
      Provider<ChangeStore> libraryRepoProvider) {
    // Each new manager runs initScheduler in its constructor, so every call also creates its own
    // single-thread executor.
    return new AutoBackupManager(
        backupDomainProvider.get(),
        backupSettingProvider.get(),
        backupRepoProvider.get(),
        taskManagerProvider.get(),
        assetEntryRepoProvider.get(),
        assetRepoProvider.get(),
        whiteListRepoProvider.get(),
        changeRepoProvider.get(),
        libraryRepoProvider.get());
  }

  @Override
  public AutoBackupManager get() {
    // Passes the stored providers unchanged, so they are looked up again each time an instance is
    // requested.
    return newInstance(
        backupDomain,
        backupSettingProvider,
        backupRepoProvider,
        taskManagerProvider,
        assetEntryRepoProvider,
        assetRepoProvider,
        whiteListRepoProvider,
        changeRepoProvider,
        libraryRepoProvider);
  }
}
