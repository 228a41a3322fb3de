/*
 * Contract for keyed voice phrase lists: a full map at init, then per-key additions and removals.
 */
package com.bytedance.auto.lite.adaption.func.trigger

interface IVoiceTriggerAttachment {
    fun init(voiceOrders: Map<String, List<String>>)
    fun registerVoiceOrders(voiceKey: String, voiceOrder: List<String>)
    fun unregisterVoiceOrders(voiceKey: String, voiceOrder: List<String>)
}
