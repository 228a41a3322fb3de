/*
 * Extension that checks whether a player is playing a video.
 */
@file:JvmName("IMediaPlayerKt")

package com.bytedance.auto.lite20.uishell.play.core.player

import com.bytedance.auto.lite20.uishell.data.isVideo

/**
 * When nothing is playing, playingMedia is null, the comparison with true fails, and the result is
 * false.
 */
fun IMediaPlayer.isPlayingVideo(): Boolean = playingMedia?.isVideo() == true
