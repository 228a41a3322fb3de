package cn.lorriren.utils.config2

/**
 * The remote ("Libra") options of the SDK, kept as JSON in AppSettings. Built from
 * sdkcommon.SdkConfig.toConfig(); a stored copy with missing keys reads as these defaults.
 *
 * threshold: how many backed-up local copies AssetAutoCleaner keeps (0 or less: no cleaning).
 * thumbnailSize: longest edge in pixels of the thumbnail sent with an upload.
 * maxUploadExecutor: parallel uploads; a negative value means the built-in default.
 * pathFilter: when not empty, only MediaStore rows whose path contains it are imported.
 */
data class MediaSettings(
    val configSetName: String = "lite",
    val enableConfig: Boolean = true,
    val mate40Ratio: Float = 0.79f,
    val mate40Interval: Int = 60,
    val mate40MaxSize: Int = 1080,
    val enableUpload: Boolean = true,
    val enableMediaDownload: Boolean = true,
    val enableRemoteTask: Boolean = true,
    val enableCompress: Boolean = true,
    val changeNetTaskLimit: Int = -1,
    val targetScanPath: String = "",
    val enableTrafficMonitor: Boolean = false,
    val trafficControlIntervalInSec: Int = -1,
    val trafficControlThreshold: Int = -1,
    val threshold: Int = 0,
    val thumbnailSize: Int = 240,
    private val maxUploadExecutor: Int = -1,
    private val persistentTask: Boolean = true,
    private val ignoreBattery: Boolean = false,
    val pathFilter: String = ""
) {
    fun maxUploadExecutorSize(): Int = maxUploadExecutor

    fun persistentBackupTask(): Boolean = persistentTask

    fun ignoreBatteryLimit(): Boolean = ignoreBattery
}
