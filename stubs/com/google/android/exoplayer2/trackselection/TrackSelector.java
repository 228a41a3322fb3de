// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// the base of track selectors, as SimpleExoPlayer.Builder takes it.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
