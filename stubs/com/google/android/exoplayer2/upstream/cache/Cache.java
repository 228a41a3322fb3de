// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// a media cache (see SimpleCache).
package com.google.android.exoplayer2.upstream.cache;

public interface Cache {
}
