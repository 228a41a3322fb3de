/*
 * Manages the cloud album SDK for the logged-in account. init builds the SDK config with this
 * app's network, monitor, log and token dependencies; if that succeeds, it starts sync, backup and
 * a watcher, and requests a token when none is cached. A logout observer, registered when the
 * object is first touched, quits the account, stops watching and clears the album directory. Token
 * requests are throttled by two timestamps, and onTokenRefresh resets them. Scanning and uploading
 * are exposed as reactive chains that turn paths into local ids and then upload those ids.
 */
package com.bytedance.auto.lite.capture.album.core

import android.os.SystemClock
import cn.lorriren.sdkcloud.CloudConfig
import cn.lorriren.sdkcloud.LorrirenSdkCloud
import cn.lorriren.sdkcommon.EpLibraSettings
import cn.lorriren.sdkcommon.SourceFrom
import cn.lorriren.sdkcommon.asset.AssetQueryBuilder
import cn.lorriren.sdkcommon.config.LorrirenSdkCommonConfig
import cn.lorriren.utils.NetworkUtils
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.event.AccountEvent
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.album.core.crud.FileDeleter
import com.bytedance.auto.lite.capture.album.core.crud.FileScanner
import com.bytedance.auto.lite.capture.album.core.crud.FileUploader
import com.bytedance.auto.lite.capture.album.core.dep.AlbumAppLogImpl
import com.bytedance.auto.lite.capture.album.core.dep.AlbumMonitorImpl
import com.bytedance.auto.lite.capture.album.core.dep.AlbumNetworkImpl
import com.bytedance.auto.lite.capture.album.core.dep.AlbumTokenImpl
import com.bytedance.auto.lite.capture.album.core.watcher.MaterialWatcher
import com.bytedance.cube.launch.app.AppInfoProvider
import com.bytedance.cube.launch.applog.ApplogService
import com.bytedance.news.common.service.manager.ServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AlbumMgr {

    private const val UPDATE_TOKEN_INTERVAL = 2 * 60 * 1000 // 2分钟

    private const val REFRESH_TOKEN_INTERVAL = 5 * 1000     // 5s

    private const val TAG = "AutoCapture"

    /**
     * Guards ensureWatchAccount so the account observer is registered at most once.
     */
    private var hasWatchAccount = false

    val uploader = FileUploader()

    private val scanner = FileScanner()

    /**
     * Elapsed realtime of the last request sent by notifyRefreshToken; -1 means no request is
     * outstanding.
     */
    private var requestTokenTimeStamp = -1L

    /**
     * Elapsed realtime of the last completed refresh, set by onTokenRefresh; stays -1 until the
     * first one.
     */
    private var updateTokenTimeStamp = -1L

    /**
     * Empty when no user info is available.
     */
    private val uid: String
        get() {
            return AccountManager.instance().getUserInfo()?.userIdStr.orEmpty()
        }

    /**
     * Runs on first access to the object, so the logout observer exists before any init call.
     */
    init {
        ensureWatchAccount()
    }

    /**
     * Failures are logged, not thrown; callers check hasInit afterwards to learn whether the SDK
     * came up.
     */
    private fun initAlbum() {
        try {
            val applogService = ServiceManager.getService(ApplogService::class.java)
            val sdkCloud = LorrirenSdkCloud
            val sdkCloudConfigBuilder = CloudConfig.Builder()
            val sdkConfigBuilder = LorrirenSdkCommonConfig.Builder()
            sdkConfigBuilder.setContext(AUtils.application)
            sdkConfigBuilder.setDebugMode(false)
            sdkConfigBuilder.setSourceFrom(SourceFrom.CARTERNET)
            sdkConfigBuilder.setDeviceId(applogService.deviceId)
            sdkConfigBuilder.setAutoImportMediaStore(false)

            sdkConfigBuilder.setEpDependNetworkClient(AlbumNetworkImpl)
            sdkConfigBuilder.setEpDependMonitor(AlbumMonitorImpl)
            sdkConfigBuilder.setEpDependApplog(AlbumAppLogImpl)
            sdkCloudConfigBuilder.setEpDependToken(AlbumTokenImpl)

            sdkConfigBuilder.setLibraSetting(EpLibraSettings(keepBackedUpAssetSize = 10))
            // The uid is read once here, and an empty string is passed when no user info exists.
            sdkConfigBuilder.setAccountUid(uid)

            sdkCloudConfigBuilder.setCommonConfig(sdkConfigBuilder.build())
            sdkCloud.init(sdkCloudConfigBuilder.build())

            LogUtils.d(TAG, "CloudAlbum init success")
        } catch (e: Throwable) {
            LogUtils.e(TAG, "CloudAlbum init error: $e")
        }
    }

    /**
     * All steps share one try, so a failure skips the steps after it, and the error is only
     * logged.
     */
    private fun release() {
        try {
            LogUtils.d(TAG, "CloudAlbum release start")
            LorrirenSdkCloud.quitAccount(AUtils.application)
            AlbumWatcher.releaseWatch()
            FileDeleter.clearAlbumDirectory()
            LogUtils.d(TAG, "CloudAlbum release success")
        } catch (e: Throwable) {
            LogUtils.e(TAG, "CloudAlbum release error: $e")
        }
    }

    /**
     * startSync launches its work on the IO dispatcher and returns at once, so that work may still
     * be running when the later steps execute.
     */
    private fun startSyncAndAutoBackup() {
        try {
            startSync()
            startUpload()
            LorrirenSdkCloud.assetApi().refresh()
            AlbumWatcher.initWatch()
            LogUtils.d(TAG, "CloudAlbum watch success")
        } catch (e: Throwable) {
            LogUtils.e(TAG, "CloudAlbum watch error: $e")
        }
    }

    fun ensureWatchAccount() {
        if (hasWatchAccount) {
            LogUtils.d(TAG, "Album has subscribed AccountEvent")
            return
        }
        LogUtils.d(TAG, "Album subscribe AccountEvent start")
        hasWatchAccount = true
        // The observer is never removed here; only LOGOUT triggers release, and other events are
        // ignored.
        GlobalData.accountEvent.observeForever {
            if (it == AccountEvent.LOGOUT) {
                release()
            }
        }
        LogUtils.d(TAG, "Album subscribe AccountEvent success")
    }

    val hasInit: Boolean
        get() {
            return LorrirenSdkCloud.isInited
        }

    val token: String
        get() = AlbumTokenImpl.token

    fun getUploadProcess(localIds: List<String>) = uploader.getBatchUploadProgress(localIds)

    /**
     * Returns at once if the SDK is already up; if initAlbum fails, hasInit stays false and
     * nothing else starts.
     */
    fun init() {
        if (hasInit) {
            return
        }
        initAlbum()
        if (hasInit) {
            startSyncAndAutoBackup()
            AlbumTokenImpl.let {
                // A token is requested only when the cached one is blank.
                if (it.token.isBlank()) {
                    it.requestToken()
                }
            }
        }
    }

    /**
     * Sends a request only if none is outstanding or the last one is over 5 s old, the last
     * refresh is over 2 minutes old, and the network is available. Example: after onTokenRefresh
     * at 10000 ms, nothing is sent until elapsed realtime passes 130000 ms.
     */
    fun notifyRefreshToken() {
        if ((requestTokenTimeStamp < 0 || (SystemClock.elapsedRealtime() - requestTokenTimeStamp > REFRESH_TOKEN_INTERVAL))
            && SystemClock.elapsedRealtime() - updateTokenTimeStamp > UPDATE_TOKEN_INTERVAL
            && NetworkUtils.isNetworkAvailable(AUtils.application)
        ) {
            LorrirenSdkCloud.syncMode.requestToken(true)
            requestTokenTimeStamp = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Marks no request as outstanding, so the 5 s gate no longer applies, and restarts the
     * 2-minute gate.
     */
    fun onTokenRefresh() {
        requestTokenTimeStamp = -1L
        updateTokenTimeStamp = SystemClock.elapsedRealtime()
    }

    fun scan() = scanner.scan()

    /**
     * Scans, maps each path to its asset's local id, hands the ids to onScanFinish, then uploads
     * them, logging at each stage.
     */
    fun scanAndUploadFiles(
        paths: List<String>,
        onScanFinish: (localIds: List<String>) -> Unit = {}
    ) = scan()
        .doOnSubscribe {
            LogUtils.d(TAG, "Material scan start, paths:\n${paths}")
        }
        .map {
            // Paths with no asset entry are dropped, so the id list can be shorter than paths.
            paths.mapNotNull {
                LorrirenSdkCloud.assetApi().getAssetEntry(it)
            }.also {
                // The watcher refresh runs after the lookups and before onScanFinish receives the
                // ids.
                MaterialWatcher.refresh()
            }.map { assetEntryItem ->
                assetEntryItem.asset.localId
            }.also(onScanFinish)
        }
        .doOnNext {
            LogUtils.d(TAG, "Material scan completed, localIds:\n$it")
        }
        .flatMap {
            upload(it)
        }

    fun startSync() {
        // The call returns at once on the IO dispatcher; sync and session start only if the SDK is
        // initialised, and errors are only logged.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val applogService = ServiceManager.getService(ApplogService::class.java)
                val appInfoProvider = ServiceManager.getService(AppInfoProvider::class.java)
                LogUtils.d(TAG, "CloudAlbum startSync start")
                val cloud = LorrirenSdkCloud
                if (cloud.isInited) {
                    cloud.startSync()
                    cloud.startSession(
                        AUtils.application,
                        appInfoProvider.versionCode,
                        applogService.installId
                    )
                }
                LogUtils.d(TAG, "CloudAlbum startSync success")
            } catch (e: Throwable) {
                LogUtils.e(TAG, "CloudAlbum startSync error: $e")
            }
        }
    }

    /**
     * Acts only when initialised: it restricts uploads with the SDK's cloud filter and enables
     * download, backup and compression; otherwise it does nothing.
     */
    fun startUpload() {
        val cloud = LorrirenSdkCloud
        if (cloud.isInited) {
            cloud.accountStatus.uploadFilter = AssetQueryBuilder.filterCloud()
            cloud.accountStatus.setEnableDownload(true)
            cloud.accountStatus.setEnableBackup(true)
            cloud.accountStatus.setEnableCompress(true)
            LogUtils.d(TAG, "startUpload success")
        }
    }

    /**
     * Adds start and completion logging around the uploader's stream; each emitted item is logged
     * as cloud ids.
     */
    fun upload(localIds: List<String>) = uploader.uploadMaterialByIds(localIds)
        .doOnSubscribe {
            LogUtils.d(TAG, "Materials upload start, localIds:\n$localIds")
        }
        .doOnNext {
            LogUtils.d(TAG, "Materials upload completed, cloudIds:\n$it")
        }
}
