// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// a renderer, as LoadControl.onTracksSelected names it (the stand-in has none).
package com.google.android.exoplayer2;

public interface Renderer {
}
