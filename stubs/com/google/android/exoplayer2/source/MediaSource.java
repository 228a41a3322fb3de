// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// a piece of media the player can prepare.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    /**
     * Stand-in plumbing, not the library's API: reads the start of the media and returns its
     * duration in ms, or -1 when the bytes read do not tell it. Runs on the player's loading
     * thread; throws IOException when the media cannot be read.
     */
    long readDurationMs() throws IOException, InterruptedException;
}
