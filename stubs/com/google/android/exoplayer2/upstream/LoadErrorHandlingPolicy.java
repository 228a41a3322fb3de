// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// how often a failed load is retried.
package com.google.android.exoplayer2.upstream;

public interface LoadErrorHandlingPolicy {
    /** The number of retries after a failed load of the given data type (1: media). */
    int getMinimumLoadableRetryCount(int dataType);
}
