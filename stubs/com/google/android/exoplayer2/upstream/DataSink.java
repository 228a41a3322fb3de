// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// the cache write sink type of CacheDataSourceFactory (the stand-in's CacheDataSource
// writes the cache itself).
package com.google.android.exoplayer2.upstream;

public interface DataSink {
    interface Factory {
        DataSink createDataSink();
    }
}
