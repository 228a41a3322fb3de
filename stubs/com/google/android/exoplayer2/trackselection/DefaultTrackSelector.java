// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// the default track selector. The stand-in plays a single stream, so the selector is kept
// with its factory and selects nothing.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    private final TrackSelection.Factory trackSelectionFactory;

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
