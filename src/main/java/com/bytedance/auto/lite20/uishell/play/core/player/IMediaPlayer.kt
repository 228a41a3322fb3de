/*
 * Joins the observable player status and the playback commands into one player type.
 */
package com.bytedance.auto.lite20.uishell.play.core.player

interface IMediaPlayer : IPLayerStatus, IPLayerApi
