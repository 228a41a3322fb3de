// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// reads a local file.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a local file from the spec's position. Unlike ExoPlayer's FileDataSource, which keeps a
 * set length as given, open here clamps it to the bytes left in the file, so an over-long request
 * just ends early.
 */
public final class FileDataSource implements DataSource {
    public static final class Factory implements DataSource.Factory {
        public Factory() {
        }

        @Override
        public DataSource createDataSource() {
            return new FileDataSource();
        }
    }

    private RandomAccessFile file;
    private Uri uri;
    private long bytesRemaining;

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        String path = uri.getPath();
        if (path == null) {
            throw new IOException("not a file: " + uri);
        }
        file = new RandomAccessFile(path, "r");
        file.seek(dataSpec.position);
        long available = file.length() - dataSpec.position;
        bytesRemaining = dataSpec.length == -1 ? available : Math.min(dataSpec.length, available);
        if (bytesRemaining < 0) {
            throw new IOException("position " + dataSpec.position + " is past the end of " + path);
        }
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            return -1;
        }
        int n = file.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
        if (n > 0) {
            bytesRemaining -= n;
        }
        return n;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        if (file != null) {
            try {
                file.close();
            } finally {
                file = null;
            }
        }
    }
}
