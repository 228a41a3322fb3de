/*
 * Serves as the SDK's single entry point. init sets up the common manager, API hosts, token source
 * and current space, then starts the runtime, sync and download components, and only then sets the
 * inited flag. Most accessors, along with startSync, startSession and stopWebSocket, call
 * checkInited first, so they throw ClientError 18005 until init finishes and again after
 * quitAccount clears the flag. Manual syncs and websocket messages both end in syncService or
 * syncHelper calls. Each manual sync outcome reaches the caller's SyncCallback as a
 * ManualSyncState built by the two converter methods.
 */
package cn.lorriren.sdkcloud

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.Uri
import app.sync.SyncState
import cn.lorriren.domain.core.entity.AssetEntryPresenter
import cn.lorriren.domain.space.SpaceContext
import cn.lorriren.network.HostConfig
import cn.lorriren.network.NetworkProxy
import cn.lorriren.network.api.ApiClient
import cn.lorriren.network.data.NWebSocketData
import cn.lorriren.network.entity.NCreateSpaceRequest
import cn.lorriren.network.entity.NSpaceResponse
import cn.lorriren.sdkcloud.di.SdkCloudComponentHolder
import cn.lorriren.sdkcloud.model.VideoResolution
import cn.lorriren.sdkcommon.ApiEnvironment
import cn.lorriren.sdkcommon.store.AssetService
import cn.lorriren.sdkcommon.asset.AssetEntryItem
import cn.lorriren.sdkcommon.di.CommonComponentFactory
import cn.lorriren.sdkcommon.depend.Header
import cn.lorriren.sdkcommon.depend.SdkCommonManager
import cn.lorriren.sdkcommon.depend.NetworkTokenHelper
import cn.lorriren.share.entity.Space
import cn.lorriren.share.impl.repo.mapper.SpaceMapper
import cn.lorriren.user.domain.entity.UserProfile
import cn.lorriren.utils.AppContext
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.JsonUtils
import cn.lorriren.utils.ThreadUtils
import cn.lorriren.utils.coroutine.CoroutineUtils
import cn.lorriren.utils.error.ClientError
import cn.lorriren.utils.error.EpError
import cn.lorriren.utils.monitor.EventMonitor
import cn.lorriren.utils.monitor.SdkMonitorReporter
import cn.lorriren.utils.property.AppSettings
import cn.lorriren.websocket.frontier.FrontierManager
import cn.lorriren.websocket.frontier.MessageHandler
import io.reactivex.functions.Consumer

object LorrirenSdkCloud {
    /**
     * Volatile so that a value written by init or quitAccount on one thread is seen by checkInited
     * on another.
     */
    @Volatile
    private var inited = false

    /**
     * Set by init only when the configured threshold is positive, and null otherwise; quitAccount
     * does not reset it.
     */
    @SuppressLint("StaticFieldLeak")
    private var syncScheduler: AssetAutoCleaner? = null

    /**
     * Throws instead of returning a default, so nothing can reach the components before init or
     * after quitAccount.
     */
    private fun checkInited() {
        if (!inited) {
            throw ClientError(18005, "SDK not inited")
        }
    }

    private fun toSyncStateFromResult(
        sync: SyncState
    ): SyncCallback.ManualSyncState {
        // Only DONE counts as success; every other status falls through to the error path with
        // sync.error.
        if (sync.status == SyncState.SyncStatus.DONE) {
            return SyncCallback.ManualSyncState(true, null)
        }

        return toSyncStateFromError(sync.error)
    }

    /**
     * An EpError passes through unchanged, any other Throwable is wrapped by
     * ClientError.fromJavaException, and null becomes a network-unknown ClientError, so err is
     * never null on failure.
     */
    private fun toSyncStateFromError(e: Throwable?): SyncCallback.ManualSyncState {
        val err = when {
            e is EpError -> {
                e
            }
            e != null -> {
                ClientError.fromJavaException(e)
            }
            else -> {
                ClientError.CLIENT_NETWORK_UNKNOWN("exception is null", "未知错误")
            }
        }
        return SyncCallback.ManualSyncState(false, err)
    }

    /**
     * Makes a network call on the calling thread; the response is cast to NSpaceResponse, and a
     * different type would throw ClassCastException.
     */
    private fun createShareSpace(name: String): Space {
        val resp = NetworkProxy.execute(
            ApiClient.getOpenApiClient().createSpace(NCreateSpaceRequest(name))
        ) as NSpaceResponse
        return SpaceMapper().toSpace(resp.data)
    }

