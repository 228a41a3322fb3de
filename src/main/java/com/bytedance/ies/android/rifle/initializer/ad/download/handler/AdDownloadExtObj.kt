/*
 * Immutable holder pairing an optional refer string with optional extra ad JSON data.
 */
package com.bytedance.ies.android.rifle.initializer.ad.download.handler

import org.json.JSONObject

data class AdDownloadExtObj
@JvmOverloads constructor(val refer: String? = null, val adExtraData: JSONObject? = null)
