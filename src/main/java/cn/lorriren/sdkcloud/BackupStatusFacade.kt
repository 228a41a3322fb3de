/*
 * Exposes backup, download and compression controls as static calls, looking up the
 * SdkCloudComponentHolder component on every call. The status streams merge per-item progress with
 * task state updates into EpBackupItemStatus, and per-asset views filter that merged stream. The
 * backup and video toggles restart backup before they set their flag. The host-facing aliases only
 * delegate to these calls.
 */
package cn.lorriren.sdkcloud

import cn.lorriren.backupdomain.task.BackupRequest
import cn.lorriren.sdkcloud.di.SdkCloudComponentHolder
import cn.lorriren.sdkcloud.model.EpBackupItemStatus
import cn.lorriren.sdkcloud.model.EpBackupStatus
import cn.lorriren.sdkcommon.asset.AssetQueryBuilder
import cn.lorriren.utils.property.AppSettings
import cn.lorriren.utils.scheduler.IoScheduler
import io.reactivex.Observable

object BackupStatusFacade {

    // Progress of running items merged with status updates of items whose state is not 3
    fun allItemStatus(): Observable<EpBackupItemStatus> {
        // observeItems emits lists, and concatMapIterable turns each list into one status per
        // item, so a list of three gives three emissions. Status built from state updates has null
        // progress. Everything is delivered on the IO scheduler.
        return Observable.merge(
                SdkCloudComponentHolder.getComponent().backupService.observeItems()
                        .concatMapIterable { it }
                        .map { item -> EpBackupItemStatus(item.item, item.progress) },
                SdkCloudComponentHolder.getComponent().backupService.observeState()
                        .filter { task -> task.state != 3 }
                        .map { task -> EpBackupItemStatus(task, null) })
                .observeOn(IoScheduler.getScheduler())
    }

    fun getBackupStatus(): Observable<EpBackupStatus> {
        return SdkCloudComponentHolder.getComponent().backupService.observeTaskProgress().map(::EpBackupStatus)
    }

    fun observeAssetStatus(assetId: String): Observable<EpBackupItemStatus> {
        // Each subscriber builds its own merged stream and drops every status whose assetId
        // differs.
        return allItemStatus()
                .filter { it.assetId == assetId }
    }

    /**
     * manualBackup never passes mobile, so it always gets the default of true.
     */
    fun enqueueBackup(assets: List<String>, mobile: Boolean = true) {
        SdkCloudComponentHolder.getComponent().backupService.startBackupTask(
                BackupRequest.create().withAssets(assets).setMobile(mobile)
        )
    }

    fun deleteByQuery(query: AssetQueryBuilder) {
        // Only forwards the builder's assetQuery to setAutoBackupQuery on the backup service.
        SdkCloudComponentHolder.getComponent().backupService.setAutoBackupQuery(query.assetQuery)
    }

    fun enableBackup(enabled: Boolean) {
        // restartBackup runs on every call, even when the flag is unchanged, and it runs before
        // the new value is set.
        SdkCloudComponentHolder.getComponent().backupService.restartBackup()
        SdkCloudComponentHolder.getComponent().backupService.setAutoBackupEnabled(enabled)
    }

    fun enableUpload(enabled: Boolean) {
        SdkCloudComponentHolder.getComponent().backupService.restartBackup()
        SdkCloudComponentHolder.getComponent().backupService.setVideoBackupEnabled(enabled)
    }

    // The host-facing names of the calls above.

    fun manualBackup(assets: List<String>) = enqueueBackup(assets)

    fun itemStatus(assetId: String): Observable<EpBackupItemStatus> = observeAssetStatus(assetId)

    /**
     * The query that automatic backup picks its assets with.
     */
    var uploadFilter: AssetQueryBuilder? = null
        set(value) {
            // The field is stored first. Assigning null clears only the field and sends nothing to
            // the backup service.
            field = value
            value?.let { deleteByQuery(it) }
        }

    fun setEnableBackup(enabled: Boolean) = enableBackup(enabled)

    fun setEnableUpload(enabled: Boolean) = enableUpload(enabled)

    fun setEnableDownload(enabled: Boolean) {
        SdkCloudComponentHolder.getComponent().downloadManager.setDownloadEnable(enabled)
    }

    /**
     * Kept in the stored Libra options (MediaSettings.enableCompress).
     */
    fun setEnableCompress(enabled: Boolean) {
        val settings = AppSettings.getInstance()
        // libraConfig is read, copied with only enableCompress changed, and written back whole.
        settings.libraConfig = settings.libraConfig.copy(enableCompress = enabled)
    }

    fun setWifiOnly(wifiOnly: Boolean) {
        SdkCloudComponentHolder.getComponent().backupService.setWifiOnly(wifiOnly)
    }
}
