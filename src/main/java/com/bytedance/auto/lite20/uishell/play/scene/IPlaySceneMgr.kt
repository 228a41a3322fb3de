/*
 * Contract for switching play scenes and for reading whether video has a surface, both as plain
 * values and as LiveData.
 */
package com.bytedance.auto.lite20.uishell.play.scene

import androidx.lifecycle.LiveData

interface IPlaySceneMgr {
    val videoAutoPlayOnPrepare: Boolean
    val withVideoSurface: Boolean
    val withVideoSurfaceLiveData: LiveData<Boolean>
    val eventVideoSurfaceLossGain: LiveData<Pair<Boolean, Boolean>>
    fun switchScene(scene: Int)
}
