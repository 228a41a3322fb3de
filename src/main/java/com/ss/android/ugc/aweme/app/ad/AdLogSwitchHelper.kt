/*
 * Turns one v1 ad event into a single logging call. Click labels go to EventLogger.onEvent with
 * the tag, label and ids as arguments, and every other label is folded into the extra JSON and
 * sent through EventLogger.logEvent. A null tag, label or creativeId is logged and replaced with
 * "", "" or "0" first. In test mode a debug line follows either path.
 */
package com.ss.android.ugc.aweme.app.ad

import android.text.TextUtils
import android.util.Log
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.base.MonitorDispatcher
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.utils.AppExpireUtils
import org.json.JSONObject

/**
 * Sends v1 ad log events.
 */
object AdLogSwitchHelper {

    /**
     * @param tag the tag of ad event
     * @param label the label of ad event
     * @param extra the extra data
     * @param creativeId creativeId
     * @param groupId the group id, put as "group_id"
     * @param source the event category, "umeng" when empty
     */
    @JvmStatic
    fun sendAdEvent(tag: String?, label: String?, extra: JSONObject?, creativeId: String?,
                    groupId: Long?, source: String?) {
        // When extra is given, the puts below change that same object, so the caller sees the
        // added keys.
        val extraJson: JSONObject = extra ?: JSONObject()

        val nonnullTag = if (tag == null) {
            Logger.i("AdLogSwitchHelper.doAdEvent() receive null tag")
            ""
        } else {
            tag
        }
        val nonnullLabel = if (label == null) {
            Logger.i("AdLogSwitchHelper.doAdEvent() receive null label")
            ""
        } else {
            label
        }
        val creativeId = if (creativeId == null) {
            Logger.i("AdLogSwitchHelper.doAdEvent() receive null creativeId")
            "0"
        } else {
            creativeId
        }

        // This compares the raw label, so a null label never takes the click path.
        if (TextUtils.equals("click", label)) {
            // A creativeId that does not parse as a Long, such as "abc", is sent as 0, and a null
            // groupId is sent as 0.
            EventLogger.onEvent(getSourceOrDefault(source), nonnullTag, nonnullLabel, creativeId.toLongOrNull() ?: 0L, groupId
                ?: 0, extraJson)
        } else {
            if (!TextUtils.isEmpty(nonnullTag)) {
                extraJson.put("tag", nonnullTag)
            }
            // creativeId is never null here, since null has already become "0".
            if (!TextUtils.isEmpty(creativeId)) {
                val parsedId = creativeId.toLongOrNull() ?: 0L
                // A non-positive id raises the format-error monitor only when the caller already
                // supplied a "value", and that value is left as it was. For example, a null
                // creativeId becomes "0", which parses to 0, so the monitor fires if extra holds
                // "value".
                if (parsedId <= 0 && extraJson.has("value")) {
                    extraJson.put("ad_staging_name", "ad_error_creative_id")
                    extraJson.put("ad_event_version", "3")
                    MonitorDispatcher.monitorStatusRate("ad_staging_format_error", 0, extraJson)
                }
                if (parsedId > 0) {
                    extraJson.put("value", creativeId)
                }
            }
            // groupId?.toString() is empty only for a null groupId, so any non-null id, including
            // 0, is added.
            if (!TextUtils.isEmpty(groupId?.toString())) {
                extraJson.put("group_id", groupId.toString())
            }
            extraJson.put("category", getSourceOrDefault(source))
            EventLogger.logEvent(nonnullLabel, extraJson)
        }
        if (AppExpireUtils.isInTestMode()) {
            Log.d("AdLogSwitchHelper", "v1 ${nonnullTag}/${label}, refer:${extraJson.optString("refer", "null")}")
        }
    }

    //region source util
    private fun getSourceOrDefault(view: String?): String {
        // TextUtils.isEmpty covers both null and "", so either one returns "umeng".
        if (TextUtils.isEmpty(view)) {
            return "umeng"
        }
        if (view == null) throw NullPointerException()
        return view
    }
    //endregion
}
