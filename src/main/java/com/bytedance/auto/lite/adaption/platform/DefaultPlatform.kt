/*
 * Plugs the default implementations into MediaCenter and runs the app's startup components. boot
 * stores the context, registers the focus, playback, capture and limit-dialog handlers, then
 * copies the vehicle type and uuid into DeviceUtils. setupComponent only queues lambdas, and
 * runComponent runs them in the order they were added. Because several lambdas read the lateinit
 * context, boot must run before runComponent. appScope is shared by the video listener and the
 * limit observer.
 */
package com.bytedance.auto.lite.adaption.platform

import android.content.Context
import com.bytedance.auto.lite.adaption.common.ExternalController
import com.bytedance.auto.lite.adaption.common.ILimitMonitor
import com.bytedance.auto.lite.adaption.common.IPlatformConfig
import com.bytedance.auto.lite.adaption.common.IVehicle
import com.bytedance.auto.lite.adaption.common.MediaKeyHandler
import com.bytedance.auto.lite.adaption.common.Platform
import com.bytedance.auto.lite.adaption.common.VoiceProxy
import com.bytedance.cube.launch.DeviceUtils
import com.bytedance.mediacenter.MediaCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DefaultPlatform : Platform {

    private lateinit var context: Context

    override val deviceInfo: IVehicle
        get() = vehicle

    override val limitMonitor: ILimitMonitor
        get() = DefaultLimitMonitor

    override val config: IPlatformConfig
        get() = DefaultPlatformConfig

    override fun boot(cxt: Context) {
        this.context = cxt
        MediaCenter.getInstance()
            .setAudioFocusProvider { DefaultAudioFocus() }
            .setVideoPlaybackListener(DefaultVideoListener(appScope))
            .setAudioPlaybackListener(DefaultAudioListener())
            .setCaptureListener(DefaultCaptureListener())
            .setLimitDialog(DefaultLimitDialog())
        loadDeviceInfo()
    }

    private val vehicle by lazy { DefaultVehicle() }

    private fun loadDeviceInfo() {
        DeviceUtils.setVehicleType(vehicle.vehicleType)
        DeviceUtils.setUuid(vehicle.uuid)
    }

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this app-wide
     * scope.
     */
    private val appScope = CoroutineScope(SupervisorJob())

    /**
     * Calling setupComponent more than once queues duplicates, and each component would then run
     * more than once.
     */
    private val componentList = mutableListOf<() -> Unit>()

    override fun runComponent() {
        componentList.forEach {
            it.invoke()
        }
    }

    override fun setupComponent() {
        componentList += {
            ExternalController.register(context = context)
        }

        componentList += {
            MediaKeyHandler.apply {
                init()
                // The interceptor returns false for every event.
                setEventInterceptor { false }
                DefaultKeyEventReceiver.register(this)
            }
        }

        componentList += {
            // LiveData observers must be registered on the main thread
            appScope.launch(Dispatchers.Main) {
                // observeForever has no lifecycle owner, so every later limit change is forwarded
                // to MediaCenter for as long as the process lives.
                DefaultLimitMonitor.eventLiveData().observeForever {
                    MediaCenter.getInstance().onDrivingLimitUpdate(it)
                }
            }
        }

        componentList += {
            VoiceProxy.setParser(IflytekVoiceParser())
        }

        componentList += {
            DebugCmdReceiver.init(context)
        }

        componentList += {
            DynamicModule.init(context)
        }
    }
}