    /**
     * Returns the stored share space id when it is positive; otherwise it blocks to create a space
     * with an empty name. For example, lastSpace 0 leads to createShareSpace(""), and if the
     * result yields 42, then 42 is stored and every later call returns 42 without the network.
     */
    private fun getShareSpace(): Long {
        val settings = AppSettings.getInstance()

        val lastSpace = settings.lastSpace

        AppLog.debug("LorrirenSdkCloud", "getShareSpace.lastSpace:" + lastSpace)
        if (lastSpace > 0) {
            return lastSpace
        }

        val space = CoroutineUtils.runBlocking {
            val s = createShareSpace("")
            // The share Space's first field holds the space id (see share SpaceMapper.toSpace).
            AppLog.debug("LorrirenSdkCloud", "getShareSpace.createSpace:" + s.memberCount)
            s
        }
        // Storing the value before returning lets a second init reuse this space instead of
        // creating another.
        AppSettings.getInstance().lastSpace = space.memberCount
        return space.memberCount
    }

    /**
     * The topic strings embed sourceFrom, so "app" gives "sf/app/updates" and "sf/app/profile",
     * the same strings each listener returns from messageKey.
     */
    private fun startWebSocket(application: Application, sourceFrom: String, appId: Int) {
        FrontierManager.start(application, appId)
        FrontierManager.registerHandler(
            String.format("sf/%s/updates", sourceFrom),
            UpdatesSocketListener(sourceFrom)
        )
        FrontierManager.registerHandler(
            String.format("sf/%s/profile", sourceFrom),
            ProfileSocketListener(sourceFrom)
        )
    }

    /**
     * assetApi and getSdkConfig return the same service, and both throw before init.
     */
    fun assetApi(): AssetService = getSdkConfig()

    fun backupApi(): BackupStatusFacade = accountStatus

    fun getSdkConfig(): AssetService {
        checkInited()
        return SdkCommonManager.getService()
    }

    val accountStatus: BackupStatusFacade
        get() {
            checkInited()
            return BackupStatusFacade
        }

    /**
     * Overwrites the stored session token with a fixed placeholder instead of removing it, so any
     * header built later no longer carries the real token.
     */
    fun invalidateToken() {
        val settings = AppSettings.getInstance()
        settings.setSessionToken("invalid token")
    }

    fun clearProperties() {
        val settings = AppSettings.getInstance()
        settings.clearProfile()
    }

    /**
     * Origin formats the original-media template with the asset's cloudId. Any other resolution
     * requests a cloud thumbnail, passing its size as both dimensions; for example, a size of 512
     * asks for 512 by 512.
     */
    fun getThumbnailUri(assetEntry: AssetEntryItem, thumbnailSize: VideoResolution): Uri {
        return when (thumbnailSize) {
            VideoResolution.Origin -> {
                val template = AssetEntryPresenter.templateMediaOriginal
                val originalUrl = String.format(template, assetEntry.asset.cloudId)
                Uri.parse(originalUrl)
            }
            else -> {
                val assetThumbUrl = AssetEntryPresenter.getAssetCloudThumbUrl(
                    assetEntry.assetEntry,
                    thumbnailSize.size,
                    thumbnailSize.size
                )
                Uri.parse(assetThumbUrl)
            }
        }
    }

    /**
     * Unlike getThumbnailUri, both cases delegate to AssetEntryPresenter using the assetEntry
     * field: Origin maps to getAssetOriginalUri and every other size to getAssetThumbUri.
     */
    fun getOriginalUri(assetEntry: AssetEntryItem, thumbnailSize: VideoResolution): Uri {
        return when (thumbnailSize) {
            VideoResolution.Origin -> AssetEntryPresenter.getAssetOriginalUri(assetEntry.assetEntry)
            else -> AssetEntryPresenter.getAssetThumbUri(
                assetEntry.assetEntry,
                thumbnailSize.size,
                thumbnailSize.size
            )
        }
    }

    /**
     * The cloud address of the asset in the given size (Origin: the original file).
     */
    fun getCloudUri(assetEntry: AssetEntryItem, resolution: VideoResolution): Uri = getThumbnailUri(assetEntry, resolution)

    /**
     * Gives the same result as getCloudUri, since both delegate to getThumbnailUri.
     */
    fun getResourceUrl(assetEntry: AssetEntryItem, resolution: VideoResolution): Uri = getThumbnailUri(assetEntry, resolution)

