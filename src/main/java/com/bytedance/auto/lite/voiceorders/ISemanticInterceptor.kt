/*
 * Contract that decides whether a semantic aimed at a named activity class is intercepted.
 */
package com.bytedance.auto.lite.voiceorders

interface ISemanticInterceptor {
    fun isNeedToInterceptSemantic(semantic: String, simpleClassName: String): Boolean
}
