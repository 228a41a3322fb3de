// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// decides what a cache drops (see LeastRecentlyUsedCacheEvictor).
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {
}
