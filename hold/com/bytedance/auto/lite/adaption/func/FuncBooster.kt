/*
 * Starts the function controllers and any channel-specific vendor setup, and answers vehicle
 * queries. Each query asks the VehicleImplFactory implementation first and falls back to a default
 * when there is no implementation or it returns null. init runs the controllers in a fixed order
 * and then the vendor setup.
 */
package com.bytedance.auto.lite.adaption.func

import android.os.Build
import com.bytedance.auto.lite.adaption.func.audiolist.AudioListCtrl
import com.bytedance.auto.lite.adaption.func.finish.FinishCtrl
import com.bytedance.auto.lite.adaption.func.media.MediaPlayCtrl
import com.bytedance.auto.lite.adaption.func.trigger.VoiceTriggerManager
import com.bytedance.auto.lite.adaption.func.ugc.UgcCtrl
import com.bytedance.auto.lite.adaption.func.vehicle.VehicleImplFactory
import com.bytedance.auto.lite.adaption.manufacturer.changan.ChanganBooster
import com.bytedance.auto.lite.adaption.manufacturer.ecarx.EcarxHelper
import com.bytedance.auto.lite.adaption.manufacturer.gac.GacKeyEventHandler
import com.bytedance.auto.lite.base.util.AndroidUtils
import com.ss.android.common.applog.TeaAgent

/**
 * 如果没有Vehicle类的具体实现类，统一走默认逻辑
 * 有新的VehicleImpl，即可使用
 */
object FuncBooster {
    fun init() {
        MediaPlayCtrl.init()
        AudioListCtrl.init()
        UgcCtrl.init()
        FinishCtrl.init()
        VoiceTriggerManager.init()

        init3rdSdk()
    }

    private fun init3rdSdk() {
        // A channel that matches none of the three strings starts no vendor SDK.
        when (AndroidUtils.getChannel()) {
            "changa" -> ChanganBooster.init()
            "gac" -> GacKeyEventHandler.init()
            "jl" -> EcarxHelper.initEcarx()
        }
    }

    /**
     * 默认true，如果 func 模块下有Vehicle的具体实现就执行
     */
    fun allowVideoPlay(): Boolean {
        // When an implementation is present, its answer is returned as is; only a missing
        // implementation yields true.
        VehicleImplFactory.get()?.run {
            return allowVideoPlay()
        }
        return true
    }

    fun getUuid(): String? {
        VehicleImplFactory.get()?.run {
            // A null uuid from the implementation falls through to the server device id, which may
            // itself be null.
            getUuid()?.let { return it }
        }
        return TeaAgent.getServerDeviceId()
    }

    fun getVehicleType(): String? {
        VehicleImplFactory.get()?.run {
            // This follows the same fallback as getUuid, ending at the device model from
            // Build.MODEL.
            getVehicleType()?.let { return it }
        }
        return Build.MODEL
    }
}
