package cn.lorriren.sdkcommon

import cn.lorriren.utils.config2.MediaSettings

/**
 * Every default is passed through unchanged, including the -1 values.
 */
class SdkConfig(
    private val configSetName: String = "lite",

    private val enabled: Boolean = true,

    private val ratio: Float = 0.79f,

    private val intervalSec: Int = 60,

    private val maxSize: Int = 1080,

    private val enableUpload: Boolean = true,

    private val enableDownload: Boolean = true,

    private val enableBackup: Boolean = true,

    private val enableCompress: Boolean = true,

    private val limit: Int = -1,

    private val targetImportPath: String = "",

    private val flag: Boolean = false,

    private val tag1Count: Int = -1,

    private val tag1Sec: Int = -1,

    private val keepBackedUpAssetSize: Int = 0,
) {
    /**
     * Field names differ on the way out. ratio, intervalSec and maxSize fill the mate40 settings,
     * enableBackup fills enableRemoteTask, flag fills enableTrafficMonitor, and keepBackedUpAssetSize
     * fills threshold (how many backed-up local copies the auto cleaner keeps).
     */
    fun toConfig(): MediaSettings {
        return MediaSettings(
            configSetName = this.configSetName,
            enableConfig = this.enabled,
            mate40Ratio = this.ratio,
            mate40Interval = this.intervalSec,
            mate40MaxSize = this.maxSize,
            enableUpload = this.enableUpload,
            enableMediaDownload = this.enableDownload,
            enableRemoteTask = this.enableBackup,
            enableCompress = this.enableCompress,
            changeNetTaskLimit = this.limit,
            targetScanPath = this.targetImportPath,
            enableTrafficMonitor = this.flag,
            trafficControlIntervalInSec = this.tag1Sec,
            trafficControlThreshold = this.tag1Count,
            threshold = this.keepBackedUpAssetSize
        )
    }
}
