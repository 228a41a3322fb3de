/*
 * Builds AutoBackupManager instances from nine providers. The constructor and create only store
 * the providers. get delegates to newInstance, which calls each provider's get once and passes the
 * results to the manager's constructor. Nothing is cached, so every get produces a separate
 * manager, and each manager creates its own one-thread executor.
 */
package cn.lorriren.backupdomain.task;

import cn.lorriren.appruntime.signal.DozeSignal;
import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.AssetQueryMgr;
import cn.lorriren.domain.store.ChangeStore;
import cn.lorriren.domain.store.ConfigStore;
import cn.lorriren.domain.space.SpaceContext;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class AutoBackupManagerFactory implements Factory<AutoBackupManager> {
  private final Provider<SpaceContext> spaceProvider;

  private final Provider<BackupSettings> backupSettingsProvider;

  private final Provider<BackupTaskManager> backupTaskManagerProvider;

  private final Provider<BackupMgr> backupMgrProvider;

  private final Provider<AssetQueryMgr> assetQueryMgrProvider;

  private final Provider<AssetEntryManager> assetEntryManagerProvider;

  private final Provider<DozeSignal> dozeSignalProvider;

  private final Provider<ConfigStore> configStoreProvider;

  private final Provider<ChangeStore> changeStoreProvider;

  /**
   * Providers are only stored here; no dependency is resolved until get is called.
   */
  public AutoBackupManagerFactory(
      Provider<SpaceContext> spaceProvider,
      Provider<BackupSettings> backupSettingsProvider,
      Provider<BackupTaskManager> backupTaskManagerProvider,
      Provider<BackupMgr> backupMgrProvider,
      Provider<AssetQueryMgr> assetQueryMgrProvider,
      Provider<AssetEntryManager> assetEntryManagerProvider,
      Provider<DozeSignal> dozeSignalProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<ChangeStore> changeStoreProvider) {
    this.spaceProvider = spaceProvider;
    this.backupSettingsProvider = backupSettingsProvider;
    this.backupTaskManagerProvider = backupTaskManagerProvider;
    this.backupMgrProvider = backupMgrProvider;
    this.assetQueryMgrProvider = assetQueryMgrProvider;
    this.assetEntryManagerProvider = assetEntryManagerProvider;
    this.dozeSignalProvider = dozeSignalProvider;
    this.configStoreProvider = configStoreProvider;
    this.changeStoreProvider = changeStoreProvider;
  }

  /**
   * Static entry point equivalent to calling the constructor with the same nine providers.
   */
  public static AutoBackupManagerFactory create(
      Provider<SpaceContext> spaceProvider,
      Provider<BackupSettings> backupSettingsProvider,
      Provider<BackupTaskManager> backupTaskManagerProvider,
      Provider<BackupMgr> backupMgrProvider,
      Provider<AssetQueryMgr> assetQueryMgrProvider,
      Provider<AssetEntryManager> assetEntryManagerProvider,
      Provider<DozeSignal> dozeSignalProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<ChangeStore> changeStoreProvider) {
    return new AutoBackupManagerFactory(
        spaceProvider,
        backupSettingsProvider,
        backupTaskManagerProvider,
        backupMgrProvider,
        assetQueryMgrProvider,
        assetEntryManagerProvider,
        dozeSignalProvider,
        configStoreProvider,
        changeStoreProvider);
  }

  /**
   * Resolves the providers in parameter order and passes the values by position. For example, the
   * ConfigStore value goes to the manager's field changeRepo and the ChangeStore value to
   * libraryRepo.
   */
  public static AutoBackupManager newInstance(
      Provider<SpaceContext> spaceProvider,
      Provider<BackupSettings> backupSettingsProvider,
      Provider<BackupTaskManager> backupTaskManagerProvider,
      Provider<BackupMgr> backupMgrProvider,
      Provider<AssetQueryMgr> assetQueryMgrProvider,
      Provider<AssetEntryManager> assetEntryManagerProvider,
      Provider<DozeSignal> dozeSignalProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<ChangeStore> changeStoreProvider) {
    return new AutoBackupManager(
        spaceProvider.get(),
        backupSettingsProvider.get(),
        backupTaskManagerProvider.get(),
        backupMgrProvider.get(),
        assetQueryMgrProvider.get(),
        assetEntryManagerProvider.get(),
        dozeSignalProvider.get(),
        configStoreProvider.get(),
        changeStoreProvider.get());
  }

  /**
   * Each call builds a fresh manager from freshly resolved provider values.
   */
  @Override
  public AutoBackupManager get() {
    return newInstance(
        spaceProvider,
        backupSettingsProvider,
        backupTaskManagerProvider,
        backupMgrProvider,
        assetQueryMgrProvider,
        assetEntryManagerProvider,
        dozeSignalProvider,
        configStoreProvider,
        changeStoreProvider);
  }
}
