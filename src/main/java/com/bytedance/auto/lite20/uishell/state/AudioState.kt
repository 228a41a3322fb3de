/*
 * Sealed set of audio playback events: connection, preparation, focus, play, pause, completion,
 * end of playlist and errors.
 */
package com.bytedance.auto.lite20.uishell.state

sealed class AudioState {

  object OnConnected : AudioState()

  object OnPrepared : AudioState()

  class OnFocused(type: Int) : AudioState()

  object OnPlay : AudioState()

  object OnPause : AudioState()

  object OnCompletion : AudioState()

  object OnEndPlayList : AudioState()

  class OnError(type: Int) : AudioState()

}
