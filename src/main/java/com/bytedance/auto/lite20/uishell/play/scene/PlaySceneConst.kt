package com.bytedance.auto.lite20.uishell.play.scene

//预点播无surface
internal const val PLAY_SCENE_NO_SURFACE = 0

//首页feeder
internal const val PLAY_SCENE_HOME_FEEDER = 1

//首页Shortcut
internal const val PLAY_SCENE_HOME_SHORTCUT = 2

//沉浸式场景
internal const val PLAY_SCENE_IMMERSE = 4
