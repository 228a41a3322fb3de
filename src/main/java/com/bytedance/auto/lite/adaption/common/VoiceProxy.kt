/*
 * Routes voice semantics to media actions. The parser turns a semantic string into an operation
 * name, and the handler executes it, by default through VoiceTriggerManager.performOperation. On
 * first access, the init block registers the PLAY, PAUSE, PAST and NEXT triggers against
 * MediaCenter.
 */
package com.bytedance.auto.lite.adaption.common

import com.bytedance.mediacenter.MediaCenter
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager

object VoiceProxy {

    private var parser: IParser? = null

    init {
        val triggerMap = VoiceTriggerManager.getTriggerByOrder()
        triggerMap["PLAY"] = { MediaCenter.getInstance().play() }
        triggerMap["PAUSE"] = { MediaCenter.getInstance().pause() }
        triggerMap["PAST"] = { MediaCenter.getInstance().previous() }
        triggerMap["NEXT"] = { MediaCenter.getInstance().next() }
    }

    private var handler: (String) -> Unit = {
        VoiceTriggerManager.performOperation(it)
    }

    fun run(semantic: String) {
        // Until setParser is called, every semantic is dropped here.
        val op = parser?.parse(semantic) ?: return
        handler(op)
    }

    /**
     * Replacing the handler bypasses VoiceTriggerManager, so the triggers registered in init are
     * no longer used by run.
     */
    fun setHandler(handler: (String) -> Unit) {
        this.handler = handler
    }

    fun setParser(parser: IParser) {
        this.parser = parser
    }

    interface IParser {
        fun parse(semantic: String): String
    }
}
