package cn.lorriren.sdkcloud

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import cn.lorriren.sdkcloud.model.EpBackupItemStatus
import io.reactivex.Observable
import cn.lorriren.sdkcommon.EpLibraSettings
import cn.lorriren.sdkcommon.SourceFrom
import cn.lorriren.sdkcommon.config.LorrirenSdkCommonConfig
import cn.lorriren.sdkcommon.depend.EpDependApplog
import cn.lorriren.sdkcommon.depend.EpDependMonitor
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/**
 * Starts the replacement server and inits the SDK the way the capture album does (AlbumMgr):
 * CARTERNET hosts, the host's network client and token source, a fresh account uid per test.
 */
object CloudAlbumEnv {
    /** One replacement server for the run; a test that counts server state starts its own. */
    var server: StubServer = StubServer(0).also { it.start() }
        private set

    private val worker = Executors.newSingleThreadExecutor()

    /** Room refuses the main thread, so the SDK's blocking calls run here. */
    fun <T> io(block: () -> T): T = worker.submit(Callable { block() }).get(60, TimeUnit.SECONDS)

    fun init(uid: String, keepBackedUp: Int = 0, on: StubServer = server) {
        server = on
        val app = RuntimeEnvironment.getApplication() as Application
        LorrirenSdkCloud.quitAccount(app)
        val common = LorrirenSdkCommonConfig.Builder()
            .setContext(app)
            .setDebugMode(false)
            .setSourceFrom(SourceFrom.CARTERNET)
            .setDeviceId("device-1")
            .setAutoImportMediaStore(false)
            .setEpDependNetworkClient(StubServerNetwork(server))
            .setEpDependMonitor(object : EpDependMonitor {
                override fun sendMonitor(service: String, values: JSONObject, logInfo: JSONObject?) {}
                override fun ensureNotReachHere(reason: String) {}
            })
            .setEpDependApplog(object : EpDependApplog {
                override fun onEventV3(eventName: String, jsonObject: JSONObject) {}
            })
            .setLibraSetting(EpLibraSettings(keepBackedUpAssetSize = keepBackedUp))
            .setAccountUid(uid)
            .build()
        val cloud = CloudConfig.Builder()
            .setEpDependToken(StubServerToken(server))
            .setCommonConfig(common)
            .build()
        io { LorrirenSdkCloud.init(cloud) }
    }

    /** A charged device and a started session: the state that backup waits for. */
    fun startSession() {
        val app = RuntimeEnvironment.getApplication()
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        check(io { LorrirenSdkCloud.startSession(app, 1, "install-1") })
    }

    /** A real JPEG of random pixels (the seed makes each file different). */
    fun photo(file: File, seed: Long): File {
        val pixels = BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB)
        val random = Random(seed)
        for (x in 0 until 160) for (y in 0 until 120) pixels.setRGB(x, y, random.nextInt())
        ImageIO.write(pixels, "jpg", file)
        return file
    }

    /** Uploads the assets by hand and waits until each one is done or failed. */
    fun backup(ids: List<String>): Map<String, Int> {
        val api = LorrirenSdkCloud.backupApi()
        return Observable.merge(ids.map { api.itemStatus(it) })
            .filter { it.state == EpBackupItemStatus.DONE || it.state == EpBackupItemStatus.ERROR }
            .doOnSubscribe { api.manualBackup(ids) }
            .scan(mapOf<String, Int>()) { m, s -> m + (s.assetId to s.state) }
            .filter { it.size == ids.size }
            .timeout(60, TimeUnit.SECONDS)
            .blockingFirst()
    }
}
