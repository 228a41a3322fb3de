/*
 * Callback pair that AudioListCtrl invokes when the playlist open or close broadcast arrives.
 */
package com.bytedance.auto.lite.adaption.func.audiolist

interface IAudioListOperation {
    fun showAudioList()
    fun hideAudioList()
}
