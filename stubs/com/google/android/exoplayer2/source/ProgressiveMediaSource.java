// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// a media file read from start to end through a DataSource.
// The stand-in reads the first PROBE_BYTES of it (through the given data source, so a cache data
// source caches them) and takes the duration from an MP4's movie header when they hold one (as the
// recorder stand-in's placeholder videos do, com.ss.android.vesdk.PlaceholderVideo); it decodes no
// other format. Empty media, or media that cannot be read after the retries the LoadErrorHandlingPolicy
// allows (waiting 1 s more before each), is a source error.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.ss.android.vesdk.PlaceholderVideo;
import com.ss.android.vesdk.VEUtils;
import java.io.IOException;

public final class ProgressiveMediaSource implements MediaSource {
    static final int PROBE_BYTES = 256 * 1024;
    private static final int DATA_TYPE_MEDIA = 1;

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;
        private final ExtractorsFactory extractorsFactory;
        private LoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

        public Factory(DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory) {
            this.dataSourceFactory = dataSourceFactory;
            this.extractorsFactory = extractorsFactory;
        }

        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            this.loadErrorHandlingPolicy = policy;
            return this;
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri, dataSourceFactory, loadErrorHandlingPolicy);
        }
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final LoadErrorHandlingPolicy loadErrorHandlingPolicy;

    private ProgressiveMediaSource(Uri uri, DataSource.Factory dataSourceFactory, LoadErrorHandlingPolicy policy) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorHandlingPolicy = policy;
    }

    @Override
    public long readDurationMs() throws IOException, InterruptedException {
        int retries = Math.max(0, loadErrorHandlingPolicy.getMinimumLoadableRetryCount(DATA_TYPE_MEDIA));
        for (int attempt = 0; ; attempt++) {
            try {
                return readOnce();
            } catch (IOException e) {
                if (attempt >= retries) {
                    throw e;
                }
                Thread.sleep(Math.min(5000L, 1000L * (attempt + 1)));
            }
        }
    }

    private long readOnce() throws IOException {
        DataSource source = dataSourceFactory.createDataSource();
        byte[] buffer = new byte[PROBE_BYTES];
        int read = 0;
        try {
            source.open(new DataSpec(uri));
            while (read < buffer.length) {
                int n = source.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            source.close();
        }
        if (read == 0) {
            throw new IOException("no media data at " + uri);
        }
        VEUtils.VEVideoFileInfo info = PlaceholderVideo.read(buffer, read);
        return info == null ? -1 : info.duration;
    }
}
