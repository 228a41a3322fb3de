package cn.lorriren.backupdomain.facade;

import cn.lorriren.appruntime.bootstrap.RuntimeBootstrap;
import cn.lorriren.appruntime.signal.ChargingSignal;
import cn.lorriren.backupdomain.task.AutoBackupManager;
import cn.lorriren.backupdomain.task.BackupItemMgr;
import cn.lorriren.backupdomain.task.BackupMgr;
import cn.lorriren.backupdomain.task.BackupSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for BackupFacade. Each get() builds a fresh facade and resolves all six providers
 * at that moment; nothing is cached here.
 */
public final class BackupFacadeProvider implements Factory<BackupFacade> {
  /**
   * Fields pair with constructor arguments by position; the type parameter, not the field name,
   * says what each one supplies.
   */
  private final Provider<BackupMgr> dbProvider;

  private final Provider<BackupSettings> taskProvider;

  private final Provider<BackupItemMgr> itemProvider;

  private final Provider<RuntimeBootstrap> settingsProvider;

  private final Provider<AutoBackupManager> cacheProvider;

  private final Provider<ChargingSignal> runtimeProvider;

  public BackupFacadeProvider(Provider<BackupMgr> dbProvider,
      Provider<BackupSettings> taskProvider, Provider<BackupItemMgr> itemProvider,
      Provider<RuntimeBootstrap> settingsProvider, Provider<AutoBackupManager> cacheProvider,
      Provider<ChargingSignal> runtimeProvider) {
    this.dbProvider = dbProvider;
    this.taskProvider = taskProvider;
    this.itemProvider = itemProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.runtimeProvider = runtimeProvider;
  }

  @Override
  public BackupFacade get() {
    return newInstance(dbProvider, taskProvider, itemProvider, settingsProvider, cacheProvider, runtimeProvider);
  }

  public static BackupFacadeProvider create(Provider<BackupMgr> dbProvider,
      Provider<BackupSettings> taskProvider, Provider<BackupItemMgr> itemProvider,
      Provider<RuntimeBootstrap> settingsProvider, Provider<AutoBackupManager> cacheProvider,
      Provider<ChargingSignal> runtimeProvider) {
    return new BackupFacadeProvider(dbProvider, taskProvider, itemProvider, settingsProvider, cacheProvider, runtimeProvider);
  }

  public static BackupFacade newInstance(Provider<BackupMgr> dbProvider,
      Provider<BackupSettings> taskProvider, Provider<BackupItemMgr> itemProvider,
      Provider<RuntimeBootstrap> settingsProvider, Provider<AutoBackupManager> cacheProvider,
      Provider<ChargingSignal> runtimeProvider) {
    // Argument order must match the BackupFacade constructor: BackupMgr, BackupSettings,
    // BackupItemMgr, RuntimeBootstrap, AutoBackupManager, ChargingSignal.
    return new BackupFacade(dbProvider.get(), taskProvider.get(), itemProvider.get(), settingsProvider.get(), cacheProvider.get(), runtimeProvider.get());
  }
}
