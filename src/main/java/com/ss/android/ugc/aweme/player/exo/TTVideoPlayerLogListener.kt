/*
 * Forwards every console log line from TTVideoEngine to ALog at debug level under the tag
 * TTPlayer.
 */
package com.ss.android.ugc.aweme.player.exo

import com.ss.android.agilelogger.ALog
import com.ss.ttvideoengine.utils.TTVideoEngineLogListener

object TTVideoPlayerLogListener : TTVideoEngineLogListener {
    override fun consoleLog(s: String?) {
        ALog.d("TTPlayer", s)
    }
}