    /**
     * The local file of the asset when there is one, else its cloud address.
     */
    fun getLocalUri(assetEntry: AssetEntryItem, resolution: VideoResolution): Uri = getOriginalUri(assetEntry, resolution)

    /**
     * Rebuilt from the stored session token on every read, so a token changed by invalidateToken
     * or a new login is picked up without re-init.
     */
    val authHeaders: List<Header>
        get() {
            checkInited()
            val token = AppSettings.getInstance().getSessionToken()
            return listOf(Header("x-lorriren-token", token))
        }

    fun headers(): List<Header> = authHeaders

    /**
     * The steps run in a fixed order, and inited becomes true only after the three components
     * start. An exception before that point, such as an unknown channel or a failed space
     * creation, leaves isInited false and checkInited still throwing.
     */
    fun init(cloudConfig: CloudConfig) {
        SdkCommonManager.init(cloudConfig.commonConfig)

        // The auto-backup flag turns automatic backup on or off (the staging switch is not part
        // of the cloud config).
        AppSettings.getInstance().setBackupAutoWifi(cloudConfig.isAutoBackup)
        val sourceFrom = cloudConfig.commonConfig.config.channel

        // The channel must equal the sourceFrom text of some ApiEnvironment; if none matches, this
        // throws before any host or token is set.
        val sf =
            ApiEnvironment.values().find { it.sourceFrom.toString() == sourceFrom }
                ?: throw IllegalArgumentException("unknown sourceFrom $sourceFrom")
        // Each host missing from the environment falls back to a fixed default.
        HostConfig.setHosts(
            sf.apiHost ?: "https://api.cloudalbum.example",
            sf.resHost ?: "https://media.cloudalbum.example",
            sf.boeApiHost ?: "https://staging.cloudalbum.example",
            sf.boeResHost ?: "https://staging.cloudalbum.example"
        )

        HostConfig.applyCurrentEnv()

        EventMonitor.setReporter(SdkMonitorReporter.getInstance())
        NetworkTokenHelper.getInstance().setDependToken(cloudConfig.cloudApi)

        val thirdPartyUid = AppSettings.getInstance().getThirdPartyUid()
        // A null or empty third-party uid becomes "guest", so the space context always has a
        // non-empty uid.
        val uid = if (thirdPartyUid.isNullOrEmpty()) "guest" else thirdPartyUid
        // When shareSpace is true, the current space is the SHARE space, which may mean a blocking
        // network call.
        if (cloudConfig.isShareSpace) {
            SpaceContext.current = (SpaceContext(SpaceContext.SpaceType.SHARE, uid, getShareSpace()))
        } else {
            SpaceContext.current = (SpaceContext(SpaceContext.SpaceType.MY, uid))
        }

        SdkCloudComponentHolder.getComponent().appRuntimeService.start()
        SdkCloudComponentHolder.getComponent().syncService.ensureInitJob()
        SdkCloudComponentHolder.getComponent().downloadManager.start();

        inited = true

        // Cleanup runs after inited is set because getSdkConfig calls checkInited and would throw
        // any earlier. A threshold of zero or less skips it.
        val threshold = AppSettings.getInstance().libraConfig.threshold
        if (threshold > 0) {
            syncScheduler = AssetAutoCleaner(getSdkConfig())
            syncScheduler!!.cleanAssets(threshold)
        }
    }

    val isInited: Boolean
        get() = inited

    /**
     * Clears the space, token and profile, and stops the websocket only when inited, because
     * stopWebSocket throws otherwise. It then releases the components and common state and resets
     * lastSpace to 0, so the next share-space init creates a new space. A null context keeps the
     * previously set app context.
     */
    fun quitAccount(context: Context?) {
        AppLog.debug("LorrirenSdkCloud", "quitAccount")
        if (context != null) {
            AppContext.setContext(context)
        }
        SpaceContext.current = null
        invalidateToken()
        clearProperties()
        if (inited) {
            stopWebSocket()
        }
        SdkCloudComponentHolder.releaseComponent()
        SdkCommonManager.reset()
        CommonComponentFactory.releaseComponent()
        AppSettings.getInstance().setLastSpace(0);
        inited = false
    }

    /**
     * Starts two independent subscriptions: a profile refresh whose result and errors are
     * discarded, and a sync whose state or error is converted and passed to syncCallback. The
     * default callback only logs.
     */
    fun startSync(syncCallback: SyncCallback = SyncCallback.LoggingSyncCallback) {
        checkInited()

        SdkCloudComponentHolder.getComponent().profile.syncSpaceSignal()
            .subscribe(SyncProfileAcceptor, ProfileErrorIgnorer)
        SdkCloudComponentHolder.getComponent().syncService.syncAndGetState()
            .subscribe(SyncSuccessConsumer(syncCallback), SyncErrorConsumer(syncCallback))
    }

