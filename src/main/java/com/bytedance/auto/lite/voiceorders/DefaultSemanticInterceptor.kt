/*
 * Reports true only when an open command names the activity already shown, compared by its simple
 * class name.
 */
package com.bytedance.auto.lite.voiceorders

import com.bytedance.auto.lite.base.util.LogUtils

open class DefaultSemanticInterceptor : ISemanticInterceptor {
    companion object {
        const val TAG = "DefaultSemanticInterceptor"
        const val VOHICO_LIVE_NAME = "LivePlayerActivity"
        const val VOHICO_DOUYIN_NAME = "CarPlayMainActivity"
    }

    override fun isNeedToInterceptSemantic(semantic: String, simpleName: String): Boolean {
        // Logs on every call, whether or not the semantic matches.
        LogUtils.d(TAG, " Open the same $simpleName return")
        // Any semantic other than these two open commands is never intercepted.
        return when (semantic) {
            "OPEN_抖音" ->
                simpleName == VOHICO_DOUYIN_NAME
            "OPEN_直播" ->
                simpleName == VOHICO_LIVE_NAME
            else -> false
        }
    }
}
