/*
 * Wires the media center, the car service SDK and a list of vehicle components into the app.
 * boot() must run first because it sets the context that the lazy vehicle, the config and the
 * queued lambdas all read. setupComponent() only queues lambdas. runComponent() then invokes them
 * in the order they were added. appScope uses a SupervisorJob so that a failing child coroutine in
 * one listener or monitor does not cancel the others.
 */
package com.bytedance.auto.lite.adaption.platform

import android.content.Context
import com.bytedance.auto.lite.adaption.common.ILimitMonitor
import com.bytedance.auto.lite.adaption.common.IPlatformAccountHelper
import com.bytedance.auto.lite.adaption.common.IPlatformConfig
import com.bytedance.auto.lite.adaption.common.IVehicle
import com.bytedance.auto.lite.adaption.common.MediaKeyHandler
import com.bytedance.auto.lite.adaption.common.Platform
import com.bytedance.auto.lite.adaption.common.VoiceProxy
import com.bytedance.cube.launch.DeviceUtils
import com.bytedance.mediacenter.MediaCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class ChanganPlatform : Platform {
    /**
     * Set in boot(). Reading it earlier, including through vehicle or config, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Built on first access, which is loadDeviceInfo() during boot. The same instance then serves
     * deviceInfo and setupComponent().
     */
    private val vehicle: IVehicle by lazy { ChanganVehicle(context) }

    private val appScope = CoroutineScope(SupervisorJob())

    private val componentList = ArrayList<() -> Unit>()

    override fun boot(cxt: Context) {
        context = cxt

        // 初始化媒体中心
        MediaCenter.getInstance()
            .setAudioFocusProvider { ChanganAudioFocus() }
            .setVideoPlaybackListener(ChanganVideoPlaybackListener(appScope))
            .setAudioPlaybackListener(ChanganAudioPlaybackListener())
            .setCaptureListener(ChanganCaptureListener(cxt, appScope))
            .setLimitDialog(ChanganLimitDialog())

        // 车服务 sdk 初始化
        ChanganCarManager.init(context)

        // 加载设备信息
        loadDeviceInfo()
    }

    /**
     * Creates a new config object on every read. Its values are queried again each time.
     */
    override val config: IPlatformConfig
        get() = ChanganPlatformConfig(context)

    override val deviceInfo: IVehicle
        get() = vehicle

    override val limitMonitor: ILimitMonitor
        get() = ChanganLimitMonitor

    override val platformAccountHelper: IPlatformAccountHelper?
        get() = super.platformAccountHelper

    override fun runComponent() {
        componentList.forEach {
            it.invoke()
        }
    }

    private fun loadDeviceInfo() {
        DeviceUtils.setVehicleType(vehicle.vehicleType)
        DeviceUtils.setUuid(vehicle.uuid)
    }

    override fun setupComponent() {
        // 按键事件
        componentList.add {
            MediaKeyHandler.init()
            MediaKeyHandler.setEventInterceptor {
                ChanganCarManager.isNeedToShieldKey()
            }
            DefaultKeyEventReceiver.register(MediaKeyHandler)
        }

        // 音频焦点拦截器
        componentList.add {
            AudioFocusInterceptor.init()
        }

        // 手势拦截器
        componentList.add {
            ChanganGestureManager.register(context)
        }

        // 语音
        if ((vehicle as ChanganVehicle).isEnableApp()) {
            componentList.add {
                IflytekVoiceReportManager.init()
                VoiceProxy.setParser(ChanganVoiceParser())
            }
        }

        // 动态化
        componentList.add {
            DynamicModule.init(context)
        }

        // 车控监听
        componentList.add {
            ChanganLimitMonitor.init(context, appScope)
            // observeForever keeps this observer for the process lifetime and passes every
            // driving-limit update to the media center.
            ChanganLimitMonitor.eventLiveData().observeForever {
                MediaCenter.getInstance().onDrivingLimitUpdate(it)
            }
        }

        // 息屏监听
        componentList.add {
            ChanganScreenSaverReceiver.register(context)
        }

        // 通话状态监听
        componentList.add {
            ChanganPhoneCallReceiver.register()
        }
    }

}
