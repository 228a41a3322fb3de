/*
 * Builds control URIs under one scheme and host, and broadcasts a chosen URI through the
 * application context.
 */
package com.bytedance.auto.lite.voiceorders

import android.content.Intent
import android.net.Uri

import com.bytedance.auto.lite.base.AUtils

object DefaultUgeOperation {
    const val VOICE_CMD_ACTION = "bytedance.intent.action.VOICE_CMD"
    private const val SCHEMA = "snssdk1128_SDK://"
    private const val HOST = "control/"
    private const val COMPOSE = SCHEMA + HOST
    const val URI_UGC_LIKE = COMPOSE + "digg"
    const val URI_UGC_UNLIKE = COMPOSE + "undigg"
    const val URI_UGC_FOLLOW = COMPOSE + "follow"
    const val URI_UGC_UNFOLLOW = COMPOSE + "unfollow"
    const val URI_UGC_OPEN_COMMENT = COMPOSE + "open_comment"
    const val URI_UGC_CLOSE_COMMENT = COMPOSE + "close_comment"

    fun sendDouYinUgcBroadCast(uri: String) {
        // The string is parsed as given and sent as the data of an Intent with VOICE_CMD_ACTION.
        AUtils.application.sendBroadcast(Intent(VOICE_CMD_ACTION, Uri.parse(uri)))
    }
}
