// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// reads media through a cache. Bytes the cache holds are read from it (with the
// cache-read data source); the rest comes from upstream and, when it continues the cached bytes,
// is added to the cache. With FLAG_BLOCK_ON_CACHE a reader waits while another one writes the same
// key; without it, it reads upstream only.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Reads through a SimpleCache that keeps one file per key holding only the media's leading bytes,
 * so upstream bytes are written only when they continue that prefix. ExoPlayer's CacheDataSource
 * instead caches spans at any position through a CacheDataSink.
 */
public final class CacheDataSource implements DataSource {
    public static final int FLAG_BLOCK_ON_CACHE = 1;

    public interface EventListener {
        /** Told on close how many bytes were read from the cache, and the cache's size. */
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);
    }

    private final SimpleCache cache;
    private final DataSource upstream;
    private final DataSource cacheReadSource;
    private final int flags;
    private final EventListener eventListener;

    private DataSpec dataSpec;
    private String key;
    private long readPosition;
    private long bytesRemaining;
    private DataSource current;
    private boolean readingCache;
    private OutputStream cacheOut;
    private boolean wroteCache;
    private boolean locked;
    private long cachedBytesRead;

    /**
     * Package-private in this stub, while ExoPlayer's constructors are public; other packages get
     * instances from CacheDataSourceFactory.
     */
    CacheDataSource(Cache cache, DataSource upstream, DataSource cacheReadSource, int flags,
                    EventListener eventListener) {
        // Any Cache other than SimpleCache is dropped here, so such a source never locks and
        // always reads upstream without caching.
        this.cache = cache instanceof SimpleCache ? (SimpleCache) cache : null;
        this.upstream = upstream;
        this.cacheReadSource = cacheReadSource != null ? cacheReadSource : new FileDataSource();
        this.flags = flags;
        this.eventListener = eventListener;
    }

    @Override
    public long open(DataSpec spec) throws IOException {
        dataSpec = spec;
        key = spec.key != null ? spec.key : spec.uri.toString();
        readPosition = spec.position;
        bytesRemaining = spec.length;
        cachedBytesRead = 0;
        wroteCache = false;
        locked = false;
        if (cache != null) {
            if ((flags & FLAG_BLOCK_ON_CACHE) != 0) {
                cache.lock(key);
                locked = true;
            } else {
                locked = cache.tryLock(key);
            }
        }
        try {
            openNext();
        } catch (IOException e) {
            close();
            throw e;
        }
        return bytesRemaining;
    }

    private void openNext() throws IOException {
        long cached = locked ? cache.cachedLength(key) : 0;
        if (locked && readPosition < cached) {
            long available = cached - readPosition;
            long length = bytesRemaining == -1 ? available : Math.min(bytesRemaining, available);
            cacheReadSource.open(new DataSpec(Uri.fromFile(cache.fileFor(key)), readPosition, length, null));
            current = cacheReadSource;
            readingCache = true;
        } else {
            upstream.open(new DataSpec(dataSpec.uri, readPosition, bytesRemaining, key));
            current = upstream;
            readingCache = false;
            if (locked && readPosition == cached) {
                cacheOut = new FileOutputStream(cache.fileFor(key), true);
            }
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        if (bytesRemaining == 0 || current == null) {
            return -1;
        }
        int n = current.read(buffer, offset, readLength);
        if (n < 0 && readingCache) {
            current.close();
            current = null;
            openNext();
            n = current.read(buffer, offset, readLength);
        }
        if (n > 0) {
            if (readingCache) {
                cachedBytesRead += n;
            } else if (cacheOut != null) {
                cacheOut.write(buffer, offset, n);
                wroteCache = true;
            }
            readPosition += n;
            if (bytesRemaining != -1) {
                bytesRemaining -= n;
            }
        }
        return n;
    }

    @Override
    public Uri getUri() {
        return dataSpec == null ? null : dataSpec.uri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (current != null) {
                current.close();
            }
        } finally {
            current = null;
            if (cacheOut != null) {
                try {
                    cacheOut.close();
                } catch (IOException ignored) {
                    // The cached bytes written so far stay.
                }
                cacheOut = null;
            }
            if (locked) {
                cache.touch(key, wroteCache);
                cache.unlock(key);
                locked = false;
                if (eventListener != null && cachedBytesRead > 0) {
                    eventListener.onCachedBytesRead(cache.cacheSpace(), cachedBytesRead);
                }
            }
        }
    }
}
