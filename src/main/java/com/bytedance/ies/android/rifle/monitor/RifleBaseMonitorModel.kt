/*
 * Fills a monitor event with the state of a RifleMonitorSession when the object is built. It
 * records the current and all load states, the kit type, ids, URLs, the scene and, for ad bundles,
 * the ad fields. Finally it copies in the applog common parameters. Each field is written into the
 * JSON only through its setter.
 */
package com.bytedance.ies.android.rifle.monitor

import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdExtraParamsBundle
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdLynxParamsBundle

abstract class RifleBaseMonitorModel(val session: RifleMonitorSession) : AbsRifleMonitorModel() {

    /**
     * Every setter in this class ignores empty or null values, so the matching key is left out of
     * the JSON rather than written as blank.
     */
    private var currState: String = ""
        set(value) {
            if (value.isNotEmpty()) {
                field = value
                put("curr_state", value)
            }
        }

    private var allStates: String = ""
        set(value) {
            if (value.isNotEmpty()) {
                field = value
                put("all_states", value)
            }
        }

    private var kitType: String = ""
        set(value) {
            if (value.isNotEmpty()) {
                field = value
                put("kit_type", value)
            }
        }

    private var sessionId: String = ""
        set(value) {
            if (value.isNotEmpty()) {
                field = value
                put("session_id", value)
            }
        }

    private var originUrl: String = ""
        set(value) {
            if (value.isNotEmpty()) {
                field = value
                put("origin_url", value)
            }
        }

    private var loaderStrategy: String = ""
        set(value) {
            if (value.isNotEmpty()) {
                field = value
                put("loader_strategy", value)
            }
        }

    private var scene: String? = null
        set(value) {
            if (!value.isNullOrEmpty()) {
                field = value
                put("scene", value)
            }
        }

    private var adChannelName: String? = null
        set(value) {
            if (!value.isNullOrEmpty()) {
                field = value
                put("ad_channel_name", value)
            }
        }

    private var adCreativeId: String? = null
        set(value) {
            if (!value.isNullOrEmpty()) {
                field = value
                put("ad_creative_id", value)
            }
        }

    private var adLogExtra: String? = null
        set(value) {
            if (!value.isNullOrEmpty()) {
                field = value
                put("ad_log_extra", value)
            }
        }

    init {
        currState = session.getCurrLoadStatus()
        loaderStrategy = session.loaderStrategy
        sessionId = session.id
        originUrl = session.originUrl
        scene = session.scene

        // Joins the states with a trailing separator; for example, ["start", "resolved"] becomes
        // "start_resolved_". An empty list gives "", which the setter skips.
        val statusList = session.loadStatusList
        val getLoadStatusText =
                statusList.fold(StringBuilder(), { i: StringBuilder, state: String ->
                    i.append(state).append("_")
                }).toString()
        allStates = getLoadStatusText

        // Uses "lynx" when the URL contains "://lynxview" or "://lynx_page"; any other URL,
        // including an empty one, counts as "web".
        kitType =
                if (session.originUrl.contains("://lynxview") || session.originUrl.contains("://lynx_page")) "lynx" else "web"

        (session.paramsBundle as? RifleAdLynxParamsBundle)?.apply {
            // Only set when the params bundle is the ad Lynx type; otherwise ad_channel_name stays
            // absent.
            adChannelName = this.channelName
        }
        (session.extraParamsBundle as? RifleAdExtraParamsBundle)?.apply {
            // A value that is not a String becomes null and is therefore skipped by the setter.
            adCreativeId = this.creativeId?.value as? String
            adLogExtra = this.logExtra?.value as? String
        }

        // The common params are written last, so any key they share with the fields above
        // overwrites that field.
        val commonParams = mutableMapOf<String, Any>()
        BaseRuntime.getApplogDepend()?.putCommonParams(commonParams)
        commonParams.forEach {
            put(it.key, it.value)
        }
    }
}
