// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// the default policy: a failed load is retried 3 times.
package com.google.android.exoplayer2.upstream;

public class DefaultLoadErrorHandlingPolicy implements LoadErrorHandlingPolicy {
    public static final int DEFAULT_MIN_LOADABLE_RETRY_COUNT = 3;

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        return DEFAULT_MIN_LOADABLE_RETRY_COUNT;
    }
}
