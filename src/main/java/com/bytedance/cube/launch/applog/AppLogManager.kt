/*
 * Sets up the analytics SDK at startup. It installs a network client, builds a TeaAgent config
 * with a custom header and channel and device-id callbacks, starts TeaAgent, registers extra
 * parameters, and then posts the EventsGlobal states. The init flag flips only after all of this
 * finishes, and ApplogServiceImpl reads it through isInit before calling into the SDK.
 */
package com.bytedance.cube.launch.applog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.Utils
import com.bytedance.common.utility.NetworkClient
import com.bytedance.cube.launch.DeviceUtils
import com.ss.android.common.AppContext
import com.ss.android.common.applog.TeaAgent
import com.ss.android.common.applog.TeaAgentHelper
import com.ss.android.common.applog.TeaConfigBuilder
import com.ss.android.common.applog.UrlConfig

object AppLogManager {
    /**
     * Becomes true only as the last step of init, so if any earlier step throws, it stays false.
     */
    private var init = false

    val isInit
        get() = init

    /**
     * context must be non-null because the !! below throws otherwise. AUtils.application is cast
     * to AppContext, so it must implement that type.
     */
    fun init(context: Context?) {
        NetworkClient.setDefault(DefaultNetworkClient())
        val appContext = AUtils.application as AppContext
        // The custom header carries the app version and the vehicle type.
        val customerHeader = Bundle()
        customerHeader.putString("event_version", AUtils.versionName)
        customerHeader.putString("device_model", DeviceUtils.getVehicleType())
        val config = TeaConfigBuilder.create(
            context!!, true,
            UrlConfig.CHINA, appContext
        ).setPreInstallChannelCallback { AUtils.channel }
            .setAppTraitCallback {
                // UUID 为空时返回 null
                val deviceId = if (TextUtils.isEmpty(DeviceUtils.getUuid())) {
                    null
                } else {
                    "${AUtils.channel}${DeviceUtils.getVehicleType()}${DeviceUtils.getUuid()}"
                }
                // The id is a plain concatenation of channel, vehicle type and UUID. For example,
                // "c1", "t2" and "u3" give "c1t2u3". The value is logged before it is returned.
                LogUtils.d("AppLogManager", "set did params: $deviceId")
                deviceId
            }.setCustomerHeader(customerHeader).build()
        TeaAgent.init(config)
        // The extra parameters (OS, vehicle type and app version) are computed inside this lambda,
        // not captured once here.
        TeaAgentHelper.setExtraParams {
            val extraParams = HashMap<String, String>()
            extraParams["device_platform"] = Utils.getDeviceOS()
            extraParams["vehicle_type"] = DeviceUtils.getVehicleType()
            extraParams["app_version"] = AUtils.versionName
            extraParams
        }
        // Posts the init and foreground states that EventsGlobal exposes to observers.
        EventsGlobal.init()
        init = true
    }
}
