// Stand-in for ExoPlayer 2's Cronet extension (com.google.android.exoplayer:extension-cronet, not
// served by the registry here), written from the short-video SDK's calls: makes the HTTP sources
// the player reads media from. Like the extension's factory when its wrapper holds no engine, it
// serves plain HTTP sources (HttpURLConnection) with the given timeouts and user agent; this build
// has no Cronet engine (org.chromium.CronetClient returns none), so no Cronet path is written.
package com.google.android.exoplayer2.ext.cronet;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

public final class CronetDataSourceFactory implements DataSource.Factory {
    private final CronetEngineWrapper cronetEngineWrapper;
    private final Executor executor;
    private final int connectTimeoutMs;
    private final int readTimeoutMs;
    private final boolean resetTimeoutOnRedirects;
    private final String userAgent;

    public CronetDataSourceFactory(CronetEngineWrapper cronetEngineWrapper, Executor executor,
                                   int connectTimeoutMs, int readTimeoutMs,
                                   boolean resetTimeoutOnRedirects, String userAgent) {
        this.cronetEngineWrapper = cronetEngineWrapper;
        this.executor = executor;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.resetTimeoutOnRedirects = resetTimeoutOnRedirects;
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new HttpDataSource(connectTimeoutMs, readTimeoutMs, userAgent);
    }

    /** Reads one range of an http(s) address, following redirects. */
    private static final class HttpDataSource implements DataSource {
        private final int connectTimeoutMs;
        private final int readTimeoutMs;
        private final String userAgent;
        private HttpURLConnection connection;
        private InputStream stream;
        private Uri uri;
        private long bytesRemaining;

        HttpDataSource(int connectTimeoutMs, int readTimeoutMs, String userAgent) {
            this.connectTimeoutMs = connectTimeoutMs;
            this.readTimeoutMs = readTimeoutMs;
            this.userAgent = userAgent;
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            connection.setInstanceFollowRedirects(true);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (dataSpec.position != 0 || dataSpec.length != -1) {
                String range = "bytes=" + dataSpec.position + "-"
                        + (dataSpec.length == -1 ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1));
                connection.setRequestProperty("Range", range);
            }
            int code = connection.getResponseCode();
            // A status outside 2xx fails here with a plain IOException, where the library's HTTP
            // sources throw an InvalidResponseCodeException that carries the code and headers.
            if (code < 200 || code > 299) {
                close();
                throw new IOException("Response code: " + code + " for " + uri);
            }
            stream = connection.getInputStream();
            long contentLength = connection.getContentLengthLong();
            if (code == 200 && dataSpec.position != 0) {
                // The server ignored the range: skip to the asked position.
                long skipped = stream.skip(dataSpec.position);
                if (skipped < dataSpec.position) {
                    close();
                    throw new IOException("position " + dataSpec.position + " is past the end of " + uri);
                }
                if (contentLength != -1) {
                    contentLength -= dataSpec.position;
                }
            }
            if (dataSpec.length != -1) {
                bytesRemaining = dataSpec.length;
            } else {
                bytesRemaining = contentLength;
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
            int toRead = bytesRemaining == -1 ? readLength : (int) Math.min(bytesRemaining, readLength);
            int n = stream.read(buffer, offset, toRead);
            // End of stream returns -1 even when a set length promised more bytes; the library's
            // DefaultHttpDataSource throws EOFException in that case.
            if (n == -1) {
                return -1;
            }
            if (bytesRemaining != -1) {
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
            try {
                if (stream != null) {
                    stream.close();
                }
            } finally {
                stream = null;
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
                uri = null;
            }
        }
    }
}
