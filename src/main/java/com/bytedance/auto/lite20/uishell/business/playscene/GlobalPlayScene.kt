/*
 * Chooses the global play scene from three flags. Every assignment to any flag re-runs
 * updatePlayScene, including the feeder flag that follows PlayCore's live data.
 */
package com.bytedance.auto.lite20.uishell.business.playscene

import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.auto.lite20.uishell.play.feeder.IFeederState
import com.bytedance.auto.lite20.uishell.play.scene.IPlaySceneMgr

import kotlin.properties.Delegates

/**
 * 管理全局播放场景切换
 */
object GlobalPlayScene {

    private val feederState: IFeederState
        get() = PlayCore.feederState
    private val playScene: IPlaySceneMgr
        get() = PlayCore.playSceneMgr

    /**
     * The observable callback fires on every assignment, even when the value is unchanged.
     */
    var isPlayByShortcut by Delegates.observable(false) { _, _, _ ->
        updatePlayScene()
    }

    var isPlayByHome by Delegates.observable(false) { _, _, _ ->
        updatePlayScene()
    }

    private var isPlayByFeeder by Delegates.observable(false) { _, _, _ ->
        updatePlayScene()
    }

    /**
     * Runs on first access to the object, and the observer is never removed.
     */
    init {
        feederState.isPlayingByFeederLiveData.observeForever {
            isPlayByFeeder = it
        }
    }

    /**
     * Home has top priority, and the shortcut flag counts only alongside it. For example, home
     * false, shortcut true and feeder false gives scene 0.
     */
    private fun updatePlayScene() {
        if (isPlayByHome) {
            if (isPlayByShortcut) {
                playScene.switchScene(2)
            } else {
                playScene.switchScene(1)
            }
        } else if (isPlayByFeeder) {
            playScene.switchScene(4)
        } else {
            playScene.switchScene(0)
        }
    }
}
