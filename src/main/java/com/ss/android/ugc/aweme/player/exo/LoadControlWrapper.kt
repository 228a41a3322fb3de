/*
 * Wraps another LoadControl and forwards every call to it, so buffering and allocation decisions
 * stay with the delegate. The only added behavior is that onPrepared first notifies the optional
 * Player2 listener. ExoPlayer calls LoadControl methods on its playback thread, so that callback
 * runs there, not on the thread that started playback.
 */
package com.ss.android.ugc.aweme.player.exo

import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.Allocator
import com.ss.android.ugc.aweme.player.Player2

class LoadControlWrapper(private val delegate: LoadControl, private val listener: Player2.PlayerListener?) : LoadControl {
    override fun onPrepared() {
        // Runs before the delegate, on each prepare the player performs, and is skipped when the
        // listener is null.
        listener?.onPrepared()
        delegate.onPrepared()
    }

    /**
     * Every method from here on is a pure pass-through, so track selection, buffering thresholds
     * and back buffer follow the delegate exactly.
     */
    override fun onTracksSelected(renderers: Array<out Renderer>, trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        delegate.onTracksSelected(renderers, trackGroups, trackSelections)
    }

    override fun getAllocator(): Allocator {
        return delegate.allocator
    }

    override fun shouldContinueLoading(bufferedDurationUs: Long, playbackSpeed: Float): Boolean {
        return delegate.shouldContinueLoading(bufferedDurationUs, playbackSpeed)
    }

    override fun shouldStartPlayback(bufferedDurationUs: Long, playbackSpeed: Float, rebuffering: Boolean): Boolean {
        return delegate.shouldStartPlayback(bufferedDurationUs, playbackSpeed, rebuffering)
    }

    override fun onReleased() {
        delegate.onReleased()
    }

    override fun onStopped() {
        delegate.onStopped()
    }

    override fun retainBackBufferFromKeyframe(): Boolean {
        return delegate.retainBackBufferFromKeyframe()
    }

    override fun getBackBufferDurationUs(): Long {
        return delegate.backBufferDurationUs
    }
}
