/*
 * Bus message holding a command name, its source URI and optional parameters.
 */
package com.ss.android.ugc.aweme.carplay.voicecontrol

class VoiceControlEvent {
    var type: String = ""
    var uri: String = ""
    var params: Map<String, String>? = null
}
