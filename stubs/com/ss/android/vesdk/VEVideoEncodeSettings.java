// Stand-in for the maker's recorder SDK (VESDK; not served by any registry): video encoder
// settings. The recorder stand-in writes their picture size into its placeholder video files.
package com.ss.android.vesdk;

public class VEVideoEncodeSettings {
    public enum ENCODE_BITRATE_MODE {
        ENCODE_BITRATE_CRF
    }

    final int usage;
    final int width;
    final int height;
    final boolean hwEnc;
    /** Null when the encoder's own mode is used. */
    final ENCODE_BITRATE_MODE bitrateMode;
    final int swCrf;

    private VEVideoEncodeSettings(Builder builder) {
        usage = builder.usage;
        width = builder.width;
        height = builder.height;
        hwEnc = builder.hwEnc;
        bitrateMode = builder.bitrateMode;
        swCrf = builder.swCrf;
    }

    public static class Builder {
        private final int usage;
        private int width = 1280;
        private int height = 720;
        private boolean hwEnc;
        private ENCODE_BITRATE_MODE bitrateMode;
        private int swCrf = -1;

        public Builder(int usage) {
            this.usage = usage;
        }

        public Builder setVideoRes(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setSupportHwEnc(boolean support) {
            this.hwEnc = support;
            return this;
        }

        public Builder setVideoBitrateMode(ENCODE_BITRATE_MODE mode) {
            this.bitrateMode = mode;
            return this;
        }

        public Builder setSWCRF(int crf) {
            this.swCrf = crf;
            return this;
        }

        public VEVideoEncodeSettings build() {
            return new VEVideoEncodeSettings(this);
        }
    }
}
