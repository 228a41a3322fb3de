/*
 * Builds a BackupFacade from six providers covering the backup manager, settings, item manager,
 * runtime bootstrap, auto-backup manager and charging signal. create or the constructor stores
 * them, get passes them to the static newInstance, and newInstance resolves each one and calls the
 * facade's constructor.
 */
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
  private final Provider<BackupMgr> backupMgrProvider;

  private final Provider<BackupSettings> backupSettingsProvider;

  /**
   * If this is a bare BackupItemMgrFactory, each facade gets its own item manager, separate from
   * the one a BackupTaskManager receives through its own provider.
   */
  private final Provider<BackupItemMgr> backupItemMgrProvider;

  private final Provider<RuntimeBootstrap> runtimeBootstrapProvider;

  private final Provider<AutoBackupManager> autoBackupManagerProvider;

  /**
   * BackupTaskManager also takes a ChargingSignal through a separate provider, so whether both
   * share one signal depends on how that provider is bound.
   */
  private final Provider<ChargingSignal> chargingSignalProvider;

  /**
   * Only stores the providers; a null one fails later, when get resolves it.
   */
  public BackupFacadeProvider(Provider<BackupMgr> backupMgrProvider,
      Provider<BackupSettings> backupSettingsProvider, Provider<BackupItemMgr> backupItemMgrProvider,
      Provider<RuntimeBootstrap> runtimeBootstrapProvider, Provider<AutoBackupManager> autoBackupManagerProvider,
      Provider<ChargingSignal> chargingSignalProvider) {
    this.backupMgrProvider = backupMgrProvider;
    this.backupSettingsProvider = backupSettingsProvider;
    this.backupItemMgrProvider = backupItemMgrProvider;
    this.runtimeBootstrapProvider = runtimeBootstrapProvider;
    this.autoBackupManagerProvider = autoBackupManagerProvider;
    this.chargingSignalProvider = chargingSignalProvider;
  }

  @Override
  public BackupFacade get() {
    // Delegates to newInstance with the stored providers, so each call re-resolves all six.
    return newInstance(backupMgrProvider, backupSettingsProvider, backupItemMgrProvider, runtimeBootstrapProvider, autoBackupManagerProvider, chargingSignalProvider);
  }

  /**
   * Static form of the constructor, returning a factory that has resolved nothing yet.
   */
  public static BackupFacadeProvider create(Provider<BackupMgr> backupMgrProvider,
      Provider<BackupSettings> backupSettingsProvider, Provider<BackupItemMgr> backupItemMgrProvider,
      Provider<RuntimeBootstrap> runtimeBootstrapProvider, Provider<AutoBackupManager> autoBackupManagerProvider,
      Provider<ChargingSignal> chargingSignalProvider) {
    return new BackupFacadeProvider(backupMgrProvider, backupSettingsProvider, backupItemMgrProvider, runtimeBootstrapProvider, autoBackupManagerProvider, chargingSignalProvider);
  }

  /**
   * Takes providers rather than resolved objects, so resolution happens inside this call, left to
   * right from the backup manager to the charging signal.
   */
  public static BackupFacade newInstance(Provider<BackupMgr> backupMgrProvider,
      Provider<BackupSettings> backupSettingsProvider, Provider<BackupItemMgr> backupItemMgrProvider,
      Provider<RuntimeBootstrap> runtimeBootstrapProvider, Provider<AutoBackupManager> autoBackupManagerProvider,
      Provider<ChargingSignal> chargingSignalProvider) {
    // Argument order must match the BackupFacade constructor: BackupMgr, BackupSettings,
    // BackupItemMgr, RuntimeBootstrap, AutoBackupManager, ChargingSignal.
    return new BackupFacade(backupMgrProvider.get(), backupSettingsProvider.get(), backupItemMgrProvider.get(), runtimeBootstrapProvider.get(), autoBackupManagerProvider.get(), chargingSignalProvider.get());
  }
}
