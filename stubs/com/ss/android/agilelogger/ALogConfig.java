// Stand-in for the maker's ALog (agile logger) SDK (not served by any registry): where and how
// large the log files are.
package com.ss.android.agilelogger;

import android.content.Context;

import java.io.File;

public final class ALogConfig {

    private final String logDirPath;
    private final int maxDirSize;
    private final int perSize;
    private final boolean offloadMainThreadWrite;

    private ALogConfig(Builder builder) {
        this.logDirPath = builder.logDirPath;
        this.maxDirSize = builder.maxDirSize;
        this.perSize = builder.perSize;
        this.offloadMainThreadWrite = builder.offloadMainThreadWrite;
    }

    public String getLogDirPath() {
        return logDirPath;
    }

    int getMaxDirSize() {
        return maxDirSize;
    }

    int getPerSize() {
        return perSize;
    }

    boolean isOffloadMainThreadWrite() {
        return offloadMainThreadWrite;
    }

    public static final class Builder {
        private final String logDirPath;
        private int maxDirSize = 20 * 1024 * 1024;
        private int perSize = 2 * 1024 * 1024;
        private boolean offloadMainThreadWrite;

        /**
         * Log files go to the "alog" folder of the app's files directory.
         */
        public Builder(Context context) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.logDirPath = new File(app.getFilesDir(), "alog").getAbsolutePath();
        }

        /** Total size in bytes the log folder may reach before the oldest files are deleted. */
        public Builder setMaxDirSize(int maxDirSize) {
            this.maxDirSize = maxDirSize;
            return this;
        }

        /** Size in bytes after which a log file is closed and a new one started. */
        public Builder setPerSize(int perSize) {
            this.perSize = perSize;
            return this;
        }

        /** When true, lines logged on the main thread are written to disk by a worker thread. */
        public Builder setOffloadMainThreadWrite(boolean offload) {
            this.offloadMainThreadWrite = offload;
            return this;
        }

        public ALogConfig build() {
            return new ALogConfig(this);
        }
    }
}
