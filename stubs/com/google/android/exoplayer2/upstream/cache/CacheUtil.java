// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// caching helpers.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheUtil {
    private CacheUtil() {
    }

    public interface ProgressListener {
        /** requestLength: the bytes asked for (-1 unknown); bytesCached: cached of them so far. */
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }

    /**
     * Reads the bytes of dataSpec from upstream into the cache, skipping those already cached
     * (only bytes that continue the cached start of the media are kept). Blocks; throws
     * InterruptedException when isCanceled is set.
     */
    public static void cache(DataSpec dataSpec, Cache cache, DataSource upstream,
                             ProgressListener progressListener, AtomicBoolean isCanceled)
            throws IOException, InterruptedException {
        String key = dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
        long length = dataSpec.length;
        long already = 0;
        if (cache instanceof SimpleCache) {
            already = Math.max(0, ((SimpleCache) cache).cachedLength(key) - dataSpec.position);
            if (length != -1) {
                already = Math.min(already, length);
            }
        }
        if (progressListener != null) {
            progressListener.onProgress(length, already, already);
        }
        if (length != -1 && already >= length) {
            return;
        }
        CacheDataSource source = new CacheDataSource(cache, upstream, new FileDataSource(),
                CacheDataSource.FLAG_BLOCK_ON_CACHE, null);
        long cached = already;
        byte[] buffer = new byte[32 * 1024];
        try {
            source.open(new DataSpec(dataSpec.uri, dataSpec.position + already,
                    length == -1 ? -1 : length - already, key));
            while (true) {
                if (isCanceled != null && isCanceled.get()) {
                    throw new InterruptedException();
                }
                int n = source.read(buffer, 0, buffer.length);
                if (n < 0) {
                    break;
                }
                cached += n;
                if (progressListener != null) {
                    progressListener.onProgress(length, cached, n);
                }
            }
        } finally {
            source.close();
        }
    }
}
