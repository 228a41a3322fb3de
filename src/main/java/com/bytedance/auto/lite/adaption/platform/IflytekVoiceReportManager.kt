/*
 * Reports this app's media playback state and foreground or background state to the iFlytek voice
 * app. Playback callbacks post the MediaCenter playing flag into LiveData. After init(), each
 * distinct play state and each process start or stop rebuilds the status JSON and sends it in a
 * service intent aimed at the iFlytek package. The last string sent is cached so identical reports
 * are skipped. Each init() call adds another observer.
 */
package com.bytedance.auto.lite.adaption.platform

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import com.bytedance.auto.lite.adaption.R
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.mediacenter.MediaCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

object IflytekVoiceReportManager : IVoiceReport {

    private const val TAG = "IflytekVoiceReportManager"

    private const val PLAY_STATUS_PLAYING = "playing"

    private const val PLAY_STATUS_PAUSE = "paused"

    private const val VOICE_FLAG = "volcMedia"

    /**
     * iFlytek Voice App Package Name
     */
    private val iFlytekPkg: String by lazy {
        // Resolved on the first report, not when the object is created.
        AUtils.application.getString(R.string.adaption_iflytek_package_name)
    }

    /**
     * app前后台状态
     */
    private var appState = "bg"

    /**
     * 缓存上次发给讯飞的数据，避免重复及无效消息
     */
    private var previousStatus: String? = null

    /**
     * postValue lets playback callbacks run on any thread, because the value is delivered later on
     * the main thread.
     */
    private val notifyPlayState = MutableLiveData<String>()

    /**
     * A playing-to-playing repeat does not trigger a new report.
     */
    internal val playState = notifyPlayState.distinctUntilChanged()

    /**
     * 播放器状态
     * 创建上报给讯飞的播放状态json字符串
     * {
     * "service": "volcMedia",
     * "scene": "volcMedia",
     * "activeStatus": "fg",
     * "sceneStatus": "playing",
     * "state": {}
     * }
     */
    internal fun createReportJsonString(): String {
        return try {
            val statusObject = JSONObject()
            statusObject.put("service", VOICE_FLAG)
            statusObject.put("scene", VOICE_FLAG)
            statusObject.put("activeStatus", appState)
            // Until a playback callback has posted a value, the report says paused.
            statusObject.put("sceneStatus", playState.value ?: PLAY_STATUS_PAUSE)
            statusObject.put("state", JSONObject())
            statusObject.toString()
        } catch (e: JSONException) {
            // On failure an empty string is returned and then goes through the same dedup and send
            // path as a real report.
            e.printStackTrace()
            ""
        }
    }

    internal fun reportNeedByCarInformation(newStatus: String) {
        // For example, an ON_STOP with unchanged playback still sends a report, because
        // activeStatus changes from fg to bg and the JSON differs.
        if (newStatus == previousStatus) {
            LogUtils.d(TAG, "reportNeedByCarInformation(), no changes, ignore")
            return
        }
        // The cache is updated before sending, so if startService throws, the same status is not
        // retried until it changes.
        previousStatus = newStatus
        LogUtils.d(TAG, "reportNeedByCarInformation: $newStatus")
        val extra = Intent("com.iflytek.autofly.business.response")
        // The package is set so the service intent is explicit, which Android requires for
        // startService.
        extra.setPackage(iFlytekPkg)
        extra.putExtra("data", newStatus)
        try {
            AUtils.application.startService(extra)
        } catch (e: Exception) {
            // The exception is caught so a failed start, such as a background start restriction,
            // cannot crash the callback that triggered the report.
            LogUtils.e(TAG, "start iflytek voice service failed, " + e.message)
        }

    }

    /**
     * 注册播放状态与前后台状态监听
     */
    fun init() {
        LogUtils.d(TAG, "Iflytek Voice init.")

        // observeForever and lifecycle addObserver must be called on the main thread, which is why
        // they are launched on Dispatchers.Main.
        CoroutineScope(Dispatchers.Main).launch {
            playState.observeForever {
                reportNeedByCarInformation(createReportJsonString())
            }
            // ProcessLifecycleOwner sends ON_START when the app's first activity starts and
            // ON_STOP shortly after the last one stops.
            ProcessLifecycleOwner.get().lifecycle.addObserver(APP_FORE_BACK_OBSERVER)
        }
    }

    private val APP_FORE_BACK_OBSERVER = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onAppBackground() {
            appState = "bg"
            reportNeedByCarInformation(createReportJsonString())
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun onAppForeground() {
            appState = "fg"
            reportNeedByCarInformation(createReportJsonString())
        }
    }


    override fun onAudioPlaybackStateChange(state: Int) {
        LogUtils.d(TAG, "onAudioPlaybackStateChange: $state")

        // The state code is only logged. The reported value is read from MediaCenter instead.
        notifyPlayState.postValue(currentPlayState)
    }

    override fun onVideoPlaybackStateChange(state: Int) {
        LogUtils.d(TAG, "onVideoPlaybackStateChange: $state")
        notifyPlayState.postValue(currentPlayState)
    }

    private val currentPlayState: String
        get() {
            // Any state in which MediaCenter is not playing, including stopped or idle, is
            // reported as paused.
            return if (MediaCenter.getInstance().isPlaying) PLAY_STATUS_PLAYING else PLAY_STATUS_PAUSE
        }
}
