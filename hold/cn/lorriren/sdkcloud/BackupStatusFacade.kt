package cn.lorriren.sdkcloud

import cn.lorriren.backupdomain.task.BackupRequest
import cn.lorriren.sdkcloud.di.SdkCloudComponentHolder
import cn.lorriren.sdkcloud.model.EpBackupItemStatus
import cn.lorriren.sdkcloud.model.EpBackupStatus
import cn.lorriren.sdkcommon.asset.AssetQueryBuilder
import cn.lorriren.utils.scheduler.IoScheduler
import io.reactivex.Observable

object BackupStatusFacade {

    // Progress of running items merged with status updates of items whose state is not 3
    fun allItemStatus(): Observable<EpBackupItemStatus> {
        // Running items arrive as lists and are flattened into one status per item, in list order.
        // An error from either source ends the merged stream.
        return Observable.merge(
                SdkCloudComponentHolder.getComponent().backupApi().observeRunningItems()
                        .concatMapIterable { it }
                        .map { item -> EpBackupItemStatus(item.status, item.progress) },
                SdkCloudComponentHolder.getComponent().backupApi().observeItemStatus()
                        .filter { task -> task.state != 3 }
                        .map { task -> EpBackupItemStatus(task, null) })
                .observeOn(IoScheduler.getScheduler())
    }

    fun getBackupStatus(): Observable<EpBackupStatus> {
        return SdkCloudComponentHolder.getComponent().backupApi().observeBackupStatus().map(::EpBackupStatus)
    }

    /**
     * Only statuses whose assetId equals the argument pass through.
     */
    fun observeAssetStatus(assetId: String): Observable<EpBackupItemStatus> {
        return allItemStatus()
                .filter { it.assetId == assetId }
    }

    fun enqueueBackup(assets: List<String>, mobile: Boolean = true) {
        SdkCloudComponentHolder.getComponent().backupApi().startBackup(
                BackupRequest.create().withAssets(assets).setMobile(mobile)
        )
    }

    fun deleteByQuery(query: AssetQueryBuilder) {
        SdkCloudComponentHolder.getComponent().backupApi().deleteByQuery(query.assetQuery)
    }

    /**
     * reset() runs on every call before the flag is set, even when the value is unchanged.
     */
    fun enableBackup(enabled: Boolean) {
        SdkCloudComponentHolder.getComponent().backupApi().reset()
        SdkCloudComponentHolder.getComponent().backupApi().setBackupEnabled(enabled)
    }

    /**
     * As in enableBackup, reset() always comes first.
     */
    fun enableUpload(enabled: Boolean) {
        SdkCloudComponentHolder.getComponent().backupApi().reset()
        SdkCloudComponentHolder.getComponent().backupApi().setUploadEnabled(enabled)
    }

    fun setWifiOnly(wifiOnly: Boolean) {
        SdkCloudComponentHolder.getComponent().backupApi().setWifiOnly(wifiOnly)
    }
}
