// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// the default load control: loads up to 50 s ahead and starts playing with 2.5 s buffered
// (5 s after a stall).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.Allocator;

/**
 * Unlike the library's DefaultLoadControl, this stub's allocator is empty, onTracksSelected sets
 * no byte target, and shouldContinueLoading checks only buffered time against 50 s, never memory.
 */
public class DefaultLoadControl implements LoadControl {
    public static final int DEFAULT_MAX_BUFFER_MS = 50_000;
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2_500;
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5_000;

    private final Allocator allocator = new Allocator() {
    };
    private boolean isBuffering;

    public DefaultLoadControl() {
    }

    @Override
    public void onPrepared() {
        isBuffering = false;
    }

    @Override
    public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onStopped() {
        isBuffering = false;
    }

    @Override
    public void onReleased() {
        isBuffering = false;
    }

    @Override
    public Allocator getAllocator() {
        return allocator;
    }

    @Override
    public long getBackBufferDurationUs() {
        return 0;
    }

    @Override
    public boolean retainBackBufferFromKeyframe() {
        return false;
    }

    @Override
    public boolean shouldContinueLoading(long bufferedDurationUs, float playbackSpeed) {
        isBuffering = bufferedDurationUs < DEFAULT_MAX_BUFFER_MS * 1000L;
        return isBuffering;
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering) {
        long neededMs = rebuffering ? DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS : DEFAULT_BUFFER_FOR_PLAYBACK_MS;
        return bufferedDurationUs / Math.max(playbackSpeed, 0.01f) >= neededMs * 1000L;
    }
}
