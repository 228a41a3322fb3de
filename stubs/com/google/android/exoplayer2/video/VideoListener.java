// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// video events.
package com.google.android.exoplayer2.video;

public interface VideoListener {
    /** The first picture reached the video surface. */
    default void onRenderedFirstFrame() {
    }
}
