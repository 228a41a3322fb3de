// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// the buffer allocator a LoadControl hands out (the stand-in allocates no media buffers).
package com.google.android.exoplayer2.upstream;

public interface Allocator {
}