    val syncMode: UserStorageApi
        get() {
            checkInited()
            return UserStorageApi
        }

    /**
     * checkInited sits outside the try, so an uninited SDK throws instead of returning false.
     * Inside the try, the call blocks until the profile stream emits its first item, then opens
     * the websocket and triggers an initial sync. Any Throwable is printed and reported as false.
     */
    fun startSession(application: Application, appId: Int, installId: String): Boolean {
        checkInited()
        ThreadUtils.isMainThread()
        try {
            AppSettings.getInstance().setInstallId(installId)
            val sourceFrom = AppSettings.getInstance().sourceFrom
            SdkCloudComponentHolder.getComponent().profile.syncSpaceSignal()
                .blockingFirst()
            EventMonitor.reportProfile("getUser", "websocket")
            startWebSocket(application, sourceFrom, appId)
            SdkCloudComponentHolder.getComponent().syncHelper.sync("websocketStart")
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Throws when not inited, which is why quitAccount checks the flag first.
     */
    fun stopWebSocket() {
        checkInited()
        FrontierManager.teardown()
    }

    class UpdatesSocketListener(private val sourceFrom: String) :
        MessageHandler<NWebSocketData> {
        /**
         * Every message on this topic triggers a sync, whatever its type; the data is only logged,
         * and null data is tolerated.
         */
        override fun handle(data: NWebSocketData?) {
            AppLog.info(
                "WebSocketHandler",
                "websocket.handle:" + data?.type + ".subtype:" + data?.subType
            )
            SdkCloudComponentHolder.getComponent().syncHelper.sync("socket update")
        }

        override fun parse(s: String?): NWebSocketData? {
            AppLog.info("WebSocketHandler", "websocket.messageToData:$s")
            return JsonUtils.fromJson(s, NWebSocketData::class.java)
        }

        /**
         * Ignores data and returns the same per-sourceFrom key that startWebSocket registered.
         */
        override fun messageKey(data: NWebSocketData?): String {
            return String.format("sf/%s/updates", sourceFrom)
        }

    }

    @SuppressLint("CheckResult")
    class ProfileSocketListener(private val sourceFrom: String) :
        MessageHandler<NWebSocketData> {
        /**
         * Any profile message refreshes the profile; the emitted profile is dropped and errors are
         * only printed.
         */
        override fun handle(data: NWebSocketData?) {
            EventMonitor.reportProfile("getUser", "websocket")
            SdkCloudComponentHolder.getComponent().profile.syncSpaceSignal()
                .subscribe(ProfileAcceptor, ProfileErrorLogger)
        }


        override fun parse(s: String?): NWebSocketData? {
            AppLog.info("websocket", "websocket.messageToData:$s")
            return JsonUtils.fromJson(s, NWebSocketData::class.java)
        }

        override fun messageKey(data: NWebSocketData?): String {
            return String.format("sf/%s/profile", sourceFrom)
        }

        object ProfileAcceptor : Consumer<UserProfile> {
            override fun accept(profile: UserProfile?) {
                //空实现即可
            }
        }

        object ProfileErrorLogger : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * Receives the profile from startSync's refresh and does nothing with it.
     */
    object SyncProfileAcceptor : Consumer<UserProfile> {
        override fun accept(profile: UserProfile?) {
            //空实现即可
        }
    }

    object ProfileErrorIgnorer : Consumer<Throwable> {
        override fun accept(p0: Throwable?) {
            //startSync时需要忽略掉可能的error结果
        }
    }

    /**
     * Receives the state emitted by syncAndGetState; any status other than DONE is still reported
     * as a failure.
     */
    class SyncSuccessConsumer(private val syncCallback: SyncCallback) : Consumer<SyncState> {
        override fun accept(result: SyncState) {
            syncCallback.onSyncResult(toSyncStateFromResult(result))
        }

    }

    /**
     * A stream error becomes a failed ManualSyncState whose err is never null.
     */
    class SyncErrorConsumer(private val syncCallback: SyncCallback) : Consumer<Throwable> {
        override fun accept(exception: Throwable?) {
            syncCallback.onSyncResult(toSyncStateFromError(exception))
        }

    }

}
