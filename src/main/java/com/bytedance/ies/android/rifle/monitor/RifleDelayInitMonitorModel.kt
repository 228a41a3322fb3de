/*
 * Reports a "delay_init" event with its scene, URL, calling function name and current thread name.
 * The event is sent only when the companion's monitor is called off the main thread. Its event
 * name is reported through the base class as "rifle_hybrid_rifle_exception".
 */
package com.bytedance.ies.android.rifle.monitor

import android.os.Looper
import com.bytedance.ies.android.base.runtime.BaseRuntime
import org.json.JSONObject

class RifleDelayInitMonitorModel(
        scene: String? = null,
        originUrl: String? = null,
        funcName: String? = null
) : AbsRifleMonitorModel() {

    private var type: String = ""
        set(value) {
            if (value.isNotEmpty()) {
                field = value
                put("type", value)
            }
        }

    private var originUrl: String? = null
        set(value) {
            if (!value.isNullOrEmpty()) {
                field = value
                put("origin_url", value)
            }
        }

    private var scene: String? = null
        set(value) {
            if (!value.isNullOrEmpty()) {
                field = value
                put("scene", value)
            }
        }

    private var extra: JSONObject? = null
        set(value) {
            if (value != null) {
                field = value
                put("extra", value)
            }
        }

    init {
        // Fixed discriminator for this event.
        type = "delay_init"
        this.originUrl = originUrl
        this.scene = scene
        try {
            extra = JSONObject().also {
                // A null funcName makes JSONObject.put remove the key, so func_name is simply
                // absent from extra.
                it.put("func_name", funcName)
                it.put("thread_name", Thread.currentThread().name ?: "")
            }
        } catch (e: Throwable) {
            // extra info is optional; failures while building it are ignored
        }

        // Applog common params are written last and can overwrite type, scene, origin_url or
        // extra.
        val commonParams = mutableMapOf<String, Any>()
        BaseRuntime.getApplogDepend()?.putCommonParams(commonParams)

        commonParams.forEach {
            put(it.key, it.value)
        }
    }

    override fun eventName(): String {
        return "rifle_exception"
    }

    companion object {
        fun monitor(
                scene: String? = null,
                originUrl: String? = null,
                funcName: String? = null
        ) {
            // Also true on threads without a Looper, because myLooper() is then null. Calls from
            // the main thread never produce an event.
            val isMatch = Looper.myLooper() != Looper.getMainLooper()
            if (isMatch) {
                RifleDelayInitMonitorModel(scene, originUrl, funcName).send()
            }
        }
    }
}
