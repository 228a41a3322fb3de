/*
 * Gives callers one entry point to backup by handing each call straight to the backup managers or
 * settings, with no logic of its own beyond one inverted flag. Constructing it calls start() on
 * the runtime bootstrap from the init block, so each new instance starts it again. Item status,
 * the item list and task progress are the managers' own Observables, passed through unchanged.
 */
package cn.lorriren.backupdomain.facade

import cn.lorriren.appruntime.bootstrap.RuntimeBootstrap
import cn.lorriren.appruntime.signal.ChargingSignal
import cn.lorriren.appruntime.signal.ForegroundSignal
import cn.lorriren.backupdomain.task.AutoBackupManager
import cn.lorriren.backupdomain.task.BackupItemMgr
import cn.lorriren.backupdomain.task.BackupItemSnapshot
import cn.lorriren.backupdomain.task.BackupItemView
import cn.lorriren.backupdomain.task.BackupMgr
import cn.lorriren.backupdomain.task.BackupRequest
import cn.lorriren.backupdomain.task.BackupSettings
import cn.lorriren.backupdomain.task.BackupTaskState
import cn.lorriren.domain.core.entity.AssetQuery
import io.reactivex.Observable

@Suppress("unused")
class BackupFacade(
    private val backupMgr: BackupMgr,
    private val backupSetting: BackupSettings,
    private val backupItemMgr: BackupItemMgr,
    private val startAppRuntimeMonitor: RuntimeBootstrap,
    private val autoBackupMgr: AutoBackupManager,
    private val spaceSignal: ChargingSignal
) {

    private val appRuntime: ForegroundSignal = ForegroundSignal.getInstance()

    fun observeState(): Observable<BackupItemSnapshot> {
        return backupItemMgr.getStatusEvents()
    }

    fun observeItems(): Observable<List<BackupItemView>> {
        return backupItemMgr.getItemsSubject()
    }

    fun startBackupTask(request: BackupRequest?) {
        // The parameter is nullable, but `!!` throws NullPointerException on null, so callers must
        // always pass a request.
        backupMgr.handleRequest(request!!)
    }

    /**
     * Runs during construction, after the appRuntime initializer declared above it.
     */
    init {
        startAppRuntimeMonitor.start()
    }

    fun setAutoBackupQuery(query: AssetQuery) {
        autoBackupMgr.setQuery(query)
    }

    /**
     * Stored tasks are resumed first, and auto backup is set up again only after that call
     * returns.
     */
    fun restartBackup() {
        backupMgr.resumeTasks()
        autoBackupMgr.setupAutoBackup()
    }

    fun observeTaskProgress(): Observable<BackupTaskState> {
        return backupMgr.observeState()
    }

    /**
     * Wi-Fi-only is the inverse of allowing cellular: passing true disables cellular backup.
     */
    fun setWifiOnly(value: Boolean) {
        backupSetting.setCellularBackupEnabled(!value)
    }

    fun setAutoBackupEnabled(value: Boolean) {
        backupSetting.setCellularBackupEnabled(value)
    }

    fun setVideoBackupEnabled(value: Boolean) {
        backupSetting.setBackgroundBackupEnabled(value)
    }
}
