// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// the media format readers a progressive source may use.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
