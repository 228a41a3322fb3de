// Stand-in for the maker's recorder SDK (VESDK; not served by any registry): audio encoder
// settings (the stand-in records no sound; they are kept with the recorder).
package com.ss.android.vesdk;

public class VEAudioEncodeSettings {
    final int channelCount;

    private VEAudioEncodeSettings(Builder builder) {
        this.channelCount = builder.channelCount;
    }

    public static class Builder {
        private int channelCount = 1;

        public Builder setChannelCount(int channelCount) {
            this.channelCount = channelCount;
            return this;
        }

        public VEAudioEncodeSettings Build() {
            return new VEAudioEncodeSettings(this);
        }
    }
}
