/*
 * Holds inflation settings built through Builder. Fields are copied once in the constructor and
 * have no setters, so a built config does not change. Builder defaults are render mode 1 with
 * every flag true and theme id 0, which getThemeId treats as unset. Two builder setters act at
 * once, outside the builder: setMonitor installs an InflateCore log listener and gives the monitor
 * to Nita, and setAsyncEnabled passes its flag to InflateCore. Both therefore take effect whether
 * or not build is called.
 */
package com.by.inflate_lib;

import android.os.Build;

import com.bytedance.nita.Nita;
import com.bytedance.nita.api.INitaMonitor;

import com.by.inflate_lib.listener.LogListener;

public class InflateConfig {
    private int renderMode;
    private int themeId;
    private boolean prefetchEnabled;
    private boolean viewCacheEnabled;
    private boolean layoutCacheEnabled;
    private boolean asyncEnabled;
    private boolean preloadEnabled;
    private INitaMonitor monitor;

    /**
     * Package-private, so code outside this package gets an instance only through Builder.build.
     */
    InflateConfig(Builder builder) {
        this.monitor = builder.monitor;
        this.renderMode = builder.renderMode;
        this.themeId = builder.themeId;
        this.asyncEnabled = builder.asyncEnabled;
        this.preloadEnabled = builder.preloadEnabled;
        this.viewCacheEnabled = builder.viewCacheEnabled;
        this.layoutCacheEnabled = builder.layoutCacheEnabled;
        this.prefetchEnabled = builder.prefetchEnabled;
    }

    public int getThemeId() {
        // Zero stands for unset and throws IllegalStateException, which AsyncViewRegistry catches
        // to skip registration.
        if (themeId == 0) {
            throw new IllegalStateException("themeID not set");
        }
        return themeId;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public boolean isPrefetchEnabled() {
        return prefetchEnabled;
    }

    public boolean isViewCacheEnabled() {
        return viewCacheEnabled;
    }

    public boolean isLayoutCacheEnabled() {
        return layoutCacheEnabled;
    }

    public boolean isAsyncEnabled() {
        return asyncEnabled;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public static class Builder {
        private int renderMode = 1;
        /**
         * Left at 0 unless setThemeId is called, in which case getThemeId on the built config
         * throws.
         */
        private int themeId;
        private boolean prefetchEnabled = true;
        private boolean viewCacheEnabled = true;
        private boolean layoutCacheEnabled = true;
        private boolean asyncEnabled = true;
        private boolean preloadEnabled = true;
        private INitaMonitor monitor;

        public InflateConfig build() {
            // Each call makes a new config from the builder's current values, so later builder
            // changes do not reach configs already built.
            return new InflateConfig(this);
        }

        public Builder setPrefetchEnabled(boolean prefetchEnabled) {
            this.prefetchEnabled = prefetchEnabled;
            return this;
        }

        // Also routes inflate errors to the monitor and hands it to Nita.
        public Builder setMonitor(final INitaMonitor monitor) {
            this.monitor = monitor;
            // Debug and info messages are dropped. Only errors reach the monitor, with the level
            // and throwable, and null for the other two arguments.
            InflateCore.setLogListener(new LogListener() {
                @Override
                public void onDebug(int level, String tag, String message) {

                }

                @Override
                public void onInfo(int level, String tag, String message) {

                }

                @Override
                public void onError(int level, String tag, String message, Throwable throwable) {
                    monitor.inflateError(null, level, throwable, null);
                }
            });
            Nita.INSTANCE.setMonitor(monitor);
            return this;
        }

        public Builder setThemeId(int themeId) {
            this.themeId = themeId;
            return this;
        }

        // Falls back to 1 when out of range 1..8, and always on API 24 to 27.
        public Builder setRenderMode(int renderMode) {
            this.renderMode = renderMode;
            // For example, 9 or 0 becomes 1, while 4 stays 4, subject to the check below.
            if (renderMode < 1 || renderMode > 8) {
                this.renderMode = 1;
            }
            // So on API 26, setRenderMode(4) still leaves 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                this.renderMode = 1;
            }
            return this;
        }

        public Builder setViewCacheEnabled(boolean viewCacheEnabled) {
            this.viewCacheEnabled = viewCacheEnabled;
            return this;
        }

        public Builder setLayoutCacheEnabled(boolean mlayoutCacheEnabled) {
            this.layoutCacheEnabled = mlayoutCacheEnabled;
            return this;
        }

        public Builder setAsyncEnabled(boolean asyncEnabled) {
            this.asyncEnabled = asyncEnabled;
            // InflateCore sees the flag right away, before build is called.
            InflateCore.setAsyncEnabled(asyncEnabled);
            return this;
        }

        public Builder setPreloadEnabled(boolean preloadEnabled) {
            this.preloadEnabled = preloadEnabled;
            return this;
        }
    }
}
