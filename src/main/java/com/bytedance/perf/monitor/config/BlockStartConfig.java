/*
 * Mutable holder for a block threshold in milliseconds and two detection flags, created by its
 * nested Builder. Builder.build() writes the package-private fields directly instead of going
 * through the setters. Unless overridden, the threshold is 2500 ms and both flags are false.
 */
package com.bytedance.perf.monitor.config;

public class BlockStartConfig {
    boolean blockDetectOnlySampled = false;
    boolean seriousBlockDetect;
    long blockThresholdMs;

    public static Builder newBuilder() {
        return new Builder();
    }

    public long getBlockThresholdMs() {
        return blockThresholdMs;
    }

    public boolean isBlockDetectOnlySampled() {
        return blockDetectOnlySampled;
    }

    public boolean isSeriousBlockDetect() {
        return seriousBlockDetect;
    }

    public void setBlockDetectOnlySampled(boolean blockDetectOnlySampled) {
        this.blockDetectOnlySampled = blockDetectOnlySampled;
    }

    public void setBlockThresholdMs(long blockThresholdMs) {
        this.blockThresholdMs = blockThresholdMs;
    }

    public void setSeriousBlockDetect(boolean seriousBlockDetect) {
        this.seriousBlockDetect = seriousBlockDetect;
    }

    public static final class Builder {
        boolean blockDetectOnlySampled = false;
        /**
         * No initializer, so this stays false unless seriousBlockDetect(true) is chained.
         */
        boolean seriousBlockDetect;
        /**
         * Used when blockThresholdMs() is never called, so newBuilder().build() gives 2500.
         */
        long blockThresholdMs = 2500;
        
        private Builder() {
        }

        public Builder blockDetectOnlySampled(boolean blockDetectOnlySampled) {
            this.blockDetectOnlySampled = blockDetectOnlySampled;
            return this;
        }

        public Builder blockThresholdMs(long blockThresholdMs) {
            this.blockThresholdMs = blockThresholdMs;
            return this;
        }

        /**
         * Each call makes a new config from the current Builder values, so reusing the Builder
         * does not alter configs that were built earlier.
         */
        public BlockStartConfig build() {
            BlockStartConfig config = new BlockStartConfig();
            config.blockDetectOnlySampled = blockDetectOnlySampled;
            config.seriousBlockDetect = seriousBlockDetect;
            config.blockThresholdMs = blockThresholdMs;

            return config;
        }

        public Builder seriousBlockDetect(boolean seriousBlockDetect) {
            this.seriousBlockDetect = seriousBlockDetect;
            return this;
        }
    }
}
