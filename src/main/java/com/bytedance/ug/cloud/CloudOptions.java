/*
 * Settings that one SDK passes to its cloud channel, set through a fluent Builder whose build()
 * copies each field into a new immutable CloudOptions. Fields that are never set keep Java
 * defaults: false, null or 0.
 */
package com.bytedance.ug.cloud;

import android.content.Context;

/**
 * How an SDK reports to the cloud: its name and version, and in debug builds what to do when a check
 * fails (0 nothing, 1 a toast, 2 a crash).
 */
public class CloudOptions {
    final Context context;
    final boolean debug;
    final String sdkName;
    final String sdkVersion;
    /**
     * Defaults to 0 when setHandleTypeIfError is never called.
     */
    final int handleTypeIfError;

    private CloudOptions(Builder builder) {
        context = builder.context;
        debug = builder.debug;
        sdkName = builder.sdkName;
        sdkVersion = builder.sdkVersion;
        handleTypeIfError = builder.handleTypeIfError;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Context context;
        private boolean debug;
        private String sdkName;
        private String sdkVersion;
        private int handleTypeIfError;

        public Builder setContext(Context context) {
            // Keeps the application context, so long-lived options do not hold an Activity. A null
            // context stays null.
            this.context = context != null ? context.getApplicationContext() : null;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setSdkName(String sdkName) {
            this.sdkName = sdkName;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setHandleTypeIfError(int handleTypeIfError) {
            this.handleTypeIfError = handleTypeIfError;
            return this;
        }

        /**
         * Each call makes a new instance, so later setter calls on the same builder do not change
         * options already built.
         */
        public CloudOptions build() {
            return new CloudOptions(this);
        }
    }
}
