// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// a media cache in a folder. Each key (by default the media address) keeps one
// file holding the media's bytes from its start, as far as they have been read; the folder itself
// is the index, so the DatabaseProvider is only kept. Writers of one key take turns (see
// CacheDataSource.FLAG_BLOCK_ON_CACHE).
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.DatabaseProvider;
import java.io.File;
import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

public final class SimpleCache implements Cache {
    private static final String SUFFIX = ".exo";

    private final File cacheDir;
    private final CacheEvictor evictor;
    private final DatabaseProvider databaseProvider;
    private final Set<String> lockedKeys = new HashSet<>();

    public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        this.databaseProvider = databaseProvider;
        cacheDir.mkdirs();
    }

    File fileFor(String key) {
        return new File(cacheDir, sha1(key) + SUFFIX);
    }

    /** How many bytes from the start of the media are cached under key. */
    long cachedLength(String key) {
        File f = fileFor(key);
        return f.isFile() ? f.length() : 0;
    }

    File[] entryFiles() {
        File[] files = cacheDir.listFiles((dir, name) -> name.endsWith(SUFFIX));
        return files == null ? new File[0] : files;
    }

    long cacheSpace() {
        long total = 0;
        for (File f : entryFiles()) {
            total += f.length();
        }
        return total;
    }

    synchronized boolean tryLock(String key) {
        return lockedKeys.add(key);
    }

    synchronized void lock(String key) throws InterruptedIOException {
        while (lockedKeys.contains(key)) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new InterruptedIOException("interrupted waiting for the cache");
            }
        }
        lockedKeys.add(key);
    }

    synchronized void unlock(String key) {
        lockedKeys.remove(key);
        notifyAll();
    }

    /** Marks the entry as just used, and lets the evictor trim the cache after a write. */
    void touch(String key, boolean written) {
        File f = fileFor(key);
        f.setLastModified(System.currentTimeMillis());
        if (written && evictor instanceof LeastRecentlyUsedCacheEvictor) {
            synchronized (this) {
                ((LeastRecentlyUsedCacheEvictor) evictor).evict(this, f);
            }
        }
    }

    private static String sha1(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
